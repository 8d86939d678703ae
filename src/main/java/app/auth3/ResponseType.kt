package app.auth3

/**
 * Tags each PriradorResponse; invalidRequest, unauthorized and channelInactive use INITIATE, not
 * FAILED.
 */
enum class ResponseType {
    INITIATE,
    VERIFY,
    ONETAP,
    OTP_AUTO_READ,
    FALLBACK_TRIGGERED,
    FAILED,
    SDK_READY,
    DELIVERY_STATUS,
    AUTH_TERMINATED
}
