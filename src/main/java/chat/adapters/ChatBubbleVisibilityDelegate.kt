/*
 * Binds ZiaBaseChatBubbleData into a BaseChatBubbleView built with the given listener. Its payload
 * pass first lets BubbleDelegate handle ChatEvent payloads, then handles ChatStatus payloads by
 * showing or hiding the bubble's options.
 */
package chat.adapters

import android.view.View
import android.view.ViewGroup
import app.chat.ui.BaseChatBubbleView
import app.chat.ui.BaseJourneyMessageView
import app.chat.model5.ZiaBaseChatBubbleData
import app.chat.model5.ChatStatus
import actions.GenericViewHolder

/**
 * A specific delegate for handling visibility logic of Chat Bubbles.
 * Extends the base [BubbleDelegate] to show/hide the bubble options
 * based on [ChatStatus].
 */
class ChatBubbleVisibilityDelegate(
    private val interactionListener: BaseJourneyMessageView.ChatBubbleListener?,
) : BubbleDelegate<ZiaBaseChatBubbleData>(ZiaBaseChatBubbleData::class.java) {

    override fun create(parent: ViewGroup): GenericViewHolder<ZiaBaseChatBubbleData> {
        val chatBubbleView = BaseChatBubbleView(
            context = parent.context,
            listener = interactionListener,
        )

        return GenericViewHolder<ZiaBaseChatBubbleData>(chatBubbleView, chatBubbleView)
    }

    override fun bindWithPayloads(children: ZiaBaseChatBubbleData, holder: GenericViewHolder<ZiaBaseChatBubbleData>?, payloads: List<Any>) {
        // When both arrive in one batch, the ChatStatus result wins, because it is applied after
        // UPDATE_MESSAGE_BODY sets option visibility from data.
        applyPayloads(children, holder, payloads)
        payloads.forEach {
            val chatBubbleView = holder?.itemView as? BaseChatBubbleView
            if (chatBubbleView != null && it is ChatStatus) {
                // Only ChatStatus.VISIBLE shows the options; every other status hides them.
                // Payloads are ignored when the holder's item view is not a BaseChatBubbleView.
                chatBubbleView.setOptionsVisibility(if (it == ChatStatus.VISIBLE) View.VISIBLE else View.GONE)
            }
        }
    }
}
