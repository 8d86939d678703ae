/*
 * Renders a fixed spacer row: createViewHolder inflates the empty-space layout into a plain
 * SimpleViewHolder, and bind only defers to the base binder.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.BaseChatViewHolder
import app.ui.recycler.BaseItemBinder
import app.ui.recycler.SimpleViewHolder
import com.elsator.android.R

class EmptySpaceDelegate(dataClass: Class<BaseChatViewHolder>) : BaseItemBinder<BaseChatViewHolder, SimpleViewHolder> (dataClass, 0){

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the view correct layout params while
        // leaving RecyclerView to attach it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_space, parent, false)
        return SimpleViewHolder(view)
    }

    override fun bind(item: BaseChatViewHolder, viewHolder: SimpleViewHolder) {
        super.bind(item, viewHolder)
    }
}
