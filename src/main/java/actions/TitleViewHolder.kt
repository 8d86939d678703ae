/*
 * Holds a row's title text view and an optional listener. Listener only narrows
 * ChatMessageData.MessageListener and adds no members.
 */
package actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.razorpay.R
import com.zomato.ui.atomiclib.atom.ZTextView
import app.chat.model5.ChatMessageData

class TitleViewHolder(
    itemView: View,
    val listener: Listener?
) : RecyclerView.ViewHolder(itemView) {
    interface Listener : ChatMessageData.MessageListener

    val titleView = itemView.findViewById<ZTextView>(R.id.title)
}
