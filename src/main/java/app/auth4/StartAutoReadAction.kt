/*
 * Starts the SMS, zero-tap and one-tap OTP auto-read listeners in that order. A tracking event is
 * logged before each start, so a start that throws is still recorded and later starts are skipped.
 */
package app.auth4

import app.otp.WhatsAppOtpReader

class StartAutoReadAction(private val owner: PriradorSdk2) {
    suspend operator fun invoke() {
        // The activity is read once, so all three readers register against the same instance.
        val activity = owner.activity
        owner.trackEvent("native_sms_otp_autoread_start_android_headless_sdk")
        WhatsAppOtpReader.startSmsAutoRead(activity, SmsOtpAutoReadCallback(owner))
        owner.trackEvent("native_whatsapp_otp_autoread_start_android_headless_sdk_zerotap")
        WhatsAppOtpReader.startZeroTap(activity, WhatsAppOtpAutoReadCallback(owner))
        owner.trackEvent("native_whatsapp_otp_autoread_start_android_headless_sdk_onetap")
        WhatsAppOtpReader.startOneTap(activity, WhatsAppOtpAutoReadHandler(owner))
    }
}
