/*
 * Handles every click on the phone-auth screen through one listener class. Each instance is bound
 * to an actionId that picks the branch. The branches cover three exclusive gender toggles, close,
 * the terms and privacy web pages, a staging environment picker, OTP resend, and a main button
 * that advances the visible step. Any actionId not listed in the companion falls through to the
 * main button branch.
 */
package app.phoneauth

import android.view.View
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import androidx.appcompat.widget.PopupMenu
import com.elsator.android.R
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import app.garnemex.Environment2
import app.chat4.ViewUtils
import app.analytics2.AppUtils

internal class PhoneAuthClickListener(val activity: PhoneAuthActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (actionId) {
                // Each gender branch follows the same pattern. If toggleGender returns true, the
                // tapped button is tinted light and the submit button is enabled when the name has
                // 3+ non-blank characters. Otherwise the button is dimmed and the tapped button
                // darkened. The other two are always darkened, so at most one shows light.
                GENDER_MALE -> {
                    if (viewModel?.toggleGender("male") == true) {
                        val nameText = binding.userName.text.toString()
                        // This mirrors the name watcher's length rule, so the gender tap and the
                        // name typing can each be the last step that enables submit.
                        if (AppUtils.isNotBlank(nameText) && nameText.length > 2) {
                            enableSubmitButton()
                        }
                        applyLightTint(binding.genderMale)
                        ViewUtils.setVisible(binding.genderMandatoryWarn, false)
                    } else {
                        dimSubmitButton()
                        applyDarkTint(binding.genderMale)
                    }
                    applyDarkTint(binding.genderFemale)
                    applyDarkTint(binding.genderOthers)
                }
                GENDER_FEMALE -> {
                    if (viewModel?.toggleGender("female") == true) {
                        val nameText = binding.userName.text.toString()
                        if (AppUtils.isNotBlank(nameText) && nameText.length > 2) {
                            enableSubmitButton()
                        }
                        applyLightTint(binding.genderFemale)
                        ViewUtils.setVisible(binding.genderMandatoryWarn, false)
                    } else {
                        dimSubmitButton()
                        applyDarkTint(binding.genderFemale)
                    }
                    applyDarkTint(binding.genderMale)
                    applyDarkTint(binding.genderOthers)
                }
                GENDER_OTHERS -> {
                    if (viewModel?.toggleGender("others") == true) {
                        val nameText = binding.userName.text.toString()
                        if (AppUtils.isNotBlank(nameText) && nameText.length > 2) {
                            enableSubmitButton()
                        }
                        applyLightTint(binding.genderOthers)
                        ViewUtils.setVisible(binding.genderMandatoryWarn, false)
                    } else {
                        dimSubmitButton()
                        applyDarkTint(binding.genderOthers)
                    }
                    applyDarkTint(binding.genderMale)
                    applyDarkTint(binding.genderFemale)
                }
                // Going through the dispatcher rather than calling finish means
                // PhoneAuthBackCallback applies its step-dependent rules.
                CROSS_BUTTON -> onBackPressedDispatcher.onBackPressed()
                TERMS_BUTTON -> {
                    // The page URL comes from remote config under this key, and the title from
                    // resources.
                    val url = RemoteConfigHelper.getString("terms_n_condition")
                    val data = WebViewData(url, getString(R.string.terms_and_conditions))
                    startActivity(WebViewActivity.createIntent(activity, data))
                }
                PRIVACY_POLICY_BUTTON -> {
                    val url = RemoteConfigHelper.getString("privacy_policy")
                    val data = WebViewData(url, getString(R.string.privacy_policy))
                    startActivity(WebViewActivity.createIntent(activity, data))
                }
                // The clicked view's tag must be an Environment2. A staging tag opens a picker,
                // and any other tag is applied directly. The cast throws if the tag is anything
                // else.
                ENV_BUTTON, FOOTER -> {
                    if (v.tag == Environment2.STAGING) {
                        val popupMenu = PopupMenu(activity, v)
                        popupMenu.menuInflater.inflate(R.menu.env_staging_menu, popupMenu.menu)
                        popupMenu.setOnMenuItemClickListener(
                            PopupMenuItemListener(this, v, if (actionId == ENV_BUTTON) 0 else 1)
                        )
                        popupMenu.show()
                    } else {
                        applyEnvironment(v.tag as Environment2)
                    }
                }
                RESEND_TOAST -> {
                    val phoneText = (binding.phoneNo.text ?: "").toString()
                    // Resend goes ahead only while ResendOtpTimer has re-enabled the button and
                    // the phone number is valid. countryCode must be non-null here or the call
                    // throws.
                    if (binding.resendOtp.isEnabled) {
                        if (AppUtils.isValidPhoneNumber(phoneText)) {
                            viewModel?.sendOtp(phoneText, countryCode!!, true, false)
                            // The button is disabled right away so repeated taps can't send more
                            // than one OTP request. The OTP field is also cleared for the new
                            // code.
                            binding.resendOtp.isEnabled = false
                            binding.otpView.setText("")
                            AnalyticsLogger.createEvent("login_flow")
                                .putParam("status", "otp_resend_clicked")
                                .putParam("type", loginType)
                                .putParam("facebook_deep_link", facebookDeepLink)
                                .putParam("campaign_uri", campaignUri)
                                .send()
                        }
                    }
                }
                else -> {
                    // main action button: advances whichever step is on screen
                    if (binding.progressBar.visibility != View.VISIBLE) {
                        // Only the first visible step is advanced. The phone step is checked
                        // before OTP, and OTP before name.
                        when {
                            binding.phoneNoLl.visibility == View.VISIBLE -> sendOtp("cta")
                            binding.otpView.visibility == View.VISIBLE -> submitOtp()
                            binding.userNameLl.visibility == View.VISIBLE -> submitName()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val GENDER_MALE = 2
        private const val GENDER_FEMALE = 3
        private const val GENDER_OTHERS = 4
        private const val CROSS_BUTTON = 0
        private const val ENV_BUTTON = 1
        private const val TERMS_BUTTON = 5
        private const val PRIVACY_POLICY_BUTTON = 6
        private const val RESEND_TOAST = 7
        private const val FOOTER = 8
    }
}
