/*
 * Closes the callback request, starts loading the session if the response carries one, then posts
 * the result to sendResult whatever its status.
 */
package app.chat4

import app.chat.model3.StartCallbackSessionResponse

internal class LoadMessagesLambda(private val viewModel: ChatSession) {
    suspend operator fun invoke() {
        val result = viewModel.chatRequests.closeCallbackRequest()
        val response = result.data as StartCallbackSessionResponse?
        response?.session?.let { viewModel.startLoading(session = it) }
        viewModel.sendResult.postValue(result)
    }
}
