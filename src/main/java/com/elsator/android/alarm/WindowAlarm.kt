/*
 * Records an alarm's wall-clock trigger time and window length in milliseconds, with a -1/-1
 * sentinel meaning nothing is scheduled.
 */
package com.elsator.android.alarm

import java.lang.System.currentTimeMillis

data class WindowAlarm(val triggerAtMillis: Long, val windowLengthMillis: Long) {
    companion object {
        // Sentinel value meaning no alarm is scheduled
        val NOT_SET = WindowAlarm(-1, -1)
    }

    fun isNotInPast(): Boolean = triggerAtMillis > currentTimeMillis()
    fun isSet(): Boolean {
        return triggerAtMillis != -1L && windowLengthMillis != -1L
    }
}
