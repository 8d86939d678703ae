/*
 * Dismiss listener for a dialog; closing that dialog triggers no action here.
 */
package com.elsator.android.views.videoActivity

import android.content.DialogInterface

class VideoFragment1ShowDeleteDialogListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {

    }
}
