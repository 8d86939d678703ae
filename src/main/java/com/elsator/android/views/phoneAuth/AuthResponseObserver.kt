/*
 * Routes an auth response to the presenter's listener. A successful response with a body goes to
 * onAuthSucceeded, and a failed or empty response or a transport error goes to onVerificationError
 * with its code.
 */
package com.elsator.android.views.phoneAuth

import auth.ApiCallback
import com.elsator.android.data.model.AuthResponseBody
import retrofit2.Response

class AuthResponseObserver(private val repository: AuthPresenter) : ApiCallback<Response<AuthResponseBody>>() {
    @Override
    override fun onSuccess(response: Response<AuthResponseBody>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            repository.iModuleListener.onAuthSucceeded(body)
        } else {
            // A non-2xx response also lands here and gets the fixed message "empty body".
            repository.iModuleListener.onVerificationError(response.code(), "empty body")
        }
    }

    @Override
    override fun onError(code: Int, message: String) {
        repository.iModuleListener.onVerificationError(code, message)
    }
}
