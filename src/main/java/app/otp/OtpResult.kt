package app.otp

/**
 * The values an OTP verification step hands its callback, by key (OtpBroadcastReceiver puts the
 * read OTP under "otp").
 */
class OtpResult {
    val values = HashMap<String, String>()

    fun put(value: String, key: String) {
        values[key] = value
    }
}
