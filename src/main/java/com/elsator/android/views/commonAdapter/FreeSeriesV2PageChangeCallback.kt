/*
 * Handles paging for a looping ViewPager2. Each page selection restarts the holder's auto-advance
 * runnable and stores the page in the shared currentPosition ref. When scrolling stops on either
 * edge page, the pager jumps to the matching inner page without animation.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class FreeSeriesV2PageChangeCallback(
    private val holder: HomeItemsAdapterV1.ViewHolder,
    private val interval: Int,
    private val currentPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Unless both handler and runnable are set, nothing is done and currentPosition is not
        // updated.
        if (holder.handler != null && holder.runnable != null) {
            super.onPageSelected(position)
            holder.handler?.run {
                // Removing the pending post before posting again restarts the timer, so only one
                // advance is ever queued after a manual swipe.
                removeCallbacks(holder.runnable!!)
                postDelayed(holder.runnable!!, interval.toLong())
            }
            currentPosition.element = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 5 items, settling on page 4 jumps to page 1, and settling on page 0 jumps to
            // page 3. If there is no adapter, the count is treated as 0.
            if (currentPosition.element == ((pager.adapter?.itemCount ?: 0) - 1)) {
                pager.setCurrentItem(1, false)
            } else if (currentPosition.element == 0) {
                pager.setCurrentItem(((pager.adapter?.itemCount ?: 0) - 2), false)
            }
        }
    }
}
