/*
 * Binds DocBubbleData items into DocBubbleView rows and applies partial updates without a full
 * rebind. createViewHolder builds the view with the shared interaction. bindWithPayloads lets the
 * base class run first, then walks each payload in order, either clearing the downloading state or
 * pushing replacement bubble data into the view.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.ChatItem2
import app.chat.model5.DocBubbleData
import app.chat.ui.DocBubbleView
import actions.BindableViewHolder

class DownloadDelegate(val interaction: DocBubbleView.Interaction) : ChatDelegate<DocBubbleData> (DocBubbleData::class.java){

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DocBubbleView(parent.context, interaction = interaction)
        return BindableViewHolder<DocBubbleData>(view, view)
    }

    /**
     * The payload kinds this delegate understands; any other payload object falls through the when
     * and is ignored.
     */
    sealed class BubblePayload {
        object DownloadEndPayload: BubblePayload()
        class BubbleDataPayload(val updatedBubbleData: ChatItem2): BubblePayload()
    }

    override fun bindWithPayloads(item: DocBubbleData, fit: BindableViewHolder<DocBubbleData>?, payloads: List<Any>) {
        super.bindWithPayloads(item, fit, payloads)

        (fit?.secondary as? DocBubbleView)?.let { view ->
            payloads.forEach { payload ->
                when(payload) {
                    is BubblePayload.DownloadEndPayload -> {
                        view.setDownloading(false)
                    }
                    is BubblePayload.BubbleDataPayload -> {
                        view.setData(payload.updatedBubbleData)
                    }
                }
            }
        }
    }
}
