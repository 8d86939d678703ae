/*
 * Binds a list of Show items into explore cards that show the featured image and the title. A card
 * click goes through ClickDispatcher with code 8, which carries this adapter, the show and the
 * holder.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemViewExploreShowBinding
import com.elsator.android.data.model.Show

class ShowAdapter2(context: Context, private val items : List<Show>, val listener: (Show, Int) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size;

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ShowViewHolder;
        // The show is looked up by absoluteAdapterPosition, not by the position argument.
        val show = items.get(holder.absoluteAdapterPosition);

        val binding = holder.binding;
        if (binding != null) {
            with (binding) {
                // featuredImage is handed to ImageLoader.loadWithPlaceholder, which loads it into
                // ivImage.
                ImageLoader.loadWithPlaceholder(ivImage, show.featuredImage)

                tvTitle.text = show.title;

                // A new dispatcher is attached on every bind, so a recycled card always reports
                // the show it currently displays.
                cardView.setOnClickListener(ClickDispatcher(this@ShowAdapter2, show, 8, holder));
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewExploreShowBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ShowViewHolder(binding);
    }

    class ShowViewHolder(val binding: ItemViewExploreShowBinding) : RecyclerView.ViewHolder(binding.root)
}
