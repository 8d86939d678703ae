package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

/**
 * Taps on the "all_series" grid of HomeSectionAdapter go to the host listener with the series'
 * index, the section's position and type. Its pages come through the screen's own scroll listener,
 * so the grid's own paging and scroll-back callbacks do nothing.
 */
class AllSeriesClickListener(
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem,
    val owner: HomeSectionAdapter
) : HomeCategorySeriesV2Adapter.Listener {

    override fun onItemClick(position: Int, item: Any) {
        if (item is Series) {
            owner.listener.onSeriesClicked(item, position, holder.absoluteAdapterPosition, this.item.type, null)
        }
    }

    override fun onPagination(position: Int, pageNo: Int) {}

    override fun onScrollBack(show: Boolean) {}
}
