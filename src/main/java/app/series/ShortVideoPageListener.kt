/*
 * Tracks swipes through the shorts ViewPager2 for a ShortsFragment. Scroll callbacks compare the
 * position with the fragment's loadCount to log a next or previous swipe once per direction. They
 * use isLoading and shouldLoad as latches and hide the swipe-up hint. Selecting a page posts a
 * FragmentUpdateTask. When scrolling settles near the end of the list, a coroutine fetches the
 * next feed page, with at most one such job active at a time.
 */
package app.series

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import analytics4.AnalyticsLogger
import app.shows.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShortVideoPageListener(private val fragment: ShortsFragment) : ViewPager2.OnPageChangeCallback() {

    private var pageLoadJob: Job? = null

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Skips the position already recorded, positions out of range, and a missing adapter,
        // whose itemCount counts as 0. In these cases it only hides the hint.
        if (position == fragment.loadCount || position < 0 || position >= fragment.binding.seriesViewPager.adapter?.itemCount ?: 0) {
            if (fragment.binding.swipUp.visibility == VISIBLE) {
                fragment.binding.swipUp.cancelAnimation()
                fragment.binding.swipUp.visibility = GONE
            }
            return
        }

        // Example: with loadCount 3, position 4 logs swipe_next once. isLoading blocks repeats
        // until a selection, drag or idle event resets it.
        if (position > fragment.loadCount) {
            if (!fragment.isLoading) {
                fragment.isLoading = true
                fragment.shouldLoad = false
                val scrollDirection = ShortsFragment.ScrollDirection.UP
                AnalyticsLogger.createEvent("short_video_swipe_next").run {
                    putParam("index", fragment.loadCount)
                    putParam("series_slug", fragment.series?.slug)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    send()
                }
            }
        } else if (position < fragment.loadCount && !fragment.shouldLoad) {
            // A backward move logs swipe_prev only while shouldLoad is false. Setting it to true
            // here blocks further logs for the same move.
            fragment.shouldLoad = true
            fragment.isLoading = false
            val scrollDirection = ShortsFragment.ScrollDirection.UP
            AnalyticsLogger.createEvent("short_video_swipe_prev").run {
                putParam("index", fragment.loadCount)
                putParam("series_slug", fragment.series?.slug)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                send()
            }
        }
        // The position is stored after the checks so the next callback compares against it.
        fragment.loadCount = position
        if (fragment.binding.swipUp.visibility == VISIBLE) {
            fragment.binding.swipUp.cancelAnimation()
            fragment.binding.swipUp.visibility = GONE
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.shouldLoad = false
        fragment.isLoading = false
        val scrollDirection = ShortsFragment.ScrollDirection.UP
        // Posting defers the update until after this callback has returned.
        fragment.binding.root.post(FragmentUpdateTask(fragment, position))
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                fragment.shouldLoad = false
                fragment.isLoading = false
                val scrollDirection = ShortsFragment.ScrollDirection.UP
            }
            ViewPager2.SCROLL_STATE_IDLE -> {
                fragment.shouldLoad = false
                fragment.isLoading = false
                val scrollDirection = ShortsFragment.ScrollDirection.UP
                // Load the next page when the second-to-last item is reached
                if (fragment.binding.seriesViewPager.currentItem == fragment.seriesList.size - 2 && fragment.hasNextPage && pageLoadJob?.isActive != true) {
                    // The slug and page number are read before launching, so the IO coroutine uses
                    // the values from this moment; a missing slug becomes an empty string.
                    val sSlug = fragment.series?.slug ?: ""
                    val nPage = fragment.pageNo
                    // pageLoadJob holds the running job, so repeated idle events at index 8 of 10
                    // items do not start a second load while it is active.
                    pageLoadJob = fragment.viewModel.viewModelScope.launch(AppDispatchers.io) {
                        loadFeedCoroutine(fragment.viewModel, sSlug, nPage)
                    }
                }
            }
        }
    }
}
