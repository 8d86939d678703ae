package com.elsator.android.views.commonAdapter

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

/**
 * Wrap-around pager: with itemCount 6, settling on page 5 jumps to page 1, and settling on page 0
 * jumps to page 4.
 */
class ShowsPageChangeCallback(
    private val holder: HomeItemsAdapterV1.ViewHolder,
    private val interval: Int,
    private val currentPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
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
        // Any selection restarts the auto-advance runnable, so the next automatic move comes a
        // full interval after a manual swipe.
        if (holder.handler != null && holder.runnable != null) {
            super.onPageSelected(position)
            holder.handler?.run {
                removeCallbacks(holder.runnable!!)
                postDelayed(holder.runnable!!, interval.toLong())
            }
            currentPosition.element = position
        }
    }

}
