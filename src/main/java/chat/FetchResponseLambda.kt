package chat

import retrofit2.Response

class FetchResponseLambda(
    private val viewModel: CsatViewModel,
    private val feedbackId: String?,
    private val conversationId: String?
) {

    suspend operator fun invoke(): Response<*> {
        // When both IDs are set, feedbackId wins and conversationId is ignored.
        if (feedbackId != null) {
            return viewModel.apiService.userCsatForm(feedbackId = feedbackId)
        }
        // Both IDs null throws instead of returning a Response.
        if (conversationId == null) {
            throw Exception("Either of feedback ID or Conversation ID must be non null.")
        }
        return viewModel.apiService.getFeedbackForm(conversationId)
    }
}
