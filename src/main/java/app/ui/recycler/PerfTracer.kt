/*
 * Times a piece of work keyed by a hash. startTrace records the config and the start time, but
 * only when tracing is on. endTrace then logs the elapsed milliseconds with a grade, using a tag
 * made of the prefix plus a view identifier. Both maps live in the companion and are shared by
 * every caller. endTrace for a hash that was never started returns without logging.
 */
package app.ui.recycler

import android.util.Log

abstract class PerfTracer {

    companion object {
        private val startTimes: HashMap<Int, PerformanceTrackerConfig> = hashMapOf()
        private val startMillis: HashMap<Int, Long> = hashMapOf()

        /** Records a trace under hash, only when the config turns tracing on. */
        fun startTrace(hash: Int, config: PerformanceTrackerConfig) {
            if (config.shouldEnablePerformanceTracing) {
                startTimes[hash] = config
                startMillis[hash] = System.currentTimeMillis()
            }
        }
        fun endTrace(hash: Int, viewIdentifier: String) {
            val performanceTrackerConfig = startTimes.get(hash) ?: return
            val key = performanceTrackerConfig.customTracePrefix + viewIdentifier
            val time = System.currentTimeMillis()
            // Removes the start time while reading it; a missing one counts as 0 ms.
            val startTime = startMillis.remove(hash) ?: time

            val timeTaken = time - startTime
            // For example, 25 ms skips the first two branches and lands in 22..31, and 100 ms or
            // more reaches else. A negative difference falls into the first branch.
            Log.d(key, when {
                timeTaken <= 16 -> {
                    formatMessage(timeTaken, "GODLY")
                }
                timeTaken <= 21 -> {
                    formatMessage(timeTaken, "Okay, I'm impressed but can be better")
                }
                timeTaken in 22..31 -> {
                    formatMessage(timeTaken, "Come on, we can do a lot better")
                }
                timeTaken in 32..99 -> {
                    formatMessage(timeTaken, "Better to rewite again :)")
                }
                else -> {
                    formatMessage(timeTaken, "Let me code it for you :)")
                }
            })
            // Removed last, so a second endTrace logs nothing until the hash is started again.
            startTimes.remove(hash)
        }

        private fun formatMessage(timeTaken: Long, message: String): String {
            return "($timeTaken" + "ms): $message"
        }
    }
}
