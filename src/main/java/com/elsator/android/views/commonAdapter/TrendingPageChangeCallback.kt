/*
 * Loops a ViewPager2 by jumping from an edge page to the far inner page once scrolling stops. It
 * also restarts the holder's delayed auto-advance whenever a page is selected. currentPosition is
 * written in onPageSelected and read by the edge check.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class TrendingPageChangeCallback constructor(
    private val holder: CategoryItemsAdapterV5.ViewHolder,
    private val currentPosition: Ref.IntRef,
    private val interval: Int,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        // Jump to the opposite side when an edge page is reached so the pager loops
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (currentPosition.element == (pager.adapter?.itemCount ?: 0) - 1) {
                // With 6 pages, resting on 5 jumps to 1, and resting on 0 jumps to 4.
                pager.setCurrentItem(1, false)
            } else if (currentPosition.element == 0) {
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (holder.runnable != null)
            holder.handler!!.removeCallbacks(holder.runnable!!)

        // The position is recorded even when there is no runnable, so looping still works without
        // auto-advance.
        this.currentPosition.element = position

        if (holder.runnable != null)
            holder.handler!!.postDelayed(holder.runnable!!, interval.toLong())

        this.currentPosition.element = position
    }
}
