package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.model.ProgressStyleData
import app.chat.ui3.ChatDateFormatter
import app.snippet2.resolveColorOrNull
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * A countdown ring with the time left in its middle. setData starts it from the style data: max is
 * the whole time in seconds, progress the seconds already gone, and radius the second at which
 * the listener hears onTransitionTimeReached; at zero it hears onTimerEnded.
 */
class CircularTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What the timer tells when it passes its threshold and when it runs out. */
    interface TimerCallback {
        fun onTransitionTimeReached()
        fun onTimerEnded()
    }

    @JvmField
    var progressIndicator: CircularProgressIndicator? = CircularProgressIndicator(context).apply { max = 100 }

    @JvmField
    var timerText: TextView? = TextView(context).apply { gravity = Gravity.CENTER }

    var styleData: ProgressStyleData? = null
    var listener: TimerCallback? = null
    var remainingSeconds = 0
    val tickInterval = 1000L

    /** The tick, posted once a second while the timer runs. */
    @JvmField
    val i = TimerTickRunnable(this)

    init {
        addView(progressIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(timerText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setInteraction(callback: TimerCallback?) {
        listener = callback
    }

    fun setData(data: ProgressStyleData) {
        reset()
        styleData = data
        remainingSeconds = (data.max - data.progress).coerceAtLeast(0)
        resolveColorOrNull(context, data.fillColor)?.let { progressIndicator?.setIndicatorColor(it) }
        progressIndicator?.setProgressCompat(progressFor(this), false)
        timerText?.text = ChatDateFormatter.formatDurationSeconds(remainingSeconds * 1000L)
        if (remainingSeconds > 0) postDelayed(i, tickInterval)
    }

    /** The tick is taken off the queue when the timer leaves the screen. */
    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    /** Stops the ticking; the ring and the text keep what they last showed. */
    fun reset() {
        removeCallbacks(i)
    }

    companion object {
        /** The share of the whole time still left, in percent (0 when there is no whole time). */
        @JvmStatic
        fun progressFor(view: CircularTimerView): Int {
            val total = view.styleData?.max ?: 0
            return if (total <= 0) 0 else (view.remainingSeconds * 100 / total).coerceIn(0, 100)
        }
    }
}
