/*
 * Forwards a click from a SeriesAdapter3 row to the host adapter's clickHandler, passing the
 * enclosing HomeDataItem and the outer holder's current position; clicks whose data is not a
 * Series are dropped.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesClickForwarder(
    private val host: CommonSeriesAdapter,
    private val item: HomeDataItem,
    private val holder: AutoScrollViewHolder
) : SeriesAdapter3.SeriesClickListener {
    override fun onItemAction(
        actionId: Int,
        data: Any
    ) {
        if (data is Series) {
            host.clickHandler.onItemClick(
                item,
                actionId,
                holder.absoluteAdapterPosition,
                -1010
            )
        }
    }
}
