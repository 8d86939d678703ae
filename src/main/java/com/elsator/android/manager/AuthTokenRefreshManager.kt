/*
 * Refreshes stored auth tokens through two network calls, each run on the IO scheduler with
 * results delivered on the main thread, and both add their subscriptions to one lazily created
 * AppDisposable. On a successful HTTP response, values from the body are merged into the tokens
 * read from SharedPreferenceManager, the merged object is saved back, and then the caller's
 * listener is invoked. On an unsuccessful response or a failure, the listener gets null tokens
 * instead. refreshAccessToken expects tokens to be stored already and changes only access-token
 * fields, while refreshRefreshToken also replaces refresh-token fields and builds a fresh token
 * object when nothing is stored.
 */
package com.elsator.android.manager

import android.util.Log
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.DebugLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

object AuthTokenRefreshManager {

    val TAG = DebugLogger.makeLogTag(AuthTokenRefreshManager::class.java)
    /**
     * Shared by both refresh methods, so every request made by this object ends up in one
     * container.
     */
    private var appDisposable: AppDisposable? = null

    /**
     * Creates the container on first use and hands back that same instance on later calls.
     */
    private fun getAppDisposable(): AppDisposable {
        if (appDisposable == null) {
            appDisposable = AppDisposable()
        }
        return appDisposable as AppDisposable
    }


    /**
     * The listener receives 0 with the saved tokens on success, 0 with null when the HTTP response
     * is unsuccessful, and CallbackWrapper's code with null on failure.
     */
    fun refreshAccessToken(listener: (statusCode: Int, authTokens: AuthResponseBody?) -> Unit) {

        val appDisposable = getAppDisposable()
        appDisposable.add(ElsatorApplication.getInstance().getAPIServiceForRefreshAccessTokens().refreshAccessToken("renew-access-token")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<AuthResponseBody>>() {
                override fun onSuccess(response: Response<AuthResponseBody>) {
                    if (response.isSuccessful) {
                        // Every assignment is guarded by this?.let, so nothing is written into a
                        // null object. accessToken and accessTokenExpiry take the body's values
                        // even when those are null, whereas the two renew values keep their old
                        // contents unless the body supplies one.
                        SharedPreferenceManager.getAuthTokens().apply {
                            this?.let { it.accessToken = response.body()?.accessToken }
                            this?.let { it.accessTokenExpiry = response.body()?.accessTokenExpiry }
                            if (response.body()?.renewAccessTokenBefore != null) {
                                this?.let {
                                    it.renewAccessTokenBefore = response.body()?.renewAccessTokenBefore!!
                                }
                            }
                            if (response.body()?.renewRefreshTokenBefore != null) {
                                this?.let {
                                    it.renewRefreshTokenBefore = response.body()?.renewRefreshTokenBefore!!
                                }
                            }
                        }.also {
                            // The same merged object is persisted first and then passed to the
                            // listener.
                            SharedPreferenceManager.setAuthTokens(it!!)
                            listener.invoke(0, it)
                        }
                    } else {
                        // The status stays 0 here, so callers can tell this case apart from
                        // success only by the null tokens.
                        listener.invoke(0, null)
                    }
                }

                override fun onFailure(code: Int, message: String) {
                    listener.invoke(code, null)
                }
            })
        )
    }


    /**
     * The token is handed to the API service factory for this call, and the listener gets the
     * saved merged tokens, or null on any unsuccessful response or failure.
     */
    fun refreshRefreshToken(token: String, listener: (authTokens: AuthResponseBody?) -> Unit) {

        Log.d("APIService", "firebase token 111111")
        val appDisposable = getAppDisposable()

        appDisposable.add(ElsatorApplication.getInstance().getAPIServiceForRefreshRefreshTokens(token).refreshAccessToken("renew-refresh-token")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<AuthResponseBody>>() {
                override fun onSuccess(response: Response<AuthResponseBody>) {
                    if (response.isSuccessful) {
                        (SharedPreferenceManager.getAuthTokens()?.apply {
                            // When tokens are stored they are updated in place. Access fields are
                            // overwritten even when the body's values are null.
                            accessToken = response.body()?.accessToken
                            accessTokenExpiry = response.body()?.accessTokenExpiry
                            // The refresh token is replaced when the response supplies one.
                            response.body()?.refreshToken?.let { refreshToken = it }
                            // Unlike refreshToken, the expiry is overwritten unconditionally, so a
                            // body without it clears the stored expiry.
                            refreshTokenExpiry = response.body()?.refreshTokenExpiry
                            if(response.body()?.renewAccessTokenBefore != null){
                                renewAccessTokenBefore = response.body()?.renewAccessTokenBefore!!
                            }
                            if (response.body()?.renewRefreshTokenBefore != null) {
                                renewRefreshTokenBefore = response.body()?.renewRefreshTokenBefore!!
                            }
                        } ?: run {
                            // With nothing stored, a new object is built from the body alone;
                            // missing renew values default to 15 * 60 = 900 and to 87400.
                            AuthResponseBody(
                                accessToken = response.body()?.accessToken,
                                refreshToken = response.body()?.refreshToken,
                                refreshTokenExpiry = response.body()?.refreshTokenExpiry,
                                accessTokenExpiry = response.body()?.accessTokenExpiry,
                                renewAccessTokenBefore = response.body()?.renewAccessTokenBefore ?: 15 * 60,
                                renewRefreshTokenBefore = response.body()?.renewRefreshTokenBefore ?: 87400
                            )
                        }).also {
                            // The object is saved before the listener runs, so the listener sees
                            // what is now in preferences.
                            SharedPreferenceManager.setAuthTokens(it)
                            listener.invoke(it)
                            DebugLogger.d(TAG, "Call unregister FCM response - " + response.code())
                        }
                    } else {
                        // An unsuccessful HTTP response leaves the stored tokens untouched.
                        listener.invoke(null)
                    }
                }

                // A failure also leaves the stored tokens untouched, and the listener gets only
                // null, with no code.
                override fun onFailure(code: Int, message: String) {
                    DebugLogger.d(TAG, "Call unregister FCM error - $code")
                    listener.invoke(null)
                }
            })
        )
    }

    interface TokenRetrieveListener {
        fun onTokenRetrieved(retrieved: Boolean, token: String)
    }
}
