/*
 * Forwards a Series tap to the section adapter's listener; it holds no section item, so the type
 * comes from the tapped series itself rather than from a section.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.Series

class SeriesPlainClickHandler(
    val owner: HomeSectionAdapter,
    val holder: AutoScrollViewHolder
) : SeriesAdapter5.SeriesActionListener {

    override fun onItemAction(seriesPos: Int, item: Any) {
        if (item is Series) {
            owner.listener.onSeriesClicked(
                item,
                seriesPos,
                holder.absoluteAdapterPosition,
                item.type,
                null
            )
        }
    }

}
