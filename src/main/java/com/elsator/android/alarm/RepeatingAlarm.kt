package com.elsator.android.alarm

/**
 * Pairs a first trigger time with a repeat interval; isSet requires both to differ from -1.
 */
data class RepeatingAlarm(
    val triggerAtMillis: Long,
    val intervalMillis: Long
) {
    fun isSet(): Boolean {
        return triggerAtMillis != -1L && intervalMillis != -1L
    }

    companion object {
        val NOT_SET = RepeatingAlarm(-1L, -1L)
    }
}
