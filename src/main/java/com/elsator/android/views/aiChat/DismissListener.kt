package com.elsator.android.views.aiChat

import android.content.DialogInterface

/**
 * Dismiss callback of the sheets and pickers that keep nothing to undo when they close: kind 8 is
 * ChatSdkHelpers' date range picker, kind 9 the profile menu's block, category and report sheets
 * (analytics4.BottomContainerData). Neither captures any state, so dismissing does no work.
 */
class DismissListener(private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
