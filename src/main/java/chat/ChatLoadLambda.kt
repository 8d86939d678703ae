package chat

/**
 * Suspend block that calls [requestCallbackAgain] on the chat service with its default argument.
 */
internal val ChatRequests.ChatLoadLambda
    get() = suspend {
        // Uses the default argument of requestCallbackAgain.
        chatCoreApiService.requestCallbackAgain()
    }
