/*
 * Counts a coupon offer down one second at a time, writing hours, minutes and seconds, or a day
 * count, into three text views of the bound item. When time runs out it zeros the views, clears
 * the holder's timer reference and removes the adapter's first item with a removal notification.
 */
package com.elsator.android.views.commonAdapter

import android.os.CountDownTimer
import com.elsator.android.databinding.ItemPlanBenefitsLayoutV2Binding

class CouponCountDownTimer(
    timeInFuture: Long,
    private val binding: ItemPlanBenefitsLayoutV2Binding,
    private val holder: NonPremiumHomeItemsAdapter.ViewHolder,
    private val adapter: NonPremiumHomeItemsAdapter
) : CountDownTimer(timeInFuture, 1000) {

    override fun onFinish() {
        binding.apply {
            tvHourTimer.text = "00"
            tvMinTimer.text = "00"
            tvSecTimer.text = "00"
        }
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
        // The row is removed by index 0, not by looking up the item this timer belongs to.
        adapter.commonItems.removeAt(0)
        adapter.notifyItemRemoved(0)
    }

    override fun onTick(t: Long) {
        var timeLeft = t
        @Suppress("LocalVariableName") val SECOND = 1000
        @Suppress("LocalVariableName") val MINUTE = 60 * SECOND
        @Suppress("LocalVariableName") val HOUR = 60 * MINUTE
        @Suppress("LocalVariableName") val DAY = 24 * HOUR
        val days = timeLeft / DAY
        // This is the total number of hours, not taken modulo 24. For example, 90,061,000 ms gives
        // days 1, hours 25, minutes 1 and seconds 1, which shows as 25:01:01.
        val hours = timeLeft / HOUR
        var minutes = timeLeft / MINUTE
        minutes %= 60 //this convert the minutes
        val seconds = (timeLeft / SECOND) % 60
        val hours1 = if (hours > 9) hours.toString() else "0$hours"
        val minutes1 = if (minutes > 9) minutes.toString() else "0$minutes"
        val seconds1 = if (seconds > 9) seconds.toString() else "0$seconds"
        // Only more than one full day switches to day mode: "00", the zero-padded day count, then
        // "days". Exactly one day falls through to the hours branch.
        if (days > 1) {
            binding.tvHourTimer.text = "00"
            binding.tvMinTimer.text = String.format("%02d", days)
            binding.tvSecTimer.text = "days"
        } else if (hours > 0) {
            binding.tvHourTimer.text = hours1
            binding.tvMinTimer.text = minutes1
            binding.tvSecTimer.text = seconds1
        } else {
            binding.tvHourTimer.text = "00"
            binding.tvMinTimer.text = minutes1
            binding.tvSecTimer.text = seconds1
        }
    }
}
