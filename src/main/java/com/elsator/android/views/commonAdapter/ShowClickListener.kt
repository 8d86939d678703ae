/*
 * Passes a show tapped in a row's nested list to the outer adapter's listener. It sends the
 * matching entry from the row's own showsList, along with the inner index, the row position and
 * the row type, which falls back to an empty string.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

class ShowClickListener constructor(
    private val item: HomeDataItem,
    private val adapter: CategoryItemsAdapterV5,
    private val holder: CategoryItemsAdapterV5.ViewHolder
) : BaseRecyclerViewAdapter.BaseListener {
    override fun onItemClick(index: Int, data: Any) {
        if (data is Show) {
            for (i in item.showsList!!.indices) {
                // A match on either slug or id counts, and the loop stops at the first match.
                // showsList must be non-null here, or the !! throws.
                if ((data as Show).slug == item.showsList?.get(i)?.slug || data.id == item.showsList?.get(i)?.id) {
                    adapter.listener.onShowClick(
                        item.showsList?.get(i)!!,
                        index,
                        holder.absoluteAdapterPosition,
                        item.type ?: ""
                    )
                    break
                }
            }
        }
    }

    override fun onPagination(currentPage: Int, totalPages: Int) {
    }

    override fun onScrollBack(needToScrollBack: Boolean) {

    }

}
