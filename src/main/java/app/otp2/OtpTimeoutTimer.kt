/*
 * A countdown with a one-second interval that ignores ticks. When it finishes, it unregisters its
 * owner's receiver, which ends the OTP wait after millisInFuture.
 */
package app.otp2

import android.os.CountDownTimer

class OtpTimeoutTimer(
    millisInFuture: Long,
    val owner: OtpReceiverManager
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        owner.unregisterReceiver()
    }
}
