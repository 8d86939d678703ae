package whatsapptypes

/**
 * STAND-IN for the WhatsApp OTP SDK's client type (the SDK isn't served by Maven Central): the two
 * WhatsApp apps an OTP handshake can go to, each by its Android package.
 */
enum class AccountType(val packageName: String) {
    CONSUMER("com.whatsapp"),
    BUSINESS("com.whatsapp.w4b"),
}
