package app.chat4

import app.network.model.ChatSdkHelpers

class ClearLambda() {
    suspend operator fun invoke(): Boolean {
        // Returns checkTokenValidity's result unchanged.
        return ChatSdkHelpers.checkTokenValidity()
    }
}
