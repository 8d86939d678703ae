/*
 * Bridges SeriesAdapter4's listener to HomeSectionAdapter's listener for one home section row.
 * Each series tap gets that row's adapter position and section type added.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

// Forwards series clicks from a home section to the adapter's listener
class SeriesClickHandler(
    private val holder: AutoScrollViewHolder,
    private val item: HomeDataItem,
    private val adapter: HomeSectionAdapter
) : SeriesAdapter4.SeriesListener {
    override fun onItemAction(itemPosition: Int, data: Any) {
        if (data is Series) {
            // Passes the tapped item's position through unchanged.
            adapter.listener.onSeriesClicked(data, itemPosition, holder.absoluteAdapterPosition, item.type, null)
        }
    }

    override fun onItemSelected(position: Int) {}
}
