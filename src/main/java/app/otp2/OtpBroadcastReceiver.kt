/*
 * Waits for one broadcast carrying a one-time code. It unregisters itself on the first delivery,
 * reads the "tc-im-otp" extra and reports it as a success with code 10 to the
 * VerificationCallback. The code is passed in an OtpResult under "otp". The callback is held
 * weakly, so if it has already been collected the code is dropped.
 */
package app.otp2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.otp.OtpResult
import com.truecaller.android.sdk.common.VerificationCallback
import java.lang.ref.WeakReference

class OtpBroadcastReceiver(cb: VerificationCallback) : BroadcastReceiver() {
    val callbackRef = WeakReference(cb)

    override fun onReceive(context: Context, intent: Intent) {
        // Unregistering first limits the receiver to a single delivery, even when the extra turns
        // out to be missing.
        context.unregisterReceiver(this)
        val otp = intent.extras?.getString("tc-im-otp")
        otp?.let {
            val result = OtpResult()
            result.put(it, "otp")
            callbackRef.get()?.onRequestSuccess(10, result)
        }
    }
}
