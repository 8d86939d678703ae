package chat.ui

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow

/**
 * Posted after new messages are appended while the window follows the conversation: scrolls to
 * the window's pending position (the first of the new messages) and clears it. Does nothing when
 * the user has scrolled or dragged meanwhile, which clears the pending position. [position] is
 * where this batch was inserted; [kind] 0 is the only follow-up the window posts.
 */
class PendingScrollTask(
    private val window: ChatWindow,
    private val position: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val target = window.pendingScrollPosition ?: return
        window.pendingScrollPosition = null
        window.smoothScrollToPosition(target)
    }
}
