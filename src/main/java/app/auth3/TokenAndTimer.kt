package app.auth3

/**
 * The sign-in token, the session id, the user's id and the polling timer, under the name the
 * headless sign-in SDK's helpers use.
 */
typealias TokenAndTimer = TokenAsIdUIdAndTimerSettings
