/*
 * Receives item actions from a series row's adapter. Only Series items are forwarded, to the view
 * holder's listener, together with the item position, the row's adapter position and the home
 * item's type.
 */
package raldatix.events

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter
import app.player2.SimilarSeriesClickListener

class SeriesItemListener(
    val viewHolder: ShowSeriesViewHolder,
    val item: HomeDataItem
) : SeriesAdapter.SeriesListener {
    override fun onItemSelected(position: Int) {
    }

    override fun onItemAction(position: Int, item: Any) {
        if (item is Series) {
            // The holder's listener is stored under a wider type, so it is cast back here. The
            // type must be non-null, or !! throws.
            val listener = (viewHolder.listener as SimilarSeriesClickListener)
            listener.onSimilarSeriesClick(
                item,
                position,
                viewHolder.absoluteAdapterPosition,
                this.item.type!!
            )
        }
    }
}
