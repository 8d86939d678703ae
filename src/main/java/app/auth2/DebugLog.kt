package app.auth2

import app.auth4.AuthSdk

object DebugLog {
    /**
     * message is discarded on every call.
     */
    fun log(message: String) {
        // Only touches the SDK object; nothing is written.
        AuthSdk
    }
}
