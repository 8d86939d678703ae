/*
 * Handles the auth request's response: a usable body is saved to AppPrefs and its firebaseToken
 * goes to the presenter's listener, while anything else becomes onAuthError.
 */
package com.elsator.android.views.phoneAuth

import android.util.Log
import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.AuthResponseBody
import retrofit2.Response

class AuthResponseCallback(private val presenter: AuthPresenter) :
    ApiCallback<Response<AuthResponseBody>>() {

    override fun onSuccess(response: Response<AuthResponseBody>) {
        // A 2xx reply without a firebaseToken counts as a failure too, which keeps the later !!
        // reads from throwing; the reported code is the HTTP status.
        if (!response.isSuccessful || response.body()?.firebaseToken == null) {
            presenter.iModuleListener.onAuthError(response.code(), "empty body")
            return
        }

        Log.d("APIService", "------1")
        AppPrefs.setAuthResponse(response.body()!!)

        presenter.iModuleListener.onFirebaseTokenReceived(response.body()?.firebaseToken!!)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.iModuleListener.onAuthError(code, message)
    }
}
