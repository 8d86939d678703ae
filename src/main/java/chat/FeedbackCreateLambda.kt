package chat

/**
 * Submit the response
 */
internal val CsatViewModel.FeedbackCreateLambda
    get() = suspend {
        // Conversation id wins when both ids are set; with neither, this throws instead of calling
        // the service.
        if (submitCsat.conversationId != null)
            apiService.userSubmitCsat(submitCsat)
        else if (submitCsat.feedbackId != null)
            apiService.submitFeedbackCsat(submitCsat)
        else throw Exception("Either of feedback ID or Conversation ID must be non null.")
    }
