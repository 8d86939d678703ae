/*
 * Connects a phone-login screen to PhoneAuthModule in both directions. Public methods such as
 * sendOtp, verifyOtp, getMe and updateMe pass their arguments unchanged to the module, which is
 * built with this view model as its listener. Each listener override then hands its arguments,
 * unchanged, to the activity given at construction, so module callbacks reach the screen through
 * this class. The view model also holds the gender chosen on the name step in selectedGender,
 * which toggleGender flips.
 */
package com.elsator.android.views.phoneAuth

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.UserResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel

class PhoneAuthViewModel(baseActivity: BaseActivity) : BaseViewModel(),
    PhoneAuthModule.IModuleListener {
    /**
     * Passing this makes the module report back to the view model rather than straight to the
     * activity.
     */
    val module = PhoneAuthModule(this)
    /**
     * The activity must implement PhoneAuthModule.IModuleListener; otherwise this cast throws
     * ClassCastException when the view model is constructed.
     */
    val viewListener = baseActivity as PhoneAuthModule.IModuleListener

    fun getConfig() {
        module.getConfig()
    }

    fun getMe(fromStart: Boolean) {
        module.getMe(fromStart)
    }

    fun loginViaTrueCaller(u: TrueCallerUser) {
        module.loginViaTrueCaller(u)
    }

    /**
     * Every override from here down forwards to viewListener with the same arguments, adding no
     * logic or state.
     */
    override fun onPhoneAuthCompleted(success: Boolean) {
        viewListener.onPhoneAuthCompleted(success)
    }

    override fun onAuthError(error: String, message: String?) {
        viewListener.onAuthError(error, message)
    }

    override fun onGetConfigFailure(code: Int, message: String) {
        viewListener.onGetConfigFailure(code, message)
    }

    override fun onGetConfigSuccess(response: Config) {
        viewListener.onGetConfigSuccess(response)
    }

    override fun onTrueCallerApiFailure(code: Int, message: String) {
        viewListener.onTrueCallerApiFailure(code, message)
    }

    override fun onTrueCallerApiSuccess(trueCallerToken: String) {
        viewListener.onTrueCallerApiSuccess(trueCallerToken)
    }

    override fun onCodeSent(verificationId: String) {
        viewListener.onCodeSent(verificationId)
    }

    override fun onGetMeApiFailure(code: Int, message: String) {
        viewListener.onGetMeApiFailure(code, message)
    }

    override fun onGetMeApiSuccess(response: UserResponse, fromStart: Boolean) {
        viewListener.onGetMeApiSuccess(response, fromStart)
    }

    override fun onUpdateMeApiFailure(code: Int, message: String) {
        viewListener.onUpdateMeApiFailure(code, message)
    }

    override fun onUpdateMeApiSuccess(response: UserResponse) {
        viewListener.onUpdateMeApiSuccess(response)
    }

    override fun onAccountExists(type: String) {
        viewListener.onAccountExists(type)
    }

    override fun onCustomTokenAuthCompleted(success: Boolean) {
        viewListener.onCustomTokenAuthCompleted(success)
    }

    override fun onVerifyOtpApiFailure(code: Int, message: String) {
        viewListener.onVerifyOtpApiFailure(code, message)
    }

    override fun onVerifyOtpApiSuccess(response: AuthResponseBody) {
        viewListener.onVerifyOtpApiSuccess(response)
    }

    override fun onSendOtpApiFailure(code: Int, message: String) {
        viewListener.onSendOtpApiFailure(code, message)
    }

    override fun onSendOtpApiSuccess(response: AuthResponseBody) {
        viewListener.onSendOtpApiSuccess(response)
    }

    override fun showKeyboardForPhone() {
        viewListener.showKeyboardForPhone()
    }

    /**
     * Takes its own FragmentActivity argument, separate from the constructor's activity, and calls
     * the module's requestPhoneNoHintV2.
     */
    fun requestPhoneNoHint(mActivity: FragmentActivity) {
        module.requestPhoneNoHintV2(mActivity)
    }

    fun signInWithCustomToken(loginType: String, token: String) {
        Log.d("ApiService", "------3")
        module.signInWithCustomToken(loginType, token)
    }

    fun updateMe(
        name: String?,
        email: String?,
        gender: String?,
        isOptIn: Boolean? = null,
        referralCode: String? = null
    ) {
        // isOptIn and referralCode default to null, so a caller that gives only name, email and
        // gender passes null for both to the module.
        module.updateMe(name, email, gender, isOptIn, referralCode)
    }

    fun verifyOtp(
        phoneNumber: String,
        countryCode: String,
        otp: String,
        verificationId: String
    ) {
        module.verifyOtp(phoneNumber, countryCode, otp, verificationId)
    }

    fun sendOtp(phoneNumber: String, countryCode: String) {
        module.sendOtp(phoneNumber, countryCode)
    }

    /**
     * Unlike the two-argument overload, this one also passes the resend flag and isPriraDorWorking
     * through to the module.
     */
    fun sendOtp(phoneNumber: String, countryCode: String, isResend: Boolean, isPriraDorWorking: Boolean) {
        module.sendOtp(phoneNumber, countryCode, isResend, isPriraDorWorking)
    }

    /** The gender picked on the name step, or null while none is. */
    var selectedGender: String? = null

    /** Selects the gender, or clears it when it is already the selected one; true if now selected. */
    fun toggleGender(gender: String): Boolean {
        // Example: with "male" selected, toggleGender("male") sets null and returns false, while
        // toggleGender("female") selects "female" and returns true.
        selectedGender = if (selectedGender == gender) null else gender
        return selectedGender != null
    }
}
