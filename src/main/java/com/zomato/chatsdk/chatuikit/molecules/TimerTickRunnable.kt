package com.zomato.chatsdk.chatuikit.molecules

import app.chat.ui3.ChatDateFormatter

class TimerTickRunnable(private val timerView: CircularTimerView) : Runnable {

    override fun run() {
        // The count drops first, so the progress and the text both show the value after this tick.
        timerView.remainingSeconds--

        // Update Progress Indicator
        val newProgress = CircularTimerView.progressFor(timerView)
        // The step that reaches zero is not animated.
        val animate = timerView.remainingSeconds != 0
        timerView.progressIndicator?.setProgressCompat(newProgress, animate)

        // Update Text
        timerView.timerText?.text =
            ChatDateFormatter.formatDurationSeconds(timerView.remainingSeconds * 1000L)

        // The threshold branch is checked first; it reports the transition and then keeps
        // ticking, or ends the timer when the count has reached zero. The next tick is posted
        // before the listener runs, so a listener that restarts the timer replaces it.
        when {
            timerView.styleData?.radius == timerView.remainingSeconds -> {
                val ended = timerView.remainingSeconds <= 0
                if (!ended) timerView.postDelayed(this, timerView.tickInterval)
                timerView.listener?.onTransitionTimeReached()
                if (ended) timerView.listener?.onTimerEnded()
            }

            timerView.remainingSeconds <= 0 -> {
                timerView.listener?.onTimerEnded()
                timerView.reset()
            }

            else -> {
                // The runnable reposts itself once every tickInterval.
                timerView.postDelayed(this, timerView.tickInterval)
            }
        }
    }


}
