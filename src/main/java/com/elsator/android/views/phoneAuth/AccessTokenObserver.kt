/*
 * Handles an auth response. A successful response whose body has an access token is saved to
 * AppPrefs and passed to the presenter's listener. Any other outcome, including a transport error
 * through onError, is reported to that listener as a config error with the HTTP code.
 */
package com.elsator.android.views.phoneAuth

import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.AuthResponseBody
import retrofit2.Response

class AccessTokenObserver(private val repository: AuthPresenter) : ApiCallback<Response<AuthResponseBody>>() {
    @Override
    override fun onSuccess(response: Response<AuthResponseBody>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val accessToken = body.accessToken
            if (accessToken != null) {
                AppPrefs.setAuthResponse(body)
                repository.iModuleListener.onAuthBodyReceived(body)
            } else {
                // A 2xx response with a body but a null token still counts as a config error, not
                // a success.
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
