/*
 * Turns a Series tap inside a home section into a listener call with the series, its index, the
 * section's current row position and the section type, passing null as the last argument.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class PlaceholderSeriesClickHandler(
    val owner: HomeSectionAdapter,
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem
) : SeriesAdapter5.SeriesActionListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        if (item is Series) {
            owner.listener.onSeriesClicked(item, seriesPos, holder.absoluteAdapterPosition, this.item.type!!, null)
        }
    }

}
