/*
 * Phone-auth callback whose mode decides what its argument is. Mode 0 passes an IntentEvent to
 * onSmsIntentEvent on the UI thread. Any other mode launches a phone-number hint picker from a
 * PendingIntent.
 */
package app.phoneauth

import android.app.PendingIntent
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import events2.IntentEvent

class PhoneAuthHintHandler(
    private val activity: PhoneAuthActivity,
    private val mode: Int
) :
    Function1<Any?, Unit?> {
    override fun invoke(pendingIntent: Any?): Unit? {
        when (mode) {
            0 -> {
                activity.runOnUiThread {
                    activity.onSmsIntentEvent(
                        pendingIntent as IntentEvent?
                    )
                }
                return Unit
            }
            else -> {
                // This cast sits outside the try, so an argument that is not a PendingIntent
                // throws to the caller.
                val pendingIntent1 = pendingIntent as PendingIntent
                try {
                    Log.d("PhoneAuthActivity", "requestPhoneNoHint success listener")
                    // With no launcher, nothing starts and onPhoneHintFailed is not called.
                    activity.phoneHintLauncher?.launch(
                        IntentSenderRequest.Builder(
                            pendingIntent1
                        ).build()
                    )
                } catch (e: Exception) {
                    Log.d("PhoneAuthActivity", "requestPhoneNoHint Something went wrong")
                    activity.onPhoneHintFailed()
                }
                return Unit
            }
        }
    }
}
