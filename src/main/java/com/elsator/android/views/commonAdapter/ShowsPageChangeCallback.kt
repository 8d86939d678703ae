package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class ShowsPageChangeCallback constructor(
    private val holder: CategoryItemsAdapterV5.ViewHolder,
    private val interval: Int,
    private val currentPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        // Jump to the opposite side when an edge page is reached so the pager loops
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Example with 5 items: idle at index 4 jumps to 1, and idle at index 0 jumps to 3.
            // The jump is not animated.
            if (currentPosition.element == (pager.adapter?.itemCount ?: 0) - 1) {
                pager.setCurrentItem(1, false)
            } else if (currentPosition.element == 0) {
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }

    }

    override fun onPageSelected(position: Int) {
        // Without both handler and runnable, currentPosition is not updated, so later edge jumps
        // compare against an older index.
        if (holder.handler == null || holder.runnable == null)
            return
        super.onPageSelected(position)
        // Clearing before reposting keeps one pending auto-advance and restarts the delay on every
        // page change.
        holder.handler!!.removeCallbacks(holder.runnable!!)

        holder.handler!!.postDelayed(holder.runnable!!, interval.toLong())
        this.currentPosition.element = position
    }
}
