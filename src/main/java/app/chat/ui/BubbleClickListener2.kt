package app.chat.ui

import android.view.View
import app.chat.ui2.ChatWindowBridge

/**
 * Clicks on the rich-text bubble's overlay text ([kind] 0), its overlay (1) and its read-more
 * button (2): each opens the whole message as the chat's HTML page
 * (ChatWindowBridge.openUniversalHtmlPage). Nothing happens without a chat bridge as interaction.
 */
class BubbleClickListener2(private val snippet: RichTextBubbleSnippet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (snippet.getInteraction() as? ChatWindowBridge)?.openUniversalHtmlPage(snippet.bubbleData2)
    }
}
