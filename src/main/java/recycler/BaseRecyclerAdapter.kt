package recycler

import android.view.ViewGroup
import chatadapter.ItemListAdapter
import listing.ListItem
import popup.ui.ViewHolder

/**
 * A list adapter whose rows are made by createHolder; a row's view type is its ListItem type (0
 * for anything else), and binding hands the row's item to the holder.
 */
abstract class BaseRecyclerAdapter<T> : ItemListAdapter<T, ViewHolder>() {

    abstract fun createHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder?

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        createHolder(parent, viewType) ?: throw IllegalStateException("No holder for view type $viewType")

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int = (getItem(position) as? ListItem)?.type ?: 0
}
