/*
 * Lists series in a horizontal strip with rank, title, image and lock badge, mixed with banner
 * rows. Items are held as Any in commonItems from the base adapter: the Int 0 gives a banner row
 * and anything else a series row. Clicks pass the Series at the holder's current position to
 * listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemTop10SeriesV4Binding
import com.elsator.android.databinding.ItemVerticalBannerBinding
import com.elsator.android.manager.ImageManager

class Top10SeriesHorizontalAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    var showFreeTag = true

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Only the Int 0 maps to view type 0 (banner); every other item, other Ints included, maps to
     * type 1, so an item 5 gets type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val commonItem = commonItems[position]
        return when (commonItem) {
            is Int -> when (commonItem) {
                0 -> 0
                else -> 1
            }

            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        val viewBinding = when (viewType) {

            0 -> ItemVerticalBannerBinding.inflate(LayoutInflater.from(context), parent, false)

            else -> {
                    ItemTop10SeriesV4Binding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
            }

        }
        return BaseRecyclerViewAdapter.BaseViewHolder(viewBinding)
    }

    // Marks the matching series as completed and moves it to the end of the list
    fun updateSeries(series: Series): Int {

        var currentPosition = 0

        for(i in 0..<commonItems.size) {
            val item = commonItems[i]
            if(item is Series) {
                if(item.id == series.id){
                    item.completed = true
                    commonItems[i] = item
                    currentPosition = i
                    break
                }
            }
        }

        // The item is taken out and appended, so later items each shift up one place: moving index
        // 1 of four items gives the order 0, 2, 3, 1.
        val currentItem = commonItems[currentPosition]
        commonItems.removeAt(currentPosition)
        commonItems.add(currentItem)

        notifyDataSetChanged()

        return 0
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {

        val commonItem = commonItems[position]

        // Items that are not Series skip this binding and only reach the base class call below.
        if (commonItem is Series) {

            when (holder.binding) {
                is ItemTop10SeriesV4Binding -> {

                    holder.binding.apply {
                        val item = commonItem
                        val isPremiumUser = isPremiumUser

                        if (item.isLocked) {
                            ivPremium.visibility = View.VISIBLE
                        } else {
                            ivPremium.visibility = View.GONE
                        }

                        rootContainer.setOnClickListener {
                            // The position is read again at click time because updateSeries can
                            // reorder the list after binding. A negative value means the holder is
                            // no longer in the adapter.
                            val currentPosition = holder.absoluteAdapterPosition
                            if (currentPosition < 0) return@setOnClickListener
                            val item = commonItems[currentPosition]
                            listener.onItemClick(currentPosition, item as Series)
                        }

                        tvTitle.text = item.actualImageTitle

                        // Rank is one-based, so position 0 shows 1. Banner rows also count toward
                        // this position.
                        tvRank.text = (position + 1).toString()

                        item.let {
                            ImageManager.loadImage(ivImage, it.image)
                        }

                    }
                }
            }
        }

        super.onBindViewHolder(holder, position)

    }

    /**
     * Puts back the placeholder image and hides the lock badge, so a reused holder doesn't show
     * the previous series before it is bound again.
     */
    override fun onViewRecycled(holder: BaseRecyclerViewAdapter.BaseViewHolder) {
        when(holder.binding){
            is ItemTop10SeriesV4Binding -> {
                holder.binding.ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                holder.binding.ivPremium.visibility = View.GONE
            }
        }
    }

    /**
     * Both paging callbacks are empty, so this adapter does nothing when they fire.
     */
    override fun onPagination(page: Int, pageSize: Int) {}
    override fun onScrollBack(scrolledBack: Boolean) {}

    interface Listener : BaseRecyclerViewAdapter.BaseListener
}
