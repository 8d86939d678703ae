package app.auth2

import org.json.JSONObject

/**
 * data is untyped Any?, and T is never used to check it.
 */
sealed class ApiResult<T>(val data: Any? = null, val error: JSONObject? = null) {
    class ErrorResult<T>(error: JSONObject?) : ApiResult<T>(null, error)

    class SuccessResult<T>(data: Any?) : ApiResult<T>(data)
}
