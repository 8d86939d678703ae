/*
 * Chooses which CSAT form endpoint to call from two optional IDs and returns the raw Retrofit
 * response, errors included.
 */
package chat

import app.chat.model3.CSATForm
import retrofit2.Response

class FetchResponseLambda(
    private val viewModel: CsatViewModel,
    private val feedbackId: String?,
    private val conversationId: String?
) {

    suspend operator fun invoke(): Response<CSATForm> {
        // When both IDs are set, conversationId wins (users/csatForm) and feedbackId is ignored.
        if (conversationId != null) {
            return viewModel.apiService.userCsatForm(conversationId = conversationId)
        }
        if (feedbackId == null) {
            // With both IDs null, this plain Exception reaches the caller instead of an error
            // Response.
            throw Exception("Either of feedback ID or Conversation ID must be non null.")
        }
        return viewModel.apiService.getFeedbackForm(feedbackId)
    }
}
