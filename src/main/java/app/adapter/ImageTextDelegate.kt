/*
 * Creates ImageTextSnippetType37View rows for V2ImageTextSnippetDataType37 items, wired to the
 * fragment listener. Each view's width is set from the items_per_screen_image_text_v2_type_37
 * dimension and the binder's spanSize before it is wrapped in a DataHolder. Binding is left to
 * ConfigurableItemBinder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.ChatGenericListingFragment
import app.data.imagetext.V2ImageTextSnippetDataType37
import app.data.imagetext.ImageTextSnippetType37View
import app.snippet2.setItemWidthFromDimen
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.elsator.android.R

class ImageTextDelegate(
    val listener: ChatGenericListingFragment?,
) : ConfigurableItemBinder<V2ImageTextSnippetDataType37>(V2ImageTextSnippetDataType37::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageTextSnippetType37View(parent.context, listener).also {
            setItemWidthFromDimen(it, R.dimen.items_per_screen_image_text_v2_type_37, spanSize)
        }.let {
            DataHolder(it, it)
        }
}
