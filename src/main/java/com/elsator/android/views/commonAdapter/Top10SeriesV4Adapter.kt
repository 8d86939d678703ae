/*
 * Lists series as numbered rows in a shared series layout, where an integer 0 entry stands for a
 * loading row. The view type picks the layout, onCreateViewHolder inflates either the progress
 * binding or the series binding, and onBindViewHolder writes title, rank and image into rows whose
 * item is a Series. updateSeries flags a series as completed, moves it to the end of commonItems
 * and redraws everything. Because the rank comes from the row's position, every rank is recomputed
 * from the new order.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding
import com.elsator.android.databinding.ItemTop10SeriesV2Binding
import com.elsator.android.manager.ImageManager

class Top10SeriesV4Adapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType = "release"
    var showFreeTag = true

    interface Listener : BaseRecyclerViewAdapter.BaseListener {
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Only the integer 0 gets type 0. Any other item, Series or not, maps to type 1 and gets the
     * series layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = commonItems[position]
        return when (item) {
            is Int -> if (item == 0) 0 else 1
            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> {
                ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            }

            else -> {
                ItemTop10SeriesV2Binding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            }
        }
        return BaseViewHolder(binding)
    }

    /**
     * Matches on id and sets completed on the list's own object. With no match, index stays 0:
     * with items [A, B, C] and an unknown id, A moves to the end, giving [B, C, A]. On an empty
     * list, removeAt throws.
     */
    fun updateSeries(series: Series): Int {
        var index = 0
        for (i in 0 until commonItems.size) {
            val item = commonItems[i]
            if (item !is Series) continue
            if (item.id == series.id) {
                item.completed = true
                commonItems[i] = item
                index = i
                break
            }
        }

        // Move the matched series (or the first item when none matches) to the end
        val moved = commonItems.removeAt(index)
        commonItems.add(moved)
        notifyDataSetChanged()
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]

        if (item is Series && holder.binding is ItemTop10SeriesV2Binding) {
            holder.binding.run {
                val isPremium = isPremiumUser


                rootContainer.setOnClickListener {
                    // The position is taken at tap time, so the listener sees the item that is in
                    // that row now, even after updateSeries has reordered the list.
                    val adapterPosition = holder.absoluteAdapterPosition
                    listener.onItemClick(adapterPosition, commonItems[adapterPosition] as Series)
                }

                tvTitle.text = item.actualImageTitle
                tvRank.text = (position + 1).toString()

                ImageManager.loadImage(ivImage, item.image)
            }
        }
        super.onBindViewHolder(holder, position)
    }


    override fun onScrollBack(isScrolledBack: Boolean) {
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Resets the image to the placeholder, so a reused row does not show the previous series'
        // picture before the next bind loads its own image.
        if (holder.binding is ItemTop10SeriesV2Binding) {
            holder.binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
        }
    }

    override fun onPagination(pageNumber: Int, pageSize: Int) {
    }

}
