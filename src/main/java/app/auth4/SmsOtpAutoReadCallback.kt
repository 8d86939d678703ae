package app.auth4

import app.auth3.PriradorResponse
import app.auth3.ResponseType
import otp.OTPAutoReadResult
import app.otp.WhatsAppOtpReader
import org.json.JSONObject

/**
 * Callback fired when the SMS retriever either reads an OTP or reports an
 * error. Unless an OTP was already auto-read, it dispatches the OTP as an
 * auto-read response on success or tracks the error otherwise, and then
 * unregisters the retriever's broadcast receiver and clears the retriever.
 */
class SmsOtpAutoReadCallback(
  private val client: PriradorSdk2,
) : (OTPAutoReadResult) -> Unit {
  override fun invoke(otpAutoReadResult: OTPAutoReadResult) {
    // Once any OTP has been auto-read, later results are ignored entirely, including teardown.
    if (client.otpAutoRead) return
    if (otpAutoReadResult.otp != null) {
      client.trackEvent("native_sms_otp_autoread_success")
      // Set before dispatching, so a result arriving during dispatch is dropped by the check
      // above.
      client.otpAutoRead = true
      val mapper = PriradorResponse(
        ResponseType.OTP_AUTO_READ,
        JSONObject().apply { put("otp", otpAutoReadResult.otp) },
        200,
      )
      client.dispatchResponse(mapper)
    } else {
      client.track(
        "native_sms_otp_autoread_unknown_error",
        JSONObject().apply {
          put("errorMessage", otpAutoReadResult.errorMessage ?: "Failed for unknown reason")
        },
      )
    }
    // Teardown runs after either outcome, success or error.
    WhatsAppOtpReader.smsRetriever?.run {
      smsReceiver?.let {
        // An unregister failure is swallowed; the receiver field is cleared regardless.
        try {
          context.unregisterReceiver(it)
        } catch (e: Exception) {
        } finally {
          smsReceiver = null
        }
      }
    }
    WhatsAppOtpReader.smsRetriever = null
  }
}
