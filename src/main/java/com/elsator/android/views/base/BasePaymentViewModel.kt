/*
 * Sends plan loading, coupon, order, verification and autopay-restart requests to a
 * BasePaymentModule built with this view model as its callback. The module's results come back
 * through the overridden PaymentListener methods. Each of those methods passes the result on
 * unchanged to the listener given at construction. So calls go view model, then module, and
 * results go module, then view model, then listener.
 */
package com.elsator.android.views.base

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.VerifyPaymentRequestBody
import analytics4.SingleLiveEvent
import com.android.billingclient.api.BillingFlowParams

open class BasePaymentViewModel(reference: Any) : BaseViewModel(), PaymentListener {

    /**
     * Passing this makes the module report to the overrides below; this initializer runs before
     * the init block assigns listener.
     */
    private val module: BasePaymentModule = BasePaymentModule(this)
    private val listener: PaymentListener
    val buyEvent: SingleLiveEvent<BillingFlowParams> = SingleLiveEvent()
    var isPlanLoaded = false

    init {
        // The constructor argument must implement PaymentListener, or this cast throws
        // ClassCastException while the view model is being built.
        listener = reference as PaymentListener
    }

    fun createOrder(planObj: PremiumItemPlan? = null) {
        module.createOrder(planObj)
    }

    fun applyCouponCode(
        source: String, couponCode: String, subscriptionId: Int? = null
    ) {
        module.applyCouponCode(source, couponCode, subscriptionId)
    }

    fun getPremiumPlans(
        source: String? = null,
        useDefaultCoupon: Boolean = false,
        couponCode: String? = null,
        premiumPlan: Int? = null,
        seriesSlug: String? = null,
        showId: Int? = null
    ) {
        // All six filters go through unchanged and in the same order; callers that omit them send
        // nulls and false.
        this.module.getPremiumPlans(
            source, useDefaultCoupon, couponCode, premiumPlan, seriesSlug, showId
        )
    }

    fun verifyPayment(body: VerifyPaymentRequestBody) {
        module.verifyPayment(body)
    }

    fun buyPremium() {}

    /**
     * Like the other overrides, this adds no state and no checks; the external listener sees the
     * module's response as it arrived.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        listener.onPremiumPlanAPISuccess(response)
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        listener.onPremiumPlanAPIFailure(code, message)
    }

    override fun onRestartAutopayApiSuccess(response: SubscriptionDetailApiResponse) {
        listener.onRestartAutopayApiSuccess(response)
    }

    override fun onRestartAutopayApiFailure(code: Int, message: String) {
        listener.onRestartAutopayApiFailure(code, message)
    }

    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        listener.onCouponCodeAppliedSuccess(response)
    }

    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        listener.onCouponCodeAppliedFailure(code, message)
    }

    fun restartAutopay(subscriptionDetail: SubscriptionDetail) {
        module.restartAutopay(subscriptionDetail)
    }
}
