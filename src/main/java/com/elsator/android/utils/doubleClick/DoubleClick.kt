package com.elsator.android.utils.doubleClick

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * A click listener that tells a second tap within interval ms apart from a single tap. A single
 * tap is reported once the interval has passed without a second one.
 */
open class DoubleClick @JvmOverloads constructor(
    private val listener: DoubleClickListener,
    private val interval: Long = 250L
) : View.OnClickListener {

    private val handler = Handler(Looper.getMainLooper())
    private var clicks = 0
    private var busy = false

    override fun onClick(view: View) {
        if (busy) return
        busy = true
        clicks++
        handler.postDelayed({
            if (clicks >= 2) {
                listener.onDoubleClick(view)
            }
            if (clicks == 1) {
                listener.onSingleClick(view)
            }
            clicks = 0
        }, interval)
        busy = false
    }
}
