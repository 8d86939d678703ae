/*
 * Clears local session state after a successful sign-out and returns the user to phone
 * authentication. In order it refreshes the FCM token, cancels notifications, logs out
 * attribution, resets preferences, signs out of Firebase and Freshchat, clears the chat SDK
 * session if it is initialized, wipes the database, edits preferences on an IO coroutine, then
 * launches PhoneAuthActivity and finishes the activity.
 */
package app.profile2

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import analytics4.SignOutHelper
import app.zalvozo.ChatSdkInit
import app.preferences.AppPrefs
import app.shows.AppDispatchers
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import kotlinx.coroutines.launch
import nugget.sdk.NuggetSdkManager

class SignOutCallback(private val fragment: ProfileFragment) : SignOutHelper.SignOutListener {
    override fun onUserSignedOutSuccessfully() {
        // Stops if the fragment is detached or its activity is finishing, before any
        // requireContext call can throw.
        val activity = fragment.activity ?: return
        if(activity.isFinishing){
            return
        }
        AuthHelper.fetchFcmToken()
        val notificationManager =
            fragment.requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
        notificationManager.cancelAll()

        // A null user or id yields the string "null", which is still passed to logoutUser.
        val userId = fragment.user?.id.toString()
        ElsatorApplication.getInstance().getAttributionLib().logoutUser(userId)

        AppPrefs.resetPreferences()


        FirebaseAuth.getInstance().signOut()

        //FreshChat
        Freshchat.resetUser(fragment.requireContext())

        // Nugget SDK User Reset
        val context = fragment.requireContext()
        // Success or failure of the chat SDK reset is logged as an analytics event, and the
        // exception is caught so sign-out continues.
        if (NuggetSdkManager.isInitialized) {
            try {
                ChatSdkInit.clearSessionData()
                AnalyticsLogger
                    .createEvent("nugget_sdk_event")
                    .putParam("status", "user_reset")
                    .send()
            } catch (e: Exception) {
                AnalyticsLogger
                    .createEvent("nugget_sdk_event")
                    .putParam("status", "user_reset_failed")
                    .putParam("error", e.message)
                    .send()
            }
        }


        // The activity is read again here; a failure while clearing tables goes to Crashlytics and
        // sign-out continues.
        val databaseActivity = fragment.activity
        if(databaseActivity != null){
            try {
                ElsatorDatabase.getInstance(databaseActivity).clearAllTables()
            } catch (e: Exception) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(RuntimeException("Error in clearing database tables", e))
            }
        }

        // This edit is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) {
            ElsatorApplication.getInstance().getPreferencesRepository().editPreferences()
        }
        val launchActivity = fragment.activity
        if (launchActivity != null) {
            PhoneAuthActivity.launch(launchActivity, null, true)
            launchActivity.finish()
        }

    }
}
