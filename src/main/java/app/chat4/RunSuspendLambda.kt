package app.chat4

import app.network.model.ChatSdkHelpers

class RunSuspendLambda() {
    suspend operator fun invoke(): String {
        // Returns the token from fetchAccessToken unchanged.
        return ChatSdkHelpers.fetchAccessToken(null)
    }
}
