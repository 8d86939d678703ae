package com.zomato.chatsdk.chatuikit.chatwindow

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.ChatTouchListener
import app.chat.model5.SeparatorMessageData
import app.snippet2.dpToPx
import chat.ui.SwipeReplyTouchListener

/**
 * Swipe a message bubble to the right to reply to it. Only message bubbles can be swiped; the
 * bubble follows the finger for at most [swipeWidth] dp and springs back when it is let go, and
 * SwipeReplyTouchListener (set on the window while a bubble is swiped) asks for the reply once it
 * went far enough.
 */
class SwipeCallback(private val chatWindow: ChatWindow) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

    /** True once the finger is lifted: the bubble then springs back instead of being swiped away. */
    var isSwiping = false

    /** How far a bubble follows the finger, in dp. */
    val swipeWidth = 100f

    private fun bubbleAt(position: Int): SeparatorMessageData? =
        chatWindow.universalAdapter?.items?.getOrNull(position) as? SeparatorMessageData

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (bubbleAt(viewHolder.bindingAdapterPosition) != null) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (isSwiping) {
            isSwiping = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            recyclerView.setOnTouchListener(SwipeReplyTouchListener(this, viewHolder, chatWindow))
        }
        super.onChildDraw(c, recyclerView, viewHolder, minOf(dX, swipeWidth.dpToPx()), dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The window's own touch listener comes back once the bubble is let go.
        recyclerView.setOnTouchListener(ChatTouchListener(chatWindow, 4))
    }

    // No bubble is swiped away: it springs back once let go (convertToAbsoluteDirection), and the
    // reply is asked for by SwipeReplyTouchListener.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
