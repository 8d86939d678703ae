/*
 * Base of the item binders: it keeps the data class an item must match and builds view holders.
 * createViewHolder delegates to the typed create, and create throws unless a subclass overrides
 * one of the two.
 */
package app.ui.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker

abstract class BaseViewHolderFactory<DATA : ConfigMarker, VH : RecyclerView.ViewHolder>(
    internal val dataType: Class<*>
) {

    /** Subclasses override either this or the typed [create]. */
    open fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = create(parent)

    /**
     * Reached only when neither method is overridden; overriding createViewHolder alone bypasses
     * it.
     */
    open fun create(parent: ViewGroup): VH =
        throw UnsupportedOperationException("${javaClass.name} overrides neither createViewHolder nor create")
}
