/*
 * Handles the ticket page popup's buttons: retry logs an event and asks the view model to load the
 * next page, leaving the dialog open, while cancel clears pendingRefresh, logs an event and
 * dismisses the dialog.
 */
package app.chat.actions

import app.analytics3.Analytics
import app.chat.ui2.ChatPopupDialogFragment
import com.zomato.chatsdk.activities.NewTicketActivity

class RetryDialogListener(
    val activity: NewTicketActivity,
) : ChatPopupDialogFragment.DialogListener {
    override fun onPositiveClick(dialog: ChatPopupDialogFragment) {
        Analytics.logEventWithParams("TICKET_PAGE_POPUP_RETRY_BUTTON_CLICKED")
        activity.viewModel?.loadNextPage()
    }

    override fun onNegativeClick(dialog: ChatPopupDialogFragment) {
        activity.viewModel?.pendingRefresh = false
        Analytics.logEventWithParams("TICKET_PAGE_POPUP_CANCEL_BUTTON_CLICKED")
        dialog.dismiss()
    }
}
