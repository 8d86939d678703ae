package com.zomato.chatsdk.chatuikit.chatwindow

import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.ChatWindowBridge

/**
 * Keeps the chat window's stick-to-bottom state in step with the user's scrolling: at the bottom
 * the window follows new messages again and the scroll-down indicator and new-message pill go
 * away; scrolled up, the indicator shows.
 */
class ChatScrollListener(private val chatWindow: ChatWindow) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only the user's own scrolling (dy != 0) changes the state; layout passes report 0.
        if (dy == 0) return
        val atBottom = !recyclerView.canScrollVertically(1)
        chatWindow.stickToBottom = atBottom
        (chatWindow.interaction as? ChatWindowBridge)?.withFragment {
            updateScrollDownIndicatorState(!atBottom)
            if (atBottom) updateNewMessageAlertPill(0)
        }
    }
}
