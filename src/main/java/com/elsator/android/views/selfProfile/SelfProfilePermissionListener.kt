/*
 * Handles the Dexter permission result for creating a post on the profile. Each outcome builds a
 * profile_action event through EventsManager with is_self, the profile id and a status. A grant
 * then opens the chooser, and a denial shows the permission-required dialog.
 */
package com.elsator.android.views.selfProfile

import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.DexterUtil

class SelfProfilePermissionListener(private val fragment: SelfProfileFragment) :
    DexterUtil.DexterUtilListener {

    override fun permissionDenied(permissionToken: PermissionToken?) {
        // profile_id falls back to userIdd when the user object is null.
        EventsManager.setEventName("profile_action")
            .addProperty("is_self", fragment.isSelf)
            .addProperty("profile_id", fragment.user?.id ?: fragment.userIdd)
            .addProperty("status", "create-post-permissions-denied")
        // The dialog appears only when Dexter supplies a token; with a null token only the event
        // is built.
        permissionToken?.let {
            fragment.showPermissionRequiredDialog(fragment.getString(R.string.photo_permission_message))
        }
    }

    override fun permissionGranted() {
        EventsManager.setEventName("profile_action")
            .addProperty("is_self", fragment.isSelf)
            .addProperty("profile_id", fragment.user?.id ?: fragment.userIdd)
            .addProperty("status", "create-post-permissions-accepted")
        fragment.showChooser()
    }
}
