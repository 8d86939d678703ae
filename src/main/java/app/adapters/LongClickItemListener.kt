/*
 * Forwards a long press to the owning adapter with the tag and the row's current adapter position,
 * and always consumes it so no click follows.
 */
package app.adapters

import android.view.View

class LongClickItemListener(
    private val owner: ChatMessageAdapter,
    private val tag: String,
    private val item: ChatMessageAdapter.ChatMessageViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        owner.onLongClick(tag, item.absoluteAdapterPosition)
        return true
    }
}
