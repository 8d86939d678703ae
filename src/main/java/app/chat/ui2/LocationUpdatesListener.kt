/*
 * Handles a one-off location lookup for the share-location screen, acting only when live sharing
 * is on. A known location goes straight to the screen. A missing one either starts continuous
 * updates on the main looper, when GPS is on, or asks the user to change location settings.
 */
package app.chat.ui2

import android.location.Location
import android.os.Looper
import app.analytics3.Analytics
import app.zalvozo.ChatSdkInit
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity

class LocationUpdatesListener(private val liveShare : Boolean, private val activity: ChatSdkShareLocationActivity):
    LocationUtils.LastLocationListener {

    override fun onLocationReceived(location: Location?) {
        if(liveShare && location != null)
            ChatSdkShareLocationActivity.updateLocationUi(activity, location)
        else if(liveShare)
            onLocationUnavailable()
    }

    override fun onLocationUnavailable() {
        // Marks a fetch as still pending whenever live sharing is on.
        activity.pendingLocationFetch = liveShare
        val context = ChatSdkInit.appContext
        // With no app context the GPS check fails as well, and the settings prompt is shown only
        // while the activity is still alive.
        if(context != null && LocationUtils.isGpsEnabled(context)) {
            try {
                // If the request or the callback is null, no updates are requested and nothing is
                // reported.
                LocationUtils.LOCATION_REQUEST?.let { request ->
                    activity.locationCallback?.let { callback ->
                        activity.fusedLocationClient?.requestLocationUpdates(
                            request,
                            callback,
                            Looper.getMainLooper()
                        )
                    }
                }
            } catch (e: SecurityException) {
                // A missing location permission is logged here rather than rethrown.
                Analytics.logEventDetails("LOCATION_SECURITY_EXCEPTION", e.message)
            }
        } else if(!activity.isFinishing && !activity.isDestroyed) {
            LocationUtils.requestLocationSettings(activity)
        }
    }
}
