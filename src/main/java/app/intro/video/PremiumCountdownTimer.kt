package app.intro.video

import android.os.CountDownTimer
import com.elsator.android.views.premiumFragment.PremiumFragment
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse

/**
 * Countdown shown on the paywall. It ticks about once per second and writes the remaining time
 * into the host's timer views. highlightThreshold is compared against whole minutes.
 */
class PremiumCountdownTimer(
    millisInFuture: Long,
    val host: PremiumFragment,
    val plansResponse: PremiumPlansResponse,
    val highlightEnding: Boolean,
    val highlightThreshold: Int
) : CountDownTimer(millisInFuture, 1000) {
    /**
     * Hides the timer, drops the host's reference to it, then either reloads the plans or swaps
     * the top image.
     */
    override fun onFinish() {
        host.binding.timerContainer.visibility = View.GONE
        // Clearing the host field means the host no longer holds this finished timer.
        host.countdownTimer?.cancel()
        host.countdownTimer = null

        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "timer_finished")
            .putParam("screen", host.screen)
            .putParam("source_screen", host.sourceScreen)
            .putParam("source_section", host.sourceSection)
            .putParam("series_id", host.series?.id)
            .putParam("show_slug", host.show?.slug)
            .send()

        val countdownTimer = plansResponse.countdownTimer

        if (countdownTimer.enableRefreshOnTimerEnd == true) {
            // Adapters are detached before the reload so the old plans and coupons are not left
            // showing.
            host.binding.plansRecycler.adapter = null
            host.binding.couponLayout.couponRecycler.adapter = null
            host.binding.emptyStates.reset()
            // Reload the plans; the three skipped arguments keep their defaults
            host.viewModel?.startPayment(
                host.paywallMode, true,
                seriesId = host.series?.id,
                sourceScreen = host.sourceScreen,
                sourceSection = host.sourceSection,
                sourceSectionIndex = host.sourceSectionIndex
            )
        } else {
            // The series image takes priority over the tab banner. If neither has a URL, the top
            // image is left unchanged.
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

    /**
     * hours is not wrapped at 24. For example, 3,725,000 ms gives 01:02:05, and 90,061,000 ms (one
     * full day) gives 25:01:01.
     */
    override fun onTick(millisUntilFinished: Long) {
        val secondTime = 1000
        val seconds = (millisUntilFinished / secondTime) % 60
        val minutes = (millisUntilFinished / (secondTime * 60)) % 60
        val hours = (millisUntilFinished / (secondTime * 60 * 60))
        val hoursText = if (hours > 9) "$hours" else "0$hours"
        val minutesText = if (minutes > 9) "$minutes" else "0$minutes"
        val secondsText = if (seconds > 9) "$seconds" else "0$seconds"
        val days = millisUntilFinished / (1_000 * 60 * 60 * 24)
        // Days are shown only from two full days on. For example, 200,000,000 ms shows " 02 days
        // ".
        if (days > 1) {
            host.binding.hourContainer.isVisible = false
            host.binding.timeSeparator1.isVisible = false
            host.binding.minContainer.isVisible = true
            host.binding.minutesText.setText(" ${String.format("%02d", days)} " + "days ")
            host.binding.minutesLabel.isVisible = false
            host.binding.timeSeparator2.isVisible = false
            host.binding.secContainer.isVisible = false
        } else {
            if (hours > 0) {
                host.binding.hoursText.text = hoursText.toString()
                host.binding.hourContainer.isVisible = true
                host.binding.timeSeparator1.isVisible = true
                host.binding.minContainer.isVisible = true
                host.binding.minutesText.text = minutesText.toString()
                host.binding.minutesLabel.isVisible = true
                host.binding.secondsText.text = secondsText.toString()
                host.binding.secContainer.isVisible = true
                host.binding.timeSeparator2.isVisible = true
                // With an hour or more left, the tick ends here, so the highlight below only runs
                // in the final hour.
                return
            }
            // This is checked and reapplied on every tick while it holds.
            if (highlightEnding && minutes <= highlightThreshold) {
                host.binding.timeSeparator1.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.timeSeparator1.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.hoursText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.hoursText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.minutesText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.minutesText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.secondsText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.secondsText.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
                host.binding.timeSeparator2.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.red3
                    )
                )
                host.binding.timeSeparator2.setShadowLayer(
                    24f,
                    0f,
                    0f,
                    ContextCompat.getColor(AppUtils2.app, R.color.red3)
                )
            }
            // In the final hour, only the minutes and seconds are rewritten.
            host.binding.minutesText.text = minutesText.toString()
            host.binding.secondsText.text = secondsText.toString()
        }
    }
}
