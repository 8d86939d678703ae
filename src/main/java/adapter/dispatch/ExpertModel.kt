/*
 * Epoxy model for one expert row, keyed by the UI model's id widened to Long. bind fills an
 * ExpertView from that data and sets a ClickDispatcher on it, while unbind does nothing.
 */
package adapter.dispatch

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.expertschat.ui.ExpertUiModel
import com.elsator.android.expertschat.ui.ExpertView

class ExpertModel(
    val data: ExpertUiModel,
    val clickListener: AdapterDispatch
) : EpoxyModel<ExpertView>(data.id.toLong()) {

    override fun getDefaultLayout(): Int {
        return R.layout.view_expert_model
    }


    override fun bind(`object`: ExpertView) {
        val expert = `object` as ExpertView
        expert.initializeUi(data)

        // The dispatcher gets this model and tag 0, so it can tell this click apart from other
        // tags.
        expert.setOnClickListener(
            ClickDispatcher(
                this,
                0
            )
        )
    }

    override fun unbind(view: ExpertView) {

    }

}
