/*
 * Shows a list of strings as cards in a RecyclerView and highlights the cards whose adapter
 * positions are keys in selectedPositions. Each bind sets the text and colours and attaches a
 * ClickDispatcher with code 9, which receives this adapter, the item and the holder.
 * selectedPositions is public, so outside code can add or remove keys; a card's colours change
 * only when it is bound again.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.databinding.ItemFeedbackBinding
import home.DispatchingFunction2

class FeedbackAdapter(context: Context, private val items : ArrayList<String>, listener: DispatchingFunction2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context;
    private val tintColor : String = "#4A90E2";
    /**
     * Only the keys are read. A position counts as selected whenever it is present, even when its
     * value is false.
     */
    val selectedPositions = HashMap<Int, Boolean>();

    init {
        this.context = context;
    }

    override fun getItemCount() = items.size;

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FeedbackViewHolder;
        // The item is looked up by the holder's absolute position, which is also the key checked
        // in selectedPositions below.
        val item = items.get(holder.absoluteAdapterPosition);

        val binding = holder.binding;
        with(binding) {
            val titleTV = titleTv2;
            val itemCardMV = itemCard;

            titleTV.text = item;

            container.setOnClickListener(ClickDispatcher(this@FeedbackAdapter, item, 9, holder));

            // Both branches set the text colour and the card colour, so a recycled view never
            // keeps the highlight of its previous item.
            if (selectedPositions.containsKey(holder.absoluteAdapterPosition)) {

                titleTV.setTextColor(ContextCompat.getColor(context, R.color.white));
                itemCardMV.setCardBackgroundColor(Color.parseColor(tintColor));

            } else {
                titleTV.setTextColor(Color.parseColor("#BBBBBB"));
                itemCardMV.setCardBackgroundColor(Color.parseColor("#343434"));
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return FeedbackViewHolder(binding);
    }

    class FeedbackViewHolder(val binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
