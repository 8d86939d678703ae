/*
 * Keeps a looping, auto-scrolling ViewPager2 carousel in step. Each page selection cancels the
 * carousel's pending auto-scroll task, records the position in the shared pageIndex and reposts
 * the task five seconds later. When a scroll settles on an edge page, the pager jumps to an inner
 * page without animation.
 */
package app.adapters

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class AutoScrollPageCallback(
    val carousel: AutoScrollViewHolder,
    val pageIndex: Ref.IntRef,
    val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val runnable = carousel.autoScrollTask
        val handler = carousel.handler
        // If autoScrollTask is set, handler must also be set, or the !! throws.
        runnable?.let { handler!!.removeCallbacks(it) }
        pageIndex.element = position
        runnable?.let { handler!!.postDelayed(it, 5000) }
        pageIndex.element = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Handle user reaching the end
            if (pageIndex.element == (pager.adapter?.itemCount ?: 0) - 1) {
                // With itemCount 5, settling on index 4 jumps to 1 and settling on 0 jumps to 3,
                // so swiping past either end wraps around.
                pager.setCurrentItem(1, false)
            } else if (pageIndex.element == 0) {
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }
}
