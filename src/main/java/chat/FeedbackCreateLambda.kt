/*
 * Returns a suspend block that submits the CSAT by conversation ID when set, else by feedback ID,
 * and throws if both are null.
 */
package chat

import app.chat.model3.SubmitCSAT

/**
 * Submit the response
 */
internal fun CsatViewModel.FeedbackCreateLambda(submitCsat: SubmitCSAT) = suspend {
        if (submitCsat.conversationId != null)
            apiService.userSubmitCSAT(submitCSAT = submitCsat)
        else if (submitCsat.feedbackId != null)
            apiService.submitFeedbackCsat(submitCsat)
        else throw Exception("Either of feedback ID or Conversation ID must be non null.")
    }
