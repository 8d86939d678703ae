/*
 * Forwards an action on a Series item in a NewSeriesAdapter row to the owner's click handler, with
 * the row's data item, the holder's current adapter position and a fixed -1010; actions on other
 * item types are dropped.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesItemClickListener(
    val owner: HomeDataStore,
    val dataItem: HomeDataItem,
    val holder: AutoScrollViewHolder
) : NewSeriesAdapter.SeriesClickListener {
    override fun onItemAction(
        action: Int,
        item: Any
    ) {
        if (item is Series) {
            owner.clickHandler.onItemClick(
                dataItem,
                action,
                holder.absoluteAdapterPosition,
                -1010
            )
        }
    }
}
