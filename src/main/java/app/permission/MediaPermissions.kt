/*
 * Checks and requests the media read permissions that SelectMediaActivity needs and reports FULL,
 * PARTIAL or DENIED. The permission list depends only on the SDK level. When access is denied, the
 * launcher is re-run either straight away or from a snackbar's OK action through ClickDispatcher
 * with action 13. With a null launcher the check asks nothing and reports the state.
 */
package app.permission

import app.media3.MediaType
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.registry.PermissionType
import app.resources.AppGlobals
import app.tracking2.TrackingUtils
import com.google.android.material.snackbar.Snackbar
import com.elsator.android.R
import com.elsator.android.views.aiChat.ClickDispatcher
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity

object MediaPermissions {


    @JvmStatic
    fun launchMediaPermissions(
        launcher: ActivityResultLauncher<Array<String>>,
        mediaType: MediaType
    ) {
        // The outcome arrives in whatever callback was registered with this launcher, not in the
        // return value.
        launcher.launch(getPermissionsFor(mediaType).toTypedArray())
    }

    @JvmStatic
    fun checkMediaPermission(
        context: SelectMediaActivity,
        launcher: ActivityResultLauncher<Array<String>>?,
        permissionDescription: Boolean,
        permissionRes: Int?,
        mediaType: MediaType
    ):PermissionState {
        val permissions = getPermissionsFor(mediaType)
        val permissionStates = permissions.map { permission ->
            ContextCompat.checkSelfPermission(context, permission)
        }
        // FULL only when every listed permission is granted.
        val isPermissionGranted = permissionStates.filter { it == PackageManager.PERMISSION_GRANTED }.size == permissions.size
        if (isPermissionGranted) {
            return PermissionState.FULL
        }
        // True if the system would show a rationale for any one of the listed permissions.
        val rationale = permissions.find { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(
                context,
                permission
            )
        } != null
        // On API 34 and up, a user-selected visual grant wins before the rationale check, so a
        // partial grant never shows the snackbar or relaunches the request.
        val canAccessImages = Build.VERSION.SDK_INT >= 34
                && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        ) == PackageManager.PERMISSION_GRANTED
        return when {
            canAccessImages -> PermissionState.PARTIAL
            // The snackbar needs a launcher, the description flag and a rationale; permissionRes,
            // when given, replaces the default storage message.
            launcher != null && permissionDescription && rationale -> {
                val baseView = context.findViewById<View>(android.R.id.content)
                val message = TrackingUtils.permissionMessage(PermissionType.STORAGE)
                Snackbar.make(baseView,
                    if(permissionRes!=null) AppGlobals.getStringRes(permissionRes) else message,
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, ClickDispatcher(launcher,mediaType,13)).show()
                PermissionState.DENIED
            }

            else -> {
                // Without a launcher nothing is requested and the caller just gets DENIED.
                launcher?.let { launchMediaPermissions(it, mediaType) }
                PermissionState.DENIED
            }
        }
    }


    /**
     * Always two entries, so FULL above needs both granted; for example on API 33 and up, having
     * READ_MEDIA_IMAGES but not READ_MEDIA_VIDEO still yields PARTIAL or DENIED.
     */
    @JvmStatic
    fun getPermissionsFor(mediaType: MediaType): ArrayList<String> {
        // Media permissions from API 33 on, whatever mediaType is.
        val permissions = arrayListOf<String>()
        // Storage permissions are only requested below Android 13
        if (Build.VERSION.SDK_INT < 33) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        }
        return permissions
    }


}
