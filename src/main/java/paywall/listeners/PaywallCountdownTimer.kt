/*
 * Drives the paywall's countdown display from a CountDownTimer that ticks every second and
 * rewrites the activity's timer views. onTick picks one of three layouts by time left: a days-only
 * label, a full hh:mm:ss view, or, under an hour, text updates with optional red urgent styling.
 * When time runs out, onFinish hides the timer, drops the activity's timer reference and logs a
 * timer_finished event. It then either reloads the plans through the activity's view model or
 * loads the top image from the response. All state lives on the activity: its binding,
 * countDownTimer, viewModel and analytics fields.
 */
package paywall.listeners

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.analytics2.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.views.payout.PayWallActivityV8

/**
 * urgentThresholdSec is compared in onTick against the whole minutes left, not against seconds.
 */
class PaywallCountdownTimer(
    millisInFuture: Long,
    private val activity: PayWallActivityV8,
    private val response: PremiumPlansResponse,
    private val urgentStyle: Boolean,
    private val urgentThresholdSec: Int
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Whole days left, so 50 hours (180,000,000 ms) gives 2.
        val days = millisUntilFinished / (24 * 60 * 60 * 1000)
        // Total whole hours, not wrapped at 24, so with 30 hours left this is 30 and the hour text
        // can read up to 47.
        val hours = millisUntilFinished / (60000L * 60)
        // Minutes within the current hour, 0 to 59; seconds below work the same way within the
        // minute.
        val minutes = millisUntilFinished / 60000 % 60
        val seconds = (millisUntilFinished / 1000) % 60

        // Pads single digits with a leading zero, so 7 becomes "07".
        val hoursStr = if (hours > 9) hours.toString() else "0$hours"
        val minutesStr = if (minutes > 9) minutes.toString() else "0$minutes"
        val secondsStr = if (seconds > 9) seconds.toString() else "0$seconds"

        // Taken only from 48 hours up, since days must be at least 2. For example, 50 hours left
        // shows " 02 days " and hides the hour, second and separator views.
        if (days > 1) {
            with(activity.binding) {
                hourCont.visibility = View.GONE
                tvTimeSep1.visibility = View.GONE
                minCont.visibility = View.VISIBLE
                tvMinutes.text = " " + String.format("%02d", days) + " days "
                tvMinutesLabel.visibility = View.GONE
                tvTimeSep2.visibility = View.GONE
                secCont.visibility = View.GONE
            }
        } else if (hours > 0) {
            with(activity.binding) {
                tvHours.text = hoursStr
                hourCont.visibility = View.VISIBLE
                tvTimeSep1.visibility = View.VISIBLE
                minCont.visibility = View.VISIBLE
                tvMinutes.text = minutesStr
                tvMinutesLabel.visibility = View.VISIBLE
                tvSeconds.text = secondsStr
                secCont.visibility = View.VISIBLE
                tvTimeSep2.visibility = View.VISIBLE
            }
        } else {
            // Hours is 0 here, so minutes ranges 0 to 59. With a threshold of 5, 4:30 left turns
            // the text red. This class never resets the colour, so it stays red until the timer
            // ends.
            if (urgentStyle && minutes <= urgentThresholdSec) {
                val color = ContextCompat.getColor(AppUtils.app, R.color.red3)
                activity.binding.tvTimeSep1.apply {
                    setTextColor(color)
                    // A 24px shadow in the same red, with no offset, gives the digits and
                    // separators a glow.
                    setShadowLayer(24f, 0f, 0f, color)
                }
                activity.binding.tvHours.apply {
                    setTextColor(color)
                    setShadowLayer(24f, 0f, 0f, color)
                }
                activity.binding.tvMinutes.apply {
                    setTextColor(color)
                    setShadowLayer(24f, 0f, 0f, color)
                }
                activity.binding.tvSeconds.apply {
                    setTextColor(color)
                    setShadowLayer(24f, 0f, 0f, color)
                }
                activity.binding.tvTimeSep2.apply {
                    setTextColor(color)
                    setShadowLayer(24f, 0f, 0f, color)
                }
            }
            // Under an hour the hour, minute and second texts are rewritten. Visibility keeps
            // whatever the earlier branches last set.
            activity.binding.tvHours.text = hoursStr
            activity.binding.tvMinutes.text = minutesStr
            activity.binding.tvSeconds.text = secondsStr
        }
    }

    override fun onFinish() {
        with(activity) {
            binding.timerCont.visibility = View.GONE

            // Cancels whatever timer the activity holds and clears its reference.
            countDownTimer?.cancel()
            countDownTimer = null

            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "timer_finished")
                putParam("screen", screen)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
            }.send()

            // A refresh happens only when the flag is exactly true. A missing countdownTimer
            // config or a false flag falls through to the image branch.
            if (response.countdownTimer?.enableRefreshOnTimerEnd == true) {
                // Both adapters are detached and the progress state shown before refetching, so
                // old plans and coupons are not left on screen while loading.
                binding.rcvPlans.adapter = null

                binding.couponLayout.itemsCouponRcv.adapter = null
                binding.states.showProgress()
                // Refetches for the same series and sources. A null viewModel skips the call,
                // leaving the progress state shown.
                viewModel?.fetchPremiumPlans(
                    pageType,
                    true,
                    null,
                    seriesId = series?.id,
                    source_screen = sourceScreen,
                    source_section = sourceSection
                )
            } else {
                // The series image takes priority over the daily image. With neither URL set, the
                // top image stays as it was.
                if (response.seriesPaywallData?.imageUrl != null) {
                    ImageLoader.loadWithPlaceholder(
                        binding.ivTopImg,
                        imageUrl = response.seriesPaywallData?.imageUrl
                    )
                } else if (response.dailyPaywallData?.imageUrl != null) {
                    ImageLoader.loadWithPlaceholder(
                        binding.ivTopImg,
                        imageUrl = response.dailyPaywallData?.imageUrl
                    )
                }
            }
        }
    }
}
