/*
 * Reads an access token through the chat SDK and stores it in preferences, returning 200 when one
 * was stored and -1 otherwise.
 */
package app.chat.model3

import analytics5.ChatSdkState
import app.zalvozo.ChatStringFetcher
import app.prefs.PrefsStore

suspend fun saveAccessToken(): Int {
    val chatSdk = ChatSdkState.chatSdk
    val payloadArgs = ChatSdkState.chatCoreData?.payloadArgs

    // Missing payload args fall back to an empty map, and a null token becomes an empty string.
    val accessToken = (chatSdk as ChatStringFetcher?)?.fetchString(payloadArgs ?: HashMap()) ?: ""

    return if (accessToken.isNotEmpty()) {
        PrefsStore.putString2("chat_sdk_access_token", accessToken)
        200
    } else {
        -1
    }
}
