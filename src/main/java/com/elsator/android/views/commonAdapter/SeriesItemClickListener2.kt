/*
 * Forwards clicks from a nested list inside a home section to the host adapter's listener. It
 * pairs the inner item position with the outer section holder's position.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

class SeriesItemClickListener2(
    private val holder: AutoScrollViewHolder,
    private val dataItem: HomeDataItem,
    private val host: HomeSectionAdapter
) : PagedAdapter.PagingCallback {
    /**
     * Only Series items are handled, and any other item is ignored. The section type from dataItem
     * becomes sourceSection, and sectionItem is passed as null.
     */
    override fun onItemAction(position: Int, item: Any) {
        when (item) {
            is Series -> {
                host.listener.onSeriesClicked(
                    item,
                    sectionPosition = holder.absoluteAdapterPosition,
                    itemPosition = position,
                    sourceSection = dataItem.type,
                    sectionItem = null
                )
            }
        }
    }
}
