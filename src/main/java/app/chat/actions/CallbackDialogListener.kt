/*
 * Handles the call popup's buttons. Positive restarts the callback through the view model, doing
 * nothing if it is null, and does not dismiss the popup here. Negative dismisses it.
 */
package app.chat.actions

import app.chat.ui2.ChatPopupDialogFragment
import com.zomato.chatsdk.activities.CallbackActivity

class CallbackDialogListener(private val activity: CallbackActivity) :
    ChatPopupDialogFragment.DialogListener {
    override fun onPositiveClick(dialog: ChatPopupDialogFragment) {
        activity.viewModel?.onRestartCallbackClicked()
    }

    override fun onNegativeClick(dialog: ChatPopupDialogFragment) {
        dialog.dismiss()
    }
}
