/*
 * Shows a list of Series as image cards in a RecyclerView, copying the given list into the base
 * adapter's commonItems once at construction. onBindViewHolder fills each ItemSeriesV4Binding card
 * and routes taps through handleItemClick, which remaps the row position before calling the
 * Listener's onItemClick.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemSeriesV4Binding
import com.elsator.android.databinding.RowTitleSmallV1Binding
import com.elsator.android.manager.ImageManager

class BannerSeriesAdapterV3(
    val context: Context,
    val items: ArrayList<Series>,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    interface Listener : BaseListener {
        fun onSaveUnSaveClicked(series: Series)
    }

    val buildType: String = "release"

    var showFreeTag: Boolean = true

    /**
     * The elements are added once, so later changes to items do not reach the rows unless
     * commonItems changes too.
     */
    init {
        commonItems.addAll(items)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = commonItems[position]
        // Only an Int entry equal to 0 gets view type 0, which is the title row. Series entries
        // and anything else get 1.
        if (dataItem is Int && dataItem == 0) return dataItem
        return 1
    }

    override fun onPagination(currentPage: Int, pageSize: Int) {
    }

    override fun onScrollBack(isScrollingBack: Boolean) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var binding: ViewBinding
        when (viewType) {
            0 -> {
                binding = RowTitleSmallV1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            }

            else -> {
                binding = ItemSeriesV4Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        return BaseViewHolder(binding)
    }

    /**
     * Rows whose binding is not ItemSeriesV4Binding, or whose item is not a Series, are left
     * unbound and also skip the base call.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val dataItem = commonItems[position]
        when (val binding = holder.binding) {
            is ItemSeriesV4Binding -> {
                if (dataItem is Series) {
                    binding.apply {
                        ivSave.visibility = View.GONE
                        if (dataItem.isLocked) {
                            // ivPremium is nullable in the generated binding, meaning the view is
                            // absent from at least one layout variant. The safe call skips it
                            // there.
                            ivPremium?.visibility = View.VISIBLE
                        }
                        clickView.setOnClickListener { v -> handleItemClick(holder, this@BannerSeriesAdapterV3, dataItem, v) }
                        ImageManager.loadImage(binding.ivImage, dataItem.image)
                    }
                    super.onBindViewHolder(holder, position)
                }
            }
        }
    }

    companion object {
        /**
         * Applies the same remapping as BannerSeriesAdapterV2: the last row becomes 0, row 0
         * becomes size-2, and other rows move back by one. With 4 rows, positions 3, 0 and 1
         * report 0, 2 and 0.
         */
        private fun handleItemClick(holder: BaseViewHolder, adapter: BannerSeriesAdapterV3, dataItem: Any, v: View?) {
            var index = holder.absoluteAdapterPosition
            if (index == adapter.commonItems.size - 1) index = 0
            else if (index == 0) index = adapter.commonItems.size - 2
            else index--
            adapter.listener.onItemClick(index, dataItem)
        }
    }
}
