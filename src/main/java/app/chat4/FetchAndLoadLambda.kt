/*
 * Refreshes a conversation's messages. When forced and a conversation is active, it first resolves
 * the issue and applies any returned session info and actions. It then loads messages after the
 * repository's latest message id. An error shows the retry banner with id 200, and a logout error
 * posts a logout event. Any resolve result other than success, including null, stops before
 * loading.
 */
package app.chat4

import app.chat.model3.ResultStatus
import app.chat.model3.StartSessionResponse
import analytics5.ChatSdkState

class FetchAndLoadLambda(private val viewModel: ChatViewModel, private val forceReload: Boolean) {
    suspend operator fun invoke() {
        val initData = viewModel.initData
        val repository = viewModel.repository
        val bannerManager = viewModel.bannerManager
        // Any earlier retry banner is cleared first, so a banner shown below reflects only this
        // attempt.
        bannerManager.removeBanner(200)
        if (forceReload && viewModel.hasActiveConversation()) {
            val response =
                repository.resolveIssue(viewModel.conversationId, initData?.sessionId ?: "")
            when (response?.status) {
                ResultStatus.SUCCESS -> {
                    val session = response?.data as StartSessionResponse?
                    session?.session?.let { info -> viewModel.updateSessionInfo(info) }
                    session?.actions?.let { viewModel.actions.postValue(it) }
                }
                ResultStatus.ERROR -> {
                    bannerManager.showRetryBanner(200)
                    return
                }
                ResultStatus.LOGOUT_USER_ERROR -> {
                    viewModel.logoutEvent.postValue(1)
                    return
                }
                else -> return
            }
        }
        if (initData == null) return
        val conversationId = initData.conversationId ?: return
        // Skips loading while a messages call is already the current call state.
        if (viewModel.callState == ChatViewModel.CallState.MESSAGES_CALL) return
        // Without an initialized SDK, client id 1 is used.
        val clientId = if (ChatSdkState.chatSdk != null) ChatSdkState.clientId else 1
        val cursor = repository.latestMessageId
        val response = viewModel.repository.loadMessages(
            clientId,
            conversationId,
            cursor,
            false
        )
        when (response.status) {
            ResultStatus.ERROR -> {
                viewModel.bannerManager.showRetryBanner(200)
            }
            else -> {}
        }
    }
}
