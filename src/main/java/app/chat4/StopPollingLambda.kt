/*
 * Waits five seconds, then stops and clears the view model's polling host and logs the polling
 * stop with the background reason.
 */
package app.chat4

import app.analytics3.Analytics
import kotlinx.coroutines.delay

internal class StopPollingLambda(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        delay(5000)
        viewModel.run {
            pollingHost?.stop()
            pollingHost = null
            Analytics.Instance.logEvent(
                "GET_MESSAGE_POLLING_STOPPED",
                hashMapOf("stopPollingReason" to "background")
            )
        }
    }
}
