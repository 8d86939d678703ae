/*
 * A single shared dismiss listener that ignores dismissal, so closing the dialog has no side
 * effects.
 */
package com.elsator.android.views.videoActivity

import android.content.DialogInterface

object DeleteDialogDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {}
}
