/*
 * Drives home-feed video playback and view analytics from scroll events on the hosting fragment's
 * list. Both callbacks return at once while the fragment's playbackEnabled is false. When
 * scrolling settles, the fragment checks what can play, and the last fully visible row is logged
 * as viewed. While scrolling, the video row at the leading edge and its neighbour are handed to
 * the fragment's onFeedScrolled with their positions.
 */
package app.home.listeners

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.home.HomeFeedVideosView
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

class HomeScrollListener2(
    private val fragment: HomeInnerTabFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScrollStateChanged")

        if (!fragment.playbackEnabled) return
        // The playable check runs before the view analytics, on every transition to idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.checkPlayableOnIdle()

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The layout manager is read from binding.rcvAll rather than from the recyclerView
            // argument. A non-linear manager yields -1, and nothing is logged.
            val layoutManager = fragment.binding.rcvAll.layoutManager as? LinearLayoutManager
            val lastVisible = layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
            if (lastVisible >= 0) {
                // The adapter position is logged as section_index, and rows that are not
                // HomeDataItem are skipped.
                val item = fragment.adapter?.items?.getOrNull(lastVisible) as? HomeDataItem
                if (item != null) {
                    val showSlug = item.show?.slug
                    AnalyticsLogger.createEvent("item_viewed")
                        .putParam("section_index", lastVisible)
                        .putParam("show_slug", showSlug)
                        .putParam("source_screen", "home_${fragment.tab?.slug}")
                        .send()
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.playbackEnabled) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        Log.d("Scrolled", dy.toString())
        // A positive dy means the list moved toward later rows, so the first visible row and the
        // one after it are checked. If row 5 is first, rows 5 and 6 are checked. A zero or
        // negative dy checks the last visible row and the one before it.
        if (dy > 0) {
            val position = layoutManager.findFirstVisibleItemPosition()
            // A position with no attached view returns null, and the cast then skips it.
            val firstViewHolder = layoutManager.findViewByPosition(position)
            (firstViewHolder as? HomeFeedVideosView)?.let { view ->
                HomeInnerTabFragment.onFeedScrolled(view, position)
            }
            val viewHolder = layoutManager.findViewByPosition(position + 1)
            if (viewHolder is HomeFeedVideosView) {
                HomeInnerTabFragment.onFeedScrolled(viewHolder, position + 1)
            }
        } else {
            val position = layoutManager.findLastVisibleItemPosition()
            val lastViewHolder = layoutManager.findViewByPosition(position)
            (lastViewHolder as? HomeFeedVideosView)?.let { view ->
                HomeInnerTabFragment.onFeedScrolled(view, position)
            }
            val viewHolder = layoutManager.findViewByPosition(position - 1)
            if (viewHolder is HomeFeedVideosView) {
                HomeInnerTabFragment.onFeedScrolled(viewHolder, position - 1)
            }
        }
    }
}
