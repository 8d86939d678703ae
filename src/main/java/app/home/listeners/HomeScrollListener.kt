package app.home.listeners

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

class HomeScrollListener(
    @JvmField val fragment: HomeInnerTabFragment,
    @JvmField val tabPosition: Int
) : RecyclerView.OnScrollListener() {
    /**
     * State 0 is idle and 1 is dragging. On idle the target is highlighted; a user drag only hides
     * progress. Either way the listener removes itself, so it runs once.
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
     * Progress is refreshed on every scroll callback until the listener removes itself.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        HomeInnerTabFragment.showScrollProgress(fragment, recyclerView, tabPosition)
    }
}
