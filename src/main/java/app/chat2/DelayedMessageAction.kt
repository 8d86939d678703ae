/*
 * Suspends for delayMillis, then hands the stored message to the fragment; cancelling during the
 * wait drops the message.
 */
package app.chat2

import app.chat.model3.MessageBody
import kotlinx.coroutines.delay

internal class DelayedMessageAction(private val delayMillis: Long, private val fragment: ChatFragment, private val message: MessageBody) {

    suspend fun run() {
        delay(delayMillis)
        fragment.handleMessage(message)
    }
}
