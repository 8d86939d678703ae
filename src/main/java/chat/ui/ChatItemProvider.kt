/*
 * Lets the span grid layout manager read the chat window's adapter items by position, giving null
 * when no universalAdapter is attached.
 */
package chat.ui

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ChatItemProvider(private val chatWindow : ChatWindow) : SpanLayoutConfigGridLayoutManager.SpanItemProvider {
    override fun getItemAt(i: Int): Any? {
        return chatWindow.universalAdapter?.getItem(i)
    }


}
