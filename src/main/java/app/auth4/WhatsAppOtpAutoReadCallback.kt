package app.auth4

import app.auth3.PriradorResponse
import app.auth3.ResponseType
import otp.OTPAutoReadResult
import app.otp.WhatsAppOtpReader
import org.json.JSONObject

/**
 * Callback invoked with the result of a WhatsApp OTP auto-read. Unless an OTP
 * was already auto-read, on success it unregisters the SMS-retriever broadcast
 * receiver and dispatches the OTP as an auto-read response; on failure it
 * tracks the error.
 */
class WhatsAppOtpAutoReadCallback(
  private val client: PriradorSdk2,
) : (OTPAutoReadResult) -> Unit {
  override fun invoke(otpAutoReadResult: OTPAutoReadResult) {
    // A second result after a successful auto-read is ignored.
    if (client.otpAutoRead) return
    if (otpAutoReadResult.otp != null) {
      client.trackEvent("native_whatsapp_otp_autoread_success")
      // Set before teardown and dispatch so overlapping results are dropped.
      client.otpAutoRead = true

      // Teardown happens only on success; after an error the retriever stays in place.
      WhatsAppOtpReader.smsRetriever?.run {
        smsReceiver?.let {
          try {
            // An unregister failure is swallowed; the receiver field is still cleared.
            context.unregisterReceiver(it)
          } catch (e: Exception) {
          } finally {
            smsReceiver = null
          }
        }
      }
      WhatsAppOtpReader.smsRetriever = null
      client.dispatchResponse(
        PriradorResponse(
          ResponseType.OTP_AUTO_READ,
          JSONObject().apply { put("otp", otpAutoReadResult.otp) },
          200,
        )
      )
    } else {
      client.track(
        "native_whatsapp_otp_autoread_error",
        JSONObject().apply {
          put("errorMessage", otpAutoReadResult.errorMessage ?: "Failed for unknown reason")
        },
      )
    }
  }
}
