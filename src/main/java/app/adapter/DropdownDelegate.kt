/*
 * Creates CheckboxSnippetView rows for CheckboxSnippetData items, giving each the shared listener,
 * which may be null. The view serves as both the holder view and the bound target, and binding is
 * left to ConfigurableItemBinder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkbox.CheckboxSnippetData
import app.checkbox.CheckboxSnippetView
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class DropdownDelegate(
    val interaction: CheckboxSnippetView.Listener?,
) : ConfigurableItemBinder<CheckboxSnippetData>(CheckboxSnippetData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): DataHolder<CheckboxSnippetData> =
        CheckboxSnippetView(parent.context, interaction).let {
            DataHolder(it, it)
        }
}
