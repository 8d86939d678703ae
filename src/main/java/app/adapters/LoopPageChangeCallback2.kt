/*
 * Drives a looping, auto-scrolling ViewPager2 carousel. When a scroll settles on the first or last
 * page, the pager jumps to the second-to-last or second page. Each selection restarts the
 * carousel's five-second auto-scroll task.
 */
package app.adapters

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class LoopPageChangeCallback2(
    val carousel: AutoScrollViewHolder,
    val pageIndex: Ref.IntRef,
    val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Handle user reaching the end
            if (pageIndex.element == (pager.adapter?.itemCount ?: 0) - 1) {
                pager.setCurrentItem(1, false)
            } else if (pageIndex.element == 0) {
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // If the handler or the task is null, the selection is ignored and pageIndex keeps its old
        // value, which the edge check then reads.
        if (carousel.handler != null && carousel.autoScrollTask != null) {
            super.onPageSelected(position)
            carousel.handler?.apply {
                removeCallbacks(carousel.autoScrollTask!!)
                postDelayed(carousel.autoScrollTask!!, 5000)
                pageIndex.element = position
            }
        }
    }
}
