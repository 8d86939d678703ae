package app.main

import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity
import com.freshchat.consumer.sdk.UnreadCountCallback

/**
 * The main screen's answer to the support chat's unread count (kind 2, from UnreadCountReceiver):
 * the count shows as a badge on the home tab, whose top bar leads to the profile and its help
 * chat; no unread message removes the badge.
 */
class MainNavigationListener(private val activity: MainActivity, private val kind: Int) : UnreadCountCallback {
    override fun onResult(unreadCount: Int) {
        if (kind != 2 || activity.isFinishing) return
        if (unreadCount > 0) {
            activity.binding.navigation.getOrCreateBadge(R.id.nav_home).number = unreadCount
        } else {
            activity.binding.navigation.removeBadge(R.id.nav_home)
        }
    }
}
