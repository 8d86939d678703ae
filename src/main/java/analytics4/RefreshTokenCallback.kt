/*
 * Handles the result of an access-token refresh call. On a 2xx response, the new token fields are
 * merged into the stored auth response, which is then passed to onResult with code 0. A non-2xx
 * response or an error sends the analytics bundle and passes null.
 */
package analytics4

import app.adapters.HomeItemCallback
import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.AuthResponseBody
import retrofit2.Response

class RefreshTokenCallback(
    private val onResult: HomeItemCallback,
    private val analytics: AnalyticsLogger.EventBundle
) : ApiCallback<Response<AuthResponseBody>>() {

    override fun onSuccess(t: Response<AuthResponseBody>) {
        // isSuccessful is true only for HTTP codes 200 to 299. Any other code goes to the else
        // branch, even when the call itself went through.
        if (t.isSuccessful) {
            val authResponse = AppPrefs.authResponse?.apply {
                accessToken = t.body()?.accessToken
                accessTokenExpiry = t.body()?.accessTokenExpiry
                // The renew deadlines are replaced only when the body has them, so older values
                // stay. The token and its expiry are overwritten even when they are null.
                if (t.body()?.renewAccessTokenBefore != null) renewAccessTokenBefore =
                    t.body()?.renewAccessTokenBefore!!
                if (t.body()?.renewRefreshTokenBefore != null) renewRefreshTokenBefore =
                    t.body()?.renewRefreshTokenBefore!!
            }
            AppPrefs.authResponse = authResponse!!

            onResult(0, authResponse)
        } else {
            analytics.apply {
                putParam("status", "refreshAccessToken successful, but no response body found")
                send()
            }
            onResult(0, null)
        }
    }

    /**
     * On failure, the real status is passed to onResult. The non-2xx branch above passes 0
     * instead.
     */
    override fun onError(status: Int, message: String) {
        analytics.apply {
            putParam("status", "refreshAccessToken failed")
            putParam("status_code", status)
            putParam("error_message", message)
            send()
        }
        onResult(status, null)
    }
}
