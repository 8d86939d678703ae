/*
 * Shows the typing bubble row in a chat list. createViewHolder inflates the bubble layout, and
 * Holder looks up its two image views once. bind then hands the item to the base binder first, and
 * loads the item's owner image and the url of its typing animation into those views.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.TypingBubbleData
import app.snippet2.loadImage
import app.ui.recycler.BaseItemBinder
import com.elsator.android.R

/**
 * The chat window's typing bubble: the typing participant's picture and the typing animation
 * image, shown while the other side types.
 */
class TypingIndicatorDelegate(
    dataClass: Class<TypingBubbleData>,
    spanSize: Int
) : BaseItemBinder<TypingBubbleData, TypingIndicatorDelegate.Holder>(dataClass, spanSize) {

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val ownerImage: ImageView = view.findViewById(R.id.typing_owner_image)
        val animationImage: ImageView = view.findViewById(R.id.typing_animation_image)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_chat_typing_bubble, parent, false))

    override fun bind(item: TypingBubbleData, viewHolder: Holder) {
        super.bind(item, viewHolder)
        viewHolder.ownerImage.loadImage(item.ownerImage)
        viewHolder.animationImage.loadImage(item.typingAnimation.url)
    }
}
