/*
 * Answers an action bottom sheet for the settings fragment: cancel only dismisses it, while done
 * starts sign-out with a SignOutCallback and then dismisses the sheet.
 */
package app.settings

import analytics4.SignOutHelper
import dialogs.ActionBottomSheetDialog

class SettingsDialogListener internal constructor(private val fragment: SettingsFragment) :
    ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(dialog: ActionBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun onDone(bottomSheetDialog: ActionBottomSheetDialog) {
        SignOutHelper.signOut(fragment.requireActivity(), SignOutCallback(fragment))

        bottomSheetDialog.dismiss()
    }
}
