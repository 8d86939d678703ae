package app.chat.actions

import app.chatsdk.permissions.PermissionUtils
import app.theme.AppHelper
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import android.content.Context
import android.location.LocationManager
import android.os.Parcel
import android.os.RemoteException
import androidx.core.location.LocationManagerCompat

class ShareLocationMapCallback(private val activity: ChatSdkShareLocationActivity) : n4.f {
    /**
     * Stores the map on the activity, then configures it through delegate transactions. Any
     * RemoteException surfaces as RuntimeRemoteException.
     */
    override fun a(map: n4.c_2) {
        activity.googleMap = map
        val uiSettings = map.c()
        val uiSettingsDelegate: zza = uiSettings.a as o4.i
        // Switch the UI settings flags off
        transact(uiSettingsDelegate, 5) { it.writeInt(0) }
        transact(uiSettingsDelegate, 3) { it.writeInt(0) }
        transact(uiSettingsDelegate, 2) { it.writeInt(0) }
        transact(uiSettingsDelegate, 16) { it.writeInt(0) }
        transact(uiSettingsDelegate, 18) { it.writeInt(0) }
        transact(uiSettingsDelegate, 6) { it.writeInt(0) }

        val mapDelegate: zza = map.a as o4.n_2
        transactForReply(mapDelegate, 20) { it.writeInt(0) }
        transact(mapDelegate, 18) { it.writeInt(0) }

        // Bottom padding from the nano spacing dimension, scaled by the screen's xdpi
        val spacing = AppHelper.getDimension(R.dimen.sushi_spacing_nano)
        // xdpi is a float. For example, xdpi 320 and spacing 4 give round(320 / 160 * 4) = 8.
        val bottomPadding = Math.round(activity.resources.displayMetrics.xdpi / 160 * spacing)
        // Four ints are written in this order. The first three are zero and bottomPadding is last.
        transact(mapDelegate, 39) {
            it.writeInt(0)
            it.writeInt(0)
            it.writeInt(0)
            it.writeInt(bottomPadding)
        }
        transact(mapDelegate, 93) { it.writeFloat(22f) }
        transact(mapDelegate, 92) { it.writeFloat(10f) }

        val options = MapStyleOptions.loadRawResourceStyle(activity, R.raw.one_support_map_home)
        transactForReply(mapDelegate, 91) { zzc.zze(it, options) }

        // Without a LocationManager this transaction is skipped. Otherwise it writes 1 only when
        // permission is held and location is enabled.
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager != null) {
            val enabled = if (PermissionUtils.hasLocationPermission() && LocationManagerCompat.isLocationEnabled(manager)) 1 else 0
            transact(mapDelegate, 22) { it.writeInt(enabled) }
        }
    }

    // One-way call to the remote delegate
    private fun transact(delegate: zza, code: Int, write: (Parcel) -> Unit) {
        try {
            val parcel = delegate.zza()
            write(parcel)
            delegate.zzc(code, parcel)
        } catch (e: RemoteException) {
            // Wrapping makes the failure unchecked. Nothing here catches it, so it propagates out
            // of a().
            throw RuntimeRemoteException(e)
        }
    }

    // Call to the remote delegate whose boolean reply is read and discarded
    private fun transactForReply(delegate: zza, code: Int, write: (Parcel) -> Unit) {
        try {
            val parcel = delegate.zza()
            write(parcel)
            val reply = delegate.zzJ(code, parcel)
            zzc.zzh(reply)
            reply.recycle()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
