package app.ui.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.DataBindable

/**
 * bindable must be a ViewGroup, or construction throws ClassCastException.
 */
open class DataHolder<D>(
    view: ViewGroup,
    bindable: DataBindable<D>
) : RecyclerView.ViewHolder(view),
    DataBindable<D> {

    // The bindable itself is the view that receives the data
    val container: ViewGroup = bindable as ViewGroup

    /**
     * Data goes straight to the container; the holder keeps no copy.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun setData(data: D?) {
        (container as DataBindable<D>).setData(data)
    }
}
