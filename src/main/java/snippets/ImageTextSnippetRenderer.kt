/*
 * Supplies RecyclerView holders for V3ImageTextSnippetDataType30 items. Each call builds a new
 * ImageTextSnippetType30 view, gives it the one interaction listener shared by this renderer, and
 * wraps it in a DataHolder.
 */
package snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class ImageTextSnippetRenderer(
    private val interaction: ImageTextSnippetType30.InteractionListener
) : ConfigurableItemBinder<V3ImageTextSnippetDataType30>(V3ImageTextSnippetDataType30::class.java, 1) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextSnippetType30(parent.context)
        view.interaction = interaction
        return DataHolder(view, view)
    }

}
