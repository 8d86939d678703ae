/*
 * Binds a paged list that mixes Series items with an integer 0 loading row. View type 0 inflates a
 * progress layout, and every other item inflates the new-and-hot card. Binding fills the image,
 * circular icon, title, lock badge and age label, and routes clicks on the card and fullscreen
 * button to the listener. Pagination and scroll-back callbacks are forwarded to that same
 * listener, and recycling resets the card's views.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemNewAndHotV2Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil

class NewAndHotVideoSeriesAdapter(
    val context: Context, val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only a boxed Int equal to 0 becomes the progress row; any other value, including other
        // integers, is typed as a card.
        return if (commonItems[position] is Int && commonItems[position] == 0) 0
        else 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            if (viewType == 0) ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else ItemNewAndHotV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onPagination(page: Int, size: Int) {
        listener.onPagination(page, size)
    }

    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Progress rows and non-Series items skip card binding but still reach the base bind
        // below.
        if (commonItems[position] is Series && holder.binding is ItemNewAndHotV2Binding) {
            val binding = holder.binding

            binding.rootContainer.setOnClickListener {
                // Reading the position at click time avoids a stale bound position after inserts
                // or removals. NO_POSITION means the holder is no longer attached to data.
                val clickedPosition = holder.absoluteAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = commonItems[clickedPosition] as Series
                listener.onItemClick(clickedPosition, item)
            }
            val item = commonItems[position] as Series

            ImageManager.loadImage(binding.ivImage, item.image)

            ImageManager.loadImageCircular(binding.ivIcon, item.image)

            // The title is only made visible here, never hidden. An empty title keeps the previous
            // visibility, with the text cleared in onViewRecycled.
            if (CommonUtil.textIsNotEmpty(item.actualDisplayTitle)) {
                binding.tvTitle.text = item.actualDisplayTitle
                binding.tvTitle.visibility = View.VISIBLE
            }

            if (item.isLocked) {
                binding.tvUnlock.visibility = View.VISIBLE
            } else {
                binding.tvUnlock.visibility = View.GONE
            }

            // A non-null but empty age_string still shows the label.
            if (item.age_string != null) {
                binding.tvNewlabel.visibility = View.VISIBLE
                binding.tvNewlabel.text = item.age_string
            } else {
                binding.tvNewlabel.visibility = View.GONE
            }


            binding.ivFullscreen.setOnClickListener {
                val clickedPosition = holder.absoluteAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = commonItems[clickedPosition] as Series
                listener.onItemClick(clickedPosition, item)
            }
        }
        // The base bind runs for every view type after this adapter's own binding.
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemNewAndHotV2Binding) {
            holder.binding.tvUnlock.visibility = View.GONE
            holder.binding.tvNewlabel.visibility = View.GONE
            // Resetting images, labels and title stops a reused card from showing the previous
            // series while the new image loads.
            holder.binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
            holder.binding.ivIcon.setImageResource(0)
            holder.binding.tvTitle.setText("")
        }
    }

    interface Listener : BaseListener
}
