/*
 * Handles TcOAuthCallback results for PhoneAuthActivity. On failure, it re-enables the screen,
 * requests a phone hint and logs a login_flow event. On success, it stores the authorization code
 * on the activity's pending user and starts login through the view model, falling back to the
 * phone hint when there is no user.
 */
package com.elsator.android.views.phoneAuth

import analytics4.AnalyticsLogger
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcOAuthData
import com.truecaller.android.sdk.oAuth.TcOAuthError

class TrueCallerCallback(private val activity: PhoneAuthActivity) : TcOAuthCallback {

    override fun onFailure(tcOAuthError: TcOAuthError) {
        android.util.Log.d("PhoneAuthActivity", "true caller failure 1")
        // Failures under any other loginType are ignored entirely, with no analytics event sent.
        if (activity.loginType == "phone_truecaller") {
            android.util.Log.d("PhoneAuthActivity", "true caller failure 2")
            // Re-enabling and the phone-hint request happen together and only from the disabled
            // state, while the analytics event below is sent either way.
            if (!activity.isEnabled()) {
                android.util.Log.d("PhoneAuthActivity", "true caller failure 3")
                activity.setEnabled(true)
                activity.requestPhoneHint()
            }
            AnalyticsLogger.createEvent("login_flow").apply {
                putParam("status_code", tcOAuthError.errorCode)
                putParam("error_message", tcOAuthError.errorMessage)
                putParam("status", "truecaller_dialog_failed")
                putParam("facebook_deep_link", activity.facebookDeepLink)
                putParam("campaign_uri", activity.campaignUri)
                send()
            }
        }
    }

    override fun onSuccess(tcOAuthData: TcOAuthData) {
        // Because of the safe call, a missing trueCallerUser drops the code silently; the null
        // check below then sends the flow to the phone hint instead.
        activity.trueCallerUser?.authorizationCode = tcOAuthData.authorizationCode
        android.util.Log.d("TrueCaller", "Token received")

        if (activity.trueCallerUser != null) {
            activity.updateLoginState(false)

            AnalyticsLogger.createEvent("login_flow").apply {
                putParam("status", "truecaller_dialog_profile_selected")
                putParam("facebook_deep_link", activity.facebookDeepLink)
                putParam("campaign_uri", activity.campaignUri)
                send()
            }

            activity.viewModel?.loginViaTrueCaller(
                activity.trueCallerUser!!
            )
        } else {
            activity.requestPhoneHint()
        }
    }

    /**
     * Left empty, so this callback takes no action when verification is required.
     */
    override fun onVerificationRequired(tcOAuthError: TcOAuthError?) {}
}
