/*
 * Logs paywall video state changes from selection callbacks to the payment funnel. Each event
 * carries the screen and source screen but no source section.
 */
package paywall.listeners

import analytics4.AnalyticsLogger
import app.ui3.SelectionCallbacks
import com.elsator.android.views.payout.PayWallActivityV10

class PayWallVideoListener(private val activity: PayWallActivityV10) : SelectionCallbacks {
    /**
     * Accept maps to the paused status and reject to the played status.
     */
    override fun onAccept() {
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "paywall_video_paused")
        event.putParam("screen", activity.screen)
        event.putParam("source_screen", activity.sourceScreen)
        event.send()
    }

    override fun onReject() {
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "paywall_video_played")
        event.putParam("screen", activity.screen)
        event.putParam("source_screen", activity.sourceScreen)
        event.send()
    }
}
