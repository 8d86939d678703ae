/*
 * Logs paywall video state as "payment_funnel" events that carry only the screen and source
 * screen. The accept callback reports "paywall_video_paused" and the reject callback reports
 * "paywall_video_played".
 */
package paywall.listeners

import analytics4.AnalyticsLogger
import app.ui3.SelectionCallbacks
import com.elsator.android.views.payout.PayWallActivityV8

class PayWallVideoListener2(private val activity: PayWallActivityV8) : SelectionCallbacks {
    /**
     * Neither callback touches the player or the activity's state, and each one only sends its
     * event.
     */
    override fun onAccept() {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "paywall_video_paused")
            putParam("screen", activity.screen)
            putParam("source_screen", activity.sourceScreen)
            send()
        }
    }

    override fun onReject() {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "paywall_video_played")
            putParam("screen", activity.screen)
            putParam("source_screen", activity.sourceScreen)
            send()
        }
    }

}
