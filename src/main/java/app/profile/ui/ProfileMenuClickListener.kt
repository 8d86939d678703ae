/*
 * Routes a click to one of several profile-screen actions, chosen by an integer action id fixed at
 * construction, and carries each action out on the SelfProfileFragment it holds. The actions open
 * the following or followers list, expand the avatar, submit a report, dismiss dialogs, open the
 * performance page in a web view, close the screen, clear a repository or start a share. Each
 * branch reads the fragment's current state at click time (user, dataLoaded, profileId,
 * currentUser) rather than a copy. Each branch returns when its work is done.
 */
package app.profile.ui

import analytics4.AnalyticsLogger
import android.os.Bundle
import android.view.View
import app.creators.followers.UserFollowingFollowersFragment
import app.preferences.AppPrefs
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.ExpandedImageActivity
import com.elsator.android.views.WebViewActivity

/**
 * One instance is built per action id, so the same class can serve many views with different
 * behaviour.
 */
class ProfileMenuClickListener(val actionId: Int, val profileFragment: SelfProfileFragment) : View.OnClickListener {

    /**
     * The clicked view v is not read; only actionId decides what happens.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // With no user loaded, the click does nothing and sends no event, so the profileId
                // fallback in the profile_id parameter below is never reached in this branch.
                if (profileFragment.user != null) {
                    val analyticsEvent =
                        AnalyticsLogger.createEvent("profile_action")
                    analyticsEvent.putParam("is_self", profileFragment.dataLoaded)
                    analyticsEvent.putParam("profile_id", if (profileFragment.user != null) profileFragment.user?.id else profileFragment.profileId)
                    analyticsEvent.putParam("status", "following-clicked")
                    analyticsEvent.send()
                    // The else branch uses the same "b" tag, pairing index 0 with
                    // "following-clicked" and index 1 with "followers-clicked".
                    profileFragment.addFragment(
                        UserFollowingFollowersFragment().also {
                            it.arguments = Bundle().apply {

                                putParcelable("user", profileFragment.user)


                                putInt("index", 0)

                            }
                        },
                        "b"
                    )
                    return
                } else {
                    return
                }
            }
            1 -> {
                // The avatar is passed even when user is null, in which case the launcher receives
                // null.
                ExpandedImageActivity.ExpandedImageLauncher.launch(profileFragment.requireContext(), profileFragment.requireActivity(), profileFragment.binding.userImageIv, profileFragment.user?.avatar)
                return
            }
            2 -> {
                val activity = profileFragment.activity
                // The report is sent only while the fragment has an activity that is not
                // finishing; otherwise nothing is submitted and no event is logged.
                if (activity != null && !activity.isFinishing) {
                    val reportIssueRequestBody = ReportIssueRequestBody()
                    // The report body carries only the viewed user's id.
                    reportIssueRequestBody.userIdd = profileFragment.user?.id
                    profileFragment.viewModel?.submitReport(reportIssueRequestBody)
                    profileFragment.reportDialog?.dismiss()
                    // The block_user event is logged after the report is handed to the view model
                    // and the dialog is closed.
                    val analyticsEvent2 = AnalyticsLogger.createEvent("block_user")
                    analyticsEvent2.putParam("blocked_user_id", profileFragment.user?.id)
                    analyticsEvent2.putParam("source_screen", "profile")
                    analyticsEvent2.send()
                    return
                }
                return
            }
            3 -> {
                profileFragment.reportDialog?.dismiss()
                return
            }
            4 -> {
                AnalyticsLogger.createEvent("profile_action").putParam("status", "performance_dashboard_clicked").send()
                // The analytics link may be null, and it is passed to WebViewData as is.
                profileFragment.startActivity(WebViewActivity.createIntent(profileFragment.requireContext(), WebViewData(profileFragment.currentUser?.analyticsLink, profileFragment.getString(R.string.performance))))
                return
            }
            5 -> {
                profileFragment.moreOptionsDialog?.dismiss()
                return
            }
            6 -> {
                profileFragment.reportDialog?.dismiss()
                return
            }
            7 -> {
                val analyticsEvent3 = AnalyticsLogger.createEvent("profile_screen_back_clicked")
                analyticsEvent3.putParam("other_user_id", profileFragment.user?.id)
                analyticsEvent3.send()
                profileFragment.closeFragment()
                return
            }
            8 -> {
                // If sharedViewModel or its repository is null, the click has no effect.
                profileFragment.sharedViewModel?.repository?.deleteAll()
                return
            }
            9 -> {
                // The fallback to AppPrefs.user is stored on the fragment, so later clicks and
                // other actions see it too.
                if (profileFragment.user == null) {
                    profileFragment.user = AppPrefs.user
                }
                profileFragment.user?.let {
                    // Branches 9 and 10 differ only in the target string and the analytics label
                    // passed to createShareManager; with no user from either source, nothing is
                    // shared.
                    profileFragment.createShareManager(it, "com.whatsapp", "share-whatsapp", "profile", profileFragment.sourceSection)
                    return
                }
                return
            }
            10 -> {
                if (profileFragment.user == null) {
                    profileFragment.user = AppPrefs.user
                }
                profileFragment.user?.let {
                    profileFragment.createShareManager(it, "*", "share-all", "profile", profileFragment.sourceSection)
                    return
                }
                return
            }
            else -> {
                // Every id outside 0 to 10 ends up here and opens the list at index 1.
                val analyticsEvent4 = AnalyticsLogger.createEvent("profile_action")
                analyticsEvent4.putParam("is_self", profileFragment.dataLoaded)
                analyticsEvent4.putParam("profile_id", if (profileFragment.user != null) profileFragment.user?.id else profileFragment.profileId)
                analyticsEvent4.putParam("status", "followers-clicked")
                analyticsEvent4.send()
                profileFragment.addFragment(
                    UserFollowingFollowersFragment().also {
                        it.arguments = Bundle().apply {

                            putParcelable("user", profileFragment.user)

                            putInt("index", 1)

                        }
                    },
                    "b"
                )
                return
            }
        }
    }
}
