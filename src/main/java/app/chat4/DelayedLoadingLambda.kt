/*
 * Waits the connect timeout, then posts true to the loading LiveData only if the view model's
 * loading job is still active.
 */
package app.chat4

import app.chat.ui2.ChatConfig
import kotlinx.coroutines.delay

internal class DelayedLoadingLambda(
    private val viewModel: app.chat4.ChatViewModel,
) {
    suspend operator fun invoke() {
        delay(ChatConfig.connectTimeoutMs)
        if (viewModel.loadingJob?.isActive == true) {
            viewModel.loadingLiveData.postValue(true)
        }
    }
}
