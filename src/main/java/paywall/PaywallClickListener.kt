/*
 * Handles taps on the paywall, choosing behaviour by the action code fixed at construction: 0 goes
 * back, 1 starts a purchase, and any other value logs a cancel-anytime event and opens a help
 * dialog. Every value is read from the given ElsatorPlusPaywallFragment at tap time, so its
 * screen, source, plan, series and CTA fields must already be set. On the purchase path, two
 * analytics events and an add-to-cart log come before the billing or payment screen is opened.
 */
package paywall

import android.util.Log
import android.view.View
import analytics4.AnalyticsLogger
import com.elsator.android.views.payout.AutopayHelpDialog

class PaywallClickListener(private val fragment: ElsatorPlusPaywallFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // Close button
                // When the fragment is detached, activity is null and the tap does nothing.
                fragment.activity?.onBackPressed()
            }

            1 -> { // Start trial button
                Log.d("ElsatorPlusPaywallFragment", "Start trial clicked")

                // Log funnel start analytics
                val paymentFunnelEvent = AnalyticsLogger.createEvent("payment_funnel")
                // This funnel event and the buy_clicked event below carry the same fields apart
                // from status, so keep them in step when adding one.
                paymentFunnelEvent.putParam("status", "buy_click")
                paymentFunnelEvent.putParam("screen", fragment.screen)
                paymentFunnelEvent.putParam("source_screen", fragment.sourceScreen)
                paymentFunnelEvent.putParam("source_section", fragment.sourceSection)
                // With no premiumPlan, coupon code, plan id and deal price are all sent as null.
                paymentFunnelEvent.putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                paymentFunnelEvent.putParam("plan_id", fragment.premiumPlan?.id)
                // These two keys are always sent as null on this path.
                paymentFunnelEvent.putParam("facebook_deep_link", null)
                paymentFunnelEvent.putParam("campaign_uri", null)
                paymentFunnelEvent.putParam("deal_price", fragment.premiumPlan?.dealPrice)
                paymentFunnelEvent.send()

                // Log buy clicked analytics
                val buyClickedEvent = AnalyticsLogger.createEvent("buy_clicked")
                buyClickedEvent.putParam("screen", fragment.screen)
                buyClickedEvent.putParam("source_screen", fragment.sourceScreen)
                buyClickedEvent.putParam("source_section", fragment.sourceSection)
                buyClickedEvent.putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                buyClickedEvent.putParam("plan_id", fragment.premiumPlan?.id)
                buyClickedEvent.putParam("facebook_deep_link", null)
                buyClickedEvent.putParam("campaign_uri", null)
                buyClickedEvent.putParam("deal_price", fragment.premiumPlan?.dealPrice)
                buyClickedEvent.send()

                // Series id and title are null when the fragment has no series.
                fragment.viewModel.logAddToCart(
                    fragment.series?.id,
                    fragment.screen,
                    fragment.series?.title
                )

                // Start the purchase of the selected plan
                fragment.openPlayBillingOrPaymentScreen(
                    fragment.premiumPlan,
                    null,
                    fragment.screen,
                    fragment.sourceScreen,
                    fragment.sourceSection
                )
            }

            else -> { // Cancel anytime click (case 2)
                // Log cancel anytime clicked analytics
                val cancelEvent = AnalyticsLogger.createEvent("payment_funnel")
                cancelEvent.putParam("status", "cancel_anytime_clicked")
                cancelEvent.putParam("screen", fragment.screen)
                cancelEvent.putParam("source_screen", fragment.sourceScreen)
                cancelEvent.putParam("source_section", fragment.sourceSection)
                cancelEvent.putParam("series_id", fragment.series?.id)
                cancelEvent.send()

                // An exception from building or showing the dialog is logged instead of
                // propagating out of the click.
                try {
                    // Show cancel popup using the premium CTA data
                    if (fragment.premiumCta != null) {
                        // Create AutopayHelpDialog with premiumCta data
                        val dialog = AutopayHelpDialog.newInstance(fragment.premiumCta!!)
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment, under tag "c".
                        dialog.show(fragment.childFragmentManager, "c")
                    } else {
                        Log.w("ElsatorPlusPaywallFragment", "Cancel popup data not available")
                    }
                } catch (e: Exception) {
                    Log.w("ElsatorPlusPaywallFragment", "Error showing cancel popup: " + e.message)
                }
            }
        }
    }
}
