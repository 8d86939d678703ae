/*
 * Renders one intent as a card in an Epoxy list. Binding sets the title, loads the image with
 * Glide and sends taps on the card to the supplied dispatch.
 */
package app.explore.intentplaylist

import adapter.dispatch.AdapterDispatch
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.elsator.android.R
import com.elsator.android.views.explore.userintent.ui.IntentCardView
import garvetor.IntentCardUiModel

class IntentCardModel(
    private val intent: IntentCardUiModel,
    val clickListener: AdapterDispatch
) : EpoxyModel<IntentCardView>(intent.hashCode().toLong()) {

    override fun getDefaultLayout(): Int = R.layout.view_intent_card_model

    override fun bind(view: IntentCardView) {
        // The card shows the intent's title and image.
        view.binding.title.text = intent.title
        Glide.with(view).load(intent.image).into(view.binding.image)

        view.setOnClickListener {
            clickListener.invoke()
        }
    }

    override fun unbind(view: IntentCardView) {}
}
