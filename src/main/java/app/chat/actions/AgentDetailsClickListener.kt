/*
 * Handles the agent details view's two buttons on the callback screen, logging a UI event before
 * each action. The call button shows a popup built from the activity's mqttCallback, and that
 * popup's clicks go to CallbackDialogListener. The chat button starts the chat screen instead.
 */
package app.chat.actions

import app.analytics3.Analytics
import app.chat.model5.BubbleOptions
import app.chat.ui2.ChatPopupDialogFragment
import app.zalvozo.ChatSdkInit
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView

class AgentDetailsClickListener(
    private val activity: CallbackActivity
): AgentDetailsView.ClickListener {

    override fun openCallDialog() {
        Analytics.logUiEvent("CALLBACK_CALL_BUTTON_CLICKED")
        val callback = activity.mqttCallback
        // When mqttCallback is null, every field is null and blocking falls back to false. The
        // third argument is always null here.
        val bubbleOptions = BubbleOptions(
            callback?.image,
            callback?.title,
            null,
            callback?.positiveAction,
            callback?.neutralAction,
            callback?.isBlocking ?: false
        )
        val dialog = ChatPopupDialogFragment().apply {
            data = bubbleOptions
            listener = CallbackDialogListener(this@AgentDetailsClickListener.activity)
        }
        dialog.show(activity.supportFragmentManager, "ChatSDKDialogFragment")
    }

    override fun openChat() {
        Analytics.logUiEvent("CALLBACK_CHAT_BUTTON_CLICKED")
        // Opens this screen's conversation in the chat screen, with "callback" as the opened
        // source. The conversation id is null when the view model is missing.
        activity.startActivity(with(ChatSdkInit) { activity.createIntent(
            conversationId = activity.viewModel?.screenInfo?.conversationId,
            openedSource = "callback",
            ) }
        )
    }
}
