/*
 * Binds AttachmentBubbleData into a MediaGridView wired to the given interaction listener. Payload
 * binds first let ChatDelegate forward ChatEvent payloads, then refresh single grid entries named
 * by a KeyPayload.
 */
package chat.adapters

import android.view.ViewGroup
import app.chat.model5.AttachmentBubbleData
import app.chat.ui.MediaGridView
import actions.BindableViewHolder

/**
 * Delegate for rendering media/attachments within a chat bubble.
 * Handles interactions via [MediaGridView].
 */
class TextBubbleDelegate(
    private val interactionListener: MediaGridView.MediaGridInteraction,
) : ChatDelegate<AttachmentBubbleData>(AttachmentBubbleData::class.java) {

    override fun create(parent: ViewGroup): BindableViewHolder<AttachmentBubbleData> {
        val mediaGridView = MediaGridView(
            ctx = parent.context,
            interaction = interactionListener,
        )
        return BindableViewHolder(mediaGridView, mediaGridView)
    }

    override fun bindWithPayloads(children: AttachmentBubbleData, holder: BindableViewHolder<AttachmentBubbleData>?, payloads: List<Any>) {
        super.bindWithPayloads(children, holder, payloads)
        // Key payloads are ignored unless the secondary view is a MediaGridView. Each KeyPayload
        // refreshes one entry, so several keys in one batch refresh several entries.
        val mediaGridView = (holder?.secondary as? MediaGridView)
        if (mediaGridView != null) {
            payloads.forEach {
                if (it is Payload.KeyPayload) {
                    mediaGridView.refreshItem(it.key)
                }
            }
        }
    }

    abstract class Payload {
        class KeyPayload(val key: String) : Payload()
    }
}
