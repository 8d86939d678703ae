/*
 * Lists the four sign-in methods that AuthRequest.toJson branches on.
 */
package app.auth3

enum class AuthMethod {
    PHONE,
    EMAIL,
    OAUTH,
    WEB_AUTHN
}
