/*
 * Smoothly scrolls the chat to the first unread message while the list is attached.
 */
package app.chat2

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class UnreadScrollAction(val isLastPage: Boolean, val unreadCount: Ref.IntRef, val fragment: ChatFragment) : Function1<RecyclerView, Unit> {

    override fun invoke(recyclerView: RecyclerView) {
        if (recyclerView.isAttachedToWindow) {
            // With unreadCount 5, a last page targets 3 and otherwise 4. A result of 0 or below
            // skips scrolling.
            var position: Int = if (isLastPage) unreadCount.element - 2 else unreadCount.element - 1
            if (position <= 0) {
                return
            }

            fragment.chatWindow.smoothScrollToPosition(position)
        }
    }
}
