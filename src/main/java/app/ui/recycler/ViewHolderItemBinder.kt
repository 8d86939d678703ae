/*
 * Binder for holders that are themselves DataBindable. bind runs the base content-description and
 * state-animator step, then hands the item to the holder's own setData.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.recyclerview.spacing.DataBindable

abstract class ViewHolderItemBinder<DATA : ConfigMarker, VH>(dataType: Class<*>) :
    BaseItemBinder<DATA, VH>(dataType) where VH : RecyclerView.ViewHolder, VH : DataBindable<DATA> {

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: DATA, holder: VH) {
        super.bind(item, holder)
        (holder as DataBindable<ConfigMarker>).setData(item)
    }
}
