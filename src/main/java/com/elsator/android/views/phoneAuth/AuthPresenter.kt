/*
 * A view model that does no work of its own beyond holding an AuthResultListener. The response
 * callbacks in this package take the presenter and report each outcome through its
 * iModuleListener, so whoever builds the presenter decides how every result is handled.
 */
package com.elsator.android.views.phoneAuth

import app.container.BaseViewModel
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.UserResponse

class AuthPresenter(val iModuleListener: AuthPresenter.AuthResultListener) : BaseViewModel() {

    /**
     * The shown callbacks call onAuthError, onFirebaseTokenReceived, onConfigLoaded,
     * onConfigFetchError, onUserAuthenticated and onUserError; the error methods receive an HTTP
     * or failure code plus a message.
     */
    interface AuthResultListener {
        fun onLoginRequested(loginType: String, phoneNumber: String)
        fun onLoadingChanged(isLoading: Boolean)
        fun onAuthSucceeded(authResponse: AuthResponseBody)
        fun onAuthBodyReceived(authResponse: AuthResponseBody)
        fun onFirebaseTokenReceived(token: String)
        fun onUserAuthenticated(userResponse: UserResponse, isNewUser: Boolean)
        fun onUserLoaded(userResponse: UserResponse)
        fun onConfigLoaded(config: Config)
        fun onAuthError(statusCode: Int, message: String)
        fun onVerificationError(statusCode: Int, message: String)
        fun onUserError(statusCode: Int, message: String)
        fun onConfigError(statusCode: Int, message: String)
        fun onConfigFetchError(statusCode: Int, message: String)
        fun onNetworkError(statusCode: Int, message: String)
        fun onSignInSuccess(isNewUser: Boolean)
        fun onSignInFailure(message: String, phoneNumber: String?)
    }
}
