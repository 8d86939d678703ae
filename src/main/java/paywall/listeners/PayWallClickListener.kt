/*
 * Routes every click on the paywall screen to one action, chosen by the index fixed at
 * construction. Indices 0 to 2 close the paywall, 3 skips it and 4 starts a purchase. Index 5, or
 * any other value, opens the cancel help dialog when the activity has one. Each branch reads the
 * activity's plan, series and source fields at click time, so it reports whatever the activity
 * holds then. A null plan or series passes null for every field taken from it.
 */
package paywall.listeners

import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.payout.AutopayHelpDialog
import com.elsator.android.views.payout.AutopayInfoDialog
import com.elsator.android.views.payout.PayWallActivityV10

class PayWallClickListener(
    private val activity: PayWallActivityV10,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            // Indices 0, 1 and 2 run identical steps: exitPaywall, then a closed funnel event with
            // coupon, series and campaign details, then finish.
            0 -> {
                activity.exitPaywall()
                val event = AnalyticsLogger.createEvent("payment_funnel")
                event.putParam("screen", activity.screen)
                event.putParam("status", "closed")
                event.putParam("source_screen", activity.sourceScreen)
                event.putParam("source_section", activity.sourceSection)
                event.putParam("coupon_code", activity.plan?.appliedCouponCode)
                event.putParam("series_id", activity.series?.id)
                event.putParam("facebook_deep_link", activity.facebookDeepLink)
                event.putParam("campaign_uri", activity.campaignUri)
                event.send()
                activity.finish()
            }

            1 -> {
                activity.exitPaywall()
                val event = AnalyticsLogger.createEvent("payment_funnel")
                event.putParam("screen", activity.screen)
                event.putParam("status", "closed")
                event.putParam("source_screen", activity.sourceScreen)
                event.putParam("source_section", activity.sourceSection)
                event.putParam("coupon_code", activity.plan?.appliedCouponCode)
                event.putParam("series_id", activity.series?.id)
                event.putParam("facebook_deep_link", activity.facebookDeepLink)
                event.putParam("campaign_uri", activity.campaignUri)
                event.send()
                activity.finish()
            }

            2 -> {
                activity.exitPaywall()
                val event = AnalyticsLogger.createEvent("payment_funnel")
                event.putParam("screen", activity.screen)
                event.putParam("status", "closed")
                event.putParam("source_screen", activity.sourceScreen)
                event.putParam("source_section", activity.sourceSection)
                event.putParam("coupon_code", activity.plan?.appliedCouponCode)
                event.putParam("series_id", activity.series?.id)
                event.putParam("facebook_deep_link", activity.facebookDeepLink)
                event.putParam("campaign_uri", activity.campaignUri)
                event.send()
                activity.finish()
            }

            // Unlike the close branches, the skip event is built and sent before exitPaywall runs,
            // and it reports skip_clicked instead of closed.
            3 -> {
                val event = AnalyticsLogger.createEvent("payment_funnel")
                event.putParam("screen", activity.screen)
                event.putParam("status", "skip_clicked")
                event.putParam("source_screen", activity.sourceScreen)
                event.putParam("source_section", activity.sourceSection)
                event.putParam("coupon_code", activity.plan?.appliedCouponCode)
                event.putParam("series_id", activity.series?.id)
                event.putParam("facebook_deep_link", activity.facebookDeepLink)
                event.putParam("campaign_uri", activity.campaignUri)
                event.send()

                // exitPaywall still comes before finish, as in every closing branch.
                activity.exitPaywall()
                activity.finish()
            }

            4 -> {
                // While the states view is showing, a buy click does nothing at all: no events, no
                // attribution call and no navigation.
                if (!activity.binding.states.isShowing()) {
                    // The same variable carries two events. The first is a payment_funnel event
                    // with buy_click status. The second is a separate buy_clicked event with the
                    // same plan, series, coupon, deal price and campaign fields.
                    var event: AnalyticsLogger.EventBundle? = AnalyticsLogger.createEvent("payment_funnel")
                    event?.putParam("status", "buy_click")
                    event?.putParam("screen", activity.screen)
                    event?.putParam("source_screen", activity.sourceScreen)
                    event?.putParam("source_section", activity.sourceSection)
                    event?.putParam("coupon_code", activity.plan?.appliedCouponCode)
                    event?.putParam("plan_id", activity.plan?.id)
                    event?.putParam("series_id", activity.series?.id)
                    event?.putParam("facebook_deep_link", activity.facebookDeepLink)
                    event?.putParam("campaign_uri", activity.campaignUri)
                    event?.putParam("deal_price", activity.plan?.dealPrice)
                    event?.send()

                    event = AnalyticsLogger.createEvent("buy_clicked")
                    event.putParam("screen", activity.screen)
                    event.putParam("source_screen", activity.sourceScreen)
                    event.putParam("source_section", activity.sourceSection)
                    event.putParam("coupon_code", activity.plan?.appliedCouponCode)
                    event.putParam("plan_id", activity.plan?.id)
                    event.putParam("series_id", activity.series?.id)
                    event.putParam("facebook_deep_link", activity.facebookDeepLink)
                    event.putParam("campaign_uri", activity.campaignUri)
                    event.putParam("deal_price", activity.plan?.dealPrice)
                    event.send()

                    // Reports the click to the attribution library as an add-to-cart, with the
                    // series id as the content id and the screen name as the content type.
                    activity.getAttributionLib().logAddToCart(
                        contentId = activity.series?.id,
                        contentType = activity.screen,
                        content = activity.series?.title
                    )

                    // When autopay info is present, the purchase goes through the info dialog
                    // first: the paywall video is paused, the dialog opens with tag a, and
                    // playerPaused is set to true.
                    if (activity.autopayInfo != null) {
                        activity.binding.videoPlayer.pause()
                        AutopayInfoDialog.newInstance(
                            activity.sourceScreen,
                            activity.sourceSection,
                            activity.autopayInfo,
                            activity.plan,
                            activity.series
                        )
                            .apply {
                                // The dialog keeps a PayWallDialogListener wrapping this activity,
                                // which gives it a reference back to the paywall.
                                payWallRef = PayWallDialogListener(this@PayWallClickListener.activity)
                            }
                            .show(activity.supportFragmentManager, "a")
                        activity.playerPaused = true
                    } else {
                        // Without autopay info, the activity's billing-or-payment opener is called
                        // directly with the selected plan, series, breakdown and cancel popup.
                        activity.openPlayBillingOrPaymentScreen(
                            activity.plan,
                            activity.series,
                            activity.screen,
                            activity.sourceScreen,
                            activity.sourceSection,
                            activity.category,
                            false,
                            activity.subscriptionBreakdown,
                            activity.cancelPopup
                        )
                    }
                }
            }

            // Index 5 opens the cancel help dialog with tag c and logs nothing; with no cancel
            // popup the click has no effect.
            5 -> {
                if (activity.cancelPopup != null) {
                    AutopayHelpDialog.newInstance(activity.cancelPopup!!)
                        .show(activity.supportFragmentManager, "c")
                }
            }

            else -> {
                // Any index above 5 or below 0 logs cancel_anytime_clicked before opening the same
                // help dialog, again only when a cancel popup exists.
                if (activity.cancelPopup != null) {
                    val event = AnalyticsLogger.createEvent("payment_funnel")
                    event.putParam("status", "cancel_anytime_clicked")
                    event.putParam("screen", activity.screen)
                    event.putParam("source_screen", activity.sourceScreen)
                    event.putParam("source_section", activity.sourceSection)
                    event.putParam("series_id", activity.series?.id)
                    event.send()

                    AutopayHelpDialog.newInstance(activity.cancelPopup!!)
                        .show(activity.supportFragmentManager, "c")
                }
            }
        }
    }
}
