/*
 * After RECONNECT_DELAY_MS, posts false to stateLiveData, but only if stopJob is still active.
 */
package app.chat4

import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

suspend fun ErrorRetryListener.delayedStop() {
    delay(ChatConfig.RECONNECT_DELAY_MS)
    if (stopJob?.isActive != true) return
    stateLiveData.postValue(false)
}
