/*
 * Handles taps on home item views and chooses an action by kind. Kind 0 reports the item's series
 * with a shifted index, and any other kind reports the item's plan.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.FreeItem
import com.elsator.android.views.commonAdapter.HomeItemsAdapter

class ItemClickListener(
    val adapter: HomeItemsAdapter,
    val holder: HomeItemsAdapter.ItemViewHolder,
    val item: FreeItem,
    val kind: Int
) : View.OnClickListener {

    /**
     * Takes the holder before the adapter and fixes kind at 0.
     */
    constructor(
        holder: HomeItemsAdapter.ItemViewHolder,
        adapter: HomeItemsAdapter,
        item: FreeItem
    ) : this(adapter, holder, item, 0)

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // Last position wraps to 0, first to size - 2, others step back by one
                val idx = when (holder.absoluteAdapterPosition) {
                    // With 5 items, position 4 gives 0, position 0 gives 3, and position 2 gives
                    // 1.
                    adapter.items.size - 1 -> 0
                    0 -> adapter.items.size - 2
                    else -> holder.absoluteAdapterPosition - 1

                }
                // Kind 0 needs a non-null series and every other kind a non-null plan; otherwise
                // !! throws NullPointerException.
                val series = item.series!!
                adapter.listener.onItemAction(idx, series)
            }
            1 -> {
                adapter.listener.onPlanClicked(item.plan!!)
            }
            else -> {
                adapter.listener.onPlanClicked(item.plan!!)
            }
        }
    }
}
