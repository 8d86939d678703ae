/*
 * Handles taps on a chat banner, with behavior fixed by the constructor's mode. Mode 0 logs a
 * restart event and restarts the chat for the view model's conversation id; every other mode
 * scrolls smoothly to the bottom and hides the tapped view.
 */
package app.chat2

import android.view.View
import app.analytics3.Analytics
import app.chat.ui3.ScrollMode

class ChatBannerClickListener(val fragment: ChatFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                Analytics.trackEvent("CONVERSATION_SESSION_RESTART_INITIATED")
                fragment.viewModel?.initData?.conversationId?.let { fragment.viewModel?.restartChat(it) }
                return
            }

            1 -> {
                fragment.chatWindow.scrollToBottom(ScrollMode.BETTER_SMOOTH)
                // The tapped view must be non-null here, or v!! throws.
                v!!.setVisibility(View.GONE)
                return
            }

            else -> {
                fragment.chatWindow.scrollToBottom(ScrollMode.BETTER_SMOOTH)
                v!!.setVisibility(View.GONE)
                return
            }
        }
    }
}
