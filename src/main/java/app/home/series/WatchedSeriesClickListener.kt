/*
 * Forwards taps on Series items in a watched-series row to the section adapter's listener, passing
 * the item position and the section position. The section position is read from the holder when
 * the tap happens, and taps on other item types are dropped.
 */
package app.home.series

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.CategorySeriesAdapter
import com.elsator.android.views.commonAdapter.PagedAdapter

class WatchedSeriesClickListener(
    val adapter: HomeSectionAdapter,
    val holder: PagedAdapter.BindingViewHolder
) : CategorySeriesAdapter.Listener {
    // The row loads no further pages and shows no scroll-back button.
    override fun onPagination(position: Int, pageNo: Int) {}

    override fun onScrollBack(show: Boolean) {}

    override fun onItemClick(position: Int, item: Any) {
        if(item is Series) {
            adapter.listener.onSeriesClick(item, position, holder.absoluteAdapterPosition)
        }
    }
}
