/*
 * Handles a popup's buttons. Positive sets the chat session status to RESOLVED through the view
 * model, which is skipped if that model is null. Negative dismisses the popup.
 */
package app.chat.actions

import app.chat.ui2.ChatPopupDialogFragment
import app.chat4.ChatSession
import com.zomato.chatsdk.activities.CallbackActivity

class ResolveDialogListener(private val activity: CallbackActivity) : ChatPopupDialogFragment.DialogListener {
    override fun onPositiveClick(dialog: ChatPopupDialogFragment) {
        activity.viewModel?.updateStatus(ChatSession.ChatStatus.RESOLVED)
    }

    override fun onNegativeClick(dialog: ChatPopupDialogFragment) {
        dialog.dismiss()
    }

}
