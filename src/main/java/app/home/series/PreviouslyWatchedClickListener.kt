/*
 * Forwards taps on Series items in a previously-watched grid to the section adapter's listener,
 * passing the item position and the section position. The section position is read from the holder
 * at click time; taps on items that are not Series are ignored.
 */
package app.home.series

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.ProgrammedSeriesAdapter

class PreviouslyWatchedClickListener(
    val adapter: HomeSectionAdapter,
    val holder: PagedAdapter.BindingViewHolder
) : ProgrammedSeriesAdapter.Listener {
    // The row loads no further pages and shows no scroll-back button.
    override fun onPagination(position: Int, pageNo: Int) {}

    override fun onScrollBack(show: Boolean) {}

    override fun onItemClick(position: Int, item: Any) {
        if(item is Series) {
            adapter.listener.onSeriesClick(item, position, holder.absoluteAdapterPosition)
        }
    }
}
