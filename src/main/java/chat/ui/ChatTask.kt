package chat.ui

import app.chat.model5.ChatEvent
import app.chat.model5.ChatItem
import app.chat.model5.ChatMessageData
import app.chat.model5.SeparatorMessageData
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow

/**
 * Runnable carrying the job picked by the constructor and stored in task; arguments are kept
 * untyped and cast back in run, so the constructor must fill them in this order.
 */
class ChatTask : Runnable {

    private var task: Int = 0
    private var firstArg: Any? = null
    private var secondArg: Any? = null
    private var thirdArg: Any? = null
    private var position = 0

    /**
     * Task 0: refreshes the tail and margin of the chat item at position.
     */
    constructor(adapterData: ArrayList<*>, chatData: ChatItem, chatWindow: ChatWindow, position: Int) {
        this.task = 0
        this.firstArg = adapterData
        this.secondArg = chatData
        this.thirdArg = chatWindow
        this.position = position
    }

    // Task 1 (syncHelper, syncPayload, attempt, runnable) was datatransport's Uploader lambda; the
    // library runs its own copy.

    override fun run() {
        when (task) {
            0 -> {
                val adapterData = firstArg as ArrayList<*>
                val chatData = secondArg as ChatItem
                val chatWindow = thirdArg as ChatWindow
                // True whenever the list holds more than one entry, and that alone makes
                // isLastMessageInCollection true below.
                val hasHeader = adapterData.size > 1
                // Find the last chat item in the list
                val previousIterator = adapterData.listIterator(adapterData.size)
                // Stays null if no ChatItem is found, and then nothing is updated.
                var previousData: Any? = null
                while (previousIterator.hasPrevious()) {
                    val candidate = previousIterator.previous()
                    if (candidate is ChatItem) {
                        previousData = candidate
                        break
                    }
                }
                if (previousData is ChatMessageData) {
                    if (chatData is SeparatorMessageData) {
                        chatData.isLastMessageInWindow = false
                        // True if hasHeader is set or the owner differs from the previous item's
                        // owner.
                        chatData.isLastMessageInCollection = ((hasHeader || chatData.owner != previousData.owner) ) == true
                        // The payload lets the adapter rebind only tail and margin instead of the
                        // whole row.
                        chatWindow.adapter?.notifyItemChanged(position, ChatEvent.UPDATE_TAIL_AND_MARGIN)
                    }
                }
            }
        }
    }
}
