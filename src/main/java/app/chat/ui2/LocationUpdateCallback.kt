/*
 * Takes one location fix for ChatSdkShareLocationActivity. On a result carrying a location, it
 * stops the activity's updates and updates the UI only if a fetch was pending. It then clears that
 * flag, so later fixes don't reach the UI.
 */
package app.chat.ui2

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity

class LocationUpdateCallback(
    val activity: ChatSdkShareLocationActivity,
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        val last = locationResult.locations.lastOrNull()

        last?.let {
            activity.locationCallback?.let {
                activity.fusedLocationClient?.removeLocationUpdates(
                    it
                )
            }
            if (activity.pendingLocationFetch) {
                ChatSdkShareLocationActivity.updateLocationUi(activity,it)
            }
            activity.pendingLocationFetch = false
        }
    }
}
