package apptype

/**
 * The app type in debug-event metadata; this app sends it unspecified.
 */
enum class AppType {
    APP_TYPE_UNSPECIFIED
}
