/*
 * Handles an auth response in the same way as the first token request. A successful response
 * carrying an access token is stored in AppPrefs and delivered to the listener's
 * onAuthBodyReceived. A missing token, a failed or empty response, or a transport error goes to
 * onConfigError.
 */
package com.elsator.android.views.phoneAuth

import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.AuthResponseBody
import retrofit2.Response

class RetryAccessTokenObserver(private val repository: AuthPresenter) : ApiCallback<Response<AuthResponseBody>>() {
    @Override
    override fun onSuccess(response: Response<AuthResponseBody>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val accessToken = body.accessToken
            if (accessToken != null) {
                AppPrefs.setAuthResponse(body)
                repository.iModuleListener.onAuthBodyReceived(body)
            } else {
                // A body without a token is reported with the response code, which is a success
                // code here.
                repository.iModuleListener.onConfigError(response.code(), "Access token not found")
            }
        } else {
            repository.iModuleListener.onConfigError(response.code(), "empty body")
        }
    }

    @Override
    override fun onError(code: Int, message: String) {
        repository.iModuleListener.onConfigError(code, message)
    }
}
