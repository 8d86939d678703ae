/*
 * Keeps the adapter's items in a plain list and pairs each change with the matching RecyclerView
 * notify call, so subclasses change data without issuing notifications themselves. Positions out
 * of range are ignored and send no notification. Attach and detach are forwarded to holders that
 * implement ChatInteraction.
 */
package chatadapter

import androidx.recyclerview.widget.RecyclerView
import ui.delegates.ChatInteraction

/**
 * Dummy adapter for separation of data management APIs from [RecyclerView.Adapter]
 */
abstract class ItemListAdapter<ITEM, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    @JvmField val items: ArrayList<Any?> = arrayListOf()

    /**
     * Position defaults to the end; e.g. with 3 items, positions 0 to 3 are accepted and 4 is
     * dropped without notifying.
     */
    fun addItem(item: Any?, position: Int = items.size) {
        if (position in 0..items.size) {
            if (position == items.size) items.add(item) else items.add(position, item)
            notifyItemInserted(position)
        }
    }

    fun addItems(items: List<Any?>, position: Int = this.items.size) {
        insertItems(position, items)
    }

    fun clearItems() {
        if (items.isEmpty()) return
        items.clear()
        notifyDataSetChanged()
    }

    fun insertItems(position: Int, items: List<Any?>) {
        // Empty lists and positions outside 0..size do nothing, so no notification fires.
        if (items.isNotEmpty() && position >= 0 && position <= this.items.size) {
            if (position == this.items.size) this.items.addAll(items)
            else this.items.addAll(position, items)
            notifyItemRangeInserted(position, items.size)
        }
    }

    fun getItem(position: Int): Any? =
        if (position in 0 until items.size) items[position] else null

    fun replaceItems(items: List<Any?>) {
        // An empty list keeps the current items rather than clearing them; clearItems is the way
        // to empty the list.
        if (items.isEmpty()) return
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Both checks keep the index valid before items is read; only holders implementing
        // ChatInteraction are told.
        if (holder.adapterPosition < (items.size) && holder.adapterPosition != RecyclerView.NO_POSITION) {
            val item = items[holder.adapterPosition]
            if (holder is ChatInteraction) holder.onFormUpdated()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ChatInteraction) holder.onFormSubmitted()
    }

    final override fun getItemCount(): Int = items.size

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
    }
}
