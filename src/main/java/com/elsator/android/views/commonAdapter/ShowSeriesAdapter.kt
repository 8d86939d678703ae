/*
 * Shows a paged list of Series rows mixed with progress rows, built on BaseRecyclerViewAdapter,
 * whose commonItems list supplies every row. getItemViewType picks the layout and
 * onCreateViewHolder inflates it. onBindViewHolder fills only Series rows before deferring to the
 * base class. onViewRecycled puts the icon, image and badge back to their defaults, and paging
 * requests are handed to the Listener.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemShowSeriesBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils

class ShowSeriesAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {


    val buildType: String = "release"

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * An element equal to the integer 0 is a progress row (type 0). Any other element, including
     * other numbers, is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            0 -> {
                0
            }
            else -> {
                1
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if(viewType==0)
        {
            val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }
        else {
            val binding = ItemShowSeriesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return BaseViewHolder(binding)
        }
    }

    /**
     * Forwards the base class's paging call unchanged to the Listener.
     */
    override fun onPagination(page: Int, pageSize: Int) {
        listener.onPagination(page, pageSize)
    }

    /**
     * Resets the views that binding may change, so a reused row starts from the lock icon, the
     * placeholder image and no badge.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (val binding = holder.binding) {
            is ItemShowSeriesBinding -> {
                binding.ivStateIcon.setImageResource(R.drawable.icon_lock)
                binding.ivSeriesImage.setImageResource(R.drawable.ic_color_placeholder)
                binding.tvMins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]

        when (item) {
            is Series -> {
                when (val binding = holder.binding) {
                    is ItemShowSeriesBinding -> {

                        binding.tvSeriesTitle.text = item.actualDisplayTitle

                        // With an empty approvedOn the date is "", so the line built below starts
                        // with a space before the dot.
                        val displayDate = if(CommonUtil.textIsNotEmpty(item.approvedOn)) TimeUtils.getDisplayDateV3(item.approvedOn, context) else ""

                        // A null duration is passed on as 0 minutes.
                        val totalTime = TimeUtils.getTotalDurationMins(context, item.duration?.toInt()?: 0)

                        binding.tvMins.text = displayDate.plus(" ").plus(context.getString(R.string.dot)).plus(" ").plus(totalTime)


                        binding.tvSeriesTitle1.text = item.actualImageTitle
                        ImageManager.loadImage(binding.ivSeriesImage, item.image)

                        // Lock takes precedence over watched. Watched needs isWatched to be
                        // exactly true, and anything else falls through to the play icon.
                        when {
                            item.isLocked -> {
                                binding.ivStateIcon.setImageResource(R.drawable.icon_lock)
                            }
                            item.isWatched == true -> {
                                binding.ivStateIcon.setImageResource(R.drawable.ic_check_big)
                            }
                            else -> {
                                binding.ivStateIcon.setImageResource(R.drawable.icon_play_fill)
                            }
                        }

                        // Both branches set the drawables, so a reused row never keeps a badge
                        // from an earlier item.
                        if(item.isNew){
                            binding.tvMins.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new_series, 0)
                        } else {
                            binding.tvMins.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                        // The position is read when the row is tapped, not captured at bind time,
                        // so it follows any later moves of the row.
                        binding.rootContainer.setOnClickListener {
                            listener.onItemClick(holder.absoluteAdapterPosition, item)
                        }
                    }
                }
            }
        }
        return super.onBindViewHolder(holder, position)
    }

    override fun onScrollBack(isBack: Boolean) {

    }


    interface Listener : BaseListener {
    }

}
