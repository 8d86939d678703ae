/*
 * Passes action taps on Series items in one row's SeriesAdapter4 to that row holder's click
 * listener, with the row's HomeDataItem, the tapped index and the row's adapter position.
 */
package home

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter4

class CategorySeriesItemListener(
    val viewHolder: CategorySeriesViewHolder,
    val homeDataItem: HomeDataItem
) : SeriesAdapter4.SeriesListener {
    override fun onItemSelected(position: Int) {

    }

    /**
     * Items that are not Series are ignored, and -1010 is passed through as the last argument.
     */
    override fun onItemAction(position: Int, item: Any) {
        if (item is Series) {
            this.viewHolder.listener.onItemClick(
                homeDataItem,
                position,
                viewHolder.absoluteAdapterPosition,
                -1010
            )
        }
    }
}
