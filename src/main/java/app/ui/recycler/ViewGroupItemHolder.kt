/*
 * Abstract holder whose setData forwards to the bindable passed in. That bindable must itself be a
 * ViewGroup, or the cast throws ClassCastException during construction. The holder also implements
 * ChatInteraction.
 */
package app.ui.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.DataBindable
import ui.delegates.ChatInteraction

abstract class ViewGroupItemHolder<D>(
    view: ViewGroup,
    bindable: DataBindable<D>
) : RecyclerView.ViewHolder(view),
    ChatInteraction,
    DataBindable<D> {

    // The bindable itself is the view that receives the data
    val container: ViewGroup = bindable as ViewGroup

    @Suppress("UNCHECKED_CAST")
    final override fun setData(data: D?) {
        (container as DataBindable<D>).setData(data)
    }
}
