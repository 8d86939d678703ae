package chat

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.creatorgpt.adapter.GalleZaTypingView

/**
 * The "creator is typing" row of the creator chat (ChatMessage.TypingMessage), keyed by its
 * position in the message list.
 */
class TypingMessageModel(index: Int) : EpoxyModel<GalleZaTypingView>(index.toLong()) {
    override fun getDefaultLayout(): Int = R.layout.view_typing_message_model
}
