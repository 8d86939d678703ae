/*
 * Routes a Series tap from a SeriesAdapter3 list to the store's click handler, passing the section
 * item, the series index, the current row position and the fixed type value -1010.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SectionClickHandler(
    val owner: HomeDataStore,
    val item: HomeDataItem,
    val holder: AutoScrollViewHolder
) : SeriesAdapter3.SeriesClickListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        if (item is Series) {
            val pos = holder.absoluteAdapterPosition
            val type = -1010
            owner.clickHandler.onItemClick(this.item, seriesPos, pos, type)
        }
    }
}
