/*
 * Requests the camera or microphone permission from an activity. Each request returns early if
 * already granted, shows an indefinite snackbar whose OK listener asks again when a rationale is
 * due, and otherwise opens the system dialog with request code 4 for camera or 8 for microphone.
 * Only requestMicrophone reports a result, true just when already granted.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.registry.PermissionType
import app.tracking2.TrackingUtils
import com.google.android.material.snackbar.Snackbar

object PermissionRequests {
    
    @JvmStatic
    fun requestCamera(activity:Activity){
        val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            // The snackbar is anchored on the first child of the content view, which must exist
            // and be a ViewGroup.
            val baseView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
            Snackbar.make(baseView, TrackingUtils.permissionMessage(PermissionType.CAMERA), Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, CameraPermissionClickListener(activity)).show()
            return
        }
        // The user's answer comes back through the activity's onRequestPermissionsResult with
        // request code 4.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 4)
    }

    @JvmStatic
    fun requestMicrophone(activity: Activity):Boolean {
        // A finishing or destroyed activity gets false before any check or dialog.
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            val baseView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
            try {
                Snackbar.make(baseView, TrackingUtils.permissionMessage(PermissionType.MICROPHONE), Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, AudioPermissionClickListener(activity)).show()
                // False while the user has not yet answered the snackbar.
                return false
            } catch (e: Throwable) {
            }
        } else {
            try {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 8)
            } catch (e: Throwable) {
            }
        }
        // Reached after the system dialog opens or a snackbar or request failure is swallowed;
        // false here means not granted yet.
        return false
    }
}
