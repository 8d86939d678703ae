/*
 * Positive click clears the session through the activity's view model; negative click only
 * dismisses the dialog.
 */
package app.chat.ui2

import com.zomato.chatsdk.activities.CallbackActivity

class DialogActionListener(val activity: CallbackActivity) : ChatPopupDialogFragment.DialogListener {

    override fun onPositiveClick(dialog: ChatPopupDialogFragment) {
        activity.viewModel?.clearSession()
    }

    override fun onNegativeClick(dialog: ChatPopupDialogFragment) {
        dialog.dismiss()
    }
}
