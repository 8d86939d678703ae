package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

/**
 * Forwards a Series tap to the section adapter's listener, adding the section's slug to the
 * reported type when the section has one.
 */
class SeriesSlugClickHandler(
    val holder: AutoScrollViewHolder,
    val item: HomeDataItem,
    val owner: HomeSectionAdapter
) : SeriesAdapter5.SeriesActionListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        if (item is Series) {
            val slug = this.item.slug
            // For type "shelf" and slug "new" the listener gets "shelf_new"; a null slug passes
            // the type through unchanged.
            val type = if (slug != null) {
                this.item.type + "_" + slug
            } else {
                this.item.type
            }
            owner.listener.onSeriesClicked(
                item,
                seriesPos,
                holder.absoluteAdapterPosition,
                type,
                null
            )
        }
    }

}
