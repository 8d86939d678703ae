/*
 * Lists prompt strings as tappable rows split by separators. Each row shows its string with markup
 * symbols removed from both ends, and a tap reports the raw string with its current position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemPromptV3Binding

class PromptV3Adapter(
    context: Context,
    val items: ArrayList<String>,
    val listener: (String, Int) -> Unit
) :
    RecyclerView.Adapter<PromptV3Adapter.PromptV3ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptV3ViewHolder {
        return PromptV3ViewHolder(
            ItemPromptV3Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PromptV3ViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]
        // Removes leading and trailing runs of * _ ~ # @ ! : - and then trims, so "#- Tell me more
        // ::" shows as "Tell me more".
        holder.binding.tvTitle.text =
            item.replace("^[*_~#@!:\\-]+".toRegex(), "").replace("[*_~#@!:\\-]+\$".toRegex(), "")
                .trim()
        holder.binding.rootLayout.setOnClickListener {
            // The raw item, not the cleaned text, goes to the listener, with the position read
            // when the row is tapped.
            listener(item, holder.absoluteAdapterPosition)
        }

        // The last row hides its separator so no divider trails the list. The else branch is
        // needed because a recycled holder may still carry GONE from an earlier bind.
        if (holder.absoluteAdapterPosition == items.size - 1) {
            holder.binding.seperator.visibility = View.GONE
        } else {
            holder.binding.seperator.visibility = View.VISIBLE
        }
    }

    class PromptV3ViewHolder(val binding: ItemPromptV3Binding) :
        RecyclerView.ViewHolder(binding.root)
}
