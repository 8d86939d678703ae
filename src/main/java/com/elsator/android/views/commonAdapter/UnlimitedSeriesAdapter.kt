/*
 * Shows Series cards on top of BaseRecyclerViewAdapter, whose commonItems list is filled from
 * mData once at construction. An item equal to the integer 0 gets the progress layout, and
 * anything else gets the series card. Binding fills only Series entries and then runs the base
 * class's bind. onViewRecycled puts the placeholder image back on cards. The pagination and
 * scroll-back callbacks do nothing in this adapter.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemUnlimitedSeriesBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseListener
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter.BaseViewHolder

class UnlimitedSeriesAdapter(
    val context: Context,
    val mData: List<Series>,
) : BaseRecyclerViewAdapter<Any, BaseViewHolder>() {

    val buildType: String = "release"

    init {
        // mData is copied into commonItems once, so later changes to mData do not reach the list,
        // and every count, type and bind reads commonItems.
        commonItems.addAll(mData)
    }

    override fun getItemCount() = commonItems.size

    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            // Only an element equal to Int 0 gives view type 0, and a Series or any other value
            // gives 1. For example, [series, series, 0] yields the types 1, 1, 0.
            0 -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        val binding: ViewBinding = if (i == 0) {
            ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemUnlimitedSeriesBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // A non-Series item, such as a 0 entry on the progress row, fills nothing here.
        when (val series = commonItems[i]) {
            is Series -> {
                when (val binding = holder.binding) {
                    is ItemUnlimitedSeriesBinding -> {
                        ImageManager.loadImage(binding.ivImage, series.image)
                        binding.tvSeriesTitle.text = series.actualImageTitle
                    }
                }
            }
        }
        super.onBindViewHolder(holder, i)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        when (val binding = holder.binding) {
            is ItemUnlimitedSeriesBinding -> {
                // Resetting to the placeholder keeps the previous series image from showing on a
                // reused card while the next image loads.
                binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
            }
        }
    }

    override fun onPagination(scrollY: Int, scrollX: Int) {}

    override fun onScrollBack(isUp: Boolean) {}

    interface Listener : BaseListener {}
}
