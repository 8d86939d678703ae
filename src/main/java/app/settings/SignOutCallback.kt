/*
 * After a successful sign-out, tears down the local session and returns the user to phone
 * authentication. It runs only while the fragment has an activity that is not finishing. It then
 * clears notifications, logs the logout, resets preferences, Firebase and Freshchat, and clears
 * the database tables. Finally it starts a background preferences clear, launches
 * PhoneAuthActivity and finishes the current activity.
 */
package app.settings

import analytics4.AuthHelper
import analytics4.SignOutHelper
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.preferences.AppPrefs
import app.shows.AppDispatchers
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class SignOutCallback internal constructor(private val fragment: SettingsFragment) : SignOutHelper.SignOutListener {

    override fun onUserSignedOutSuccessfully() {

        if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
            AuthHelper.fetchFcmToken()
            val manager =
                fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancelAll()
            // With no user, id is null and toString logs the text "null".
            val userId = fragment.user?.id.toString()
            fragment.appsFlyerTracker.logLogout(userId)
            AppPrefs.resetPreferences()
            FirebaseAuth.getInstance().signOut()
            Freshchat.resetUser(fragment.requireContext())

            val activity = fragment.activity
            if (activity != null) {
                // A failure to clear tables is wrapped and recorded to Crashlytics instead of
                // stopping the sign-out, so navigation still happens.
                try {
                    ElsatorDatabase.getInstance(activity).clearAllTables()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("Error in clearing database tables", ex))
                }
            }


            // The preferences clear runs on the IO dispatcher in the fragment's view lifecycle
            // scope; navigation does not wait for it.
            fragment.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) {
                clearData()
            }
            if (fragment.activity != null) {
                PhoneAuthActivity.Launcher.launch(
                    fragment.requireActivity(),
                    null,
                    true
                )
                fragment.requireActivity().finish()
            }
        }
    }
}
