/*
 * Wraps a set of permission names in a request that runs through Dexter. Callers create it with
 * createRequest, set callback, then call requestPermissions. The request picks the
 * single-permission listener for one name and the multi-permission listener for several. Both
 * listeners report back only through callback.
 */
package app.analytics2

import android.app.Activity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken

object PermissionHelper {
    fun createRequest(activity: Activity, vararg permissions: String): PermissionRequest2 {
        return PermissionRequest2(activity, *permissions)
    }

    class PermissionRequest2(private val mActivity: Activity, vararg permissions: String) {
        private val permissions: Collection<String> = listOf(*permissions)

        var callback: PermissionCallback? = null

        /**
         * Does nothing for an empty list or an unset callback, so callback must be set first.
         * Passing false skips the system prompt and reports granted at once.
         */
        fun requestPermissions(requestPermissions: Boolean = true) {
            if (permissions == null || permissions.isEmpty()) return

            if (callback == null) return

            if (!requestPermissions) {
                callback!!.permissionGranted()
            } else if (permissions.size == 1) {
                Dexter.withActivity(mActivity)
                    .withPermission(permissions.iterator().next())
                    .withListener(SinglePermissionCallback(this))
                    .check()
            } else {
                Dexter.withActivity(mActivity)
                    .withPermissions(permissions)
                    .withListener(MultiPermissionCallback(this))
                    .check()
            }
        }
    }

    interface PermissionCallback {
        fun permissionGranted()

        fun permissionDenied(token: PermissionToken?)
    }
}
