/*
 * Passes Dexter's result for one permission to the request's callback. Denial always sends a null
 * token. At the rationale step the request continues without showing anything. If callback is null
 * when the result arrives, the result is dropped.
 */
package app.analytics2

import app.analytics2.PermissionHelper.PermissionRequest2
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

internal class SinglePermissionCallback(private val request: PermissionRequest2) : PermissionListener {
    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        request.callback?.permissionDenied(null)
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        request.callback?.permissionGranted()
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
