/*
 * Lists chat bots as cards showing name, description, avatar and a preview of the last message. A
 * tap on a card hands the tapped bot to the suggestion listener.
 */
package app.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.viewbinding.ItemChatBotBinding
import com.elsator.android.views.aiChat.AiChatSuggestionListener
import com.elsator.android.views.aiChat.AiChatV2Activity
import com.elsator.android.views.aiChat.ChatBot

class ChatBotAdapter(context: AiChatV2Activity, private val items: ArrayList<ChatBot>, val onClick: AiChatSuggestionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatBotViewHolder
        val item = items[holder.absoluteAdapterPosition]
        with(holder.binding) {
            tvName.text = item.title
            tvDescription.text = item.description
            // A null or empty last message falls to the italic placeholder. The typeface is set
            // back to normal here because a recycled view may still carry the italic style.
            if (item.lastMessage?.message != null && item.lastMessage?.message!!.isNotEmpty()) {
                tvLastChat.setTypeface(tvLastChat.typeface, Typeface.NORMAL)

                // Only the first non-blank segment split on '|' is previewed. For example, " |Hi
                // there| bye" shows "Hi there", while a message made only of bars and spaces shows
                // an empty preview.
                val text = item.lastMessage?.message!!.split("|").map { it.trim() }
                    .filter { it.isNotEmpty() }
                tvLastChat.text = text.firstOrNull() ?: ""
            } else {
                tvLastChat.setTypeface(tvLastChat.typeface, Typeface.ITALIC)
                tvLastChat.text = "Start a new chat"
            }
            ImageLoader.loadIfValid(ivImage, item.avatar)

            // The listener captures the bot bound now, so a tap reports this item even after the
            // list data changes.
            cardView.setOnClickListener {
                onClick.onSuggestedQuestionClick(item)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatBotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatBotViewHolder(binding)
    }

    class ChatBotViewHolder(val binding: ItemChatBotBinding) : RecyclerView.ViewHolder(binding.root)
}
