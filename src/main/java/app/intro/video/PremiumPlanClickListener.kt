/*
 * Handles the two buttons on the pay-wall plan card. Action 0 logs a payment_funnel close, starts
 * MainActivity and finishes the current activity. Any other action logs buy_click and buy_clicked,
 * records add-to-cart with appsFlyerTracker and opens checkout for premiumPlan.
 */
package app.intro.video

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import analytics4.AnalyticsLogger

class PremiumPlanClickListener(val fragment: PayWallFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("screen", fragment.screen)
                    putParam("status", "closed")
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("plan_id", fragment.premiumPlan?.id)
                }.send()
                // Closing goes forward to MainActivity and finishes the host activity rather than
                // popping back. requireActivity throws if the fragment is no longer attached.
                MainActivity.start(fragment.requireActivity())
                fragment.activity?.finish()
            }

            else -> {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "buy_click")
                    putParam("screen", fragment.screen)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("plan_id", fragment.premiumPlan?.id)
                }.send()
                AnalyticsLogger.createEvent("buy_clicked").apply {
                    putParam("screen", fragment.screen)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    putParam("plan_id", fragment.premiumPlan?.id)
                }.send()
                fragment.appsFlyerTracker
                    .logAddToCart(fragment.series?.id, fragment.screen, fragment.series?.title)
                // Unlike the premium screen's checkout call, no coupon flag is passed here.
                fragment.openPlayBillingOrPaymentScreen(
                    fragment.premiumPlan,
                    fragment.series,
                    fragment.screen,
                    fragment.sourceScreen,
                    fragment.sourceSection
                )
            }
        }
    }
}
