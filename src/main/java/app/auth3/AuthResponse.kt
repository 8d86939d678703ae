package app.auth3

/**
 * The headless sign-in SDK's response under the name its network helpers use.
 */
typealias AuthResponse = PriradorResponse
