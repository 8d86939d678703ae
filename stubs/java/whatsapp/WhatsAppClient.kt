package whatsapp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import whatsapptypes.AccountType

/**
 * STAND-IN for the WhatsApp OTP SDK's handshake sender (the SDK isn't served by Maven Central): it
 * asks an installed WhatsApp app for the OTP by a broadcast that carries a PendingIntent naming this
 * app. The answer comes back as a broadcast that [HandshakeHelper] reads.
 */
class WhatsAppClient {

    /** Sends the handshake to the given WhatsApp app; nothing is sent when it isn't installed. */
    fun requestHandshake(context: Context, accountType: AccountType) {
        if (!isSupported(context, accountType)) return
        val caller = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val handshake = Intent(ACTION_OTP_REQUESTED)
            .setPackage(accountType.packageName)
            .putExtra(HandshakeHelper.EXTRA_CALLER, caller)
        context.sendBroadcast(handshake)
    }

    companion object {
        const val ACTION_OTP_REQUESTED = "com.whatsapp.otp.OTP_REQUESTED"

        /** True when the WhatsApp app of this type is installed. */
        @JvmStatic
        fun isSupported(context: Context, accountType: AccountType): Boolean = try {
            context.packageManager.getPackageInfo(accountType.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
