/*
 * Drives phone sign-in for an activity, which must implement AuthResultListener. It builds an
 * AuthPresenter with itself and passes every listener callback on to the activity unchanged.
 * sendOtp stores the phone number and sends the OTP request on an IO thread, and
 * AuthResponseObserver handles the reply on the main thread. loginWithFirebaseToken signs in to
 * Firebase with a custom token. It then hands the login type and stored number to the completion
 * listener.
 */
package com.elsator.android.views.phoneAuth

import android.util.Log
import app.analytics2.AppUtils2
import app.container.BasePaymentActivity
import app.container.PingViewModel
import app.prefs.AppHolder
import app.ui3.ListenerAdapter
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.UserResponse

class PhoneAuthPresenter(baseActivity: BasePaymentActivity) : PingViewModel(), AuthPresenter.AuthResultListener {
    val repository = AuthPresenter(this)
    /**
     * Holds the last number an OTP was sent for; feedback calls reuse it instead of replacing it.
     */
    var phoneNumber: String? = null
    /**
     * The cast runs at construction, so an activity that does not implement AuthResultListener
     * fails with ClassCastException here.
     */
    val listener: AuthPresenter.AuthResultListener = baseActivity as AuthPresenter.AuthResultListener
    var selectedGender: String? = null

    /**
     * phoneNumber is read when this is called, so it is null unless sendOtp has stored one first.
     */
    fun loginWithFirebaseToken(loginType: String, token: String) {
        Log.d("ApiService", "------3")
        val repository = repository
        Log.d("ApiService", "------4")
        val app = AppHolder.appInstance
        val params = LoginCallbackParams(repository, loginType, phoneNumber)
        val task = FirebaseAuth.getInstance().signInWithCustomToken(token)
        @Suppress("UNCHECKED_CAST")
        (task as Task<Any?>).addOnCompleteListener(ListenerAdapter(params, 22))
    }


    /**
     * Each override below passes its callback straight on to the activity's listener.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        listener.onLoadingChanged(isLoading)
    }

    override fun onAuthBodyReceived(response: AuthResponseBody) {
        listener.onAuthBodyReceived(response)
    }

    override fun onNetworkError(code: Int, message: String) {
        listener.onNetworkError(code, message)
    }

    override fun onSignInSuccess(isNewUser: Boolean) {
        listener.onSignInSuccess(isNewUser)
    }

    override fun onSignInFailure(message: String, phoneNumber: String?) {
        listener.onSignInFailure(message, phoneNumber)
    }

    override fun onConfigError(code: Int, message: String) {
        listener.onConfigError(code, message)
    }

    override fun onFirebaseTokenReceived(trueCallerToken: String) {
        listener.onFirebaseTokenReceived(trueCallerToken)
    }

    override fun onUserError(code: Int, message: String) {
        listener.onUserError(code, message)
    }

    override fun onVerificationError(code: Int, message: String) {
        listener.onVerificationError(code, message)
    }

    override fun onAuthError(code: Int, message: String) {
        listener.onAuthError(code, message)
    }

    override fun onUserLoaded(response: UserResponse) {
        listener.onUserLoaded(response)
    }

    override fun onUserAuthenticated(response: UserResponse, isFirstTime: Boolean) {
        listener.onUserAuthenticated(response, isFirstTime)
    }

    override fun onConfigLoaded(response: Config) {
        listener.onConfigLoaded(response)
    }

    override fun onLoginRequested(error: String, eventName: String) {
        listener.onLoginRequested(error, eventName)
    }

    override fun onAuthSucceeded(response: AuthResponseBody) {
        listener.onAuthSucceeded(response)
    }

    override fun onConfigFetchError(code: Int, message: String) {
        listener.onConfigFetchError(code, message)
    }

    fun toggleGender(gender: String): Boolean {
        // Picking the current gender again clears it: toggling "male" twice gives "male" then
        // null, returning true then false.
        selectedGender = if (gender == selectedGender) null else gender
        return selectedGender != null
    }

    /**
     * A feedback call ignores the phoneNumber argument and resends to the stored number; nothing
     * is sent if no number has been stored yet.
     */
    fun sendOtp(phoneNumber: String, countryCode: String, isFeedbackCall: Boolean, callIfSmsFailed: Boolean?) {
        if (!isFeedbackCall) {
            this.phoneNumber = phoneNumber
        }
        val stored = this.phoneNumber
        if (stored != null) {
            val body = AuthRequestBody(stored, countryCode, null, null, null, isFeedbackCall, null, callIfSmsFailed)
            try {
                // If encryption throws, requestId stays as constructed and the request is still
                // sent.
                body.requestId = AppUtils2.encryptOtpPayload()
            } catch (ignored: Exception) {
            }
            // The request runs on the IO scheduler and its result reaches AuthResponseObserver on
            // the Android main thread.
            repository.mAppDisposable.add(repository.mApiService.sendOtp(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(AuthResponseObserver(repository)) as io.reactivex.disposables.Disposable)
        }
    }

}
