package com.zomato.chatsdk.chatuikit.chatwindow

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.ChatWindowBridge

/**
 * Swipe a message bubble to the right to reply to it. Only message bubbles can be swiped; the
 * bubble springs back and the window's interaction gets the reply request.
 */
class SwipeCallback(private val chatWindow: ChatWindow) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

    private fun bubbleAt(position: Int): SeparatorMessageData? =
        chatWindow.universalAdapter?.items?.getOrNull(position) as? SeparatorMessageData

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (bubbleAt(viewHolder.bindingAdapterPosition) != null) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // The swipe only marks the reply; the bubble itself stays in the list.
        chatWindow.universalAdapter?.notifyItemChanged(position)
        bubbleAt(position)?.let { (chatWindow.interaction as? ChatWindowBridge)?.onBubbleReplyClicked(it) }
    }
}
