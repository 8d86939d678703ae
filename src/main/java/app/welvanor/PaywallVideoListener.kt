/*
 * Maps the player callbacks onto paywall actions and payment_funnel analytics events.
 * resumePlayback works as the close action: it logs status closed, stops playback and finishes the
 * activity. Before that, it opens MainActivity when the source screen mentions signup, or hides
 * the upgrade-plan CTA when the section mentions upgrade. showBuffering and pausePlayback record a
 * pause and a play, setting videoPausedByUser to true and then false.
 */
package app.welvanor

import analytics4.AnalyticsLogger
import app.model4.AppEvent
import app.preferences.AppPrefs
import app.ui3.PlayerCallback
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.PayWallActivity
import events2.Event
import events2.EventBus

class PaywallVideoListener(private val welvaNorFragment: WelvaNorFragment) : PlayerCallback {

    override fun resumePlayback() {
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("screen", welvaNorFragment.screen)
        event.putParam("status", "closed")
        event.putParam("source_screen", welvaNorFragment.sourceScreen)
        event.putParam("source_section", welvaNorFragment.sourceSection)
        event.putParam("plan_id", welvaNorFragment.premiumItemPlan?.id)
        event.send()
        welvaNorFragment.stopVideoPlayback()
        // Signup is checked first with contains, so any sourceScreen holding "signup" opens
        // MainActivity and skips the upgrade branch, even when sourceSection mentions upgrade.
        if (welvaNorFragment.sourceScreen != null && welvaNorFragment.sourceScreen!!.contains(
                "signup"
            )
        ) {
            val fragmentBinding = welvaNorFragment.binding
                ?: throw IllegalStateException("Binding is null. Fragment view may have been destroyed.")
            fragmentBinding.welvaNorVideoPlayer.releaseVideo()
            MainActivity.start(welvaNorFragment.requireActivity())
        } else if (welvaNorFragment.sourceSection != null && welvaNorFragment.sourceSection!!.contains(
                "upgrade"
            )
        ) {
            // Stores the date the CTA was shown and posts HIDE_UPGRADE_PLAN_CTA before the
            // activity is finished.
            AppPrefs.setUpgradePlanCtaShownDate()
            EventBus.post(Event(AppEvent.HIDE_UPGRADE_PLAN_CTA))
            welvaNorFragment.requireActivity().finish()
        }
        (welvaNorFragment.activity as PayWallActivity).finish()
    }

    override fun showBuffering() {
        // Despite the callback's name, this sets the paused-by-user flag and logs
        // paywall_video_paused.
        welvaNorFragment.videoPausedByUser = true
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "paywall_video_paused")
        event.putParam("screen", welvaNorFragment.screen)
        event.putParam("source_screen", welvaNorFragment.sourceScreen)
        event.send()

    }

    override fun pausePlayback() {
        welvaNorFragment.videoPausedByUser = false
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "paywall_video_played")
        event.putParam("screen", welvaNorFragment.screen)
        event.putParam("source_screen", welvaNorFragment.sourceScreen)
        event.send()

    }
}
