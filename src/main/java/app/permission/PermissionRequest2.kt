/*
 * Holds a permission request's permissions, code, display title and message, and a flag marking
 * when no rationale would be shown, all computed once at construction. Title and message come from
 * the first permission only.
 */
package app.permission

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.base.ThemedActivity

class PermissionRequest2{

    @JvmField
    val permissions : Array<String>
    @JvmField
    val requestCode: Int
    @JvmField
    val title:String
    @JvmField
    val message:String
    @JvmField
    val permanentlyDenied: Boolean

    constructor(permission: String, requestCode: Int, activity: ThemedActivity) {
        this.permissions = arrayOf(permission)
        this.requestCode = requestCode
        this.title = PermissionText.getPermissionTitle(permissions.getOrNull(0))
        this.message = PermissionText.getPermissionDescription(permission)
        // True whenever the system offers no rationale for this permission.
        this.permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
    }

    constructor(activity: Activity, permissions: Array<String>, requestCode: Int) {
        this.permissions = permissions
        this.requestCode = requestCode
        this.title = PermissionText.getPermissionTitle(permissions.getOrNull(0))
        // An empty array passes null here and to the title lookup, so both texts fall through to
        // the empty default.
        this.message = PermissionText.getPermissionDescription(permissions.getOrNull(0))
        // Set if any one permission has no rationale; an empty array gives false.
        this.permanentlyDenied = permissions.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }
}
