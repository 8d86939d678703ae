/*
 * Handles a click on one of the contact options. It logs an analytics event, asks the helper's
 * fragment to send feedback, then dismisses the dialog.
 */
package dialogs

import analytics4.AnalyticsLogger
import android.view.View

class ContactOptionClickListener(
    private val dialog: ContactBottomSheetDialog,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 means "call"; any other value, negative included, is treated as "message".
        when (option) {
            0 -> {
                val helper = dialog.contactHelper
                AnalyticsLogger.createEvent("settings_contact_us_call_clicked")
                    .send()
                helper.fragment.sendFeedback("call")
                dialog.dismiss()
            }

            else -> {
                val helper = dialog.contactHelper
                AnalyticsLogger.createEvent("settings_contact_us_feedback_clicked")
                    .send()
                helper.fragment.sendFeedback("message")
                dialog.dismiss()
            }
        }
    }
}
