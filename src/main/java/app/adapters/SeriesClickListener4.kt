/*
 * Handles a tap on a series row. Both clickTo branches do the same thing: they read the holder's
 * current position, fetch that item from the adapter as a Series, and pass both to onItemAction.
 */
package app.adapters

import android.view.View
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter3

class SeriesClickListener4(
    private val viewHolder: PagedAdapter.BindingViewHolder,
    private val adapter: SeriesAdapter3,
    private val clickTo: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickTo) {
            0 -> {
                val position = viewHolder.absoluteAdapterPosition
                // The cast throws ClassCastException if the item at that position is not a Series.
                val videoSeries = adapter.getItem(position) as Series
                adapter.listener.onItemAction(position, videoSeries)
            }

            else -> {
                val position = viewHolder.absoluteAdapterPosition
                val videoSeries = adapter.getItem(position) as Series
                adapter.listener.onItemAction(position, videoSeries)
            }
        }
    }
}
