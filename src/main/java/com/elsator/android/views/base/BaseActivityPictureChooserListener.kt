/*
 * Reacts to the camera permission request for picking a picture. When permission is granted, it
 * opens the camera and reports the item and position to the listener; when it is denied, it shows
 * why the permission is needed.
 */
package com.elsator.android.views.base

import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.utils.DexterUtil

class BaseActivityPictureChooserListener(private val activity: BaseActivity, private val listener: (videoCategoryItem: String, position: Int) -> Unit, private val item: Any, private val position: Int) : DexterUtil.DexterUtilListener {
    override fun permissionDenied(token: PermissionToken?) {
        // A null token means no dialog is shown.
        if (token != null) {
            if (!activity.isFinishing) {
                activity.showPermissionRequiredDialog(activity.getString(R.string.photo_permission_message))
            }
        }
    }

    override fun permissionGranted() {
        if (!activity.isFinishing) {
            activity.takePhotoFromCamera()
            listener(item.toString(), position)
        }
    }
}
