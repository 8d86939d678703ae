/*
 * Drives the premium screen's offer countdown, ticking once per second. Each tick writes the
 * remaining time into the host binding's timer views. When more than two whole days remain it
 * shows a day count instead, and near the end it can tint the digits red. On finish it hides the
 * timer, cancels and clears the host's timer reference, and logs a payment_funnel "timer_finished"
 * event. It then either reloads the plans or swaps the top image, as the plans response directs.
 */
package app.intro.video

import android.os.CountDownTimer
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse

/**
 * highlightThreshold is measured in minutes. It is only checked when fewer than 60 minutes remain,
 * because earlier ticks return before reaching it.
 */
class PremiumCountdownTimer(
    millisInFuture: Long,
    val host: PremiumFragmentV8,
    val plansResponse: PremiumPlansResponse,
    val highlightEnding: Boolean,
    val highlightThreshold: Int
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        host.binding.timerCont.visibility = View.GONE
        // The host's timer reference is cancelled and set to null, so it no longer points at a
        // finished countdown.
        host.countDownTimer?.cancel()
        host.countDownTimer = null

        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "timer_finished")
            .putParam("screen", host.screen)
            .putParam("source_screen", host.sourceScreen)
            .putParam("source_section", host.sourceSection)
            .putParam("series_id", host.series?.id)
            .putParam("show_slug", host.show?.slug)
            .send()

        val countdownTimer = plansResponse.countdownTimer

        // Only an explicit true triggers a reload. A null countdownTimer or a false flag falls
        // through to the image swap.
        if (countdownTimer?.enableRefreshOnTimerEnd == true) {
            // Both adapters are detached and a progress state is shown before the reload, so old
            // plans and coupons are not shown while the request runs.
            host.binding.rcvPlans.adapter = null
            host.binding.couponLayout.itemsCouponRcv.adapter = null
            host.binding.states.showProgress()
            // Reload the plans; the three skipped arguments keep their defaults
            host.viewModel?.getPremiumPlans(host.apiSource, true, showId = host.series?.showId)
        } else {
            // The series paywall image takes priority over the tab banner. If neither URL is set,
            // the current top image stays.
            if (plansResponse.seriesPaywallData?.imageUrl != null) {
                ImageLoader.loadWithPlaceholder(
                    host.binding.ivTopImg,
                    plansResponse.seriesPaywallData?.imageUrl,
                )
            } else if (plansResponse.tabBannerData?.imageUrl != null) {
                ImageLoader.loadWithPlaceholder(
                    host.binding.ivTopImg,
                    plansResponse.tabBannerData?.imageUrl,
                )
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val secondTime = 1000
        // Example: 3,725,000 ms gives 3725 s, so seconds = 5, minutes = 62 % 60 = 2 and hours = 1,
        // displayed as 01, 02 and 05.
        val seconds = (millisUntilFinished / secondTime) % 60
        val minutes = (millisUntilFinished / (secondTime * 60)) % 60
        // Hours are not wrapped at 24. With 25 hours left, days is 1, so the hours box shows 25.
        val hours = (millisUntilFinished / (secondTime * 60 * 60))
        // Single digits are padded with a leading zero, so 9 becomes "09" while 10 stays "10".
        val tvHours = if (hours > 9) "$hours" else "0$hours"
        val tvMinutes = if (minutes > 9) "$minutes" else "0$minutes"
        val tvSeconds = if (seconds > 9) "$seconds" else "0$seconds"
        // This counts whole days only, so 47 hours 59 minutes still gives 1.
        val days = millisUntilFinished / (1_000 * 60 * 60 * 24)
        // The test is strictly greater than 1, so the day view starts at 48 hours left. With 3
        // days left, the minutes box reads " 03 days " and the hours, seconds, separators and
        // minutes label are hidden.
        if (days > 1) {
            host.binding.hourCont.isVisible = false
            host.binding.tvTimeSep1.isVisible = false
            host.binding.minCont.isVisible = true
            host.binding.tvMinutes.setText(" ${String.format("%02d", days)} " + "days ")
            host.binding.tvMinutesLabel.isVisible = false
            host.binding.tvTimeSep2.isVisible = false
            host.binding.secCont.isVisible = false
        } else {
            // With at least one hour left, every box and separator is shown and the method returns
            // early. As a result, the red highlight below never applies while hours remain.
            if (hours > 0) {
                host.binding.tvHours.text = tvHours.toString()
                host.binding.hourCont.isVisible = true
                host.binding.tvTimeSep1.isVisible = true
                host.binding.minCont.isVisible = true
                host.binding.tvMinutes.text = tvMinutes.toString()
                host.binding.tvMinutesLabel.isVisible = true
                host.binding.tvSeconds.text = tvSeconds.toString()
                host.binding.secCont.isVisible = true
                host.binding.tvTimeSep2.isVisible = true
                return
            }
            // Here hours is zero, so minutes ranges from 0 to 59. With a threshold of 5, the red
            // tint starts when 5:59 remains.
            if (highlightEnding && minutes <= highlightThreshold) {
                host.binding.tvTimeSep1.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.tvTimeSep1.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.tvHours.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.tvHours.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.tvMinutes.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.tvMinutes.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.tvSeconds.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.tvSeconds.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.tvTimeSep2.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.tvTimeSep2.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
            }
            // Under an hour, only the minutes and seconds text is rewritten. The hours text and
            // the container visibility keep whatever earlier ticks set.
            host.binding.tvMinutes.text = tvMinutes.toString()
            host.binding.tvSeconds.text = tvSeconds.toString()
        }
    }
}
