package app.auth3

/**
 * The sign-in channels a headless request can name; channelTypeName is the name the redirect
 * and the request JSON carry (PostIntentUseCase matches it case-insensitively).
 */
enum class ChannelType(val channelTypeName: String) {
    WHATSAPP("WHATSAPP"),
    TRUECALLER("TRUECALLER"),
    FACEBOOK("FACEBOOK"),
    FACEBOOK_SDK("FACEBOOK_SDK"),
    GMAIL("GMAIL"),
    GOOGLE_SDK("GOOGLE_SDK")
}
