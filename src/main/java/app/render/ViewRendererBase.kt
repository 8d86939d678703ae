package app.render

import app.config.ConfigMarker
import app.log.ScrLogger
import app.ui.recycler.BaseViewHolderFactory
import chatadapter.AdapterHolder

open class ViewRendererBase<ITEM : BaseViewHolderFactory<*, *>>(@JvmField val callback: AdapterHolder) {

    // Registered renderers; a renderer's view type is its index here
    private val renderers = ArrayList<ITEM>()

    fun addRendererList(list: List<ITEM>) {
        renderers.addAll(list)
    }

    fun getRendererForViewType(viewType: Int): ITEM = renderers[viewType]

    // The view type is the position of the data's class among the registered renderers
    fun getViewType(data: ConfigMarker): Int {
        // The match is on the exact class, so a subclass of a registered type is not found.
        val index = renderers.indexOfFirst { it.dataType == data::class.java }
        return if (index == -1) {
            ScrLogger.logThrowable(RuntimeException("ViewRenderer not registered for this type: " + data::class.java.name))
            // An unregistered type is logged, not thrown. Int.MIN_VALUE can never equal a real
            // index, which is always zero or more.
            Int.MIN_VALUE
        } else {
            index
        }
    }

    open fun createViewHolder(viewType: Int): ITEM = getRendererForViewType(viewType)
}
