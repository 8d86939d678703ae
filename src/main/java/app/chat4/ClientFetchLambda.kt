package app.chat4

import analytics5.ChatSdkState

class ClientFetchLambda(
    private val viewModel: ChatViewModel,
    private val key: String
) {

    suspend operator fun invoke() {
        // Uses client id 1 when no SDK instance exists. The cast throws if pendingStatus.second is
        // not a String.
        viewModel.repository.loadMessages(if (ChatSdkState.chatSdk != null) ChatSdkState.clientId else 1, key, viewModel.repository.pendingStatus.second as String , true)
    }
}
