/*
 * Returns a refresh token for the chat SDK, or an empty string when no chat session exists or no
 * token comes back.
 */
package app.zalvozo

import app.chat.sdk.StringFetcher
import nugget.sdk.NuggetSdkCommunicator

class ChatStringFetcher : StringFetcher {

    override suspend fun fetchString(params: HashMap<String, Any>): String {
        if (ChatSdkInit.chatSession == null) return ""
        return NuggetSdkCommunicator.getRefreshToken(params)
            ?: ""
    }
}
