/*
 * Registers ImageTextSnippetData with ConfigurableItemBinder and creates its holders. Each holder
 * gets a new ImageTextSnippetView, built from the parent's context and the shared interaction,
 * which is passed twice to DataHolder.
 */
package app.imagetext

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class ImageTextSnippetDelegate(
        val interaction: ImageTextSnippetView.Interaction
) : ConfigurableItemBinder<ImageTextSnippetData>(
        ImageTextSnippetData::class.java,
        1
) {

    override fun createViewHolder(parent: ViewGroup): DataHolder<ImageTextSnippetData> {
        val ctx: Context = parent.context

        val view = ImageTextSnippetView(ctx, interaction)
        return DataHolder(view, view)
    }
}
