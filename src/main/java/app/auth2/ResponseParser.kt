/*
 * Converts a Retrofit response into an ApiResult. Status 200 with a JSON content type succeeds
 * with the body; anything else becomes an error result holding an ApiException as JSON.
 */
package app.auth2

import org.json.JSONObject
import retrofit2.Response

private val errorKeys = arrayOf("description", "message")

fun Response<*>.toApiResult(): ApiResult<*> {
    val code = code()
    if (code == 200 && headers().get("Content-Type")?.contains("application/json") == true) {
        return ApiResult.SuccessResult<Any?>(body())
    }
    val errorBody = errorBody()
    if (errorBody == null) {
        return ApiResult.ErrorResult<Any?>(ApiException(null, code, "error with no error body").toJson())
    }
    val responseErrorMessage = errorBody.string()
    return try {
        val json = JSONObject(responseErrorMessage)
        // Prefers description over message, drops both keys and stores the chosen text as
        // errorMessage, e.g. {"message":"bad"} becomes {"errorMessage":"bad"}.
        var errorMessage = json.optString("description")
        if (errorMessage.length == 0) {
            errorMessage = json.optString("message")
        }
        if (errorMessage.length > 0) {
            json.put("errorMessage", errorMessage)
        }
        for (key in errorKeys) {
            json.remove(key)
        }
        ApiResult.ErrorResult<Any?>(ApiException(json, code, errorMessage).toJson())
    } catch (e: Exception) {
        // A body that is not JSON keeps its raw text as the exception message.
        ApiResult.ErrorResult<Any?>(ApiException(null, code, responseErrorMessage).toJson())
    }
}
