/*
 * Routes show and series clicks from a nested shows list to the host adapter's clickHandler and
 * its fragment. A tap on a show opens ShowDetailFragment, a tap on a series starts play-all, and a
 * long press opens the series. All three tag the navigation with the section type from dataItem.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.AutoScrollViewHolder
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import app.popularshows.ShowDetailFragment

class ShowItemClickListener2(private val host: CommonSeriesAdapter,
                             private val dataItem: HomeDataItem,
                             private val holder: AutoScrollViewHolder
) : ShowsAdapter.ShowClickListener {
    override fun onShowClick(show: Show) {
        val clickHandler = host.clickHandler
        // dataItem.type must be non-null, or the !! throws NullPointerException before any
        // navigation; each handler repeats this check.
        val type = dataItem.type!!
        // The position is read but not used
        holder.absoluteAdapterPosition
        val fragment = clickHandler.fragment
        // The source string is built as home_ followed by the tab slug. If the tab or its slug is
        // null, the template writes the text null.
        val showDetailFragment = ShowDetailFragment.newInstance(
            show,
            "home_${fragment.tab?.slug}",
            type,
            status = "show_title_clicked"
        )
        fragment.addFragment(showDetailFragment, ShowDetailFragment.TAG)
    }

    override fun onSeriesClick(show: Show, series: Series) {
        val clickHandler = host.clickHandler
        val type = dataItem.type!!
        // The position is read but not used
        holder.absoluteAdapterPosition
        clickHandler.onPlayAllClicked(show, series, type)
    }

    override fun onSeriesLongClick(show: Show, series: Series) {
        val clickHandler = host.clickHandler
        val type = dataItem.type!!
        // The position is read but not used
        holder.absoluteAdapterPosition
        val fragment = clickHandler.fragment
        // Passes an empty string as the fourth argument, along with the show and the
        // series_clicked item type.
        fragment.openSeries(
            series,
            "home_${fragment.tab?.slug}",
            type,
            "",
            show,
            itemType = "series_clicked"
        )
    }
}
