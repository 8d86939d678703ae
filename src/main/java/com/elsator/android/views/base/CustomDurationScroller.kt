/*
 * Stretches or shrinks every scroll animation by a settable factor, applied in startScroll.
 */
package com.elsator.android.views.base

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class CustomDurationScroller @JvmOverloads constructor(
    context: Context,
    interpolator: Interpolator? = null
) : Scroller(context, interpolator) {
    /**
     * 1.0 keeps the requested duration unchanged.
     */
    private var scrollFactor = 1.0

    /**
     * Set the factor by which the duration will change
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Factor 2.0 turns a 250 ms scroll into 500 ms; the result is truncated by toInt.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
