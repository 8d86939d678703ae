package app.chat.sdk

/**
 * Error screens of the chat window; ChatErrorMapper gives each its image and text.
 */
enum class ChatErrorState {
    NO_INTERNET_STATE,
    SOMETHING_WENT_WRONG,
    RETRY_EXCEEDED,
    FORBIDDEN_PAGE,
    OS_DOWNTIME
}
