/*
 * Creates holders around JourneyMessageView for JourneyMessageBubbleData items and handles partial
 * updates: after the shared payload handling, any ChatStatus payload changes the options area of
 * the bubble without a full rebind.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.GenericViewHolder
import app.chat.model5.ChatStatus
import app.chat.model5.JourneyMessageBubbleData
import app.chat.ui.BaseChatBubbleView
import app.chat.ui.JourneyMessageView

class ChildVisibilityDelegate(val interaction: JourneyMessageView.JourneyMessageListener) : BubbleDelegate<JourneyMessageBubbleData>(JourneyMessageBubbleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val journeyMessageView = JourneyMessageView(context, interaction)
        return GenericViewHolder<JourneyMessageBubbleData>(journeyMessageView, journeyMessageView)
    }

    override fun bindWithPayloads(item: JourneyMessageBubbleData, holder: GenericViewHolder<JourneyMessageBubbleData>?, payloads: List<Any>) {
        // applyPayloads runs first, so the ChatStatus handling below comes after it for the same
        // payload list.
        applyPayloads(item, holder, payloads)
        for (payload in payloads) {
            if (payload is ChatStatus) {
                val bubbleView: BaseChatBubbleView? = holder?.itemView as? JourneyMessageView
                // VISIBLE passes 0 and every other status passes 8; with several ChatStatus
                // payloads the last one wins, and nothing happens when the holder is null or its
                // view is not a JourneyMessageView.
                bubbleView?.setOptionsVisibility(if (payload == ChatStatus.VISIBLE) 0 else 8)
            }
        }
    }
}
