/*
 * Maps an action on a paged Show back to the matching entry in the row's data item and reports it
 * to the HomeSectionAdapter's listener, with the row position and the data item's type, or an
 * empty string when the type is null.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

class ShowItemClickListener(
    val holder: AutoScrollViewHolder,
    val dataItem: HomeDataItem,
    val owner: HomeSectionAdapter
) : PagedAdapter.PagingCallback {
    override fun onItemAction(
        action: Int,
        item: Any
    ) {
        // showsList must be non-null and item must be a Show here. A match on either slug or id
        // counts. The list's own Show is passed on, not the tapped object, and only the first
        // match is reported.
        for (i in dataItem.showsList?.indices!!) {
            if ((item as Show).slug == dataItem.showsList?.get(i)?.slug
                || item.id == dataItem.showsList?.get(i)?.id
            ) {
                owner.listener.onShowClicked(
                    dataItem.showsList?.get(i)!!,
                    action,
                    holder.absoluteAdapterPosition,
                    dataItem.type ?: ""
                )
                break
            }
        }
    }
}
