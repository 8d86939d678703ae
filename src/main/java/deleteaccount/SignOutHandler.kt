/*
 * Clears the signed-in session when SignOutHelper reports a successful sign-out, working through
 * the fragment it was built with. The callback does nothing unless that fragment's activity exists
 * and is not finishing. It then clears notifications, tells the view model, and resets
 * preferences, Firebase and chat state. Next it empties the local database. Finally it opens the
 * phone sign-in screen and finishes the activity.
 */
package deleteaccount

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import analytics4.AuthHelper
import analytics4.SignOutHelper
import app.preferences.AppPrefs
import app.shows.AppDispatchers
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class SignOutHandler(private val fragment: DeleteAccountFragment) : SignOutHelper.SignOutListener {

    override fun onUserSignedOutSuccessfully() {
        if (fragment.activity != null && !(fragment.activity?.isFinishing ?: false)) {
            AuthHelper.fetchFcmToken()

            val notificationManager =
                fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()

            val userId = fragment.user?.id.toString()
            fragment.viewModel.onUserSignedOut(userId)

            AppPrefs.resetPreferences()
            FirebaseAuth.getInstance().signOut()
            Freshchat.resetUser(fragment.requireContext())

            // A failure while clearing the database is sent to Crashlytics wrapped in a
            // RuntimeException and does not stop the rest of the sign-out.
            fragment.activity?.let { activity ->
                try {
                    val db = ElsatorDatabase.getInstance(activity)
                    db.clearAllTables()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Error in clearing database tables", e))
                }
            }

            // The preference edit runs on the IO dispatcher in the view's lifecycle scope, and the
            // steps below go ahead without waiting for it.
            fragment.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) {
                ElsatorApplication.getInstance().getPreferences().editPreferences()
            }
            // The sign-in screen is launched before this activity is finished.
            fragment.activity?.let { PhoneAuthActivity.Launcher.launch(it, null, true) }
            fragment.activity?.finish()
        }
    }
}
