package app.chat4

import app.network.model.ChatSdkHelpers

internal suspend fun tokenCheckTask(): Boolean {
    // This throws if the first value of the result is not a Boolean.
    val tokenValid = ChatSdkHelpers.fetchAccessToken(null).first as Boolean
    return tokenValid
}
