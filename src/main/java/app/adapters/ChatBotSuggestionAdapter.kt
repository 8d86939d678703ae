/*
 * Shows a list of suggestion strings as tappable text rows. Each tap calls the listener lambda
 * with that row's text and its position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.container.BasePaymentActivity
import app.viewbinding.ConstraintTextBinding

class ChatBotSuggestionAdapter(
    ct: BasePaymentActivity,
    private val mData: List<String>,
    val listener: (title: String, position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ChatBotSuggestionViewHolder(val binding: ConstraintTextBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ConstraintTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ChatBotSuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ChatBotSuggestionViewHolder).binding

        val suggestion = mData[position]
        binding.textView.text = suggestion
        binding.rootView.setOnClickListener {
            // The text is the one captured at bind time, but the position is read at click time,
            // so it can be NO_POSITION (-1) if the row has been removed.
            listener(suggestion, holder.absoluteAdapterPosition)
        }
    }


    // total number of cells
    override fun getItemCount(): Int {
        return mData.size
    }
}
