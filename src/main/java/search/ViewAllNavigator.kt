/*
 * Logs a "search" analytics event carrying the fragment's search UUID and mic flag, then opens
 * PopularShowsFragment through addFragment with the source screen and section as arguments.
 */
package search

import analytics4.AnalyticsLogger
import android.os.Bundle
import app.popularshows.PopularShowsFragment

/**
 * Opens PopularShowsFragment when "view all" is clicked on a search section,
 * logging the click first.
 */
class ViewAllNavigator(
    val fragment: SearchFragment
) {

    fun onViewAllClick(sourceSection: String) {
        // Analytics event
        AnalyticsLogger.createEvent("search").apply {
            putParam("status", "view_all_clicked")
            putParam("search_uuid", fragment.searchUuid)
            putParam("is_from_mic", fragment.viewModel.isFromMic())
            send()
        }

        fragment.addFragment(
                PopularShowsFragment().apply {
                    arguments = Bundle().apply {
                        putString("source_screen", "search")
                        // The section gets a "_view_all" suffix, so "trending" arrives as
                        // "trending_view_all".
                        putString("source_section", sourceSection + "_view_all")
                    }
                },
                "b"
            )
    }
}
