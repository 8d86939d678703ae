/*
 * Sends each item to a BaseItemBinder chosen by view type. A ViewRendererBase registry, built on
 * first use from the binders among the constructor's renderers, maps items to view types and view
 * types to binders. getItemViewType, onCreateViewHolder, onBindViewHolder and onViewRecycled all
 * find their binder through it, and creation and full binds are wrapped in PerfTracer traces.
 * updateItems either replaces the list or, when diffCallback is set, computes a DiffUtil diff and
 * dispatches fine-grained updates.
 */
package chatadapter

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.recyclerview.spacing.ItemDiffCallback
import app.render.ViewRendererBase
import app.ui.recycler.BaseItemBinder
import app.ui.recycler.DataHolder
import app.ui.recycler.PerfTracer
import app.ui.recycler.PerformanceTrackerConfig
import popup.ui.BaseCardView

/**
 * Base viewrenderer adapter recycler view
 *
 * @param renderers - List of viewrenderers
 */
abstract class RendererAdapter<ITEM : ConfigMarker>(renderers: List<Any?>) :
    ItemListAdapter<ITEM, RecyclerView.ViewHolder>() {

    var recyclerView: RecyclerView? = null

    @JvmField
    var diffCallback: ItemDiffCallback<out ConfigMarker>? = null

    // Viewtype -> BaseItemBinder
    val lazyRegistry = lazy {
        // Every concrete subclass must be a MainRendererAdapter: init reads this lazy value during
        // construction, and the cast would otherwise throw there.
        ViewRendererBase<BaseItemBinder<ITEM, RecyclerView.ViewHolder>>(AdapterHolder(this as MainRendererAdapter))
    }

    init {
        // only item binders among the given renderers are registered
        lazyRegistry.value.addRendererList(renderers.filterIsInstance<BaseItemBinder<ITEM, RecyclerView.ViewHolder>>())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored for use while binding and cleared again on detach.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * The trace is keyed by the binder's hash code and closed with its class name; a missing
     * custom prefix becomes an empty string.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val renderer = lazyRegistry.value.getRendererForViewType(viewType)
        val rendererKey = renderer.hashCode()
        val rendererName = renderer.javaClass.simpleName.toString()
        val logConfig = renderer.defaultTraceConfig()
        PerfTracer.startTrace(rendererKey, PerformanceTrackerConfig(customTracePrefix = logConfig.customOnCreateLoggerPrefix ?: ""))
        // endTrace runs only after createViewHolder returns, so if creation throws, the trace is
        // never ended.
        return renderer.createViewHolder(parent).also {
            PerfTracer.endTrace(rendererKey, rendererName)
        }
    }

    class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Binder whose holder is an empty wrap_content Space, so its items show no content.
     */
    @Suppress("UNCHECKED_CAST")
    inner class SpaceRenderer(clazz: Class<out ITEM>) :
        BaseItemBinder<ITEM, RecyclerView.ViewHolder>(clazz) {
        override fun createViewHolder(parent: ViewGroup) = Space(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }.run(::SpaceViewHolder)
    }

    @Suppress("UNCHECKED_CAST")
    fun getRenderer(position: Int): BaseItemBinder<ITEM, RecyclerView.ViewHolder> {
        // Reads items through the registry's AdapterHolder, which wraps this same adapter; an
        // out-of-range position throws.
        val item = lazyRegistry.value.callback.adapter.items[position] as ITEM
        return lazyRegistry.value.getRendererForViewType(lazyRegistry.value.getViewType(item))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as ITEM
        val renderer = lazyRegistry.value.getRendererForViewType(
            lazyRegistry.value.getViewType(item)
        )
        // A non-empty payload list means a partial update: the binder handles it and no trace is
        // recorded.
        if (payloads.isNotEmpty()) {
            renderer.bindWithPayloads(item, holder, payloads)
        } else {
            // Bind traces are keyed by the item's hash code, while creation traces are keyed by
            // the binder.
            val rendererKey = item.hashCode()
            val rendererName = item.javaClass.simpleName.toString()
            val logConfig = renderer.defaultTraceConfig()
            PerfTracer.startTrace(rendererKey, PerformanceTrackerConfig(customTracePrefix = logConfig.customOnBindLoggerPrefix ?: ""))
            if (holder is DataHolder<*>) {
                recyclerView?.measuredWidth
            }
            val view = holder.itemView as? BaseCardView
            // Card views run the bind inside runAction; any other view is bound directly.
            if (view != null) {
                view.runAction { renderer.bind(item, holder) }
            } else {
                renderer.bind(item, holder)
            }
            PerfTracer.endTrace(rendererKey, rendererName)
        }
    }

    fun updateItems(
        newItems: List<Any?>,
        shouldRecalculateLayout: Boolean = true,
    ) {
        @Suppress("UNCHECKED_CAST")
        val callback = diffCallback as ItemDiffCallback<ConfigMarker>?
        when {
            // With the default true, an empty list is ignored. With false and a diffCallback set,
            // an empty list removes every item through the diff; with no diffCallback,
            // replaceItems still ignores it.
            shouldRecalculateLayout && newItems.isEmpty() -> return

            callback == null -> replaceItems(newItems)

            else -> {
                // oldList is the live items list, so its contents must be copied into the callback
                // before it is cleared below.
                val oldList = items

                // update diff callback items
                callback.oldItems.clear()
                callback.oldItems.addAll(oldList as List<ConfigMarker>)
                callback.newItems.clear()
                callback.newItems.addAll(newItems as List<ConfigMarker>)
                // The diff runs on the callback's copies; items is then swapped and the result
                // dispatched, so the notifications describe the new contents.
                val diffResult = DiffUtil.calculateDiff(callback)

                // update adapter items
                oldList.clear()
                oldList.addAll(newItems)
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Kept as a no-op; RecyclerView calls the payload overload above, which does the binding.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    @Suppress("UNCHECKED_CAST")
    final override fun getItemViewType(position: Int): Int = lazyRegistry.value.let {
        val item = it.callback.adapter.items[position] as ITEM
        it.getViewType(item)
    }

    /**
     * The binder is found from the holder's stored view type rather than its position, which may
     * no longer be valid at recycle time.
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        super.onViewRecycled(holder).also {
            lazyRegistry.value.getRendererForViewType(holder.itemViewType).also {
                it.unBind(holder)
            }
        }
}
