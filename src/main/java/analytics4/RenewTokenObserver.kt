/*
 * Turns the renew-refresh-token response into stored credentials. A successful response is merged
 * into AppPrefs.authResponse, or into a new AuthResponseBody when none is stored, and the result
 * is saved and handed to onResult. An unsuccessful response or an error hands null to onResult and
 * sends the analytics event with a status. The event is sent only on those two failure paths.
 */
package analytics4

import app.analytics2.LogHelper
import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.AuthResponseBody
import retrofit2.Response

class RenewTokenObserver(
    private val onResult: (AuthResponseBody?) -> Unit,
    private val logger: AnalyticsLogger.EventBundle
) : ApiCallback<Response<AuthResponseBody>>() {

    override fun onError(e: Int, message: String) {
        // The status code and message are recorded before onResult runs, and the event is sent
        // after it.
        logger.putParam("status", "refreshRefreshToken failed").putParam("status_code", e)
        logger.putParam("error_message", message)
        LogHelper.logMessage(AuthHelper.LOG_TAG, "Call unregister FCM error - $e")
        onResult(null)
        logger.send()
    }

    override fun onNext(t: Response<AuthResponseBody>) {
        // isSuccessful covers HTTP 2xx. When nothing is stored and the body omits
        // renewAccessTokenBefore, the new record gets 15 * 60 = 900.
        if (t.isSuccessful) {
            // When an auth response is already stored, it is updated in place; its refresh
            // token and the renew windows change only when the body supplies them.
            val authResponse = AppPrefs.authResponse?.apply {
                // Unlike the let-guarded fields, the access token and both expiries are
                // overwritten even when the body lacks them, which leaves them null.
                this.accessToken = t.body()?.accessToken
                t.body()?.refreshToken?.let { this.refreshToken = it }
                this.accessTokenExpiry = t.body()?.accessTokenExpiry
                this.refreshTokenExpiry = t.body()?.refreshTokenExpiry
                t.body()?.renewAccessTokenBefore?.let { this.renewAccessTokenBefore = it }
                t.body()?.renewRefreshTokenBefore?.let { this.renewRefreshTokenBefore = it }
            } ?: AuthResponseBody(
                accessToken = t.body()?.accessToken,
                refreshToken = t.body()?.refreshToken,
                refreshTokenExpiry = t.body()?.refreshTokenExpiry,
                accessTokenExpiry = t.body()?.accessTokenExpiry,
                renewAccessTokenBefore = t.body()?.renewAccessTokenBefore ?: 15 * 60, // 15 mins
                renewRefreshTokenBefore = t.body()?.renewRefreshTokenBefore ?: 87400
            )
            // when refresh token, update the AuthResponse
            AppPrefs.authResponse = authResponse
            onResult(authResponse)
            LogHelper.logMessage(AuthHelper.LOG_TAG, "Call unregister FCM response - ${t.code()}")
        } else {
            // Every non-2xx response lands here, whatever its body holds.
            logger.putParam("status", "refreshRefreshToken successful, but no response body found")
            logger.send()
            onResult(null)
        }
    }
}
