/*
 * Epoxy model for one language row. bind shows the language and forwards clicks to the dispatch
 * with no arguments, and unbind hands off to the view's own unbind.
 */
package app.phoneauth

import adapter.dispatch.AdapterDispatch
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.views.phoneAuth.LanguageRowView

/**
 * The Epoxy id is the language's hashCode, so equal languages get the same id.
 */
class LanguageRowModel(
    private val data: LanguageRowUiState,
    val clickListener: AdapterDispatch
) : EpoxyModel<LanguageRowView>(
    data.language.hashCode().toLong()
) {

    override fun getDefaultLayout(): Int {
        return R.layout.view_language_row_model
    }

    override fun bind(view: LanguageRowView) {
        val rowView = view
        rowView.setLanguage(data.language)
        rowView.setOnClickListener {
            clickListener.invoke()
        }
    }

    override fun unbind(view: LanguageRowView) {
        view.unbind()
    }
}
