/*
 * Handles a permission request result for a BasePaymentActivity. When the permission is granted
 * and the activity is not finishing, it calls takePhotoFromCamera and then passes subject's string
 * form and count to callback. A denial does nothing.
 */
package app.container

import app.analytics2.PermissionHelper
import com.karumi.dexter.PermissionToken

class PermissionGrantCallback(
    private val activity: BasePaymentActivity,
    private val callback: (String, Int) -> Unit,
    private val subject: Any,
    private val count: Int
) : PermissionHelper.PermissionCallback {

    override fun permissionDenied(token: PermissionToken?) {
        // Do nothing
    }

    override fun permissionGranted() {
        if (!activity.isFinishing) {
            activity.takePhotoFromCamera()

            callback(subject.toString(), count)
        }
    }
}
