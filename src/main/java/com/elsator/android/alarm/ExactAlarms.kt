package com.elsator.android.alarm

/**
 * Contract for scheduling, rescheduling and clearing exact alarms and for checking whether
 * scheduling is possible.
 */
interface ExactAlarms {
    fun canScheduleExactAlarms(): Boolean

    fun rescheduleAlarm()

    fun scheduleExactAlarm(alarm: ExactAlarm)

    fun clearExactAlarm()
}
