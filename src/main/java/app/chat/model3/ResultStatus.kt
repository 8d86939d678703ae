package app.chat.model3

/**
 * State of an [ApiResult]: LOADING before the call ends, SUCCESS or ERROR after it, LOGOUT_USER_ERROR
 * when the session could not be renewed (401), RETRY_FAILED when the retries ran out.
 */
enum class ResultStatus {
    SUCCESS,
    ERROR,
    LOADING,
    LOGOUT_USER_ERROR,
    RETRY_FAILED
}
