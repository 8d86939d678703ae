package app.chat4

import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

suspend fun ChatSession.delayedStart() {
    delay(ChatConfig.connectTimeoutMs)
    // If restartJob ended or was cleared during the delay, nothing is posted.
    if (restartJob?.isActive != true) return
    connectivityState.postValue(true)
}
