/*
 * Does the same as SectionClickHandler, but for NewSeriesAdapter lists: a Series tap becomes
 * onItemClick with the section item, the series index, the row position and -1010.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SectionSecondaryClickHandler(
    val owner: HomeDataStore,
    val item: HomeDataItem,
    val holder: AutoScrollViewHolder
) : NewSeriesAdapter.SeriesClickListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        // Non-Series items fall through without any call.
        if (item is Series) {
            val pos = holder.absoluteAdapterPosition
            val type = -1010
            owner.clickHandler.onItemClick(this.item, seriesPos, pos, type)
        }
    }
}
