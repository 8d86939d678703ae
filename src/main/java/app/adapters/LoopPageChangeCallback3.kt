package app.adapters

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Drives a looping carousel. The first and last pages mirror real slides, so once scrolling
 * settles on either end the pager jumps, without animation, to the matching real slide.
 */
class LoopPageChangeCallback3(
    private val carousel: AutoScrollViewHolder,
    private val position: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
                val handler = carousel.handler
                val autoScrollTask = carousel.autoScrollTask

                // Without a handler or task nothing is recorded, so the jump logic below still
                // sees the previous position.
                if (handler != null && autoScrollTask != null) {
                    super.onPageSelected(position)

                    // Remove any pending scroll tasks
                    handler.removeCallbacks(autoScrollTask)

                    // Reschedule autoscroll from the new position
                    handler.postDelayed(autoScrollTask, 5000)

                    // Remember the selected position
                    this.position.element = position
                }
            }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            when (this.position.element) {
                ((pager.adapter?.itemCount ?: 0) - 1) -> pager.setCurrentItem(1, false) // Move to first real slide
                0 -> pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false) // Move to last real slide
            }
        }
    }
}
