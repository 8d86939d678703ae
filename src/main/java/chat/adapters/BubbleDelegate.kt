/*
 * Base binder for chat bubble views held in a GenericViewHolder. Full binds hand the item to the
 * holder through a final bind, so subclasses cannot change that step. Subclasses call
 * applyPayloads from their payload binding. It runs the base payload handling, then reacts to each
 * ChatEvent by redrawing the bubble view from the data the view already holds.
 */
package chat.adapters

import android.view.View
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import app.chat.ui.BaseChatBubbleView
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatEvent
import app.ui.recycler.BaseItemBinder
import actions.GenericViewHolder

/**
 * Abstract base class for Chat Bubble delegates.
 * Handles [ChatEvent] payloads for:
 * - Updating Tails and Margins
 * - Updating Message Body
 *
 * @param DATA The type of chat bubble data.
 */
abstract class BubbleDelegate<DATA : ChatBubbleData>(
    dataClazz: Class<DATA>,
) : BaseItemBinder<DATA, GenericViewHolder<DATA>>(dataClazz) {

    final override fun bind(item: DATA, holder: GenericViewHolder<DATA>) {
        super.bind(item, holder)
        holder.setData(item)
    }

    fun applyPayloads(children: DATA, holder: GenericViewHolder<DATA>?, payloads: List<Any>) {
        super.bindWithPayloads(children, holder, payloads)

        payloads.forEach {
            if (it is ChatEvent && holder != null) {
                val chatBubbleView: BaseChatBubbleView = holder.wrappedView
                // May be null; the static BaseBubbleView helpers below receive it as is.
                val bubbleBackground: ChatBubbleBackground? = chatBubbleView.snippetBackground

                when (it) {
                    ChatEvent.UPDATE_TAIL_AND_MARGIN -> {
                        // Restyles the background, treating the bubble as last in its group when
                        // it has no data. It then recomputes layout params and the owner image
                        // before reapplying colors.
                        BaseBubbleView.applyBubbleBackground(
                            bubbleBackground,
                            chatBubbleView.context,
                            chatBubbleView.data,
                            chatBubbleView.data?.isLastMessageInCollection ?: true,
                        )
                        chatBubbleView.setBaseLayoutParams(chatBubbleView.data)
                        chatBubbleView.updateOwnerImage()
                        BaseBubbleView.applyBubbleColors(bubbleBackground, chatBubbleView.data)
                    }

                    ChatEvent.UPDATE_MESSAGE_BODY -> {
                        // Options show only when interactiveChildOptions.visibility is true;
                        // missing data or options counts as false and hides them.
                        val isOption =
                            (chatBubbleView.data as? ChatBubbleData)?.interactiveChildOptions?.visibility ?: false
                        chatBubbleView.setOptionsVisibility(if (isOption) View.VISIBLE else View.GONE)
                        BaseBubbleView.applyReactionIcon(chatBubbleView.reactionIcon, chatBubbleView.data)
                        BaseBubbleView.applyBubbleColors(bubbleBackground, chatBubbleView.data)
                    }

                    else -> Unit
                }
            }
        }
    }
}
