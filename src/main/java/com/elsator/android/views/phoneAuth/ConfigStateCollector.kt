/*
 * Chooses the next screen once the config event arrives, starts it, and then finishes the activity
 * in every branch. Reinstall onboarding takes priority; otherwise the config flags pick
 * onboarding, one of three paywalls, or the main screen. Only the main-screen path runs setup
 * completion and copies a stored deeplink into the activity's intent.
 */
package com.elsator.android.views.phoneAuth

import android.content.Intent
import android.net.Uri
import app.analytics2.AppUtils2
import app.preferences.AppPrefs
import com.elsator.android.views.interestSelection.presentation.InterestSelectionActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboarding.OnboardingActivityV7
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.PaywallData

class ConfigStateCollector(private val activity: LanguageSelectActivity) {

    suspend operator fun invoke(state: Any?) {
        // Only ConfigLoadedState is expected on the events flow; any other value, including null,
        // throws NoWhenBranchMatchedException.
        val configData = state as? FinishContentLambda.ConfigLoadedState
            ?: throw NoWhenBranchMatchedException()

        val isReinstallMode = activity.isReinstallOnboardingEnabled

        if (isReinstallMode) {
            val intent = Intent(activity, InterestSelectionActivity::class.java)
            intent.putExtra("is_onboarding", true)
            intent.putExtra("allow_skip", false)
            activity.startActivity(intent)
        } else {
            val result = configData.config
            if (result.onboardingFlag) {
                OnboardingActivityV7.start(activity)
            } else if (result.showAppPaywalls && !result.hideSignupPaywall) {
                // isElsatorPlusPaywall is tested before isNewWelvaNor. If neither is set,
                // PayWallActivityV8 receives the trial-plan flag and a PaywallData built from
                // onboardingFlag, which is always false in this branch.
                if (result.isElsatorPlusPaywall) {
                    PayWallActivity.start(activity, "elsator_plus_paywall", "signup")
                } else if (result.isNewWelvaNor) {
                    PayWallActivity.start(activity, "paywall", "signup")
                } else {
                    PayWallActivityV8.launch(
                        result.showTrialPlanPaywall,
                        activity,
                        "paywall",
                        "signup",
                        data = PaywallData(result.onboardingFlag)
                    )
                }
            } else {
                if (result.hideSignupPaywall) {
                    AppPrefs.markSignupPaywallHidden()
                }

                AppUtils2.onSetupFinished(activity)

                // The deeplink is set as the intent's data before the extras check. The launch
                // intent is forwarded only when it has extras, and setting data alone does not add
                // any.
                val appsFlyerData = AppPrefs.getAppsFlyerConversionData()
                appsFlyerData?.deeplink?.let {
                    activity.getIntent().setData(Uri.parse(it))
                }

                if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                    MainActivity.startActivity(activity, activity.getIntent())
                } else {
                    MainActivity.start(activity)
                }
            }
        }

        activity.finish()
    }
}
