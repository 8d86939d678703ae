/*
 * Binds ZCollapsibleButtonRendererData rows in a RecyclerView. createViewHolder inflates the
 * collapsible button layout and wraps it in a CollapsibleViewHolder holding the given listener.
 * All binding is left to ViewHolderItemBinder.
 */
package ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.CollapsibleViewHolder
import app.ui.recycler.ViewHolderItemBinder
import app.zbutton.ZCollapsibleButtonRendererData
import com.elsator.android.R
import popup.ui.CollapsibleButtonActionListener

class CollapsibleButtonDelegate(private val listener: CollapsibleButtonActionListener) :
    ViewHolderItemBinder<ZCollapsibleButtonRendererData, CollapsibleViewHolder> (
        ZCollapsibleButtonRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collapsible_button, parent, false)
        return CollapsibleViewHolder(view, listener)
    }
}
