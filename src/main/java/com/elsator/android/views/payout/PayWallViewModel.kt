package com.elsator.android.views.payout

import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BasePaymentViewModel

class PayWallViewModel(activity: BaseActivity) : BasePaymentViewModel(activity), PayWallModule.Listener {
    private val module = PayWallModule(this)
    /**
     * Throws ClassCastException unless the activity implements PayWallModule.Listener.
     */
    private val listener = activity as PayWallModule.Listener

    /**
     * The paywall's plans, with the default coupon or the given code, optionally for one plan.
     * Results reach the activity through onPremiumPlanAPISuccess/Failure.
     */
    fun getPremiumPlanDetails(
        refresh: Boolean = false,
        useDefaultCoupon: Boolean = false,
        couponCode: String? = null,
        planId: Int? = null,
    ) = getPremiumPlans(null, useDefaultCoupon, couponCode, planId)

    /** Starts the payment of an order that createOrder returned. */
    fun initiatePayment(createOrderResponse: CreateOrderResponse) = module.initiatePayment(createOrderResponse)

    /**
     * The order and payment results of both modules (createOrder and verifyPayment run on the
     * base one, initiatePayment on the paywall's) are handed on to the activity.
     */
    override fun onCreateOrderSuccess(response: CreateOrderResponse) = listener.onCreateOrderSuccess(response)

    override fun onCreateOrderFailure(errorCode: Int, message: String) = listener.onCreateOrderFailure(errorCode, message)

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) = listener.onInitiatePaymentSuccess(response)

    override fun onInitiatePaymentFailure(errorCode: Int, message: String) = listener.onInitiatePaymentFailure(errorCode, message)

    override fun onVerifyPaymentSuccess(response: Order) = listener.onVerifyPaymentSuccess(response)

    override fun onVerifyPaymentFailure(errorCode: Int, message: String) = listener.onVerifyPaymentFailure(errorCode, message)

    /** The same plan list requested for a source screen (PayWallActivityV7). */
    fun getPremiumPlanDetailsV6(
        source: String,
        useDefaultCoupon: Boolean,
        planId: Int? = null,
    ) = getPremiumPlans(source, useDefaultCoupon, null, planId)
}
