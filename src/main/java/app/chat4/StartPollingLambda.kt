/*
 * After waiting the upload timeout, disconnects MQTT and switches to message polling. It logs a
 * polling-start analytics event with the given reason and the current network status. It then
 * builds a PollingHost, stores it on the view model and starts it under the given lifecycle owner.
 */
package app.chat4

import androidx.lifecycle.LifecycleOwner
import analytics5.ChatSdkState
import app.analytics3.Analytics
import app.chat.ui2.ChatConfig
import app.chat.ui2.ResourceUtils
import kotlinx.coroutines.delay
import app.polling.PollingHost

internal class StartPollingLambda(
    private val viewModel: app.chat4.ChatViewModel,
    private val startReason: String,
    private val owner: LifecycleOwner,
) {
    suspend operator fun invoke() {
        delay(ChatConfig.uploadTimeoutMs)
        ChatSdkState.disconnectMqtt()
        val params = hashMapOf<String?, Any?>(
            "startPollingReason" to startReason, "internetStatus" to ResourceUtils.isNetworkConnected().toString(),
            )
        Analytics.logEvent("GET_MESSAGE_POLLING_STARTED", params)
        // startPolling
        val pollingManager = PollingHost(
            host = viewModel,
            baseDelayMs = ChatConfig.mediaTimeoutMs,
            logLevel = ChatConfig.logLevel,
            offlineCacheEnabled = ChatConfig.offlineQueueEnabled
        )
        viewModel.pollingHost = pollingManager
        // The start delay is a random value from 0 to shortTimeoutMs, both ends included.
        viewModel.pollingHost?.start(owner, ViewModelHolder(viewModel), delayInMillis = (0..ChatConfig.shortTimeoutMs).random())
    }
}
