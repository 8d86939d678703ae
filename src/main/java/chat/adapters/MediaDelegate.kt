/*
 * Shows image bubbles in a ChatMediaView and lets a UrlPayload replace the image without a full
 * rebind. bindWithPayloads applies the bubble payloads first. Then, for every UrlPayload, it
 * rebuilds the current data's image with the new url and the existing width and height, and binds
 * it again. Nothing happens when the view has no current data.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.ZiaImageChatBubbleData
import app.chat.ui.ChatMediaView
import actions.GenericViewHolder
import image.model.ImageModel

class MediaDelegate(val interaction: ChatMediaView.MediaInteraction?) : BubbleDelegate<ZiaImageChatBubbleData>(ZiaImageChatBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ChatMediaView(parent.context, interaction = interaction)
        return GenericViewHolder<ZiaImageChatBubbleData>(view, view)
    }

    override fun bindWithPayloads(
        item: ZiaImageChatBubbleData,
        viewHolder: GenericViewHolder<ZiaImageChatBubbleData>?,
        payloads: List<Any>
    ) {
        // Bubble payloads are handled first. UrlPayload is applied only when the bubble view
        // is a ChatMediaView.
        applyPayloads(item, viewHolder, payloads)
        (viewHolder?.wrappedView as? ChatMediaView)?.let { view ->
            payloads.forEach { payload ->
                if (payload is ImageItemDelegate.Payload.UrlPayload) {
                    val url = payload.url
                    view.currentData?.let { data ->
                        // Swap in the new image url, keeping the current size
                        val height = data.image.height
                        val width = data.image.width
                        // The object held in currentData is mutated here, so later payloads in the
                        // same loop see the new image.
                        data.image = ImageModel(url, width = width, height = height)
                        view.bindData(data)
                    }
                }
            }
        }
    }
}
