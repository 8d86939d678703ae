package com.prirador.autoread.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import autoread.ApiResponse
import autoread.AutoReadLogger
import com.whatsapp.otp.android.sdk.exceptions.InvalidWhatsAppOtpIntentException
import errors.ErrorStatus
import whatsapp.HandshakeHelper
import app.otp.OtpManager
import app.otp.StatusErrorReporter
import java.lang.ref.WeakReference

/**
 * Takes the WhatsApp zero-tap OTP broadcast and passes the extracted OTP to the OtpManager held in
 * callbackRef.
 */
class PriradorAutoReadZeroTapReceiver : BroadcastReceiver() {

    /**
     * Held weakly so the receiver does not keep the manager alive. It must be set before a
     * broadcast arrives, or the broadcast is ignored.
     */
    companion object {
        // a weak reference is maintained to the otp manager
        // so the receiver can invoke its callback with the extracted otp
        var callbackRef = WeakReference<OtpManager?>(null)
    }

    /**
     * This method is invoked when [PriradorAutoReadZeroTapReceiver] receives a broadcast.
     *
     * @param context: context
     * @param intent: intent bundle with data
     */
    override fun onReceive(context: Context, intent: Intent) {
        AutoReadLogger.log("received zerotap broadcast from whatsapp")
        // A cleared or never-set reference drops the broadcast with only a log line and no error
        // report.
        val callback = callbackRef.get()
        if (callback == null) {
            AutoReadLogger.log("weak callback reference expired")
            return
        }

        val otpCallback: HandshakeHelper = callback.helper
        val errorReporter = StatusErrorReporter(callback)

        // Enclosing the entire method in try-catch block, to detect any runtime exceptions
        try {
            val otp = otpCallback.extractOtp(intent)
            // A missing OTP is reported as an error rather than passed on as a response.
            if (otp == null) {
                errorReporter.accept(ErrorStatus.OTP_CODE_NOT_RECEIVED, null)
                return
            }

            AutoReadLogger.log("whatsapp otp received: $otp")
            val response = ApiResponse(otp, null, true)
            // If the manager has no callback, the OTP is dropped.
            callback.callback?.invoke(response)
        } catch (e: InvalidWhatsAppOtpIntentException) {
            errorReporter.accept(ErrorStatus.INTENT_IS_NOT_FROM_WHATSAPP, e)
        } catch (e: Exception) {
            errorReporter.accept(ErrorStatus.GENERIC_EXCEPTION, e)
        }
    }
}
