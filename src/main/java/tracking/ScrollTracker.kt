package tracking

import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger

/**
 * Follows how far down a vertical feed the user has scrolled: once scrolling stops at a depth
 * deeper than any before, the depth (0-100) goes out as a "scroll" event, as the horizontal rows'
 * ScrollTracker does for its row.
 */
class ScrollTracker : RecyclerView.OnScrollListener() {
    private var deepest = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val range = recyclerView.computeVerticalScrollRange()
        val extent = recyclerView.computeVerticalScrollExtent()
        val offset = recyclerView.computeVerticalScrollOffset()
        val maxOffset = range - extent
        // Content no taller than the viewport counts as 0.
        val percentage = if (maxOffset <= 0) 0 else ((offset.toFloat() / maxOffset) * 100).toInt()
        if (percentage > deepest) {
            deepest = percentage
            AnalyticsLogger.createEvent("scroll")
                .putParam("status", "vertical_scroll")
                .putParam("scroll_percentage", percentage)
                .send()
        }
    }
}
