/*
 * Drives the views subscribed to a SnippetTimerManager from an Android CountDownTimer. Each tick
 * turns the remaining milliseconds into a clock string and pushes progress and text to every
 * subscriber's progress view. On finish it flags each subscriber's timer as done, hides the
 * progress views, then drops the manager's registry entry.
 */
package app.timer

import android.os.CountDownTimer
import android.view.View
import app.model3.TimerData
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import player.TimerViewHolder
import java.text.DecimalFormat

/**
 * Takes the tick interval first and the total duration last, which is the reverse of
 * CountDownTimer's own order; both values are in milliseconds.
 */
class SnippetCountdownTimer(countDownInterval: Long, val timerManager: SnippetTimerManager, val timerData: TimerData, val snippetId: String, millisInFuture: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * The views are updated before stopTimer runs, because stopTimer clears the same subscriber
     * list that this loop walks.
     */
    override fun onFinish() {
        // timer finished
        for (subscriber in timerManager.subscribers) {
            // callback to update the views which show timer
            subscriber as TimerViewHolder<*>
            subscriber.snippetData?.rightContainer?.isTimerFinished = true
            subscriber.progressView.visibility = View.GONE
        }
        // timer removed as it is finished
        SnippetTimerManager.TimerHelper.stopTimer(snippetId)
    }

    override fun onTick(millisUntilFinished: Long) {
        for (subscriber in timerManager.subscribers) {
            // Every subscriber must be a TimerViewHolder, because the cast throws
            // ClassCastException otherwise.
            subscriber as TimerViewHolder<*>

            val timerView = subscriber.progressView
            // endTime is in seconds and a null endTime counts as 0, so views update only while the
            // remaining time is at least endTime. With endTime 5 and 4,000 ms left, the check
            // 5,000 <= 4,000 fails and the tick is skipped.
            if ((timerData.endTime ?: 0L)*1000 <= millisUntilFinished) {
                timerView.setProgress(millisUntilFinished)
                // Hours wrap at 24. With 3,725,000 ms left this gives hours 1, minutes 2 and
                // seconds 5, which shows as 01:02:05.
                var hours: Long = (millisUntilFinished/ (1000 * 60 * 60)) % 24
                var minutes: Long = (millisUntilFinished / (1000 * 60)) % 60
                val seconds: Long = (millisUntilFinished / 1000) % 60

                val format01 = DecimalFormat("00")
                val format1 = DecimalFormat("0")
                val timerText = buildString {
                    if (hours > 0) {
                        // show hh - mm - ss if timer duration greater than 60 minutes (1hr)
                        append(format01.format(hours))
                        append(":")
                        append(format01.format(minutes))
                        append(":")
                        append(format01.format(seconds))
                    } else {
                        //show mm - ss if timer duration less than 60 minutes (1hr)
                        if (minutes < 10) {
                            // Under an hour, minutes below 10 keep a single digit, so 425,000 ms
                            // shows as 7:05 and 725,000 ms shows as 12:05.
                            append(format1.format(minutes))
                        } else {
                            append(format01.format(minutes))
                        }
                        append(":")
                        append(format01.format(seconds))
                    }
                }


                val circleTextData = RichTextData(text = timerText)
                val labelSpecifications = LabelSpec.fromSource(
                    32,
                    textData = circleTextData
                )
                timerView.setCircleTextData(labelSpecifications)

                subscriber.clickListener?.let {
                    if (subscriber.snippetData?.id != null) {
                        subscriber.snippetData?.rightContainer?.timerData
                    }
                }


            }
        }
    }
}
