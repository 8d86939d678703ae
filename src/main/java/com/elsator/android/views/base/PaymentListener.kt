/*
 * Declares callbacks for the stages of a payment flow, each as a success and failure pair. The
 * stages are initiating a payment, verifying it, creating an order, applying a coupon, loading
 * premium plans and restarting autopay.
 */
package com.elsator.android.views.base

import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse

/**
 * Every method has an empty default body, so an implementer overrides only the outcomes it
 * handles. Each failure callback receives a numeric error code and a message.
 */
interface PaymentListener {
    fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {}
    fun onInitiatePaymentFailure(errorCode: Int, message: String) {}

    fun onVerifyPaymentSuccess(response: Order) {}
    fun onVerifyPaymentFailure(errorCode: Int, message: String) {}

    fun onCreateOrderSuccess(response: CreateOrderResponse) {}
    fun onCreateOrderFailure(errorCode: Int, message: String) {}

    /**
     * Coupon and plan callbacks both carry PremiumPlansResponse, so a coupon result arrives as a
     * plans response.
     */
    fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {}
    fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {}

    fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {}
    fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {}

    fun onRestartAutopayApiSuccess(response: SubscriptionDetailApiResponse) {}
    fun onRestartAutopayApiFailure(errorCode: Int, message: String) {}

}
