/*
 * Handles a coupon picked from the premium screen's coupon list. It fills the coupon text field,
 * logs a payment_funnel "selected" event with the host's screen, source, plan and series context,
 * and then asks the host to apply the code.
 */
package app.intro.video

import app.adapters.CouponCodeAdapter
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Coupon

class CouponSelectListener(val host: PremiumFragmentV8) : CouponCodeAdapter.CouponSelectListener {
    override fun onCouponSelected(item: Coupon) {
        host.binding.couponLayout.etCouponCode.setText(item.code)
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "selected")
            .putParam("screen", host.screen)
            .putParam("source_screen", host.sourceScreen)
            .putParam("source_section", host.sourceSection)
            .putParam("is_curated_series", host.series?.isCuratedSeries)
            .putParam("plan_id", host.selectedPlan?.id)
            .putParam("series_id", host.series?.id)
            .putParam("show_slug", host.show?.slug)
            .send()
        // The code is applied after the field is filled and the event is logged. A null code is
        // passed on as an empty string.
        host.applyCouponCode(item.code ?: "")
    }
}
