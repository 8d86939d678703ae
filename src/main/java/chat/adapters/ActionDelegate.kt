/*
 * Builds view holders for JourneyResponseMessageBubbleData items, each wrapping a new
 * JourneyResponseMessageView that gets the listener passed to the constructor; all binding is left
 * to ChatDelegate.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.BindableViewHolder
import app.chat.model5.JourneyResponseMessageBubbleData
import app.chat.ui.JourneyResponseMessageView

class ActionDelegate(val interaction: JourneyResponseMessageView.JourneyResponseMessageListener) : ChatDelegate<JourneyResponseMessageBubbleData>(JourneyResponseMessageBubbleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val journeyResponseMessageView = JourneyResponseMessageView(context, interaction)
        // The same view is passed twice, as the holder's item view and as its second argument.
        return BindableViewHolder<JourneyResponseMessageBubbleData>(journeyResponseMessageView, journeyResponseMessageView)
    }
}
