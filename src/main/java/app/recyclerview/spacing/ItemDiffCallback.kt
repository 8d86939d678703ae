/*
 * DiffUtil callback that compares two item lists held inside the callback. Callers fill oldItems
 * and newItems before the diff runs. The final position-based overrides look up both items and
 * pass them to the subclass's item-level comparisons.
 */
package app.recyclerview.spacing

import androidx.recyclerview.widget.DiffUtil
import app.config.ConfigMarker

abstract class ItemDiffCallback<ITEM : ConfigMarker> : DiffUtil.Callback() {

    /**
     * DiffUtil positions index these lists directly, so their contents must stay fixed while a
     * diff runs.
     */
    val oldItems = ArrayList<ITEM>()
    val newItems = ArrayList<ITEM>()

    final override fun getOldListSize(): Int {
        return oldItems.size
    }

    final override fun getNewListSize(): Int {
        return newItems.size
    }

    final override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

    abstract fun areItemsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean

    final override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])

    abstract fun areContentsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean

}
