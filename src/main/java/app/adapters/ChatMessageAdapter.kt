/*
 * Renders each chat message string as Markdown through Markwon. Each row gets a long-press
 * listener built from the adapter, the message text and the row's holder.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemChatbotMessageBinding
import io.noties.markwon.Markwon

class ChatMessageAdapter(
    ct: Context,
    private val markwon: Markwon,
    private val mData: List<String>,
    val onLongClick: (item: String, position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ChatMessageViewHolder).binding
        val item = mData[position]

        with(binding) {
            // The plain text is set first, and setMarkdown then replaces it with the rendered
            // Markdown.
            label.text = item

            markwon.setMarkdown(label, item)

            // A new listener is attached on every bind, which replaces the one left by the row's
            // previous item when views are recycled.
            label.setOnLongClickListener(LongClickItemListener(this@ChatMessageAdapter, item, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatbotMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatMessageViewHolder(binding)
    }

    class ChatMessageViewHolder(val binding: ItemChatbotMessageBinding) : RecyclerView.ViewHolder(binding.root)
}
