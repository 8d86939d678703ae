/*
 * Turns the result of a multi-permission request in the media picker into a PermissionState and
 * posts it to the activity's view model. It then either starts loading media or asks again. A
 * granted state registers the media manager's observers and reloads at once. A denied one shows a
 * settings dialog when the request is permanently denied, or otherwise builds a rationale dialog
 * whose listener gets the activity's permission launcher.
 */
package app.media4

import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import app.permission.ActivityLauncherListener
import app.permission.MediaPickerCallbacks
import app.permission.PermissionDialogs
import app.permission.PermissionRequest2
import app.permission.PermissionState
import app.theme3.ThemeUtils

class PermissionResultCallback(val activity: SelectMediaActivity) :
    ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Dialogs use the caller's primary color, or the theme's color 400 if none is given.
        val primaryColor = activity.intent.getIntExtra("primaryColor",
            ThemeUtils.resolveColor(R.attr.themeColor400, activity))
        // Below Android 13 storage read and write are checked; from 13 on, the two media read
        // permissions take their place.
        val permValRead =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_EXTERNAL_STORAGE else android.Manifest.permission.READ_MEDIA_IMAGES
        val permValWrite =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.WRITE_EXTERNAL_STORAGE else android.Manifest.permission.READ_MEDIA_VIDEO
        // && binds tighter than ||, so FULL means: below 13, both read and write are granted; from
        // 13, either images or video is granted. A key absent from the result counts as not
        // granted. Example: API 30 with read true and write false gives DENIED; API 34 with images
        // and video false but user-selected true gives PARTIAL.
        val state = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && result.filter {
                it.key == permValRead
            }.values.firstOrNull() == true && result.filter { it.key == permValWrite }.values.firstOrNull() == true || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    (result.filter {
                        it.key == permValRead
                    }.values.firstOrNull() == true || result.filter {
                        it.key == permValWrite
                    }.values.firstOrNull() == true)                                                                                                                     -> {
                PermissionState.FULL
            }

            // From Android 14 the user may grant access to selected photos only.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && result.filter {
                it.key == android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            }.values.firstOrNull() == true                                                                                                                     -> {
                PermissionState.PARTIAL
            }

            else                                                                                                                                               -> {
                PermissionState.DENIED
            }
        }
        activity.viewModel.previewLiveData.postValue(state)
        // Any state other than DENIED starts observing the media store and fetches media at once.
        if (state !== PermissionState.DENIED) {
            val viewModel = activity.viewModel
            viewModel.mediaManager.registerObservers()
            viewModel.mediaManager.reload(true)
            return
        }
        // Built from the same permission keys that were requested.
        val request = PermissionRequest2(activity, result.keys.toTypedArray(), primaryColor)
        val launcher = activity.permissionLauncher
        if (request.permanentlyDenied) {
            PermissionDialogs.showGoToSettingsDialog(activity,
                null as MediaPickerCallbacks?,
                primaryColor)
            return
        }

        val dialogBuilder = PermissionDialogs.buildDialog(activity, request, primaryColor)
        // The listener receives the launcher and request, so the dialog can start the same request
        // again.
        dialogBuilder.listener = ActivityLauncherListener(launcher, request)
        val dialog = dialogBuilder.build()
        // The dialog cannot be cancelled with the back key.
        dialog.setCancelable(false)
    }

}
