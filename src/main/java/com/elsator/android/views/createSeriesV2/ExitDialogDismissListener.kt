/*
 * Another singleton dismiss listener; closing a dialog runs no code.
 */
package com.elsator.android.views.createSeriesV2

import android.content.DialogInterface

internal object ExitDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}
