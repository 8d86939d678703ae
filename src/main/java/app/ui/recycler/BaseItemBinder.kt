package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.data.snippet.ClickActionProvider
import app.data.snippet.Measurable
import app.snippet2.ContentDescribable
import app.snippet2.StateAnimatorHelper

abstract class BaseItemBinder<DATA : ConfigMarker, VH : RecyclerView.ViewHolder>(
    dataType: Class<*>
) : BaseViewHolderFactory<DATA, VH>(dataType) {

    /** Subclasses that pass a span size along with the data type; this base doesn't use it. */
    constructor(dataType: Class<*>, @Suppress("UNUSED_PARAMETER") spanSize: Int) : this(dataType)

    /**
     * Sets the item's content description on the holder's view and its state animator.
     */
    open fun bind(item: DATA, holder: VH) {
        (item as? ContentDescribable)?.let {
            // A null text clears any description left over from an earlier bind.
            holder?.itemView?.contentDescription = it.contentDescription?.text
        }
        StateAnimatorHelper.applyStateListAnimator(
            view = holder?.itemView, clickActionProvider = item as? ClickActionProvider,
            getCount = item as? Measurable,
            isActionProvider = true)
    }

    /**
     * Does nothing by default, so payloads are ignored unless a subclass overrides this.
     */
    open fun bindWithPayloads(
        item: DATA,
        holder: VH?,
        payloads: List<Any>
    ) {

    }

    /** Called when the holder's view is recycled; nothing to release by default. */
    open fun unBind(holder: RecyclerView.ViewHolder) {
    }

    /** The trace prefixes RendererAdapter logs this binder's create and bind times under. */
    fun defaultTraceConfig() = Companion.defaultTraceConfig()

    /**
     * Returns null by default.
     */
    open fun decorateView(view: View?): View? = null

    companion object {
        /**
         * Each call returns a new instance. Only the two logger prefixes are set, and every
         * tracing flag stays false.
         */
        fun defaultTraceConfig() = PerformanceAnalysisTrackerConfig().apply {
            customOnCreateLoggerPrefix = "ZPerfTraceLogger: onCreate time taken : "
            customOnBindLoggerPrefix = "ZPerfTraceLogger: onBind time taken : "
        }
    }
}
