package ui

import com.elsator.android.views.UpdatePopupActivity
import dialogs.ActionBottomSheetDialog

class DialogActionListener(private val activity: UpdatePopupActivity): ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    /**
     * completeUpdate() runs before dismissing; with no updateListener or manager, the sheet is only dismissed.
     */
    override fun onDone(view: ActionBottomSheetDialog) {
        activity.updateListener?.appUpdateManager?.completeUpdate()
        view.dismiss()
    }
}
