/*
 * A RecyclerView holder whose item view is the secondary bubble, while bound items go to the
 * primary bubble and form events go to the secondary one.
 */
package actions

import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.SeparatorMessageData
import app.chat.ui.BaseChatBubble
import app.recyclerview.spacing.DataBindable
import ui.delegates.ChatInteraction

open class BindableViewHolder<D : SeparatorMessageData>(
    val secondary: BaseChatBubble,
    val primary: BaseChatBubble
) : RecyclerView.ViewHolder(secondary), DataBindable<D>, ChatInteraction {
    final override fun setData(item: D?) {
        primary.setData(item)
    }

    /**
     * Form events are dropped when secondary does not implement ChatInteraction.
     */
    final override fun onFormUpdated() {
        (secondary as? ChatInteraction)?.onFormUpdated()
    }

    final override fun onFormSubmitted() {
        (secondary as? ChatInteraction)?.onFormSubmitted()
    }
}
