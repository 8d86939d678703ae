/*
 * Shows popular shows as cards with a thumbnail, a title and an episode count, and reports taps to
 * the listener with the show and its current adapter position. The constructor copies data into
 * items, which every later method reads. onViewRecycled resets a card to a placeholder image and
 * empty texts so a reused card does not briefly show the previous show.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemShowPopularBinding
import com.elsator.android.manager.ImageManager

class PopularShowsAdapter(
    val context: Context,
    val data: List<Show>,
    val listener: (Show, Int) -> Unit
) : RecyclerView.Adapter<PopularShowsAdapter.ViewHolder>() {

    var items = ArrayList<Show>()

    init {
        items.addAll(data)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        if (holder.binding is ItemShowPopularBinding) {
            // A null nSeries is treated as 0 both for choosing the plural form and for the number
            // shown.
            val binding = holder.binding as ItemShowPopularBinding

            //Image
            ImageManager.loadImage(binding.ivShow, item.thumbnailImage)

            //Title
            binding.tvTitle.text = item.title

            //episodes count
            binding.tvEpisodes.text = context.resources.getQuantityString(
                R.plurals.n_episodes,
                item.nSeries ?: 0,
                item.nSeries ?: 0
            )

            //click
            binding.rootContainer.setOnClickListener {
                // absoluteAdapterPosition is read when the tap happens, not at bind time, so it
                // follows later moves; it is RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound.
                listener.invoke(item, holder.absoluteAdapterPosition)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        when (holder.binding) {
            is ItemShowPopularBinding -> {
                val binding = (holder.binding as ItemShowPopularBinding)
                binding.ivShow.setImageResource(R.drawable.ic_place_holder_channel)
                binding.tvTitle.text = ""
                binding.tvEpisodes.text = ""
            }
        }
    }

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShowPopularBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
