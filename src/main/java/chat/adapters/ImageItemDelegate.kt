/*
 * Binds ImageBubbleData into ImageBubbleView holders and lets the adapter swap an image's URL
 * through a UrlPayload without a full rebind. The payload path edits the data object the view
 * currently shows, then asks the view to refresh its download state.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.BindableViewHolder
import app.chat.model5.ImageBubbleData
import app.chat.ui.BaseChatBubble
import app.chat.ui.ImageBubbleView
import image.model.ImageModel

class ImageItemDelegate(val interaction: ImageBubbleView.ImageBubbleInteraction?) : ChatDelegate<ImageBubbleData>(ImageBubbleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val imageBubbleView = ImageBubbleView(context, interaction)
        return BindableViewHolder<ImageBubbleData>(imageBubbleView, imageBubbleView)
    }

    override fun bindWithPayloads(item: ImageBubbleData, holder: BindableViewHolder<ImageBubbleData>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        val bubble: BaseChatBubble? = holder?.secondary
        // Returns before reading any payload when the holder is null or its second view is not an
        // ImageBubbleView.
        val imageBubbleView = bubble as? ImageBubbleView ?: return
        for (payload in payloads) {
            if (payload is Payload.UrlPayload) {
                val url = payload.url
                val currentData = imageBubbleView.currentData
                if (currentData != null) {
                    // The view's current data is edited, not the item argument; height and width
                    // are copied from the old model so only the URL changes, and with several
                    // UrlPayloads the last one wins.
                    val imageBubbleData = currentData as ImageBubbleData
                    val height = imageBubbleData.image.height
                    val width = imageBubbleData.image.width
                    imageBubbleData.image = ImageModel(url, height = height, width = width)
                    imageBubbleData.processed = true
                    imageBubbleView.updateDownloadState(currentData)
                }
            }
        }
    }

    /**
     * Payload types this delegate accepts; other payload objects only reach
     * super.bindWithPayloads.
     */
    abstract class Payload {
        class UrlPayload(val url: String) : Payload()
    }
}
