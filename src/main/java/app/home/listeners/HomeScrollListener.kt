/*
 * Watches a single scroll of a home tab: each scroll step shows the scroll progress. Once
 * scrolling stops or the user drags, the progress is hidden and the listener removes itself.
 */
package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

class HomeScrollListener(
    @JvmField val fragment: HomeInnerTabFragment,
    @JvmField val tabPosition: Int
) : RecyclerView.OnScrollListener() {
    /**
     * State 0 is SCROLL_STATE_IDLE, which also highlights the item at tabPosition; state 1 is
     * SCROLL_STATE_DRAGGING, which skips the highlight. Settling (2) keeps the listener attached.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            0 -> {
                fragment.hideScrollProgress(recyclerView)
                fragment.highlightItem(recyclerView, tabPosition)
                recyclerView.removeOnScrollListener(this)
            }
            1 -> {
                fragment.hideScrollProgress(recyclerView)
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.showScrollProgress(recyclerView, tabPosition)
    }
}
