/*
 * Brings the indicator's dots back in line with the pager's page count, resets the widths of dots
 * before the current page, and rebinds a fresh WormTracker when the pager is attached.
 */
package app.dots

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

internal class DotsRefreshTask(val indicator: BaseDotsIndicator) : Runnable {
    override fun run() {
        val dots = indicator.dots
        when {
            dots.size < indicator.pager!!.getCount() -> {
                indicator.addDots(indicator.pager!!.getCount() - dots.size)
            }
            // Extra dots are dropped from the end, both the last child of o and the last list
            // entry; for example, 5 dots and 3 pages removes two.
            dots.size > indicator.pager!!.getCount() -> {
                val toRemove = dots.size - indicator.pager!!.getCount()
                for (i in 0 until toRemove) {
                    indicator as WormDotsIndicator
                    indicator.o.removeViewAt(indicator.o.childCount - 1)
                    indicator.dots.removeAt(indicator.dots.size - 1)
                }
            }
        }
        indicator.updateDots()
        val currentItem: Int = indicator.pager!!.currentItem()
        for (i in 0 until currentItem) {
            dots[i].layoutParams.width = indicator.dotsSize.toInt()
            dots[i].requestLayout()
        }
        if (indicator.pager!!.isAttached()) {
            indicator.pager!!.detach()
            // The new tracker starts at -1 positions, and updatePosition with 0f then snaps the
            // worm to the current page.
            val tracker = WormTracker(indicator as WormDotsIndicator)
            indicator.pager!!.addListener(tracker)
            tracker.updatePosition(0f, indicator.pager!!.currentItem())
        }
    }
}
