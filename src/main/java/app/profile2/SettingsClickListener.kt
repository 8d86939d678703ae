/*
 * Turns a tap on a profile settings row into one action, chosen by the integer code fixed at
 * construction. The actions open remote-config URLs in a web view, start or finish an in-app
 * update, confirm logout, push paywall, premium or subscription screens onto the parent container,
 * open profile editing, go back, or open help. Each branch reads its state and helpers from the
 * owning ProfileFragment instead of keeping its own, so the fragment must be attached when a click
 * arrives. The fragment's hasCheckedUpdate flag is shared: the update check's cancel callback
 * clears it, and the subscription branch reads it to choose a screen.
 */
package app.profile2

import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import android.view.View
import com.elsator.android.views.base.ContainerFragment
import app.intro.video.PaywallFragment
import com.elsator.android.views.premiumFragment.PremiumFragment
import app.subscription.SubscriptionFragment
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import dialogs.ActionBottomSheetDialog
import analytics4.AnalyticsEventFactory
import paywall.ElsatorPlusPaywallFragment

/**
 * One instance is bound per view, and its action should be one of the companion constants; any
 * other value, such as -1, falls through to the terms page.
 */
class SettingsClickListener(
    private val fragment: ProfileFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_SETTING_PRIVACY -> {
                AnalyticsLogger.createEvent("settings_privacy_policy_clicked").send()
                // The URL is read from remote config on each click, so a changed value takes
                // effect without rebuilding the listener.
                val url = RemoteConfigHelper.getString("privacy_policy")
                fragment.startActivity(
                    WebViewActivity.createIntent(
                        fragment.requireActivity(),
                        WebViewData(url, fragment.getString(R.string.privacy_policy))
                    )
                )
            }

            ACTION_SETTING_REFUND_POLICY -> {
                AnalyticsLogger.createEvent("settings_refund_policy_clicked").send()
                // The version_code parameter is joined with an ampersand, so the configured link
                // needs a query string already; a link ending in ?lang=en becomes
                // ?lang=en&version_code=260011329.
                val url = RemoteConfigHelper.getString("refund_policy_link")
                fragment.startActivity(
                    WebViewActivity.createIntent(
                        fragment.requireActivity(),
                        WebViewData(
                            url + "&version_code=260011329",
                            fragment.getString(R.string.refund_policy)
                        )
                    )
                )
            }

            ACTION_CHECK_UPDATE -> {
                // The fragment and both update launchers are passed, so the update manager picks
                // the flexible or immediate flow; code 2 separates these callbacks from the help
                // branch's codes 0 and 1.
                fragment.elsatorAppUpdateManager.checkForUpdate(
                    fragment,
                    fragment.flexibleUpdateLauncher,
                    fragment.immediateUpdateLauncher,
                    // Downloaded: ask for the restart; cancelled: a later check starts fresh.
                    { fragment.showRestartSnackbar() },
                    { fragment.hasCheckedUpdate = false },
                    ProfileCallbacks(fragment, 2)
                )
            }

            ACTION_SETTING_LOGOUT -> {
                AnalyticsLogger.createEvent("settings_logout_clicked").send()
                // The dialog shows the logout title with an empty message and yes and no buttons;
                // this branch only logs the click and shows the dialog, and DialogCallback
                // receives the answer.
                ActionBottomSheetDialog(
                    R.layout.bs_dialog_alert,
                    fragment.getString(R.string.logout),
                    "",
                    true,
                    fragment.layoutInflater,
                    fragment.requireActivity(),
                    true,
                    true,
                    fragment.getString(R.string.yes),
                    fragment.getString(R.string.no),
                    DialogCallback(fragment)
                ).show()
            }

            ACTION_SETTING_UPGRADE -> {
                // A null config counts as false. Both flags set opens the Elsator Plus paywall, the
                // trial flag alone opens PaywallFragment, and otherwise PremiumFragment opens.
                if(fragment.config?.showTrialPlanPaywall == true && fragment.config?.isElsatorPlusPaywall == true){
                    // Each of the three branches needs the parent fragment to be a
                    // ContainerFragment, or the cast throws; the second argument is the tag that
                    // addFragment receives.
                    val paywallFragment = ElsatorPlusPaywallFragment.newInstance("premium_tab", "premium_tab", "new_profile", index = null)
                    (fragment.parentFragment as ContainerFragment).addFragment(paywallFragment, "b")
                }
                else if(fragment.config?.showTrialPlanPaywall == true){
                    var paywallFragment = PaywallFragment.newInstance(sourceSectionIndex = null, screen = "premium_tab", sourceScreen = "premium_tab", sourceSection = "new_profile")
                    (fragment.parentFragment as ContainerFragment).addFragment(paywallFragment, "g")
                } else {
                    var premiumFragment = PremiumFragment.newInstance()
                    (fragment.parentFragment as ContainerFragment).addFragment(premiumFragment, "s")
                }
            }

            ACTION_SETTING_EDIT_PROFILE -> {
                // The event records the view model's label as profile_id and edit-clicked as its
                // status, and it is sent before the edit screen opens with profile as its source.
                AnalyticsEventFactory.sendEventWithParams(
                    AnalyticsLogger.createEvent("profile_action"),
                    "profile_id", fragment.viewModel.label, "status", "edit-clicked"
                )

                fragment.startActivity(
                    EditProfileActivity.createIntent(
                        fragment.requireActivity(),
                        fromSource = "profile"
                    )
                )

            }

            ACTION_BACK -> {
                // The safe calls do nothing when the fragment has no activity; otherwise the press
                // goes through the dispatcher, so registered back callbacks get it first.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            ACTION_COMPLETE_UPDATE -> {
                // If finishing the update throws, the click does not crash; a snackbar shows the
                // exception's message instead.
                try {
                    fragment.elsatorAppUpdateManager.completeUpdate()
                } catch (e: Exception) {
                    fragment.showSnackbar("Failed to complete update: ${e.message}")
                }
            }

            ACTION_VIEW_SUBSCRIPTION -> {
                // Once a cancelled update check clears hasCheckedUpdate, this opens
                // SubscriptionFragment; while the flag is true, the detail screen is added
                // instead.
                if (fragment.hasCheckedUpdate) {
                    (fragment.parentFragment as ContainerFragment)
                        .addFragment(SubscriptionDetailFragment2.newInstance(), "b")
                } else {
                    (fragment.parentFragment as ContainerFragment)
                        .addFragment(SubscriptionFragment(), "f")
                }
            }

            ACTION_HELP -> {
                // A three-way choice: if initNuggetSdk() returns true, the server is pinged with
                // code 0. If it returns false but the config enables that SDK, the ping uses code
                // 1. Otherwise a chat event is logged and sendFeedback() runs, and a null config
                // always lands here.
                if (fragment.initNuggetSdk()) {
                    fragment.viewModel.pingServer(ProfileCallbacks(fragment, 0))
                } else if (fragment.config?.enableNuggetSDK == true) {
                    fragment.viewModel.pingServer(ProfileCallbacks(fragment, 1))
                } else {
                    // botTag is null when config is null, and it is passed on unchanged as the
                    // bot_type value.
                    val botTag = fragment.config?.freshchatBotTag
                    AnalyticsEventFactory.sendEvent(
                        "freshchat_event",
                        "status",
                        "profile_help_clicked",
                        "bot_type",
                        botTag
                    )
                    fragment.sendFeedback()
                }
            }

            // Any other action opens the terms and conditions
            else -> {
                AnalyticsLogger.createEvent("settings_tnc_clicked").send()
                val url = RemoteConfigHelper.getString("terms_n_condition")
                fragment.startActivity(
                    WebViewActivity.createIntent(
                        fragment.requireActivity(),
                        WebViewData(url, fragment.getString(R.string.terms_and_conditions))
                    )
                )
            }
        }
    }

    /**
     * The codes are distinct values from 0 to 9 that the when above matches; a new code needs its
     * own branch, or it opens the terms page.
     */
    companion object {
        const val ACTION_SETTING_PRIVACY = 0
        const val ACTION_SETTING_REFUND_POLICY = 1
        const val ACTION_CHECK_UPDATE = 2
        const val ACTION_SETTING_LOGOUT = 3
        const val ACTION_SETTING_UPGRADE = 4
        const val ACTION_SETTING_EDIT_PROFILE = 5
        const val ACTION_BACK = 6
        const val ACTION_COMPLETE_UPDATE = 7
        const val ACTION_VIEW_SUBSCRIPTION = 8
        const val ACTION_HELP = 9
    }
}
