/*
 * Shows a paged list of refer-and-earn profiles in a RecyclerView, reading its rows from the
 * inherited commonItems list. An item equal to the Int 0 gets view type 0 and its own binding, and
 * every other item gets an ItemTrackerBinding row. Binding fills a profile row and switches its
 * icons by status. Option-icon taps and page requests go to the Listener the caller supplies.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import layouts.ViewBindingInflater
import com.elsator.android.data.model.ReferAndEarnProfile
import com.elsator.android.databinding.ItemTrackerBinding
import com.elsator.android.utils.TimeUtils

class ReferNEarnTrackerAdapter(
    val context: Context,
    val listener: Listener,
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * The safe cast sends any non-Int item, such as a ReferAndEarnProfile, to type 1. An Int 0
     * gives type 0 and an Int 5 gives type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            ((commonItems[position] as? Int) == 0) -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewAdapter.BaseViewHolder {
        val binding = when (viewType) {
            // an item equal to 0 is shown with the alternate row layout
            0 -> ViewBindingInflater.inflate(parent, parent, false, "inflate(...)")
            else -> ItemTrackerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return BaseRecyclerViewAdapter.BaseViewHolder(binding)
    }


    /**
     * Page requests are passed on to the caller's listener with the page and limit unchanged.
     */
    override fun onPagination(page: Int, limit: Int) {
        listener.onPagination(page, limit)
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        // Items that are not a ReferAndEarnProfile, and profiles held in a non-tracker binding,
        // get no row content here.
        when (val item = commonItems[position]) {
            is ReferAndEarnProfile -> {
                when (val binding = holder.binding) {

                    is ItemTrackerBinding -> {

                        binding.tvTitle.text = item.name
                        binding.tvSubTitle.text =
                            TimeUtils.getDisplayDate4(context, item.date)
                        // Both branches set all three views because a recycled holder keeps the
                        // visibility left by its previous item. Only the exact string "purchased"
                        // shows the purchased label.
                        when (item.status) {
                            "purchased" -> {
                                binding.tvPurchased.visibility = View.VISIBLE
                                binding.ivCheck.visibility = View.GONE
                                binding.ivOptIcon.visibility = View.GONE
                            }

                            else -> {
                                binding.tvPurchased.visibility = View.GONE
                                binding.ivCheck.visibility = View.VISIBLE
                                binding.ivOptIcon.visibility = View.VISIBLE
                            }
                        }
                        // The click handler is replaced on every bind. The position is read at tap
                        // time, so it reflects any moves since binding, and it is NO_POSITION if
                        // the holder has been removed.
                        binding.ivOptIcon.setOnClickListener {
                            listener.onItemClick(
                                holder.absoluteAdapterPosition,
                                item
                            )
                        }
                    }
                }
            }
        }

        super.onBindViewHolder(holder, position)

    }

    override fun onViewRecycled(holder: BaseRecyclerViewAdapter.BaseViewHolder) {
        when (val binding = holder.binding) {
            is ItemTrackerBinding -> {

            }

            else -> {}
        }
    }

    override fun onScrollBack(scrollBack: Boolean) {

    }

    /**
     * Declares nothing of its own, so onItemClick and onPagination come from BaseListener.
     */
    interface Listener : BaseRecyclerViewAdapter.BaseListener
}
