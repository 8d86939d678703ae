/*
 * Reports a Series tap from a SeriesAdapter3 list to the section adapter's listener, passing the
 * section's show value as the last argument where the other handlers here pass null.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesAnalyticsClickHandler(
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
                this.item.show,
            )
        }
    }

}
