/*
 * Creates BindableViewHolder instances for TextBubbleData items, each wrapping a new
 * ChatTextBubble built with the optional listener, which may be null and is passed through
 * unchanged.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.BindableViewHolder
import app.chat.model5.TextBubbleData
import app.chat.ui.ChatTextBubble

class InteractionDelegate(val interaction: ChatTextBubble.Listener?) : ChatDelegate<TextBubbleData>(TextBubbleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val chatTextBubble = ChatTextBubble(context, interaction)
        return BindableViewHolder<TextBubbleData>(chatTextBubble, chatTextBubble)
    }
}
