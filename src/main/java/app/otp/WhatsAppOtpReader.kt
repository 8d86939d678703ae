/*
 * Offers three ways to get an OTP. One-tap and zero-tap request a WhatsApp handshake for both
 * account types through one lazily created OtpManager. SMS auto-read uses the Play services SMS
 * Retriever. Each WhatsApp path reports an error at once when neither account type is supported.
 * Otherwise it installs the manager's callback before sending requests, so that a reply becomes an
 * OTPAutoReadResult for onComplete. State lives in the companion, so a new start call replaces the
 * earlier callback or retriever.
 */
package app.otp

import android.content.Context
import autoread.AutoReadLogger
import whatsapptypes.AccountType
import com.prirador.autoread.main.PriradorAutoReadZeroTapReceiver
import java.lang.ref.WeakReference
import otp.OTPAutoReadResult

/**
 * so how it works is app sends data to whatsapp and gets response
 * requires whatsapp consumer or business installed
 */
abstract class WhatsAppOtpReader {
    companion object {
        /**
         * Created on first use and shared by every start call, so they share the cached support
         * check and a single callback slot.
         */
        val manager = lazy { OtpManager() }

        fun startOneTap(context: Context, onComplete: (OTPAutoReadResult) -> Unit) {
            if (!manager.value.isSupported(context)) {
                onComplete(OTPAutoReadResult(
                    errorMessage = "Handshake with WhatsApp not supported.",
                    otp = null
                ))
                return
            }

            val m = manager.value

            // log it
            AutoReadLogger.log(
                "handshaking with whatsapp for onetap otp read"
            )

            // wait for whatsapp response
            m.callback = { response ->
                val isSuccess = response.success
                val error = response.errorMessage
                val otp = response.otp

                if (isSuccess && otp != null) {
                    // Success is reported only when an otp is present; a success flag with a null
                    // otp goes to the error branch.
                    AutoReadLogger.log(response.toString())
                    onComplete(OTPAutoReadResult(
                        errorMessage = null,
                        otp = otp
                    ))
                } else {
                    AutoReadLogger.log(error!!)
                    onComplete(OTPAutoReadResult(
                        errorMessage = error,
                        otp = null
                    ))
                }
            }

            // ask whatsapp for otp
            m.client.also { client ->
                client.requestHandshake(
                    context = context,
                    accountType = AccountType.CONSUMER
                )
                // Both account types are requested in turn, whichever of them made isSupported
                // true.
                client.requestHandshake(
                    context = context,
                    accountType = AccountType.BUSINESS
                )
            }
        }

        /**
         * Kept so that the next startSmsAutoRead can unregister the receiver this one registered.
         */
        var smsRetriever: SmsRetriever? = null

        /** Starts reading the OTP from an incoming SMS (Play services' SMS Retriever). */
        fun startSmsAutoRead(context: Context, onComplete: (OTPAutoReadResult) -> Unit) {
            // a restart releases the previous retriever's receiver before registering a new one
            smsRetriever?.run {
                // Runs only if that retriever's registration succeeded; the field is cleared even
                // when unregisterReceiver throws.
                smsReceiver?.let {
                    try {
                        this.context.unregisterReceiver(it)
                    } catch (e: Exception) {
                    } finally {
                        smsReceiver = null
                    }
                }
            }
            // The constructor registers the new receiver and starts retrieval.
            smsRetriever = SmsRetriever(context, onComplete)
        }

        /**
         * Same flow as startOneTap, except that afterwards the manager is published to the
         * zero-tap receiver.
         */
        fun startZeroTap(context: Context, onComplete: (OTPAutoReadResult) -> Unit) {
            if (!manager.value.isSupported(context)) {
                onComplete(OTPAutoReadResult(
                    errorMessage = "Handshake with WhatsApp not supported.",
                    otp = null
                ))
                return
            }

            val m = manager.value

            // log it
            AutoReadLogger.log(
                "handshaking with whatsapp for zerotap otp read"
            )

            // wait for whatsapp response
            m.callback = { response ->
                val isSuccess = response.success
                val error = response.errorMessage
                val otp = response.otp

                if (isSuccess && otp != null) {
                    AutoReadLogger.log(response.toString())
                    onComplete(OTPAutoReadResult(
                        errorMessage = null,
                        otp = otp
                    ))
                } else {
                    AutoReadLogger.log(error!!)
                    onComplete(OTPAutoReadResult(
                        errorMessage = error,
                        otp = null
                    ))
                }
            }

            // ask whatsapp for otp
            m.client.also { client ->
                client.requestHandshake(
                    context = context,
                    accountType = AccountType.CONSUMER
                )
                client.requestHandshake(
                    context = context,
                    accountType = AccountType.BUSINESS
                )
            }

            // Held through a WeakReference, so this reference alone does not keep the manager
            // alive; it is set only after both requests are sent.
            PriradorAutoReadZeroTapReceiver.callbackRef = WeakReference(m)
        }
    }
}
