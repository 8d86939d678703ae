/*
 * Adapts a mixed list held by the base adapter into a RecyclerView: Series entries become grid
 * cells and an Int 0 entry becomes a loading row. Binding sets badges, title, creator label, cover
 * image and, for the "pending-activity" type, a progress bar of units, then hands over to the base
 * adapter's binding. onViewRecycled undoes the visibility changes that binding makes. Pagination
 * and scroll-back events are forwarded to the Listener, and clicks report the Series at the
 * holder's current position.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemGridSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager

class GridSeriesAdapter(
    val context: Context,
    val listener: Listener,
    val isGrid: Boolean = false,
    val type: String? = null
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    /**
     * When true, non-premium users see a Free badge on series that are neither premium nor new.
     */
    var showFreeTag: Boolean = false
    val buildType: String = "release"

    init {
        setGridLayout(isGrid)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the Int 0 maps to the loading row; any other Int or any non-Int object gets view
        // type 1, the grid cell, though only Series entries are filled in on bind.
        return if (commonItems[position] is Int) {
            val viewType = commonItems[position] as Int
            if (viewType == 0) 0 else 1
        } else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemGridSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return BaseViewHolder(binding)
    }

    override fun onPagination(pageNo: Int, viewType: Int) {
        Log.d("onPagination3", "$viewType")
        listener.onPagination(pageNo, viewType)
    }

    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val uiModel = commonItems[position]
        if (uiModel is Series && holder.binding is ItemGridSeriesBinding) {
            val binding = holder.binding
            // Badges are only ever made visible here, at most one per cell: premium users see only
            // New, and other users see Premium ahead of New ahead of Free.
            if (isPremiumUser) {
                if (uiModel.isNew) binding.ivNew.visibility = View.VISIBLE
            } else {
                if (uiModel.isPremium) binding.ivPremium.visibility = View.VISIBLE
                else if (uiModel.isNew) binding.ivNew.visibility = View.VISIBLE
                else if (showFreeTag) binding.ivFree.visibility = View.VISIBLE
            }
            binding.clickView.setOnClickListener {
                // Position is read at click time rather than captured at bind, so rows shifted by
                // later inserts still report the right item; NO_POSITION means the holder is no
                // longer in the list.
                val absolutePos = holder.absoluteAdapterPosition
                if (absolutePos == RecyclerView.NO_POSITION) return@setOnClickListener
                val series = commonItems[absolutePos] as Series
                listener.onItemClick(absolutePos, series)
            }
            binding.tvTitle.text = uiModel.actualImageTitle
            uiModel.creatorColor?.let {
                try {
                    binding.tvAuthor.setBackgroundColor(Color.parseColor(it))
                } catch (_: Exception) {
                }
            }
            uiModel.creator?.let {
                binding.tvAuthor.visibility = View.VISIBLE
                binding.tvAuthor.text = it.name
            } ?: run { binding.tvAuthor.visibility = View.GONE }
            ImageManager.loadImage(binding.ivImage, uiModel.image)
            if (type == "pending-activity"){
                (uiModel.nUnits ?: 0).let { nUnits ->
                    if (nUnits > 0) {
                        binding.videoProgress.visibility = View.VISIBLE
                        binding.videoProgress.max = nUnits
                        binding.videoProgress.progress = uiModel.unitIndex
                    } else binding.videoProgress.visibility = View.GONE
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Resets what bind may have made visible, because bind never hides badges itself and a
        // reused holder would otherwise keep the previous series' badge or image.
        if (holder.binding is ItemGridSeriesBinding) {
            val binding = holder.binding
            binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
            binding.tvAuthor.visibility = View.GONE
            binding.ivNew.visibility = View.GONE
            binding.ivFree.visibility = View.GONE
            binding.ivPremium.visibility = View.GONE
        }
    }

    interface Listener : BaseRecyclerViewAdapter.BaseListener
}
