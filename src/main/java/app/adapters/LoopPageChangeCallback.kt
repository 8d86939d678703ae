/*
 * Makes a ViewPager2 loop and keeps a holder's auto-scroll timed. Each selection stores the page
 * in the shared IntRef and reposts the task 5000 ms later. Once scrolling goes idle, a dummy end
 * page jumps without animation to its real twin.
 */
package app.adapters

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class LoopPageChangeCallback(
    val holder: AutoScrollViewHolder,
    val position: Ref.IntRef,
    val binding: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 5 pages, settling on 4 jumps to 1 and settling on 0 jumps to 3.
            when (position.element) {
                (binding.adapter?.itemCount ?: 0) - 1 -> { // Last dummy
                    binding.setCurrentItem(1, false)
                }
                0 -> { // First dummy
                    binding.setCurrentItem((binding.adapter?.itemCount ?: 0) - 2, false)
                }
            }
        }
    }

    override fun onPageSelected(pos: Int) {
        // With no handler or task, the position is not recorded either.
        if (holder.handler == null || holder.autoScrollTask == null) return
        super.onPageSelected(pos)
        holder.handler!!.removeCallbacks(holder.autoScrollTask!!)
        holder.handler!!.postDelayed(holder.autoScrollTask!!, 5000)
        position.element = pos
    }
}
