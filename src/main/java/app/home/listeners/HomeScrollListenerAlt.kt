/*
 * Watches one scroll of a home tab through HomeInnerTabFragment's static helpers. Progress is
 * shown while scrolling and hidden when scrolling stops or a drag starts, after which the listener
 * detaches.
 */
package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

class HomeScrollListenerAlt(
    @JvmField val fragment: HomeInnerTabFragment,
    @JvmField val tabPosition: Int
) : RecyclerView.OnScrollListener() {
    /**
     * On idle (0) the view at tabPosition is also highlighted, while a drag (1) only hides
     * progress. Removing the listener inside the callback limits it to one gesture; settling (2)
     * leaves it attached.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            0 -> {
                HomeInnerTabFragment.hideScrollProgress(fragment, recyclerView)
                HomeInnerTabFragment.highlightView(fragment, recyclerView, tabPosition)
                recyclerView.removeOnScrollListener(this)
            }
            1 -> {
                HomeInnerTabFragment.hideScrollProgress(fragment, recyclerView)
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    /**
     * This runs for every scroll delta, so showScrollProgress may be called many times before the
     * state changes.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        HomeInnerTabFragment.showScrollProgress(fragment, recyclerView, tabPosition)
    }
}
