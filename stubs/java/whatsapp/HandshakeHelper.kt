package whatsapp

import android.app.PendingIntent
import android.content.Intent
import com.whatsapp.otp.android.sdk.exceptions.InvalidWhatsAppOtpIntentException
import whatsapptypes.AccountType

/**
 * STAND-IN for the WhatsApp OTP SDK's incoming-intent reader (the SDK isn't served by Maven
 * Central): it takes the OTP code out of the broadcast a WhatsApp app sends back, after checking
 * that the PendingIntent it carries was created by one of the WhatsApp apps.
 */
class HandshakeHelper {

    /** The code the broadcast carries, or null when it has none; throws when WhatsApp didn't send it. */
    @Throws(InvalidWhatsAppOtpIntentException::class)
    fun extractOtp(intent: Intent): String? {
        @Suppress("DEPRECATION")
        val sender = intent.getParcelableExtra<PendingIntent>(EXTRA_CALLER)?.creatorPackage
        if (AccountType.values().none { it.packageName == sender }) {
            throw InvalidWhatsAppOtpIntentException("OTP intent was not sent by WhatsApp (sender: $sender)")
        }
        return intent.getStringExtra(EXTRA_CODE)
    }

    companion object {
        const val EXTRA_CALLER = "caller_info"
        const val EXTRA_CODE = "code"
    }
}
