/*
 * Listens for Dexter's multi-permission result and passes it to the request's callback. It reports
 * granted only when every permission was granted, and otherwise reports denied with a null token.
 * At the rationale step the request just continues. The callback is read when the result arrives,
 * so a callback cleared before then gets nothing.
 */
package app.analytics2

import app.analytics2.PermissionHelper.PermissionRequest2
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class MultiPermissionCallback(private val request: PermissionRequest2) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            request.callback?.permissionGranted()
        } else {
            request.callback?.permissionDenied(null)
        }
    }
}
