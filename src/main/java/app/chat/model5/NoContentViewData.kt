package app.chat.model5

/** The chat screens' name for the no-content (error/retry) view's data, ChatSDKNoContentViewData. */
typealias NoContentViewData = ChatSDKNoContentViewData
