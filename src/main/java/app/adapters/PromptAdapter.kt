/*
 * Lists text prompts in a RecyclerView. Each row is inflated from item_prompt and bound by hand,
 * and a missing tvTitle fails at once. Binding strips leading and trailing runs of the characters
 * * _ ~ # @ ! : - from the text before showing it.
 */
package app.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.viewbinding.ItemPromptBinding
import com.elsator.android.R

class PromptAdapter(
    context: Context,
    val items: ArrayList<String>,
    val listener: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class PromptViewHolder(val binding: ItemPromptBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, i: Int
    ): RecyclerView.ViewHolder {
        // Not attached here, since RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prompt, parent, false)
        val layout = view as ConstraintLayout
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
        if (tvTitle == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        }
        return PromptViewHolder(ItemPromptBinding(layout, layout, tvTitle))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val pvh = holder as PromptViewHolder
        // Reads the holder's current absolute position rather than the i argument.
        val prompt = items[pvh.absoluteAdapterPosition]
        if (pvh.binding == null) return
        // For "**Tell me a joke!" the title shows "Tell me a joke"; symbols inside the text stay.
        pvh.binding.tvTitle.text = prompt
            .replaceFirst("^[*_~#@!:\\-]+".toRegex(), "")
            .replace("[*_~#@!:\\-]+$".toRegex(), "")
            .trim()

        // ClickDispatcher gets the original prompt, not the stripped text, with code 13 and this
        // holder.
        pvh.binding.container.setOnClickListener(
                ClickDispatcher(this, prompt, 13, pvh)
        )
    }
}
