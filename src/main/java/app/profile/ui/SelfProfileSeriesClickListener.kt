/*
 * Handles the user's series list: a selection asks the parent profile's view model for that page,
 * and an item tap logs a profile_action event and opens the paywall or the series. The toggle
 * shows or hides the scroll-back button.
 */
package app.profile.ui

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter

class SelfProfileSeriesClickListener(private val fragment: UserSeriesFragment) : PagedAdapter.PagingCallback {
    override fun onItemSelected(position: Int) {
        val parent = fragment.parentFragment
        if (parent is SelfProfileFragment) parent.viewModel?.loadSeriesPage(fragment.userId, position)
    }

    override fun onItemAction(position: Int, item: Any) {
        // Throws ClassCastException if the adapter passes anything but a Series.
        val series = item as Series
        val event = AnalyticsLogger.newEvent("profile_action")
        event.putParam("is_self", fragment.dataLoaded)
        event.putParam("series_id", series.id)
        event.putParam("series_slug", series.slug)
        event.putParam("series_title", series.title)
        event.putParam("status", "series-clicked").putParam("index", position).send()
        if (series.isSeriesLocked) {
            fragment.openPaywall(series, "profile", "series-tab", index = position)
        } else {
            fragment.openSeries(series, "profile", "series-tab")
        }
    }

    override fun onToggle(visible: Boolean) {
        if (visible) fragment.binding.scrollBack.show() else fragment.binding.scrollBack.hide()
    }
}
