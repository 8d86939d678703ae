package com.elsator.android.alarm

/**
 * No-op implementation of [ExactAlarms].
 */
object PreviewExactAlarms : ExactAlarms {

    /**
     * Reports that scheduling is possible, though the scheduling, rescheduling and clearing
     * methods below do nothing.
     */
    override fun canScheduleExactAlarms(): Boolean {
        return true
    }

    override fun rescheduleAlarm() {
    }

    override fun scheduleExactAlarm(exactAlarm: ExactAlarm) {
    }

    override fun clearExactAlarm() {
    }
}
