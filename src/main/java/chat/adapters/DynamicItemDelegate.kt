/*
 * Creates rows for ChatTextSnippetType3Data by building a ChatTextSnippetView with the optional
 * interaction and passing that view as both DataHolder constructor arguments; no custom binding is
 * added here.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.ui.ChatTextSnippetView
import app.chat.ui.SnippetInteraction
import app.ui.recycler.ConfigurableItemBinder
import app.ui.recycler.DataHolder

class DynamicItemDelegate(val interaction: SnippetInteraction?) :
    ConfigurableItemBinder<ChatTextSnippetType3Data>(ChatTextSnippetType3Data::class.java, 1) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ChatTextSnippetView(parent.context, interaction)
        return DataHolder(view, view)
    }
}
