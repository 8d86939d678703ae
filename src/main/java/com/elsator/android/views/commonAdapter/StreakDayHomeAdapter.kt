/*
 * Draws a row of numbered streak days, one per string in the list. Each day gets a status
 * background chosen from its string, and the day at todayIndex is shown in darker text. Day
 * numbers are one-based and come from the position, not the list content.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.databinding.ItemDayStreakBinding

/**
 * todayIndex is compared against zero-based positions, so a todayIndex of 2 darkens the third day,
 * which is labelled "3".
 */
class StreakDayHomeAdapter(val context: Context, val list: List<String>, val todayIndex:Int):RecyclerView.Adapter<StreakDayHomeAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding): RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        when (val binding = holder.binding) {
            is ItemDayStreakBinding -> {
                binding.run {
                    // Position 0 shows "1" and position 6 shows "7".
                    tvDay.text = (position+1).toString()

                    // A value other than these three sets no background, so a recycled view keeps
                    // whichever one it showed before.
                    if (item == "blank") {
                        viewStatus.setBackgroundResource(R.drawable.background_streak_blank)
                    } else if (item == "today") {
                        viewStatus.setBackgroundResource(R.drawable.background_streak_today)
                    } else if (item == "done") {
                        viewStatus.setBackgroundResource(R.drawable.background_streak_done)
                    }
                    // The text colour follows todayIndex rather than the "today" status string, so
                    // the two can mark different days.
                    when(todayIndex) {
                        position -> {
                            tvDay.setTextColor(ContextCompat.getColor(context, R.color.black))
                        }
                        else -> {
                            tvDay.setTextColor(Color.parseColor("#B3B3B3"))
                        }
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDayStreakBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
