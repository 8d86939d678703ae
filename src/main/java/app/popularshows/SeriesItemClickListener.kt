/*
 * Turns clicks in the paged series list on the show detail screen into analytics events,
 * navigation and save or unsave requests, chosen by the Series item's clickSource. A "card" click
 * logs the click and opens the paywall for locked series or the series plan otherwise. A
 * "save_unsave_icon" click flips the item's saved flag, records it as the view model's selection
 * and sends the request through the view model. Page requests carry the view model's current
 * sortBy and orderBy.
 */
package app.popularshows

import android.os.Handler
import android.os.Looper
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import analytics4.AnalyticsEventFactory

class SeriesItemClickListener(private val fragment: ShowDetailFragment) : PagedAdapter.PagingCallback {
    override fun onItemAction(position: Int, item: Any) {
        if (item is Series) {
            if (item.clickSource == "card") {
                val event = AnalyticsLogger.createEvent("show")
                event.putParam("status", "series_clicked")
                event.putParam("source_screen", fragment.sourceScreen)
                // The section name follows the active filter, e.g. filter title "Popular" gives
                // "series_list_popular", and no filters gives "series_list".
                event.putParam("source_section", fragment.viewModel.getSeriesSourceSection())
                event.putParam("show_slug", fragment.show?.slug)
                event.putParam("category_slug", fragment.category?.slug)
                event.send()

                if (item.isSeriesLocked) {
                    fragment.addPaywallFragment(item, fragment.show, position, "show", "series_list", "")
                } else {
                    fragment.openSeriesPlan(
                        item,
                        clickSource = "show",
                        sourceSection = fragment.viewModel.getSeriesSourceSection(),
                        sourceRow = "",
                        show = fragment.show,
                        streamname = "${fragment.viewModel.sourceTitle}_Show"
                    )
                    // The same delayed main-looper post as for a series card, but with 2 instead
                    // of 3.
                    Handler(Looper.getMainLooper()).postDelayed(DiscoveryNavigationRunnable(fragment, 2), 200)
                }
            } else if (item.clickSource == "save_unsave_icon") {
                // The action is the reverse of the current state: a saved item yields "unsave", an
                // unsaved one "save".
                val action = if (item.isSaved) "unsave" else "save"
                val event = AnalyticsLogger.createEvent("show")
                event.putParam("series_slug", item.slug)
                event.putParam("series_id", item.id)
                AnalyticsEventFactory.putParams(
                    event, "show_slug", fragment.show?.slug, "action", action
                )
                event.send()
                // The flag and the selected item and position are set on the view model before the
                // request is sent, not after its result arrives.
                item.isSaved = action == "save"
                fragment.viewModel.selectedSeries = item
                fragment.viewModel.selectedPosition = position
                // item.id!! throws NullPointerException if the series has no id.
                fragment.viewModel.onSeriesActionRequested(item.id!!, action)
            }
        }
    }

    override fun onItemSelected(position: Int) {
        // Without a show slug no page is requested.
        fragment.show?.slug?.let { showSlug ->
            fragment.viewModel?.loadSeriesPage(
                position, showSlug, fragment.viewModel.sortBy, fragment.viewModel.orderBy
            )
        }
    }
}
