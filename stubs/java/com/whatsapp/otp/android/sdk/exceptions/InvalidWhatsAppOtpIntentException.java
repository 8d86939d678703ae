// Stand-in for the WhatsApp OTP Android SDK's exception type (com.whatsapp.otp; the SDK isn't
// served by Maven Central): called members only. It marks an intent that didn't come from WhatsApp.
package com.whatsapp.otp.android.sdk.exceptions;

public class InvalidWhatsAppOtpIntentException extends Exception {
    public InvalidWhatsAppOtpIntentException(String message) {
        super(message);
    }
}
