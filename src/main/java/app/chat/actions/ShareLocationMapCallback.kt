package app.chat.actions

import app.chatsdk.permissions.PermissionUtils
import app.theme.AppHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

class ShareLocationMapCallback(private val activity: ChatSdkShareLocationActivity) : OnMapReadyCallback {
    /**
     * Stores the map on the activity, then configures it. GoogleMap wraps any RemoteException in
     * RuntimeRemoteException.
     */
    override fun onMapReady(map: GoogleMap) {
        activity.googleMap = map
        val uiSettings = map.uiSettings
        // Switch the UI settings flags off
        uiSettings.isZoomGesturesEnabled = false
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isCompassEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isTiltGesturesEnabled = false

        map.isIndoorEnabled = false
        map.isTrafficEnabled = false

        // Bottom padding from the nano spacing dimension, scaled by the screen's xdpi
        val spacing = AppHelper.getDimension(R.dimen.sushi_spacing_nano)
        // xdpi is a float. For example, xdpi 320 and spacing 4 give round(320 / 160 * 4) = 8.
        val bottomPadding = Math.round(activity.resources.displayMetrics.xdpi / 160 * spacing)
        // The first three paddings are zero and bottomPadding is last.
        map.setPadding(0, 0, 0, bottomPadding)
        map.setMaxZoomPreference(22f)
        map.setMinZoomPreference(10f)

        val options = MapStyleOptions.loadRawResourceStyle(activity, R.raw.one_support_map_home)
        map.setMapStyle(options)

        // Without a LocationManager this is skipped. Otherwise the my-location layer is on only
        // when permission is held and location is enabled.
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager != null) {
            val enabled = PermissionUtils.hasLocationPermission() && LocationManagerCompat.isLocationEnabled(manager)
            map.isMyLocationEnabled = enabled
        }
    }
}
