package app.player2

import adapter.dispatch.ClickDispatcher
import app.adapters.EventDispatcher
import com.elsator.android.data.model.HomeDataItem

/**
 * The creator-chat card's listener for [item] in the player [viewModel]: a tap on the card is
 * ClickDispatcher kind 21, a tap on a prompt EventDispatcher kind 7, both on the player's card view.
 */
class HomeItemBinder(val viewModel: PlayerFragment, val item: HomeDataItem) : GalleZaClickListener {

    override fun onChatClick() {
        val card = viewModel.binding.galleZa
        ClickDispatcher(card, 21).onClick(card)
    }

    override fun onPromptClick(prompt: String) {
        EventDispatcher(viewModel.binding.galleZa, 7).invoke(prompt, 0)
    }
}
