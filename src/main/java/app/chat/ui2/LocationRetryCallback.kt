/*
 * Handles the result of a last-known-location lookup before location sharing starts in the chat
 * activity. Any delivered location, even null, starts the share screen with the stored message,
 * reply data and section id. If no location is available, the share screen still starts when GPS
 * is enabled. Otherwise the user is asked to enable location settings, provided the activity is
 * still alive.
 */
package app.chat.ui2

import android.location.Location
import app.zalvozo.ChatSdkInit
import app.chat.model5.ReplyData
import com.zomato.chatsdk.activities.ChatSDKMainActivity

class LocationRetryCallback(
    private val activity: ChatSDKMainActivity,
    private val message: String,
    private val layoutData: ReplyData?,
    private val sectionId: Int?
) : LocationUtils.LastLocationListener {

    override fun onLocationReceived(location: Location?) {
        activity.startLocationShareActivity(message, layoutData, sectionId)
    }

    override fun onLocationUnavailable() {
        val appContext = ChatSdkInit.appContext
        if (appContext != null && LocationUtils.isGpsEnabled(appContext)) {
            // Proceed with location share activity
            activity.startLocationShareActivity(message, layoutData, sectionId)
            return
        }
        // Still no location, request user to enable
        activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            LocationUtils.requestLocationSettings(it)
        }
    }
}
