package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

/**
 * Taps on the "shows" carousel of CategoryItemsAdapterV5 (a HomeShowAdapter): a show goes to the
 * adapter's listener with its page index, the section's position and type. The carousel pages
 * nothing and has no scroll-back button.
 */
class ShowsItemListener(
    private val item: HomeDataItem,
    private val adapter: CategoryItemsAdapterV5,
    private val holder: CategoryItemsAdapterV5.ViewHolder
) : BaseRecyclerViewAdapter.BaseListener {

    override fun onItemClick(position: Int, item: Any) {
        if (item is Show) {
            adapter.listener.onShowClick(item, position, holder.absoluteAdapterPosition, this.item.type ?: "")
        }
    }

    override fun onPagination(position: Int, pageNo: Int) {}

    override fun onScrollBack(show: Boolean) {}
}
