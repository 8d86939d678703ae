/*
 * Creates ZSeparatorWithText rows for ZSeparatorWithTextData items. The view takes no listener,
 * and binding is left to ConfigurableItemBinder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import ui.separator.ZSeparatorWithTextData
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithText

class SeparatorDelegate : ConfigurableItemBinder<ZSeparatorWithTextData>(ZSeparatorWithTextData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): DataHolder<ZSeparatorWithTextData> =
        ZSeparatorWithText(parent.context)
            .apply {
                // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the
                // separator spans the full row.
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let {
                DataHolder(it, it)
            }
}
