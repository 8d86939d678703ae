package app.chat4

import analytics5.ChatSdkState

class ClientFetchLambda(
    private val viewModel: ChatViewModel,
    private val key: String
) {

    suspend operator fun invoke() {
        // Starts at page 1 without an active session. The cast throws if pendingStatus.second is
        // not a String.
        viewModel.repository.loadMessages(if (ChatSdkState.activeSession != null) ChatSdkState.currentPage else 1, key, viewModel.repository.pendingStatus.second as String , true)
    }
}
