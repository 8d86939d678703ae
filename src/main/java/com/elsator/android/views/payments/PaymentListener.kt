/*
 * Adapts payment results for an activity. The class is a PremiumPaymentPresenter for that activity
 * and also the listener of a PaymentModule it creates, so each module result is routed through
 * here to the activity.
 */
package com.elsator.android.views.payments

import app.container.BasePaymentActivity
import app.container.PremiumPaymentPresenter
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse

/**
 * Every override passes its arguments unchanged to the activity (onTrialError is forwarded by
 * PremiumPaymentPresenter itself, where it is final).
 */
class PaymentListener(activity: BasePaymentActivity) : PremiumPaymentPresenter(activity), PaymentModule.PaymentModuleListener {
    init {
        // The module reports to this object; its results reach the activity only through the
        // overrides below.
        PaymentModule(this)
    }
    /**
     * The cast throws ClassCastException unless the activity implements PaymentModuleListener.
     */
    private val listener = activity as PaymentModule.PaymentModuleListener

    override fun onOrderCreated(response: CreateOrderResponse) {
        listener.onOrderCreated(response)
    }

    /**
     * Code and message are passed as received, with no mapping or filtering.
     */
    override fun onCouponError(code: Int, errorMessage: String) {
        listener.onCouponError(code, errorMessage)
    }

    override fun onPremiumPlansLoaded(response: PremiumPlansResponse) {
        listener.onPremiumPlansLoaded(response)
    }

    override fun onConfigLoaded(config: Config) {
        listener.onConfigLoaded(config)
    }

    override fun onConfigError(code: Int, errorMessage: String) {
        listener.onConfigError(code, errorMessage)
    }

    override fun onOrderLoaded(response: Order) {
        listener.onOrderLoaded(response)
    }

    /**
     * The lists are star-projected, so element types are not checked here and the activity
     * receives them untyped.
     */
    override fun onItemsLoaded(items: java.util.ArrayList<*>) {
        listener.onItemsLoaded(items)
    }

    override fun onPaymentError2(code: Int, errorMessage: String) {
        listener.onPaymentError2(code, errorMessage)
    }

    override fun onRecommendationsLoaded(items: java.util.ArrayList<*>) {
        listener.onRecommendationsLoaded(items)
    }

    override fun onPaymentInitiated(response: InitiatePaymentResponse) {
        listener.onPaymentInitiated(response)
    }

    override fun onListLoaded(items: java.util.ArrayList<*>) {
        listener.onListLoaded(items)
    }

    override fun onRefundError(code: Int, errorMessage: String) {
        listener.onRefundError(code, errorMessage)
    }


}
