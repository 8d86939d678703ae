/*
 * Handles the buttons of a dialog about a failed message, with the mode chosen by the constructor.
 * Mode 0 dismisses the dialog, then resends the failed messages. Mode 1 logs a delete event,
 * deletes the failed message by its id, refreshes the send state and then dismisses the dialog.
 */
package app.chat2

import android.app.Dialog
import android.view.View
import app.analytics3.Analytics
import app.chat.model5.SeparatorMessageData

class DialogClickListener private constructor(mode: Int, val dialog: Dialog, val fragment: ChatFragment, val message: SeparatorMessageData) : View.OnClickListener {

    val mode: Int = mode

    /**
     * Argument order picks the mode: dialog first gives 0 (resend), message first gives 1
     * (delete).
     */
    constructor(dialog: Dialog, fragment: ChatFragment, message: SeparatorMessageData) : this(0, dialog, fragment, message)
    constructor(message: SeparatorMessageData, fragment: ChatFragment, dialog: Dialog) : this(1, dialog, fragment, message)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }

                fragment.resendFailedMessages(message)
                return
            }

            else -> {
                val messageId: String = message.messageId
                Analytics.trackEvent("CLICKED_DELETE_FAILED_MESSAGES", messageId = messageId)
                val failedMessageId: String = message.messageId
                fragment.viewModel?.deleteFailedMessage(failedMessageId)
                fragment.refreshSendState(null)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                return
            }
        }
    }
}
