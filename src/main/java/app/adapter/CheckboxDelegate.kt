/*
 * Creates ZCheckboxSnippet rows for ZCheckboxSnippetData items, giving every row the same
 * selection listener, which may be null. The snippet is passed to DataHolder twice, as the row
 * view and as the bound target. Binding is left to ConfigurableItemBinder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkbox.ZCheckboxSnippetData
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.ZCheckboxSnippet

class CheckboxDelegate(
    val checkboxInteraction: ZCheckboxSnippet.SelectionListener?,
) : ConfigurableItemBinder<ZCheckboxSnippetData>(ZCheckboxSnippetData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): DataHolder<ZCheckboxSnippetData> =
        ZCheckboxSnippet(parent.context, null, interaction = checkboxInteraction).let {
            DataHolder(it, it)
        }
}
