/*
 * Gives subclasses one execute wrapper that runs an API call and maps its exceptions to error
 * codes. The code and message are packed into JSON, which is logged and returned as an error
 * result instead of thrown.
 */
package app.network

import app.auth2.ApiException
import app.auth2.ApiResult
import app.auth2.DebugLog
import com.prirador.v2.android.sdk.network.api.OldRequestCancellationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONObject
import retrofit2.HttpException

abstract class ApiCallWrapper {

    // Runs the call and turns any failure except cancellation into an error result
    suspend fun execute(block: suspend () -> ApiResult<*>): ApiResult<*> {
        return try {
            block()
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working; turning it into an error result
            // would let a cancelled caller carry on.
            if (e is CancellationException) {
                throw e
            }

            val errorObject = JSONObject()
            // Branch order matters: UnknownHostException and SocketTimeoutException extend
            // IOException, so they must be tested before the generic IOException case; a timeout
            // therefore yields 9100, not 9104.
            val errorCode = when (e) {
                is OldRequestCancellationException -> {
                    val code = 9110
                    errorObject.put("errorCode", code.toString())
                    errorObject.put("errorMessage", e.message)
                    code
                }
                is HttpException -> {
                    // HTTP failures keep the server's status code, such as 404, rather than a
                    // fixed one.
                    val code = e.code()
                    errorObject.put("errorCode", e.code().toString())
                    errorObject.put("errorMessage", e.message())
                    code
                }
                is UnknownHostException -> {
                    val code = 9103
                    errorObject.put("errorCode", code.toString())
                    errorObject.put("errorMessage", e.message)
                    code
                }
                is SocketTimeoutException -> {
                    val code = 9100
                    errorObject.put("errorCode", code.toString())
                    errorObject.put("errorMessage", "Request timeout")
                    code
                }
                is IOException -> {
                    val code = 9104
                    errorObject.put("errorCode", code.toString())
                    errorObject.put("errorMessage", e.message)
                    code
                }
                else -> {
                    val code = 500
                    errorObject.put("errorCode", code.toString())
                    errorObject.put("errorMessage", e.message)
                    code
                }
            }

            // Uses a default text when the exception has no message; the JSON errorMessage entries
            // are taken from the exception instead.
            val message = e.message ?: "An error occurred"
            val exception = ApiException(errorObject, errorCode, message)
            val errorJson = exception.toJson()
            val response = errorJson.toString()
            DebugLog.log(response)
            // Callers inspect the returned ErrorResult rather than catching an exception.
            ApiResult.ErrorResult<Any?>(errorJson)
        }
    }



}
