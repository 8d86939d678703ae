/*
 * Shows a list of suggestion strings, one row each. Decorative symbols are stripped from the ends
 * of each row's text for display, and a tap passes the raw string and its current position to the
 * callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ItemAutoSuggestionBinding
import com.elsator.android.views.aiChat.ChatBotPerplexityActivity

class AutoSuggestionAdapter(context: ChatBotPerplexityActivity, val items: ArrayList<String>, private val listener: (String, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AutoSuggestionViewHolder
        val item = items[holder.absoluteAdapterPosition]
        with(holder.binding) {
            // Strips runs of * _ ~ # @ ! : - from both ends but keeps any inside the text. For
            // example, "**Ask me:**" shows as "Ask me".
            val cleanText = item
                .replace(Regex("^[*_~#@!:\\-]+"), "") // remove leading
                .replace(Regex("[*_~#@!:\\-]+$"), "")
                .trim()

            tvTitle.text = cleanText

            // The callback gets the unstripped text. The position is read at click time, so it
            // stays current if rows have moved since binding.
            this.layout.setOnClickListener({ listener(item, holder.absoluteAdapterPosition) })

            // The last row hides its separator and every other row shows it. Both branches are
            // needed because recycled views keep their old visibility.
            if (holder.absoluteAdapterPosition == items.size - 1) {
                separator.visibility = View.GONE
            } else {
                separator.visibility = View.VISIBLE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAutoSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AutoSuggestionViewHolder(binding)
    }

    class AutoSuggestionViewHolder(val binding: ItemAutoSuggestionBinding) : RecyclerView.ViewHolder(binding.root)
}
