/*
 * Relays a Series tap from a NewSeriesAdapter list to the section adapter's listener with the
 * index, the holder position at tap time and the section type; other item types produce no call.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesSecondaryClickHandler(
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem,
    val owner: HomeSectionAdapter
) : NewSeriesAdapter.SeriesClickListener {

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
