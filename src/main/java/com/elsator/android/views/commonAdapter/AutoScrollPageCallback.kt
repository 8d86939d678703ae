/*
 * Keeps a ViewPager2 carousel looping and auto-advancing. Each selected page restarts the holder's
 * delayed runnable and records the position in the shared IntRef. When scrolling settles on either
 * edge page, the pager jumps without animation to the matching inner page.
 */
package com.elsator.android.views.commonAdapter

import android.os.Handler
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class AutoScrollPageCallback(
    private val holder: NonPremiumHomeItemsAdapter.ViewHolder,
    private val interval: Int,
    private val currentPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            when {
                // Example: with 6 items, settling on 5 jumps to 1 and settling on 0 jumps to 4.
                // With no adapter the count is 0, so this compares against -1 and never matches.
                currentPosition.element == (pager.adapter?.itemCount ?: 0) - 1 -> {
                    //This is scrolled towards start from end edge
                    pager.setCurrentItem(1, false)
                }

                currentPosition.element == 0 -> {
                    //This is scrolled towards end from start edge
                    pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Until the holder has both a handler and a runnable, nothing happens, and the position is
        // not recorded either.
        if (holder.handler != null && holder.runnable != null) {
            super.onPageSelected(position)
            val handler: Handler = holder.handler!!
            val runnable = holder.runnable!!
            // Removing before posting keeps a single pending post, so each selection restarts the
            // full interval instead of stacking runs.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, interval.toLong())
            currentPosition.element = position
        }
    }
}
