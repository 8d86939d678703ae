/*
 * Reports a Series tap from a NewSeriesAdapter list to the section adapter's listener with the
 * series index, the row position at tap time and the section type; other item kinds are dropped.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class PlaceholderSeriesSecondaryClickHandler(
    val owner: HomeSectionAdapter,
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem
) : NewSeriesAdapter.SeriesClickListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        if (item is Series) {
            owner.listener.onSeriesClicked(item, seriesPos, holder.absoluteAdapterPosition, this.item.type!!, null)
        }
    }

}
