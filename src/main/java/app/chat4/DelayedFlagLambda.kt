/*
 * Waits ChatConfig.reconnectDelayMs, then clears the owner's flag only if its delay job is still
 * active.
 */
package app.chat4

import kotlinx.coroutines.delay
import app.chat.ui2.ChatConfig

class DelayedFlagLambda(private val owner: ChatViewModel) {
    suspend operator fun invoke() {
        delay(ChatConfig.reconnectDelayMs)
        if (owner.delayJob?.isActive == true) owner.flagLiveData.postValue(false)
    }
}
