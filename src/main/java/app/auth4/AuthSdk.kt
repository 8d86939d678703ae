package app.auth4

/**
 * The headless sign-in SDK's state object under the name its event and network helpers use.
 */
typealias AuthSdk = PriradorSdk
