/*
 * Handles taps and page requests from a series list on the show detail screen. Taps become
 * analytics events and navigation on the fragment, and page requests become loads on its view
 * model. A tapped Series first logs a click event. It then opens the paywall if it is locked, or
 * the series plan if not.
 */
package app.popularshows

import android.os.Handler
import android.os.Looper
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter

class SeriesCardClickListener(private val fragment: ShowDetailFragment) : SeriesAdapter.SeriesListener {
    override fun onItemAction(position: Int, item: Any) {
        if (item is Series) {
            val event = AnalyticsLogger.createEvent("show")
            event.putParam("status", "series_clicked")
            event.putParam("source_screen", fragment.sourceScreen)
            event.putParam("source_section", fragment.sourceSection)
            event.putParam("show_slug", fragment.show?.slug)
            event.putParam("category_slug", fragment.category?.slug)
            event.send()

            item.let {
                if (it.isSeriesLocked) {
                    fragment.addPaywallFragment(item, fragment.show, position, "show", "series_list", "")
                } else {
                    fragment.openSeriesPlan(
                        item,
                        clickSource = "show",
                        sourceSection = "series_list",
                        sourceRow = "",
                        show = fragment.show,
                        streamname = "${fragment.viewModel.sourceTitle}_Show"
                    )
                    // After the series plan is opened, a DiscoveryNavigationRunnable with 3 is
                    // posted to the main looper and runs 200 ms later, after this call has
                    // returned.
                    Handler(Looper.getMainLooper()).postDelayed(DiscoveryNavigationRunnable(fragment, 3), 200)
                }
            }
        }
    }

    override fun onItemSelected(position: Int) {
        // Without a show or slug no page is requested; sort and order keep their defaults here.
        fragment.show?.slug?.let {
            fragment.viewModel?.loadSeriesPage(position, it)
        }
    }

}
