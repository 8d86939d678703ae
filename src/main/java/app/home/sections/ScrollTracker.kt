/*
 * Listens to the exclusive series row. When scrolling settles, it reruns the holder's visibility
 * tracking. Every onScrolled callback with horizontal movement sends a scroll event carrying, as a
 * whole percentage, how far along the row the view is.
 */
package app.home.sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollTracker(private val holder: ExclusiveSeriesViewHolder) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            holder.trackVisibleItems()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx != 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalScrollRange: Int = recyclerView.computeHorizontalScrollRange()
            val currentScroll: Int = recyclerView.computeHorizontalScrollOffset()
            val extentScroll: Int = recyclerView.computeHorizontalScrollExtent()

            val maxScrollOffset = totalScrollRange - extentScroll
            // The percentage is the offset divided by the largest reachable offset. For example,
            // range 1000, extent 400 and offset 300 give 300/600 = 50. Content that fits inside
            // the viewport reports 0 instead of dividing by zero.
            val scrollPercentage = if (totalScrollRange <= extentScroll || maxScrollOffset <= 0) {
                0
            } else {
                ((currentScroll.toFloat() / maxScrollOffset.toFloat()) * 100).toInt()
            }

            val event = holder.eventsManager.createEvent("scroll")
            event.putParam("status", "horizontal_scroll")
            event.putParam("source_screen", holder.sourceScreen)
            event.putParam("source_section", "exclusive_series")
            event.putParam("section_index", holder.absoluteAdapterPosition)
            event.putParam("scroll_percentage", scrollPercentage)
            event.send()
        }
    }
}
