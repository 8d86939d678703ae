/*
 * Routes taps on Series items in the top 10 row to the holder's listeners. The item click listener
 * is used when it is set; otherwise the series listener gets the series. With neither listener, or
 * with non-Series data, nothing happens.
 */
package app.home.sections

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter

class Top10ClickListener(
        private val holder: Top10SeriesViewHolder,
        private val item: HomeDataItem
) : PagedAdapter.PagingCallback {
    override fun onItemAction(position: Int, data: Any) {
        if (data is Series) {
            when {
                holder.listener != null -> {
                    holder.listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                }
                holder.seriesListener != null -> {
                    holder.seriesListener.onSeriesClicked(data, position, holder.absoluteAdapterPosition, item.type, null)
                }
            }
        }
    }
}
