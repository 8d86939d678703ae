/*
 * Gives the display title and description for a manifest permission string, using two lookups over
 * the same seven keys. Titles come from string resources and descriptions from TrackingUtils by
 * PermissionType. A null or unlisted permission, such as READ_MEDIA_IMAGES from the API 33 list in
 * MediaPermissions, falls through to an empty string in both.
 */
package app.permission

import android.Manifest
import app.registry.PermissionType
import app.resources.AppGlobals
import app.tracking2.TrackingUtils
import com.elsator.android.R

object PermissionText {

    /**
     * PermissionRequest2 passes getOrNull(0) here, so an empty permission array arrives as null
     * and takes the empty default.
     */
    @JvmStatic
    fun getPermissionTitle(permission: String?): String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION  -> AppGlobals.getStringRes(R.string.permission_location_title)
            Manifest.permission.GET_ACCOUNTS -> AppGlobals.getStringRes(R.string.permission_contacts_title)
            Manifest.permission.READ_CONTACTS  -> AppGlobals.getStringRes(R.string.permission_read_contacts_title)
            Manifest.permission.CAMERA -> AppGlobals.getStringRes(R.string.permission_camera_title)
            Manifest.permission.CALL_PHONE -> AppGlobals.getStringRes(R.string.permission_phone_title)
            Manifest.permission.RECORD_AUDIO -> AppGlobals.getStringRes(R.string.permission_microphone_title)
            Manifest.permission.READ_EXTERNAL_STORAGE -> AppGlobals.getStringRes(R.string.permission_storage_title)
            else -> ""
        }
    }
    /**
     * Keys match getPermissionTitle one for one, so a title and its description are found for the
     * same permissions.
     */
    @JvmStatic
    fun getPermissionDescription(permission: String?): String {
        return when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> TrackingUtils.permissionDescription(PermissionType.LOCATION)
            Manifest.permission.GET_ACCOUNTS -> TrackingUtils.permissionDescription(PermissionType.GET_ACCOUNT)
            Manifest.permission.READ_CONTACTS  -> TrackingUtils.permissionDescription(PermissionType.READ_CONTACTS)
            Manifest.permission.CAMERA -> TrackingUtils.permissionDescription(PermissionType.CAMERA)
            Manifest.permission.CALL_PHONE -> TrackingUtils.permissionDescription(PermissionType.PHONE)
            Manifest.permission.RECORD_AUDIO -> TrackingUtils.permissionDescription(PermissionType.MICROPHONE)
            Manifest.permission.READ_EXTERNAL_STORAGE -> TrackingUtils.permissionDescription(PermissionType.STORAGE)
            else -> ""
        }
    }

}
