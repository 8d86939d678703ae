/*
 * Makes a banner pager loop: once scrolling settles on index 0 it jumps without animation to
 * itemCount - 2, and on the last index it jumps to 1. Each selection restarts the holder's
 * auto-advance runnable after interval milliseconds and stores the page in the shared
 * currentPosition.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class HomeBannerPageChangeCallback(
    private val holder: HomeItemsAdapterV2.ViewHolder,
    private val interval: Int,
    private val currentPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        // With 5 pages, settling on 4 jumps to 1 and settling on 0 jumps to 3.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (currentPosition.element == (pager.adapter?.itemCount ?: 0) - 1) {
                // Reached last item, go back to first item
                pager.setCurrentItem(1, false)
            } else if (currentPosition.element == 0) {
                // Reached first item, go to last item
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Until handler and runnable are set, selections are ignored, including the
        // currentPosition update.
        if (holder.handler != null && holder.runnable != null) {
            super.onPageSelected(position)
            holder.handler!!.removeCallbacks(holder.runnable!!)
            holder.handler!!.postDelayed(
                holder.runnable!!,
                interval.toLong()
            )
            currentPosition.element = position
        }
    }
}
