/*
 * Handles clicks on the silent notification dialog, with the branch fixed by the action type given
 * at construction. Both branches log a silent_notification event with a status and dismiss the
 * dialog. The done branch may also clear the stored silent notification and post an OPEN_URI
 * event, and it closes the host activity when that activity is a PaymentActivityV3.
 */
package app.main

import analytics4.AnalyticsLogger
import android.net.Uri
import android.view.View
import app.preferences.AppPrefs
import com.elsator.android.views.mainActivity.NotificationDialogFragment
import com.elsator.android.views.payments.PaymentActivityV3
import events2.Event
import events2.EventBus
import app.model4.AppEvent

class NotificationDialogClickListener(
        private val dialog: NotificationDialogFragment,
        private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 is the close button, anything else the done button
        when(actionType) {
            0 -> {
                val event = AnalyticsLogger.createEvent("silent_notification")
                event.putParam("status", "dialog_close_clicked")
                event.send()

                dialog.dismiss()
            }
            else -> {
                dialog.notification?.uri?.let {
                    AppPrefs.setSilentNotification(null)
                    val intent = Uri.parse(dialog.notification?.uri)
                    intent.pathSegments?.let {
                        if (it.size > 0) {
                            EventBus.post(Event(AppEvent.OPEN_URI, intent.toString()))
                        }
                    }
                }

                val event = AnalyticsLogger.createEvent("silent_notification")
                event.putParam("status", "dialog_done_clicked")
                // The notification or its URI may be null here, since this runs whether or not the
                // block above did.
                event.putParam("uri", dialog.notification?.uri)
                event.send()

                // Other host activities stay open; only a PaymentActivityV3 host is finished after
                // the dismiss.
                dialog.dismiss()
                (dialog.activity as? PaymentActivityV3)?.finish()
            }
        }
    }
}
