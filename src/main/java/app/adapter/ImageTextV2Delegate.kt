/*
 * Creates ImageTextSnippetView rows for ImageTextSnippetData items wired to the fragment listener
 * and holds them in a ViewGroupDataHolder. Full and partial binds both go through
 * ConfigurableItemBinder's payload handling.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.ChatGenericListingFragment
import app.config.ConfigMarker
import app.snippet2.setItemWidthFromDimen
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import app.ui.recycler.ViewGroupDataHolder
import com.elsator.android.R
import app.imagetext.ImageTextSnippetData
import app.imagetext.ImageTextSnippetView

class ImageTextV2Delegate(
    val listener: ChatGenericListingFragment?,
) : ConfigurableItemBinder<ImageTextSnippetData>(ImageTextSnippetData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageTextSnippetView(parent.context, listener).also {
            // The width comes from the items_per_screen_image_text_v2_type_79 dimension and
            // spanSize. It is set once when the view is created, so later binds leave it
            // unchanged.
            setItemWidthFromDimen(it, R.dimen.items_per_screen_image_text_v2_type_79, spanSize)
        }.let {
            ViewGroupDataHolder(it, it)
        }

    @Suppress("UNCHECKED_CAST")
    override fun bindWithPayloads(
        item: ImageTextSnippetData,
        holder: DataHolder<ImageTextSnippetData>?,
        payloads: List<Any>,
    ) {
        val data = item as ImageTextSnippetData
        val viewHolder = holder as DataHolder<ImageTextSnippetData>?

        super.bindWithPayloads(data, viewHolder, payloads)
        for (payload in payloads) {
        }
    }
}
