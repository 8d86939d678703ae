package app.chat4

import app.network.model.fetchAccessToken

internal suspend fun tokenCheckTask(): Boolean {
    // This throws if the first value of the result is not a Boolean.
    val tokenValid = fetchAccessToken(null).first
    return tokenValid
}
