/*
 * Shows chat suggestion strings as tappable cards. It builds each holder's binding by hand from
 * the inflated layout and hands the tapped text to the listener.
 */
package app.adapters

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics2.AppUtils2
import app.viewbinding.ChatSuggestionBinding
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.views.aiChat.AiChatSuggestionListener
import com.elsator.android.views.aiChat.AiChatV2Activity

class ChatSuggestionAdapter(
    ct: AiChatV2Activity,
    private val mData: List<Any?>,
    val listener: AiChatSuggestionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_bot_suggestion_v2, parent, false)
        // The layout's root must be a MaterialCardView; any other root type makes this cast throw.
        val cardView = view as MaterialCardView
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
        if (tvTitle == null) {
            val resourceName = view.resources.getResourceName(R.id.tvTitle)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The card is passed twice, as the binding's root and as its card view.
        return ChatSuggestionViewHolder(ChatSuggestionBinding(cardView, cardView, tvTitle))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ChatSuggestionViewHolder
        // Each entry must be a non-null String; any other entry makes the cast throw when the row
        // is bound.
        val text = mData[position] as String
        text.let { s ->
            val c = AppUtils2.colorForKeyAdjusted("jordan", adjustment = 0.9f)
            h.binding.tvTitle.text = s
            h.binding.cardView?.setCardBackgroundColor(c)
            // The lambda captures this row's text, so rebinding a recycled holder replaces it with
            // a listener for the new text.
            h.binding.root.setOnClickListener { listener.onSuggestionClicked(s) }
        }
    }

    class ChatSuggestionViewHolder(
        val binding: ChatSuggestionBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
