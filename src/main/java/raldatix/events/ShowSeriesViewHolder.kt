/*
 * Hosts a horizontal or vertical series list and reports which of its items the user has actually
 * seen. trackVisibleItems walks the visible positions, measures how much of each item is on
 * screen, and uses the adapter's ViewedItemTracker to send each "item_viewed" event once per
 * appearance. The viewed flag is cleared only when an item goes fully off screen, so it can be
 * counted again when it comes back.
 */
package raldatix.events

import app.adapters.AutoScrollViewHolder
import analytics4.AnalyticsLogger
import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.commonAdapter.CommonItemAdapter
import com.elsator.android.databinding.ItemShowSeriesItemsLayoutBinding
import app.player2.SimilarSeriesClickListener
import app.analytics.Bindable
import app.analytics.ViewedItemTracker
import ui.ViewVisibility

class ShowSeriesViewHolder(
    val context: Context,
    val binding2: ItemShowSeriesItemsLayoutBinding,
    listener: SimilarSeriesClickListener,
    val viewUtils: ViewVisibility,
    val trackEvents: Boolean,
) : AutoScrollViewHolder(binding2), Bindable {

    /**
     * Stored under the wider CommonItemListener type; SeriesItemListener casts it back to
     * SimilarSeriesClickListener.
     */
    val listener: CommonItemAdapter.CommonItemListener = listener
    val eventsManager: AnalyticsLogger = AnalyticsLogger

    override fun trackVisibleItems() {
        val rv = binding2.rcvSeries
        // The list must use a LinearLayoutManager, or this cast throws.
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val tracker = rv.adapter as? ViewedItemTracker
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Nothing is tracked when no item is laid out or the adapter does not implement
        // ViewedItemTracker.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || tracker == null) return
        for (pos in first..last) {
            val eventData = tracker.getEventData(pos)
            val isVertical = layoutManager.orientation == RecyclerView.VERTICAL

            // Positions without an attached view are skipped without changing their viewed state.
            val view: View? = layoutManager.findViewByPosition(pos)
            view?.let {
                val visiblePercent: Double = if (isVertical) {
                    viewUtils.visibleHeightPercent(it)
                } else {
                    viewUtils.visibleWidthPercent(it)
                }

                val properties = eventData.properties

                val logTag = "eventsmanager"
                Log.d(
                    logTag,
                    "category=" + properties["source_section"] + " title = " + properties["series_title"] + " visiblePercent=" + visiblePercent
                )
                // The percentage is truncated before comparing, so 95.9 counts as 95 and is not
                // enough, while 96.0 passes.
                if (visiblePercent.toInt() > 95) {
                    if (!tracker.isViewed(pos)) {
                        val builder: AnalyticsLogger.EventBundle = eventsManager.createEvent("item_viewed")
                        builder.putParam("index", pos)
                        builder.putParam("source_screen", "video_player")
                        builder.putParam("section_index", absoluteAdapterPosition)
                        // Every property value must be a String or null, or the cast throws
                        // ClassCastException.
                        for ((key, value1) in properties) {
                            builder.putParam(key, value1 as String?)
                        }
                        // The item is marked before the event is sent, so a repeat call during the
                        // same appearance will not send a second event.
                        tracker.markViewed(pos)
                        builder.send()
                        Log.d(
                            "events-debug",
                            "send viewed event: category=" + properties["source_section"] + " title = " + properties["series_title"]
                        )
                    } else {
                        Log.d(
                            "events-debug",
                            "already sent viewed event: category=" + properties["source_section"] + " title = " + properties["series_title"]
                        )
                    }
                } else if (visiblePercent.toInt() == 0) {
                    Log.d(
                        "events-debug",
                        "reset viewed event: category=" + properties["source_section"] + " title = " + properties["series_title"]
                    )
                    tracker.resetViewed(pos)
                } else {
                    Log.d(
                        "events-debug",
                        "view not visible 100%: category=" + properties["source_section"] + " title = " + properties["series_title"]
                    )
                }
            }
        }
    }


}
