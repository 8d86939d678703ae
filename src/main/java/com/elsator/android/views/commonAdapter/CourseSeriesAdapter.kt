/*
 * Displays a course's series as numbered day rows in the shared commonItems list, where an Int 0
 * stands for a loading row. getItemViewType maps each item to 0 or 1, onCreateViewHolder inflates
 * the progress or series layout to match, and onBindViewHolder fills only Series rows. Each Series
 * row gets its title, image title, duration text, day number and image, plus a state icon and
 * progress bar chosen by the adapter-wide isLocked flag and the series' completion. A tap passes
 * the row's current adapter position and the bound Series to the listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemCourseSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.TimeUtils

class CourseSeriesAdapter(
    val context: Context,
    val isLocked: Boolean,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"

    override fun getItemCount(): Int = commonItems.size

    // 0 marks the loading row, 1 a series row
    override fun getItemViewType(position: Int): Int {
        // Int 0 maps to 0, while a Series or a non-zero Int such as 5 maps to 1; a non-zero Int
        // gets the series layout but is left unbound.
        return when (val item = commonItems[position]) {
            is Int -> {
                if (item == 0) 0 else 1
            }

            else -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Only view type 0 inflates the progress layout; any other value inflates the series row.
        val binding: ViewBinding = if (viewType == 0)
            ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else
            ItemCourseSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        when (val item = commonItems[position]) {
            is Series -> {
                val binding = holder.binding as? ItemCourseSeriesBinding
                if (binding != null) {
                    binding.tvSeriesTitle.text = item.actualDisplayTitle
                    binding.tvMins.text =
                        TimeUtils.getTotalDuration(context, item.duration?.toInt() ?: 0)
                    // The day is the 1-based list position, so position 0 shows "1", and every
                    // item before the row, a loading entry included, adds to the number.
                    binding.tvDay.text = "${position + 1}"
                    binding.tvSeriesTitle1.text = item.actualImageTitle
                    ImageManager.loadImage(binding.ivSeriesImage, item.image)
                    // The play icon starts hidden on every bind and is shown again only by the
                    // unlocked, not-completed branch below.
                    binding.ivPlayIcon.visibility = View.GONE

                    // Locked rows show the lock icon and do not touch the progress bar.
                    if (isLocked) {
                        binding.ivStateIcon.setImageResource(R.drawable.icon_lock)
                        binding.ivStateIcon.visibility = View.VISIBLE
                    } else {
                        binding.seriesProgress.visibility = View.VISIBLE

                        // isCompleted is nullable and only true counts, so null takes the
                        // in-progress branch.
                        if (item.isCompleted == true) {
                            binding.ivPlayIcon.visibility = View.GONE
                            binding.ivStateIcon.visibility = View.VISIBLE
                            binding.ivStateIcon.setImageResource(R.drawable.ic_check_big)
                            // A completed row shows the check icon, an empty bar, a green track
                            // and half opacity.
                            binding.seriesProgress.progress = 0
                            binding.seriesProgress.trackColor =
                                Color.parseColor("#26AD60")
                            binding.seriesProgress.alpha = 0.5f
                        } else {
                            // Resource 0 clears the state icon; with nUnits 10 and unitIndex 3 the
                            // bar is 30% full, and a null nUnits gives max 0.
                            binding.ivStateIcon.setImageResource(0)
                            binding.ivPlayIcon.visibility = View.VISIBLE
                            binding.seriesProgress.alpha = 1f
                            binding.seriesProgress.max = item.nUnits ?: 0
                            binding.seriesProgress.progress = item.unitIndex
                        }
                    }

                    // The Series is captured at bind time, while the position is read when the tap
                    // happens.
                    binding.cont.setOnClickListener { _ ->
                        listener.onItemClick(holder.absoluteAdapterPosition, item)
                    }
                }
            }

            else -> {}
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Only the play icon is reset on recycle; every other view is set again on the next bind.
        val binding = holder.binding as? ItemCourseSeriesBinding
        if (binding != null) {
            binding.ivPlayIcon.visibility = View.GONE
        }
    }

    override fun onPagination(
        page: Int,
        pageSize: Int
    ) {
    }

    override fun onScrollBack(scrolledBack: Boolean) {
    }

    interface Listener : BaseRecyclerViewAdapter.BaseListener
}
