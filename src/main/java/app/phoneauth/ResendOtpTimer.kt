/*
 * Counts down 60 seconds in 1-second ticks while the resend button stays disabled, showing the
 * seconds left on it. When it finishes, it clears the activity's timer reference and re-enables
 * resend.
 */
package app.phoneauth

import android.os.CountDownTimer
import com.elsator.android.R
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import java.util.concurrent.TimeUnit

internal class ResendOtpTimer(val activity: PhoneAuthActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(duration: Long) {
        // toSeconds truncates, so 59,500 ms left shows as 59.
        val timeout: Long = TimeUnit.MILLISECONDS.toSeconds(duration)
        activity.binding.didNotGetOtp.text = activity.getString(R.string.retry_otp_in)
        activity.binding.resendOtp.text = "$timeout Seconds"
        activity.binding.resendOtp.isEnabled = false
    }

    override fun onFinish() {
        // Clearing the reference lets the activity tell that no countdown is running.
        activity.resendTimer = null
        activity.binding.didNotGetOtp.text = activity.getString(R.string.otp_didnt_recv)
        activity.binding.resendOtp.text = activity.getString(R.string.send_again)
        // This is the only place here that re-enables resend, and the click listener's resend
        // branch depends on it.
        activity.binding.resendOtp.isEnabled = true
    }
}
