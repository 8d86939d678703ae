/*
 * Binds an item to a DataHolder. It first runs the base step that sets the content description and
 * state-list animator, then pushes the item into the holder's view. Only for CornerRadiusProvider
 * items does it resize the holder through updateItemWidth, using spanSize, a width taken from
 * SizeAware and an optional NumberProvider value.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.data.snippet.CornerRadiusProvider
import app.data.snippet.NumberProvider
import app.data.snippet.SizeAware
import app.rating2.BaseBlockerItem
import app.snippet2.updateItemWidth

abstract class ConfigurableItemBinder<DATA : ConfigMarker>(
    dataType: Class<*>,
    val spanSize: Int,
) : BaseItemBinder<DATA, DataHolder<DATA>>(dataType) {

    /**
     * Final, so subclasses cannot skip the base step or the width update.
     */
    final override fun bind(item: DATA, holder: DataHolder<DATA>) {
        val _holder = holder as DataHolder<DATA>
        super.bind(item, _holder)
        _holder.setData(item as DATA)
        val cornerRadiusConfig = item as? CornerRadiusProvider
        if (cornerRadiusConfig != null) {
            // A SizeAware item's spanCount of 3
            // gives 3; 0 or a negative count becomes -2, as does an item that is not SizeAware.
            val width = (item as? SizeAware)?.let {
                val w = it.spanCount
                if (w > 0)
                    w
                else
                    -2
            } ?: -2
            val numberProvider = item as? NumberProvider
            // Null when the item is not a NumberProvider; it is passed on as is.
            val numberValue = numberProvider?.value
            updateItemWidth(cornerRadiusConfig, _holder,
                spanSize, width, numberValue)
        }
    }
}
