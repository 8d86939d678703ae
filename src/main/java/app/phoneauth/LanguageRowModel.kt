package app.phoneauth

import adapter.dispatch.AdapterDispatch
import android.view.View
import com.airbnb.epoxy.EpoxyModel as p_2
import com.elsator.android.R
import com.elsator.android.views.phoneAuth.LanguageRowView

class LanguageRowModel(
    private val data: LanguageRowUiState,
    val clickListener: AdapterDispatch
) : p_2<LanguageRowView>(
    data.language.hashCode()
) {

    override fun b(): Int {
        return R.layout.view_language_row_model
    }

    override fun a(view: Any) {
        // Throws ClassCastException unless the view is a LanguageRowView.
        val rowView = view as LanguageRowView
        rowView.setLanguage(data.language)
        // The listener is reset on every call, so a reused view reports this row's language.
        rowView.setOnClickListener {
            clickListener.action(data.language)
        }
    }

    override fun d(view: View) {
        (view as LanguageRowView).unbind()
    }
}
