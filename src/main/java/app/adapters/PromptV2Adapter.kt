/*
 * Shows a numbered list of prompt strings. Every row uses one shared background colour, and a tap
 * reports the raw string and its position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemPromptV2Binding
import android.content.Context

class PromptV2Adapter(
    context: Context,
    val items: ArrayList<String>,
    val bgColor: Int,
    val listener: (String, Int) -> Unit
) :
    RecyclerView.Adapter<PromptV2Adapter.PromptV2ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptV2ViewHolder {
        return PromptV2ViewHolder(
            ItemPromptV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PromptV2ViewHolder, position: Int) {
        // Indexes by absoluteAdapterPosition rather than the position argument; the label is that
        // index plus one, so index 0 shows "1.".
        val item = items[holder.absoluteAdapterPosition]
        holder.binding.tvNo.text = "${holder.absoluteAdapterPosition + 1}."
        // Strips runs of * _ ~ # @ ! : - from both ends, then trims, so "**Ask me!**" becomes "Ask
        // me"; the listener still receives the untouched item.
        holder.binding.tvTitle.text = item.replace("^[*_~#@!:\\-]+".toRegex(), "")
            .replace("[*_~#@!:\\-]+\$".toRegex(), "").trim()
        holder.binding.container.setOnClickListener {
            // The position is read when the row is tapped, not when it is bound.
            listener(item, holder.absoluteAdapterPosition)
        }
        holder.binding.bgView.setBackgroundColor(bgColor)
    }

    class PromptV2ViewHolder(val binding: ItemPromptV2Binding) :
        RecyclerView.ViewHolder(binding.root)
}
