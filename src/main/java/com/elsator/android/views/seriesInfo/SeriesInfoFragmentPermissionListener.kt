/*
 * Reacts to the photo permission result: a grant opens the chooser, and a denial shows an
 * explanatory dialog.
 */
package com.elsator.android.views.seriesInfo

import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.utils.DexterUtil

class SeriesInfoFragmentPermissionListener(val fragment: SeriesInfoFragment) : DexterUtil.DexterUtilListener {

    override fun permissionDenied(permissionToken: PermissionToken?) {
        // The dialog appears only when a token is supplied; a null token gives no feedback.
        permissionToken?.let {
            val message = fragment.getString(R.string.photo_permission_message)
            fragment.showPermissionRequiredDialog(message)
        }
    }

    override fun permissionGranted() {
        fragment.showChooser()
    }
}
