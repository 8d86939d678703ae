/*
 * Handles paging and item taps from the saved-library adapter. onItemSelected passes the position
 * it receives to loadPage as the page number. onItemAction logs an open event for a tapped Series.
 * It then sends a locked series to the paywall and any other series straight to the series screen,
 * both tagged with "library" as screen and section.
 */
package library.saved

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter

class SeriesItemListener(
    val fragment: SavedLibraryFragment
) : PagedAdapter.PagingCallback {
    override fun onItemSelected(position: Int) {
        fragment.viewModel?.loadPage(position)
    }

    override fun onItemAction(position: Int, item: Any) {
        // Items that are not a Series are ignored.
        if (item is Series) {
            val event = AnalyticsLogger.createEvent("series_open")
            event.putParam("series_id", item.id)
            event.putParam("series_title", item.title)
            event.putParam("series_slug", item.slug)
            event.putParam("meta", item.meta)
            event.putParam("status", "series_clicked")
            event.putParam("source_screen", "library").putParam("source_section", "library").send()
            if (item.isSeriesLocked()) {
                fragment.addPaywallFragment(
                    item,
                    null, position,
                    "library",
                    "library",
                    null
                )
            } else {
                fragment.openSeries(
                    item,
                    "library",
                    "library"
                )
            }
        }
    }
}
