/*
 * Reports which cards of a horizontal series row have been seen, sending an item_viewed event once
 * per card while it stays fully visible. trackVisibleItems reads the completely visible range from
 * the row's LinearLayoutManager and asks the adapter, through ViewedItemTracker, for each card's
 * properties and viewed flag. It flags a card right after building its event and calls resetViewed
 * for a card whose view has scrolled fully out. stopAutoScroll hands the adapter a resetAll call.
 */
package app.home.sections

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import app.adapters.AutoScrollViewHolder
import app.analytics.Bindable
import app.analytics.ViewedItemTracker
import app.home.listeners.HomeItemClickHandler
import app.viewbinding.ExclusiveSeriesBinding
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import ui.ViewVisibility

class ExclusiveSeriesViewHolder(
    val context: Context,
    override val binding: ExclusiveSeriesBinding,
    val sourceScreen: String,
    val eventsManager: AnalyticsLogger = AnalyticsLogger,
    listener: HomeItemClickHandler?,
    private val viewUtils: ViewVisibility
) : AutoScrollViewHolder(binding), Bindable {

    /**
     * Exposes the constructor's handler as a CommonSeriesAdapter.ItemClickListener; the assignment
     * compiles only because HomeItemClickHandler is that type or a subtype of it.
     */
    val listener: CommonSeriesAdapter.ItemClickListener? = listener

    override fun trackVisibleItems() {
        val recyclerView = binding.seriesList
        // Unchecked cast: a row set up with a layout manager that is not a LinearLayoutManager
        // throws ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // as? yields null when the adapter is unset or does not implement ViewedItemTracker, which
        // makes the guard below return early.
        val adapter = recyclerView.adapter as? ViewedItemTracker

        // Get the first and last visible item positions
        var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // Ensure that there are visible items
        if (firstVisiblePosition == RecyclerView.NO_POSITION ||
            lastVisiblePosition == RecyclerView.NO_POSITION ||
            adapter == null ||
            firstVisiblePosition > lastVisiblePosition
        ) {
            return
        }

        // Loop through visible items and send events once per item
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val data = adapter.getEventData(i)
            val view = layoutManager.findViewByPosition(i)

            if (view != null) {
                // Only exactly 100 and exactly 0 cause any change. A partial value leaves the flag
                // untouched; for example, 99.9 truncates to 99 through toInt.
                val visibilityPercent = viewUtils.visibleHeightPercent(view).toInt()
                if (visibilityPercent == 100) {
                    if (!adapter.isViewed(i)) {
                        val event = eventsManager.createEvent("item_viewed").apply {
                            this.putParam("source_screen", sourceScreen).putParam("index", i)
                            putParam("section_index", absoluteAdapterPosition)
                            data.properties.forEach { (k, v) -> putParam(k, v) }
                        }
                        adapter.markViewed(i)

                        event.send()
                    }
                } else if (visibilityPercent == 0) {
                    adapter.resetViewed(i)
                }
            }
            if (i == lastVisiblePosition) {
                break
            }
        }
    }

    override fun stopAutoScroll() {
        val recyclerView = binding.seriesList
        val adapter = recyclerView.adapter as? ViewedItemTracker

        adapter?.resetAll()
    }
}
