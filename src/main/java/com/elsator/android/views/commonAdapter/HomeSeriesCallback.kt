/*
 * Connects a series row inside a home section to the adapter's click handler. Item taps are
 * forwarded with the section item and both positions, and onRetry opens a shorts screen on the
 * handler's fragment.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import app.series.ShortsFragment
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series

// Handles item actions of a home series section
class HomeSeriesCallback(
    private val owner: CommonSeriesAdapter,
    private val item: HomeDataItem,
    private val itemHolder: AutoScrollViewHolder
) : SeriesAdapter5.SeriesActionListener {
    override fun onItemAction(pos: Int, data: Any) {
        // Only Series payloads are forwarded, and nothing happens while the owner has no click
        // handler.
        if (data is Series) owner.clickHandler?.onItemClick(
            item,
            pos,
            itemHolder.absoluteAdapterPosition,
            -1010
        )
    }

    override fun onRetry() {
        val handler = owner.clickHandler
        if (handler != null) {
            val fragment = handler.fragment
            val shortsFragment = ShortsFragment.newInstance(
                "home_${fragment.tab?.slug}",
                "top_series_shorts"
            )
            // "j" is the tag the shorts screen is added under
            fragment.addFragment(shortsFragment, "j")
        }
    }
}
