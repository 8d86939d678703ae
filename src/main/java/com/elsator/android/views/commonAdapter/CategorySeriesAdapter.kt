/*
 * Shows a paged list of series cards in a RecyclerView, with a loading row at the end while more
 * pages load. commonItems mixes entries: an Int equal to 0 marks the loading row, and other
 * entries become card rows, which are filled in only when they are a Series. Page requests are
 * passed on to the Listener. Clicks look up the row's position when the tap happens, and recycled
 * cards are cleared so they do not show old content.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemCategorySeriesV2Binding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager

class CategorySeriesAdapter(
    val context: Context,
    val type: String,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    interface Listener : BaseListener

    val buildType = "release"
    var showFreeTag = true

    override fun getItemCount(): Int = commonItems.size

    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        // Only an Int equal to 0 gives type 0. Anything else, including an Int 1 or a Series,
        // gives type 1.
        return if (item is Int && item == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 0 is the loading row shown while paginating
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        } else {
            ItemCategorySeriesV2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }
        // Both layouts use the same holder class. Later code checks the binding's class to tell
        // the two apart.
        return BaseViewHolder(binding)
    }

    override fun onScrollBack(isScrolling: Boolean) {
    }

    override fun onPagination(page: Int, itemCount: Int) {
        // Page and count are passed on unchanged, so the listener decides whether to load more.
        listener.onPagination(page, itemCount)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is Series) {
            if (holder.binding is ItemCategorySeriesV2Binding) {
                val binding = holder.binding
                binding.tvTitle.text = item.actualDisplayTitle
                binding.tvSeriesTitle1.text = item.actualImageTitle

                if (item.description != null) {
                    binding.tvCatDescription.text = item.description
                } else {
                    binding.tvCatDescription.text = null
                }
                // Premium users never see the lock. Other users see it only on series where
                // isPremium is true.
                if (isPremiumUser) {
                    binding.ivLock.visibility = View.GONE
                } else if (item.isPremium) {
                    binding.ivLock.visibility = View.VISIBLE
                } else {
                    binding.ivLock.visibility = View.GONE
                }

                if (item.rating != null) {
                    binding.tvRating.text = item.rating
                    binding.tvRating.visibility = View.VISIBLE
                } else {
                    binding.tvRating.visibility = View.GONE
                }

                binding.rootContainer.setOnClickListener {
                    // The position is read at tap time, not at bind time, so the click reports the
                    // current index after items are added or removed. NO_POSITION (a removed or
                    // not yet laid out row) is ignored.
                    val absoluteAdapterPosition = holder.absoluteAdapterPosition
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Assumes the entry at that index is still a Series. If it is not, the cast
                    // throws.
                    val dataItem = commonItems[absoluteAdapterPosition] as Series
                    listener.onItemClick(absoluteAdapterPosition, dataItem)
                }
                // Label priority is category title, then topic title, then creator. For example, a
                // series with no category but a topic shows the topic's title.
                if (item.category?.title != null) {
                    binding.tvCategory.text = item.category?.title
                    binding.tvCategory.visibility = View.VISIBLE
                } else if (item.topic?.title != null) {
                    binding.tvCategory.text = item.topic?.title
                    binding.tvCategory.visibility = View.VISIBLE
                } else if (item.creator != null) {
                    binding.tvCategory.visibility = View.VISIBLE
                    binding.tvCategory.text = item.creator?.name
                } else {
                    binding.tvCategory.visibility = View.GONE
                }
                ImageManager.loadImage(
                    binding.ivImage,
                    item.image,
                )
            }
        }
        // Runs for every row, including the loading row and any entry that is not a Series.
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder.binding) {
            is ItemCategorySeriesV2Binding -> {
                // Clearing the image and lock keeps a reused view from briefly showing the
                // previous series until it is bound again.
                holder.binding.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
                holder.binding.ivLock?.visibility = View.GONE
            }
        }
    }
}
