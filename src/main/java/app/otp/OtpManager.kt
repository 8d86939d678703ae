/*
 * Holds the shared handshake client, a cached support flag and the callback for responses.
 * isSupported runs its check only on the first call, true when either the consumer or the business
 * account type is supported, and returns the stored answer afterwards.
 */
package app.otp

import android.content.Context
import autoread.ApiResponse
import whatsapp.HandshakeHelper
import whatsapp.WhatsAppClient
import whatsapptypes.AccountType

class OtpManager {
    val client = WhatsAppClient()
    val helper by lazy { HandshakeHelper() }

    var whatsAppSupported: Boolean? = null

    fun isSupported(context: Context): Boolean {
        if (whatsAppSupported == null) {
            whatsAppSupported = WhatsAppClient.isSupported(
                context, AccountType.CONSUMER
            ) || WhatsAppClient.isSupported(
                context, AccountType.BUSINESS
            )
        }

        return whatsAppSupported!!
    }

    /**
     * Each start call in WhatsAppOtpReader replaces this, and StatusErrorReporter invokes it with
     * failures.
     */
    var callback: ((ApiResponse) -> Unit)? = null
}
