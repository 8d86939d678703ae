/*
 * Holds one trigger time in milliseconds; NOT_SET uses -1, and isNotInPast compares it with the
 * current system clock.
 */
package com.elsator.android.alarm

import java.lang.System.currentTimeMillis

data class ExactAlarm(
    val triggerAtMillis: Long
) {
    fun isSet(): Boolean {
        return this.triggerAtMillis != -1L
    }

    fun isNotInPast() = triggerAtMillis > currentTimeMillis()

    companion object {
        val NOT_SET = ExactAlarm(-1L)
    }
}
