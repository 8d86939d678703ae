/*
 * Routes taps in the user's series list by a series' unit count and lock state, and logs a
 * profile_action event only for series that have units. Page selections go to the parent profile's
 * view model, and the toggle drives the scroll-back button.
 */
package app.profile.ui

import analytics4.AnalyticsLogger
import app.rejection.SeriesInfoFragment
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter

class SelfProfileSeriesItemListener(private val fragment: UserSeriesFragment) : PagedAdapter.PagingCallback {
    override fun onItemSelected(position: Int) {
        val parent = fragment.parentFragment
        if (parent is SelfProfileFragment) parent.viewModel?.loadSeriesPage(fragment.userId, position)
    }

    override fun onItemAction(position: Int, item: Any) {
        // Items that are not Series are ignored.
        if (item is Series) {
            // A null unit count counts as 0, so such a series skips the event and opens
            // SeriesInfoFragment.
            if ((item.nUnits ?: 0) > 0) {
                val event = AnalyticsLogger.newEvent("profile_action")
                event.putParam("is_self", fragment.dataLoaded)
                event.putParam("series_id", item.id)
                event.putParam("series_slug", item.slug)
                event.putParam("series_title", item.title)
                event.putParam("status", "series-clicked").putParam("index", position).send()
                if (item.isSeriesLocked) {
                    // A locked series opens SeriesInfoFragment when dataLoaded is true and the
                    // paywall otherwise.
                    if (fragment.dataLoaded) fragment.addFragment(SeriesInfoFragment.newInstance(item), SeriesInfoFragment.TAG)
                    else fragment.openPaywall(item, "profile", "series-tab", index = position)
                } else fragment.openSeries(item, "profile", "series-tab")
            } else fragment.addFragment(SeriesInfoFragment.newInstance(item), SeriesInfoFragment.TAG)
        }
    }

    override fun onToggle(visible: Boolean) {
        if (visible) fragment.binding.scrollBack.show() else fragment.binding.scrollBack.hide()
    }
}
