/*
 * Decides what the system back action does on the phone-auth screen, based on which layout is
 * visible. It is enabled from construction, so it takes every back press routed to it. A press
 * during loading is swallowed.
 */
package app.phoneauth

import android.view.View
import androidx.activity.OnBackPressedCallback
import analytics4.AnalyticsLogger
import com.elsator.android.views.phoneAuth.PhoneAuthActivity

internal class PhoneAuthBackCallback(val activity: PhoneAuthActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(activity) {
            // While the progress bar shows, back does nothing, so a request in flight isn't left
            // behind.
            if (binding.progressBar.visibility == View.VISIBLE) {
                return
            }
            when {
                binding.userNameLl.visibility == View.VISIBLE -> {
                    // back is ignored on the name screen
                }
                binding.phoneNoLl.visibility == View.VISIBLE -> finish()
                // On the OTP step, back logs the event and returns to the phone entry instead of
                // closing the activity.
                binding.otpView.visibility == View.VISIBLE -> {
                    AnalyticsLogger.createEvent("login_flow")
                        .putParam("type", loginType)
                        .putParam("status", "otp_enter_back_clicked")
                        .putParam("new_user", isNewUser)
                        .putParam("facebook_deep_link", facebookDeepLink)
                        .putParam("campaign_uri", campaignUri)
                        .send()
                    showPhoneScreen(true)
                }
                else -> finish()
            }
        }
    }
}
