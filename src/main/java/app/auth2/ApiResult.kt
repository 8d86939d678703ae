package app.auth2

import org.json.JSONObject

/**
 * data is typed T?, but T is never checked: the network helpers cast the result to the type they
 * expect the server's body to have.
 */
sealed class ApiResult<T>(val data: T? = null, val error: JSONObject? = null) {
    class ErrorResult<T>(error: JSONObject?) : ApiResult<T>(null, error)

    class SuccessResult<T>(data: T?) : ApiResult<T>(data)
}
