package com.elsator.android.views.payout

import app.container.PremiumPaymentPresenter

/**
 * The presenter doubles as the payment listener, so PayoutListenerWrapper can take it directly.
 */
class PayoutListenerImpl(view: Any) : PremiumPaymentPresenter(view), PayoutListenerWrapper.Listener {

    // The paywall's plan request: the source screen and section go out as placement and row type.
    fun fetchPremiumPlans(
        source: String?,
        preAppliedCoupon: Boolean,
        couponCode: String?,
        seriesId: Int? = null,
        source_screen: String? = null,
        source_section: String? = null,
        screen: String? = null,
    ) = getPremiumPlans(source, preAppliedCoupon, couponCode, null, null, seriesId, source_screen, source_section, null)

    // The trial plan (onTrialPlanLoaded), the default coupon applied when asked.
    fun fetchPlans(
        source: String?,
        preAppliedCoupon: Boolean,
        series_id: Int? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        couponCode: String? = null,
    ) = getTrialPremiumPlan(source, preAppliedCoupon, couponCode, null, null, series_id, sourceScreen, sourceSection, null)

    // Plans again for a coupon change (applied or removed) on the chosen plan.
    fun startPaymentFlow(
        source: String?,
        isBooking: Boolean,
        couponCode: String?,
        planId: Int?,
        seriesId: Int?,
        sourceScreen: String?,
        sourceSection: String?,
        image: String?,
    ) = getPremiumPlans(source, false, couponCode, planId, null, seriesId, sourceScreen, sourceSection, null)
}
