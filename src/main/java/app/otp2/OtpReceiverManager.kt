/*
 * Tracks the OTP receiver and its timeout timer against a weakly held context. unregisterReceiver
 * detaches the receiver if the context still exists and always clears the field.
 */
package app.otp2

import android.content.Context
import java.lang.ref.WeakReference

class OtpReceiverManager(context: Context) {
    val contextRef = WeakReference(context)
    var receiver: OtpBroadcastReceiver? = null
    var timer: OtpTimeoutTimer? = null

    fun unregisterReceiver() {
        receiver?.also {
            try {
                // Errors are ignored, e.g. when the receiver has already unregistered itself in
                // onReceive.
                contextRef.get()?.unregisterReceiver(it)
            } catch (e: Exception) {
            }
        }
        receiver = null
    }
}
