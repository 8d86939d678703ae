/*
 * Binds a fixed list of Show into cards with the featured image and title, using a single view
 * type. A tap on a card is reported through the listener lambda with that show and its position.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemViewExploreShowBinding
import com.elsator.android.manager.ImageManager

class ExploreShowAdapter(
    val context: Context,
    val items: List<Show>,
    val listener: (Show, Int) -> Unit
) :
    RecyclerView.Adapter<ExploreShowAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Looks the show up by the holder's absoluteAdapterPosition rather than the bind position. The
     * click handler reads that position again at tap time, so it reflects where the holder is at
     * that moment.
     */
    private fun setData(holder: ViewHolder) {
        val item: Show = items[holder.absoluteAdapterPosition]
        if (holder.binding is ItemViewExploreShowBinding) {
            val binding: ItemViewExploreShowBinding =
                holder.binding
            ImageManager.loadImage(binding.ivImage, item.featuredImage)
            binding.tvTitle.text = item.title
            binding.cardView.setOnClickListener {
                listener(item, holder.absoluteAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding =
            ItemViewExploreShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
