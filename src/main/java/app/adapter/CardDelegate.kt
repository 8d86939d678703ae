/*
 * Binds ImageTextSnippetData items into ImageTextSnippetView rows held by CardViewHolder. Partial
 * updates run the base payload binding first. Each ImageTextSnippetData in the payload list is
 * then passed straight to the view.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.ChatGenericListingFragment
import app.config.ConfigMarker
import app.imagetext.ImageTextSnippetData
import app.imagetext.ImageTextSnippetView
import app.ui.recycler.SimpleItemBinder
import app.ui.recycler.ViewGroupItemHolder

class CardDelegate(
    val listener: ChatGenericListingFragment?,
) : SimpleItemBinder<ImageTextSnippetData>(
        ImageTextSnippetData::class.java,
    ) {
    /**
     * A listener that does not implement ImageTextSnippetView.Interaction is passed on as null, so
     * that view gets no interaction callbacks.
     */
    override fun createViewHolder(parent: ViewGroup): ViewGroupItemHolder<ImageTextSnippetData> =
        ImageTextSnippetView(parent.context, listener as? ImageTextSnippetView.Interaction).let {
            CardViewHolder(it)
        }

    @Suppress("UNCHECKED_CAST")
    override fun bindWithPayloads(
        item: ImageTextSnippetData,
        holder: ViewGroupItemHolder<ImageTextSnippetData>?,
        payloads: List<Any>,
    ) {
        val data = item as ImageTextSnippetData
        val viewHolder = holder as ViewGroupItemHolder<ImageTextSnippetData>?

        super.bindWithPayloads(data, viewHolder, payloads)
        (viewHolder?.itemView as? ImageTextSnippetView)?.let { item ->
            payloads.forEach {
                // Payloads of other types are ignored. When several data payloads arrive, each is
                // applied in list order, so the last one is applied last.
                if (it is ImageTextSnippetData) {
                    item.setData(it as ImageTextSnippetData?)
                }
            }
        }
    }
}
