/*
 * Handles taps on the callback screen by reading popup and footer-action data that
 * CallbackDispatcher mode 3 stores on the activity (callbackConversation, connectivityCallback,
 * mqttCallback). Mode 0 logs an event and then branches on the footer action type. That type
 * either re-requests the callback, shows a cancel popup, or dispatches a generic action. Any other
 * mode logs an event and shows the restart popup. Both popups are built the same way and differ
 * only in their data source and listener.
 */
package app.chat.actions

import android.view.View
import app.actions.ActionItem
import app.analytics3.Analytics
import app.chat.model5.BubbleOptions
import app.chat.ui2.ChatActionDispatcher
import app.chat.ui2.ChatPopupDialogFragment
import app.chat.ui2.DialogActionListener
import app.chat4.ChatSession
import com.zomato.chatsdk.activities.CallbackActivity

// Click listener for the callback screen; mode 0 is the footer button, any other the restart CTA.
class CallbackClickHandler(@JvmField val activity: CallbackActivity, @JvmField val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val act = activity
        when (mode) {
            0 -> {
                // The event is logged before any null checks, so it fires even when
                // callbackConversation or its action type is null, with a null value.
                Analytics.trackEvent(
                    "CALLBACK_FOOTER_BUTTON_CLICKED",
                    value = act.callbackConversation?.buttonAction?.type
                )
                // With no stored conversation or no action type, the click does nothing beyond the
                // analytics event.
                act.callbackConversation?.let { conversation ->
                    conversation.buttonAction?.type?.let { type ->
                        when (type) {
                            "retry_callback" -> act.viewModel?.requestCallback(ChatSession.ChatStatus.RETRY)
                            "cancel_callback" -> {
                                val alertData = act.connectivityCallback
                                // Null popup data still yields a dialog, with null image, title
                                // and actions and isBlocking defaulting to false.
                                val opts = BubbleOptions(
                                    alertData?.image, alertData?.title, null,
                                    alertData?.positiveAction, alertData?.negativeAction, alertData?.isBlocking ?: false
                                )
                                val listener = DialogActionListener(act)
                                val dialog = ChatPopupDialogFragment()
                                dialog.data = opts; dialog.listener = listener
                                dialog.show(act.supportFragmentManager, "ChatSDKDialogFragment")
                            }
                            else -> if (!act.isFinishing && !act.isDestroyed)
                                // The unnumbered guard above skips dispatch once the activity is
                                // finishing or destroyed.
                                ChatActionDispatcher.dispatchAction(
                                    activity = act,
                                    action = act.callbackConversation?.buttonAction?.let { ActionItem(it.type, it.content) }
                                )
                        }
                    }
                }
            }
            else -> {
                Analytics.trackEvent("CALLBACK_RESTART_CTA_CLICKED")
                val alertData = act.mqttCallback
                val opts = BubbleOptions(
                    alertData?.image, alertData?.title, null,
                    alertData?.positiveAction, alertData?.negativeAction, alertData?.isBlocking ?: false
                )
                // This popup uses ResolveDialogListener instead of the DialogActionListener used
                // for the cancel popup.
                val listener = ResolveDialogListener(act)
                val dialog = ChatPopupDialogFragment()
                dialog.data = opts; dialog.listener = listener
                dialog.show(act.supportFragmentManager, "ChatSDKDialogFragment")
            }
        }
    }
}
