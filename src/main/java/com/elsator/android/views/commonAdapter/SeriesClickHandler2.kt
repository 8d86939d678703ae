/*
 * Forwards a Series tap from a SeriesAdapter3 list to the section adapter's listener with the
 * series index, the holder's position read at tap time and the section type, with null as the
 * final argument.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesClickHandler2(
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem,
    val owner: HomeSectionAdapter
) : SeriesAdapter3.SeriesClickListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        if (item is Series) {
            owner.listener.onSeriesClicked(
                item,
                seriesPos,
                holder.absoluteAdapterPosition,
                this.item.type,
                null
            )
        }
    }

}
