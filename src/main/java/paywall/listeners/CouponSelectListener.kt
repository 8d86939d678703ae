/*
 * Fills the paywall activity's coupon field with the picked coupon's code, logs a payment_funnel
 * "selected" event with the current screen, sources, plan, series and campaign values, then asks
 * the activity to apply the code. A null code is applied as an empty string.
 */
package paywall.listeners

import analytics4.AnalyticsLogger
import app.adapters.CouponCodeAdapter
import com.elsator.android.data.model.Coupon
import com.elsator.android.views.payout.PayWallActivityV8

class CouponSelectListener(
    private val activity: PayWallActivityV8
) : CouponCodeAdapter.CouponSelectListener {

    override fun onCouponSelected(item: Coupon) {
        with(activity) {
            binding.couponLayout.etCouponCode.setText(item.code)
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "selected")
                putParam("screen", screen)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("coupon_code", item.code)
                putParam("plan_id", selectedPlan?.id)
                putParam("series_id", series?.id)
                putParam("facebook_deep_link", facebookDeepLink)
                putParam("campaign_uri", campaignUri)
            }.send()
            applyCoupon(item.code ?: "")
        }
    }
}
