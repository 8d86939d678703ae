package app.chat2

import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

/**
 * Sends query after ChatConfig.retryDelayMillis; cancellation during the wait sends nothing.
 */
internal class DelayedRetryAction(
    private val fragment: ChatFragment,
    private val query: String
) {

    suspend fun run() {
        delay(ChatConfig.retryDelayMillis)
        fragment.sendMessage(query)
    }
}
