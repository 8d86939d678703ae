/*
 * Creates rows for pagination loader data as PaginationLoaderView instances with an optional
 * interaction, wrapped in a DataHolder that receives the view as both arguments; no custom binding
 * is added.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.ChatWindowPaginationLoaderData
import app.chat.ui.PaginationLoaderView
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class PollOptionDelegate(val interaction: PaginationLoaderView.Interaction?) : ConfigurableItemBinder<ChatWindowPaginationLoaderData>(
    ChatWindowPaginationLoaderData::class.java, 1
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PaginationLoaderView(parent.context, interaction)
        return DataHolder(view, view)
    }
}
