package app.render

import chatadapter.RendererAdapter
import app.config.ConfigMarker
import app.log.ScrLogger
import app.ui.recycler.BaseItemBinder
import chatadapter.AdapterHolder

abstract class ViewRendererBase<ITEM : ConfigMarker?>(@JvmField val callback: AdapterHolder) {

    // The view type is the position of the data's class among the registered renderers
    fun getViewType(data: ConfigMarker): Int {
        // The cast throws if the subclass is not a RendererAdapter. The match is on the exact
        // class, so a subclass of a registered type is not found.
        val index = (this as RendererAdapter).items.indexOf(data::class.java)
        return if (index == -1) {
            ScrLogger.logThrowable(RuntimeException("ViewRenderer not registered for this type: " + data::class.java.name))
            // An unregistered type is logged, not thrown. Int.MIN_VALUE can never equal a real
            // index, which is always zero or more.
            Int.MIN_VALUE
        } else {
            index
        }
    }

    abstract fun createViewHolder(viewType: Int): BaseItemBinder<ITEM?>
}
