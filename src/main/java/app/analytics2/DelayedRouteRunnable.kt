/*
 * Chooses where to go once the launch delay ends, checking in order. If no verification is needed,
 * it shows home. Otherwise a user who is not signed in is sent to profile editing as a new user,
 * and the current activity finishes. A signed-in user gets background work, openWithIntent or
 * handleNewIntent, chosen by showHome first and then openMain.
 */
package app.analytics2

import android.content.Intent
import analytics4.AuthHelper
import com.elsator.android.views.editProfile.EditProfileActivity

class DelayedRouteRunnable(
    private val isSignedIn: Boolean,
    private val router: LaunchRouter,
    private val showHome: Boolean,
    private val openMain: Boolean,
    private val intent: Intent,
) : Runnable {
    override fun run() {

        // Checked before isSignedIn, so the other flags matter only when verification is needed.
        if (!AuthHelper.needsVerification()) {
            router.routingCallbacks.activity.showHomeScreen()
            return
        }
        if (!isSignedIn) {
            val context = router.routingCallbacks.activity
            val profileIntent = Intent(context, EditProfileActivity::class.java)
            profileIntent.putExtra("from_source", "splash")
            profileIntent.putExtra("is_new_user", true)
            context.startActivity(profileIntent)
            context.finish()
        } else {
            if (showHome) {
                router.routingCallbacks.startBackgroundWork()
            } else if (openMain) {
                router.routingCallbacks.activity.openWithIntent(intent)
            } else {
                router.routingCallbacks.handleNewIntent(intent)
            }
        }
    }
}
