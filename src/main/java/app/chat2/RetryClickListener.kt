package app.chat2

import androidx.fragment.app.FragmentActivity
import analytics5.ChatSdkState
import app.analytics3.Analytics
import app.chat.ui2.ChatScreenView
import app.chat.ui2.DowntimeFormLauncher
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

class RetryClickListener(val fragment: ChatFragment) : ChatSDKNoContentView.NoContentInteraction {

    override fun onPrimaryAction() {
        val listener: ChatFragment.Listener? = fragment.listener
        // The listener must be a ChatSDKMainActivity here, or the cast throws.
        if (listener != null) {
            (listener as ChatSDKMainActivity).finishWithResult(-1)
        }
    }

    override fun onSecondaryAction() {
        val properties: HashMap<String?, Any?> = hashMapOf("screen_name" to "chat_screen")
        Analytics.logEvent("RETRY_SCREEN_BUTTON_CLICKED", properties)
        ChatScreenView.ScreenStateHelper.updateRetryScreen(fragment, false, false)
        // The chat is shown unless isChatClosed is explicitly true; a null value still shows it.
        if (fragment.viewModel?.isChatClosed?.value != true) {
            fragment.applyChatVisibility(true)
        }

        // A detached fragment, or a finishing or destroyed activity, means no downtime form and no
        // new session.
        val activity: FragmentActivity? = if (fragment.isAdded) fragment.activity else null
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val viewModel = fragment.viewModel
            // During downtime the form opens instead of a session starting.
            // resetRequested is the downtime mark: only the downtime screen (ScreenStateHelper) sets it.
            if (viewModel != null && viewModel.resetRequested) {
                DowntimeFormLauncher.openDowntimeForm(activity, viewModel.conversationId)
                return
            }
            if (viewModel != null) {
                val payloadArgs: HashMap<String, Any>? = ChatSdkState.chatCoreData?.payloadArgs
                viewModel.setupConversation(payloadArgs, null, null, null, null)
            }
        }

    }
}
