package app.perf

import android.os.SystemClock

/**
 * Time source of the load traces: milliseconds since boot, not counting deep sleep.
 */
object Clock {
    val uptime: Long
        get() = SystemClock.uptimeMillis()
}
