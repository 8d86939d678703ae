/*
 * Binds WebViewBubbleData into a RichTextBubbleSnippet with an optional interaction listener.
 * After ChatDelegate handles ChatEvent payloads, each KeyPayload asks the snippet to refresh the
 * item with that key.
 */
package chat.adapters

import android.view.ViewGroup
import app.chat.ui.RichTextBubbleSnippet
import app.chat.model5.WebViewBubbleData
import actions.BindableViewHolder

/**
 * Delegate for rendering rich text chat bubbles.
 * Interactions are passed to the [RichTextBubbleSnippet.Interaction] listener.
 */
class TextMessageDelegate(
    private val interactionListener: RichTextBubbleSnippet.Interaction?,
) : ChatDelegate<WebViewBubbleData>(WebViewBubbleData::class.java) {

    override fun create(parent: ViewGroup): BindableViewHolder<WebViewBubbleData> {
        val snippet = RichTextBubbleSnippet(
            ctx = parent.context,
            interaction = interactionListener,
        )
        return BindableViewHolder(snippet, snippet)
    }

    override fun bindWithPayloads(children: WebViewBubbleData, holder: BindableViewHolder<WebViewBubbleData>?, payloads: List<Any>) {
        super.bindWithPayloads(children, holder, payloads)
        // Skips key handling when the holder is null or its secondary view is not a
        // RichTextBubbleSnippet. Other payload types pass through untouched here.
        val webView = (holder?.secondary as? RichTextBubbleSnippet)
        if (webView != null) {
            payloads.forEach {
                if (it is Payload.KeyPayload) {
                    webView.refreshItem(it.key)
                }
            }
        }
    }

    abstract class Payload {
        class KeyPayload(val key: String) : Payload()
    }
}
