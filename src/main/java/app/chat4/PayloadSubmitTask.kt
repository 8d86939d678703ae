package app.chat4

import app.network.model.ChatSdkHelpers

/**
 * The args are used as the token request parameters. The result is returned unchanged.
 */
internal suspend fun payloadSubmitTask(args: HashMap<String, Any?>): Any? {
    val result = ChatSdkHelpers.fetchAccessToken(args)
    return result
}
