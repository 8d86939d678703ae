package home

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a CategorySeriesViewHolder's inner list: once the list comes to rest, the
 * holder reports its visible items (item_viewed), as the other home rows do after a scroll.
 */
class ErrorRetryListener(private val holder: CategorySeriesViewHolder) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            holder.trackVisibleItems()
        }
    }
}
