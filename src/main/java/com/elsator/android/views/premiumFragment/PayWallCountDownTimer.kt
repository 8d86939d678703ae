/*
 * Runs the paywall countdown shown in the fragment's timer views, ticking once per second. Each
 * tick splits the remaining time into days, hours, minutes and seconds and picks one of three
 * layouts, and near the end it can turn the digits red. On finish it hides the timer, clears the
 * fragment's timer reference and logs an event. It then either reloads the plans or restores the
 * top banner, depending on the response.
 */
package com.elsator.android.views.premiumFragment

import android.os.CountDownTimer
import android.view.View

import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil

class PayWallCountDownTimer(millisInFuture: Long, private val fragment: PremiumFragmentV8, private val response: PremiumPlansResponse, private val showTimerChanges: Boolean, private val lastNMinutes: Int) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        fragment.binding.timerCont.visibility = View.GONE
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer = null

        //Event
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "timer_finished")
            .addProperty("screen", fragment.screen)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", fragment.series?.id)
            .addProperty("show_slug", fragment.show?.slug)
            .send()

        // A missing countdownTimer or flag counts as false. Refreshing drops both adapters and
        // shows progress before the second fetch. Otherwise the series paywall image wins over the
        // tab banner image, and with neither the top image is left as it was.
        if (response.countdownTimer?.enableRefreshOnTimerEnd == true) {
            // Refresh page
            fragment.binding.rcvPlans.adapter = null
            fragment.binding.couponLayout.itemsCouponRcv.adapter = null
            fragment.binding.states.showProgress()
            fragment.viewModel?.getPremiumPlans(fragment.apiSource, true, showId = fragment.series?.showId)
        } else {
            //set banner properly
            if (response.seriesPaywallData?.imageUrl != null) {
                ImageManager.loadImage(fragment.binding.ivTopImg, response.seriesPaywallData?.imageUrl)
            } else if (response.tabBannerData?.imageUrl != null) {
                ImageManager.loadImage(fragment.binding.ivTopImg, response.tabBannerData?.imageUrl)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // All fields come from the same remaining time, and hours are not reduced modulo 24.
        // Example: 3,725,000 ms gives 3725 s, seconds 5, 62 minutes, minutes 2 and hours 1, shown
        // as 01:02:05.
        val totalDays = millisUntilFinished / 86400000
        val totalSeconds = millisUntilFinished / 1000
        val mStrSeconds = totalSeconds % 60
        val totalMinutes = millisUntilFinished / (1000 * 60)
        val mStrMinutes = totalMinutes % 60
        var mStrHours = millisUntilFinished / (1000 * 60 * 60)

        // Values under 10 get a leading zero; 100 or more hours would show three digits.
        val hour = if (mStrHours > 9) "$mStrHours" else "0$mStrHours"
        val min = if (mStrMinutes > 9) "$mStrMinutes" else "0$mStrMinutes"
        val sec = if (mStrSeconds > 9) "$mStrSeconds" else "0$mStrSeconds"

        // The days layout needs at least two full days (172,800,000 ms). With one day left, for
        // example 30 hours, the hours layout shows 30.
        if (totalDays > 1) {
            fragment.binding.hourCont.visibility = View.GONE
            fragment.binding.tvTimeSep1.visibility = View.GONE

            fragment.binding.minCont.visibility = View.VISIBLE
            // The minutes view is reused for the day count; 200,000,000 ms gives " 02 days ".
            fragment.binding.tvMinutes.text = " ${String.format("%02d", totalDays)} days "
            fragment.binding.tvMinutesLabel.visibility = View.GONE

            fragment.binding.tvTimeSep2.visibility = View.GONE
            fragment.binding.secCont.visibility = View.GONE
        }
        else if (mStrHours > 0) {
            // Restores every view the days layout hid, so moving from days to hours shows the full
            // HH:MM:SS.
            fragment.binding.tvHours.text = hour
            fragment.binding.hourCont.visibility = View.VISIBLE
            fragment.binding.tvTimeSep1.visibility = View.VISIBLE

            fragment.binding.minCont.visibility = View.VISIBLE
            fragment.binding.tvMinutes.text = min
            fragment.binding.tvMinutesLabel.visibility = View.VISIBLE

            fragment.binding.tvSeconds.text = sec
            fragment.binding.secCont.visibility = View.VISIBLE
            fragment.binding.tvTimeSep2.visibility = View.VISIBLE
        } else {
            // Under one hour. The hour text shows "00" and the hour views keep their last visibility.
            // Once the red glow is applied, nothing in this class resets it.
            if (showTimerChanges && mStrMinutes <= lastNMinutes) {
                // Under an hour, the minutes value equals total minutes. With lastNMinutes 5,
                // 299,000 ms gives 4 and turns on the glow, while 360,000 ms gives 6 and does not.
                fragment.binding.tvTimeSep1.setTextColor(CommonUtil.getColorFromAttr(R.color.red3))
                fragment.binding.tvTimeSep1.setShadowLayer(24f, 0f, 0f, CommonUtil.getColorFromAttr(R.color.red3))

                fragment.binding.tvHours.setTextColor(CommonUtil.getColorFromAttr(R.color.red3))
                fragment.binding.tvHours.setShadowLayer(24f, 0f, 0f, CommonUtil.getColorFromAttr(R.color.red3))

                fragment.binding.tvMinutes.setTextColor(CommonUtil.getColorFromAttr(R.color.red3))
                fragment.binding.tvMinutes.setShadowLayer(24f, 0f, 0f, CommonUtil.getColorFromAttr(R.color.red3))

                fragment.binding.tvSeconds.setTextColor(CommonUtil.getColorFromAttr(R.color.red3))
                fragment.binding.tvSeconds.setShadowLayer(24f, 0f, 0f, CommonUtil.getColorFromAttr(R.color.red3))

                fragment.binding.tvTimeSep2.setTextColor(CommonUtil.getColorFromAttr(R.color.red3))
                fragment.binding.tvTimeSep2.setShadowLayer(24f, 0f, 0f, CommonUtil.getColorFromAttr(R.color.red3))
            }
            fragment.binding.tvHours.text = hour
            fragment.binding.tvMinutes.text = min
            fragment.binding.tvSeconds.text = sec
        }
    }
}
