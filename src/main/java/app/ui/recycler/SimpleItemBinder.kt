/*
 * Binds an item to a ViewGroupItemHolder much as ConfigurableItemBinder does. The width update
 * runs only for VisibleCardsHolder items and passes just a span size, with no width or number.
 */
package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.data.snippet.VisibleCardsHolder
import app.snippet2.updateItemWidth

abstract class SimpleItemBinder<DATA : ConfigMarker>(
    dataType: Class<*>
) : BaseItemBinder<DATA, ViewGroupItemHolder<DATA>>(dataType) {


    /**
     * Always 1; unlike ConfigurableItemBinder, it is not a constructor argument.
     */
    val spanSize = 1

    final override fun bind(item: DATA, holder: ViewGroupItemHolder<DATA>) {
        val _holder = holder as ViewGroupItemHolder<DATA>
        super.bind(item, _holder)
        _holder.setData(item as DATA)
        val cornerRadiusConfig = item as? VisibleCardsHolder
        if (cornerRadiusConfig != null) {
            updateItemWidth(cornerRadiusConfig, _holder,
                spanSize)
        }
    }
}
