package app.ui.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker

/**
 * dataType is internal, so it can only be read inside this module.
 */
abstract class BaseViewHolderFactory<DATA : ConfigMarker, VH : RecyclerView.ViewHolder>(
    internal val dataType: Class<*>
) {

    abstract fun createViewHolder(parent: ViewGroup): VH
}
