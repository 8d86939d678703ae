/*
 * Handles the sign-out confirmation sheet: cancel only dismisses it, while done starts sign-out
 * with a SignOutCallback for the fragment and then dismisses it.
 */
package app.profile2

import analytics4.SignOutHelper
import dialogs.ActionBottomSheetDialog

class DialogCallback(private val fragment: ProfileFragment) : ActionBottomSheetDialog.ActionDialogListener {
    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        SignOutHelper.signOut(
            fragment.requireActivity(),
            SignOutCallback(fragment)
        )
        view.dismiss()
    }
}
