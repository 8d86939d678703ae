/*
 * Adapts a chat bubble view into a RecyclerView holder. Bound data goes to wrappedData, while form
 * update and submit callbacks go to the item view itself, and only when that view implements
 * ChatInteraction.
 */
package actions

import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.SeparatorMessageData
import app.chat.ui.BaseChatBubbleView
import ui.delegates.ChatInteraction
import app.recyclerview.spacing.DataBindable

open class GenericViewHolder<D : SeparatorMessageData>(
    view: BaseChatBubbleView,
    val wrappedData: BaseChatBubbleView
) : RecyclerView.ViewHolder(view), DataBindable<D>, ChatInteraction {

    val wrappedView: BaseChatBubbleView = view

    final override fun onFormUpdated() {
        (wrappedView as? ChatInteraction)?.onFormUpdated()
    }

    final override fun onFormSubmitted() {
        (wrappedView as? ChatInteraction)?.onFormSubmitted()
    }

    final override fun setData(data: D?) {
        wrappedData.setData(data)
    }
}
