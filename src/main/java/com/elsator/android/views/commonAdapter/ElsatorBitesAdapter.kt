/*
 * Shows a list of Series as image-and-title tiles, plus a progress row wherever the list holds the
 * Int 0. The constructor copies the given items into commonItems, and every later method reads
 * only commonItems. getItemViewType sorts each row into type 0 (progress) or 1 (tile),
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills tiles and sends
 * taps to the listener. When a tile is recycled, its image is reset to a placeholder.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemElsatorBiteBinding
import com.elsator.android.manager.ImageManager

class ElsatorBitesAdapter(
    val context: Context,
    val items: List<Series>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"

    interface Listener : BaseListener {}

    init {
        // The items are copied into commonItems once, at construction.
        commonItems.addAll(items)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    // An Int 0 in the list marks the loading row
    override fun getItemViewType(position: Int): Int {
        // Both checks are needed: any other Int, such as 5, and any non-Int value, such as a
        // Series, give type 1.
        return if (commonItems[position] is Int && commonItems[position] == 0)
            0
        else
            1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 gets the progress layout, and every other type gets the tile layout.
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else
            ItemElsatorBiteBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BaseViewHolder(binding)
    }

    override fun onPagination(currentPage: Int, totalPages: Int) {
    }

    override fun onScrollBack(isScrollBack: Boolean) {
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]

        if (item is Series) {
            // The binding check keeps a Series from being bound into a progress holder.
            if (holder.binding is ItemElsatorBiteBinding) {
                holder.binding.apply {
                    ImageManager.loadImage(ivImage, item.image)
                    tvTitle.text = item.actualImageTitle
                    rootContainer.setOnClickListener {
                        // absoluteAdapterPosition is read when the tap happens, so it reflects any
                        // moves made since binding.
                        listener.onItemClick(
                            holder.absoluteAdapterPosition,
                            item
                        )
                    }
                }
            }
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemElsatorBiteBinding) {
            holder.binding.apply {
                // Resetting the image stops a reused tile from showing the previous series while
                // the next image loads.
                ivImage?.setImageResource(R.drawable.ic_place_holder_channel)
            }
        }
    }
}
