/*
 * Decides at construction whether a snippet gets a countdown and holds the views that display it.
 * If timerData.startTime gives more than 1 second, it starts a SnippetCountdownTimer of that
 * length ticking every tickIntervalMs. Otherwise it clears any manager registered for snippetId in
 * the static timersById map. The constructor never adds itself to that map.
 */
package app.timer

import app.model3.TimerData
import player.TimerViewHolder
import java.io.Serializable
import java.util.LinkedList

class SnippetTimerManager(timerData: TimerData, tickIntervalMs: Long, snippetId: String) {

    val subscribers = LinkedList<TimerListener>()

    init {
        val startTime = timerData.startTime
        if (startTime != null) {
            // startTime is read as seconds, so 90 starts a 90,000 ms countdown, and a value of 1
            // or less starts none.
            val timerDuration = startTime.toLong()
            // register timer only if more than 1 second is left
            if (timerDuration > 1) {
                // start timer countdown
                SnippetCountdownTimer(tickIntervalMs, this, timerData, snippetId, timerDuration * 1000)
                        .start()
            } else {
                // stop already running timer (if any)
                TimerHelper.stopTimer(snippetId)
            }
        } else {
            // stop already running timer (if any)
            TimerHelper.stopTimer(snippetId)
        }

    }

    fun addSubscriber(timerView: TimerViewHolder<*>) {
        // Duplicates are ignored; contains finds them by scanning the list with equals.
        if (subscribers.contains(timerView)) {
            return
        }
        subscribers.add(timerView)
    }

    interface TimerListener

    internal class SerializableTimerState : Serializable

    companion object {
        @JvmField
        val timersById = HashMap<String, SnippetTimerManager?>()
        const val TICK_INTERVAL_MS = 1000L
    }
    abstract class TimerHelper {
        companion object {
            /**
             * Does nothing when snippetId is absent or mapped to null. Otherwise it empties that
             * manager's subscribers, so a countdown that is still running updates no views, and
             * then it removes the entry.
             */
            @JvmStatic
            fun stopTimer(snippetId: String) {
                if (timersById[snippetId] != null) {
                    // stop existing timer
                    timersById[snippetId]?.let {
                        it.subscribers.clear()
                    }
                    timersById.remove(snippetId)
                }
            }
        }
    }
}
