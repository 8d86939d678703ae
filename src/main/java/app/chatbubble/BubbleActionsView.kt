package app.chatbubble

/**
 * The actions row of a chat bubble. Only its listener is used: the chat window's bridge is told to
 * bring the newest message into view.
 */
object BubbleActionsView {
    interface Listener {
        fun scrollToBottom()
    }
}
