package app.chat2

import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

/**
 * Sends query after ChatConfig.retryDelayMs; cancellation during the wait sends nothing.
 */
internal class DelayedRetryAction(
    private val fragment: ChatFragment,
    private val query: String
) {

    suspend fun run() {
        delay(ChatConfig.retryDelayMs)
        fragment.sendCustomMessage(query, null, null, null)
    }
}
