package app.chat4

import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

suspend fun ErrorRetryListener.delayedStart() {
    delay(ChatConfig.CONNECT_TIMEOUT_MS)
    // If startJob ended or was cleared during the delay, nothing is posted.
    if (startJob?.isActive != true) return
    stateLiveData.postValue(true)
}
