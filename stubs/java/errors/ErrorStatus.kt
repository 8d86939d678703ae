package errors

/**
 * STAND-IN for the WhatsApp OTP SDK's error status (the SDK isn't served by Maven Central): why an
 * OTP broadcast gave no code.
 */
enum class ErrorStatus {
    OTP_CODE_NOT_RECEIVED,
    INTENT_IS_NOT_FROM_WHATSAPP,
    GENERIC_EXCEPTION,
}
