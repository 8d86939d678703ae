/*
 * Shared dismiss listener that does nothing when a dialog closes.
 */
package com.elsator.android.views.userProfile

import android.content.DialogInterface

object CategoryDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
