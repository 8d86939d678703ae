/*
 * Keeps an auto-advancing ViewPager2 looping and restarts its timer on each page change. When
 * scrolling settles on the last page, it jumps to page 1 without animation; when it settles on
 * page 0, it jumps to the second-to-last page. currentPosition is a shared IntRef that
 * onPageSelected writes and onPageScrollStateChanged reads.
 */
package com.elsator.android.views.commonAdapter

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import android.util.Log

class ShowsPageChangeCallback constructor(
    private val holder: CategoryItemsAdapterV5.ViewHolder,
    private val interval: Int,
    private val currentPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 5 pages, settling on 4 jumps to 1, and settling on 0 jumps to 3.
            if (currentPosition.element == ((pager.adapter?.itemCount ?: 0) - 1)) {
                pager.setCurrentItem(1, false)
                Log.d("onPageSelected", "${currentPosition.element}, ${pager.adapter?.itemCount} ----1")
            } else if (currentPosition.element == 0) {
                pager.setCurrentItem(((pager.adapter?.itemCount ?: 0) - 2), false)
                Log.d("onPageSelected", "${currentPosition.element}, ${pager.adapter?.itemCount} ----2")
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Without both a handler and a runnable, this returns before recording the position, so
        // the edge check keeps reading the earlier value.
        if (holder.handler == null || holder.runnable == null)
            return
        super.onPageSelected(position)
        // Removing before posting leaves a single pending advance, timed from this selection.
        holder.handler!!.removeCallbacks(holder.runnable!!)

        holder.handler!!.postDelayed(holder.runnable!!, interval.toLong())
        this.currentPosition.element = position
    }
}
