/*
 * Extends PaymentController with a screen-level Listener API and the Razorpay UPI steps. Built
 * from a plain controller listener, it reports only to that listener. Built from a Listener, the
 * secondary constructor wraps it in an adapter that turns each controller result into the
 * Listener's success or failure callback, and it also stores the Listener as screenListener.
 * initRazorPay and validateRazorPayRequest report only through screenListener, so their results
 * are dropped when the module was built from a plain listener.
 */
package com.elsator.android.views.payments

import android.webkit.WebView
import app.container.PaymentListener as IModuleListener
import app.container.PaymentController
import app.payment.UpiAppsListener
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.data.model.UPIAppDetail
import com.razorpay.BaseRazorpay
import com.razorpay.Razorpay
import com.razorpay.ValidationListener
import org.json.JSONObject

class PaymentModule(listener: IModuleListener) : PaymentController(listener) {
    /**
     * Adds nothing to the base controller listener; activities implement it to receive controller
     * results.
     */
    interface PaymentModuleListener : IModuleListener

    /**
     * The payment screen's callbacks (PaymentViewModel and PaymentActivity): the base payment
     * results plus config, UPI app and Razorpay validation results. Each defaults to nothing.
     */
    interface Listener : com.elsator.android.views.base.PaymentListener {
        fun onGetConfigSuccess(config: Config) {}
        fun onGetConfigFailure() {}
        fun onGetNetBankingDetails(items: ArrayList<RazorPayNetBankingBank>) {}
        fun onGetUpiDetails(items: ArrayList<UPIAppDetail>) {}
        fun onGetWallets(items: ArrayList<String>) {}
        fun onRazorPayError(message: String) {}
        fun onRazorPayValidationError(message: String) {}
        fun onRazorPayValidationSuccess(message: String) {}
    }

    /** Set by the Listener constructor; the Razorpay steps report to it. */
    var screenListener: Listener? = null

    /** The controller's results in the Listener's terms (each request's success and failure). */
    constructor(listener: Listener) : this(object : PaymentModuleListener {
        override fun onConfigLoaded(config: Config) = listener.onGetConfigSuccess(config)
        // The Listener's config failure callback takes no arguments, so the code and message are
        // dropped.
        override fun onConfigError(errorCode: Int, message: String) = listener.onGetConfigFailure()
        override fun onOrderCreated(response: CreateOrderResponse) = listener.onCreateOrderSuccess(response)
        // Coupon errors from the controller are reported as order creation failures.
        override fun onCouponError(errorCode: Int, message: String) = listener.onCreateOrderFailure(errorCode, message)
        override fun onPaymentInitiated(response: InitiatePaymentResponse) = listener.onInitiatePaymentSuccess(response)
        override fun onPaymentError2(errorCode: Int, message: String) = listener.onInitiatePaymentFailure(errorCode, message)
        // A loaded order counts as a verified payment, and onTrialError is its failure.
        override fun onOrderLoaded(response: Order) = listener.onVerifyPaymentSuccess(response)
        override fun onTrialError(errorCode: Int, message: String) = listener.onVerifyPaymentFailure(errorCode, message)
        // Refreshed plans mean the coupon was applied, and a plans error means it was not.
        override fun onPlansRefreshed(response: PremiumPlansResponse) = listener.onCouponCodeAppliedSuccess(response)
        override fun onPlansError(errorCode: Int, message: String) = listener.onCouponCodeAppliedFailure(errorCode, message)
    }) {
        // The adapter holds listener directly, so controller results do not depend on this field;
        // only the Razorpay methods read it.
        screenListener = listener
    }

    /**
     * Lists the UPI apps that can pay the order: autopay-capable ones for an autopay order, else
     * every UPI app.
     */
    fun initRazorPay(razorpay: Razorpay, paymentsWebView: WebView, response: CreateOrderResponse?) {
        // UpiAppsListener fills this list; only the UPIAppDetail entries are passed on.
        val apps = ArrayList<Any>()
        if (response?.isAutopay == true) {
            BaseRazorpay.getAppsWhichSupportAutoPayIntent(mContext, UpiAppsListener(apps, 0))
        } else {
            BaseRazorpay.getAppsWhichSupportUpi(mContext, UpiAppsListener(apps, 1))
        }
        // Entries of any other type are left out, and with no screenListener the list is
        // discarded.
        screenListener?.onGetUpiDetails(ArrayList(apps.filterIsInstance<UPIAppDetail>()))
    }

    /** Razorpay checks the payload; the result goes to the Listener's validation callbacks. */
    fun validateRazorPayRequest(
        razorpay: Razorpay,
        payload: JSONObject,
        response: CreateOrderResponse?,
        orderId: String?,
        paymentId: String?
    ) {
        // validateFields reports through this ValidationListener; a null screenListener makes both
        // outcomes silent.
        razorpay.validateFields(payload, object : ValidationListener {
            override fun onValidationSuccess() {
                // The message is the payload's method value, or an empty string if the payload has
                // none.
                screenListener?.onRazorPayValidationSuccess(payload.optString("method"))
            }

            override fun onValidationError(errors: MutableMap<Any?, Any?>?) {
                // Only the description entry is passed on; a null map or a missing entry gives an
                // empty message.
                screenListener?.onRazorPayValidationError(errors?.get("description")?.toString() ?: "")
            }
        })
    }
}
