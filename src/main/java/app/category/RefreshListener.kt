/*
 * Handles pull-to-refresh on the category items screen by clearing items, resetting the adapter
 * and fetching content again, and forwards stream values to the host; the host must be a
 * CategoryItemsFragment for onRefresh and a ShowResultOnUi for accept, or the cast throws.
 */
package app.category

import analytics4.AnalyticsLogger
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer as ValueConsumer

class RefreshListener(private val host: Any) : SwipeRefreshLayout.OnRefreshListener, ValueConsumer<Any?> {

    override fun onRefresh() {
        val host = host as CategoryItemsFragment
        host.items?.clear()
        host.binding.swipeToRefresh.isRefreshing = false
        host.binding.progressBar.visibility = View.VISIBLE
        host.adapter?.reset()
        // The last argument is true only when sourceScreen is non-null and contains "premium";
        // "premium_home" gives true, and null gives false.
        host.viewModel?.fetchContentUnits(1,
            host.sourceType!!,
            host.slug!!,
            host.sourceScreen.let { screen -> screen != null && screen.contains("premium") }
        )
        AnalyticsLogger.createEvent("category_refreshed").send()
    }

    override fun accept(value: Any?) {
        (host as ShowResultOnUi).invoke(value)
    }
}
