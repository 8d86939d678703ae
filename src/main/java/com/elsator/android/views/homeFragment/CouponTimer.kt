/*
 * Counts down to a coupon deadline in one-second ticks. Each tick writes the remaining time into
 * the hour, minute and second fields of the fragment's restart-subscription strip. When the count
 * reaches zero, the timer asks the fragment to reset it.
 */
package com.elsator.android.views.homeFragment

import android.os.CountDownTimer

class CouponTimer(millisInFuture: Long, private val fragment: HomeFragment) :
    CountDownTimer(
        millisInFuture, 1000
    ) {
    override fun onTick(millisUntilFinished: Long) {
        // Days, hours, minutes and seconds are all cut from the same millisecond count. Hours are
        // not taken modulo 24, so 36 hours left shows "36" in the hour field.
        val remainingDays: Long = millisUntilFinished / 86400000
        var remainingSec: Long = millisUntilFinished / 1000L
        var secString: String
        var minString: String
        var hrString: String
        remainingSec %= 60
        var remainingMin: Long = millisUntilFinished / (60 * 1000) % 60
        var remainingHr: Long = millisUntilFinished / (60 * 60 * 1000)
        hrString = if (remainingHr > 9) {
            remainingHr.toString()
        } else {
            "0$remainingHr"
        }
        minString = if (remainingMin > 9) {
            remainingMin.toString()
        } else {
            "0$remainingMin"
        }
        secString = if (remainingSec > 9) {
            remainingSec.toString()
        } else {
            "0$remainingSec"
        }
        // Only two or more whole days switch to the day view. For example, 2.5 days shows "00",
        // "02", "days", while 1.5 days falls through and shows 36 hours.
        if (remainingDays > 1) {
            fragment.binding.itemRestartSubsStrip.tvHourTimer.setText("00")
            fragment.binding.itemRestartSubsStrip.tvMinTimer.setText(String.format("%02d", remainingDays))
            fragment.binding.itemRestartSubsStrip.tvSecTimer.setText("days")
        } else {
            // Example: 3,725,000 ms gives 1 h, 2 min, 5 s and shows "01", "02", "05". Under an
            // hour, the hour field is forced to "00".
            if (remainingHr > 0) {
                fragment.binding.itemRestartSubsStrip.tvHourTimer.setText(hrString)
                fragment.binding.itemRestartSubsStrip.tvMinTimer.setText(minString)
                fragment.binding.itemRestartSubsStrip.tvSecTimer.setText(secString)
            } else {
                fragment.binding.itemRestartSubsStrip.tvHourTimer.setText("00")
                fragment.binding.itemRestartSubsStrip.tvMinTimer.setText(minString)
                fragment.binding.itemRestartSubsStrip.tvSecTimer.setText(secString)
            }
        }
    }

    override fun onFinish() {
        fragment.resetTimer()
    }
}
