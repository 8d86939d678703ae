/*
 * Creates ImageTextSnippetView rows for ImageTextSnippetData items. Because the interaction
 * parameter is non-null, every row gets callbacks. The view is both the holder view and the bound
 * target, and binding is left to ConfigurableItemBinder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagetext.ImageTextSnippetData
import app.imagetext.ImageTextSnippetView
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class InteractiveDelegate(
    val interaction: ImageTextSnippetView.Interaction,
) : ConfigurableItemBinder<ImageTextSnippetData>(ImageTextSnippetData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ImageTextSnippetView(parent.context, interaction).let {
            DataHolder(it, it)
        }
}
