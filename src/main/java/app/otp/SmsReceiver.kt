package app.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import otp.OTPAutoReadResult

/**
 * Receives the SMS Retriever broadcast that SmsRetriever registers: the first 4 to 8 digit number
 * of the retrieved message is the OTP; a timeout, a failed status or a message without one is
 * reported as an error.
 */
class SmsReceiver(private val onResult: (OTPAutoReadResult) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
        val result = when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                val otp = message?.let { OTP_PATTERN.find(it)?.value }
                if (otp != null) OTPAutoReadResult(otp = otp)
                else OTPAutoReadResult(errorMessage = "No OTP found in the message")
            }
            CommonStatusCodes.TIMEOUT -> OTPAutoReadResult(errorMessage = "Timed out waiting for the SMS")
            else -> OTPAutoReadResult(errorMessage = "Failed to read the SMS")
        }
        onResult(result)
    }

    companion object {
        private val OTP_PATTERN = Regex("\\b\\d{4,8}\\b")
    }
}
