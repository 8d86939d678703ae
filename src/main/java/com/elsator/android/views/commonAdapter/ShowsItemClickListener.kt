/*
 * Turns a click on a show inside a home section into a call to the home adapter's listener. It
 * finds the clicked show's index in the section's list and adds the holder's position.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

class ShowsItemClickListener(
    private val item: HomeDataItem,
    private val homeAdapter: HomeItemsAdapterV1,
    private val holder: HomeItemsAdapterV1.ViewHolder
) :
    BaseRecyclerViewAdapter.BaseListener {

    override fun onPagination(page: Int, total: Int) {
    }

    override fun onScrollBack(back: Boolean) {
    }

    override fun onItemClick(position: Int, clicked: Any) {
        // Clicks on anything other than a Show are ignored.
        if (clicked !is Show) return
        // A show matches if either its slug or its id is equal. Only the first match is forwarded,
        // and the return stops the search.
        item.showsList?.indices!!.forEach { i ->
            if (clicked.slug == item.showsList?.get(i)?.slug || clicked.id == item.showsList?.get(i)?.id) {
                homeAdapter.listener.onItemClick(item, i, holder.absoluteAdapterPosition, -1020)
                // exit loop if match found
                return
            }
        }
    }
}
