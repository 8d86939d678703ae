/*
 * Implements PlayerCallback for the paywall. Two callbacks set the fragment's videoPausedByUser
 * flag and log a payment_funnel event. resumePlayback logs a close event that includes the id of
 * the premiumPlan stored by collectUiState, then leaves the paywall.
 */
package paywall

import extensions.hide
import analytics4.AnalyticsLogger
import app.model4.AppEvent
import app.preferences.AppPrefs
import app.ui3.PlayerCallback
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.PayWallActivity
import events2.Event
import events2.EventBus

class PaywallPlayerCallback(
    val fragment: ElsatorPlusPaywallFragment
) : PlayerCallback {
    /**
     * Marks the video as not paused by the user and logs it as played.
     */
    override fun pausePlayback() {
        // Video is playing, track it
        fragment.videoPausedByUser = false
        
        // Log video played event
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "paywall_video_played")
            .putParam("screen", fragment.screen)
            .putParam("source_screen", fragment.sourceScreen)
            .send()
    }

    /**
     * Marks the video as paused by the user and logs it as paused.
     */
    override fun showBuffering() {
        // Video is paused, track it
        fragment.videoPausedByUser = true

        // Log video paused event
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "paywall_video_paused")
            .putParam("screen", fragment.screen)
            .putParam("source_screen", fragment.sourceScreen)
            .send()
    }

    /**
     * The close event is sent before any navigation. A source screen containing signup opens
     * MainActivity. A source section containing upgrade records the CTA date, posts
     * HIDE_UPGRADE_PLAN_CTA and finishes the activity. On every path the host activity is then
     * cast to PayWallActivity and finished, so the host must be a PayWallActivity.
     */
    override fun resumePlayback() {
        // Log dismissal
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("screen", fragment.screen)
            .putParam("status", "closed")
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", fragment.sourceSection)
            .putParam("plan_id", fragment.premiumPlan?.id)
            .send()
        
        // Navigate depending on where the paywall was opened from
        if (fragment.sourceScreen?.contains("signup") == true) {
            fragment.binding!!.stickyCta.hide()
            MainActivity.startActivity(fragment.requireActivity())
        } else if (fragment.sourceSection?.contains("upgrade") == true) {
            AppPrefs.setUpgradePlanCtaShownDate()
            EventBus.post(Event(AppEvent.HIDE_UPGRADE_PLAN_CTA))
            fragment.requireActivity().finish()
        }
        (fragment.activity as PayWallActivity).finish()
    }
}
