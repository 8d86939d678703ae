package app.explore.intentplaylist

import adapter.dispatch.AdapterDispatch
import com.airbnb.epoxy.EpoxyModel as p_2
import com.elsator.android.R
import com.elsator.android.views.explore.userintent.ui.IntentCardView
import garvetor.IntentCardUiModel

class IntentCardModel(
    private val intent: IntentCardUiModel,
    val clickListener: AdapterDispatch
) : p_2<IntentCardView>(intent.hashCode()) {

    override fun b(): Int = R.layout.view_intent_card_model

    override fun a(view: IntentCardView) {
        view.bind(intent)

        view.setOnClickListener {
            clickListener.onActionClicked(intent)
        }
    }

    override fun d(view: IntentCardView) {}
}
