/*
 * Creates a DataHolder for QuickPillsItemData around a new QuickPillsView that is given the
 * QuickPillsSnippet from the constructor; binding and payloads are left to ConfigurableItemBinder.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.QuickPillsItemData
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView

class QuickPillsDelegate(val interaction: QuickPillsSnippet) : ConfigurableItemBinder<QuickPillsItemData>(QuickPillsItemData::class.java, 1) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val quickPillsView = QuickPillsView(context, interaction)
        return DataHolder(quickPillsView, quickPillsView)
    }
}
