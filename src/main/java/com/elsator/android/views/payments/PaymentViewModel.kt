/*
 * Bridges an activity to PaymentModule. The activity's calls pass through this view model into the
 * module. The module reports back to this object, which relays most results to the activity. The
 * activity must implement PaymentModule.Listener, because it is cast to that type when the object
 * is built. One Razorpay instance is created per view model and passed to both initRazorPay and
 * validateRazorPayRequest, so both calls use the same client. Three Razorpay callbacks are not
 * relayed to the activity; the listener interface's own default bodies handle them.
 */
package com.elsator.android.views.payments

import android.util.Log
import android.webkit.WebView
import com.razorpay.Razorpay
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BasePaymentViewModel
import org.json.JSONObject

class PaymentViewModel(activity: BaseActivity) : BasePaymentViewModel(activity),
    PaymentModule.Listener {

    val module: PaymentModule = PaymentModule(this)
    /**
     * Plain cast: an activity that does not implement PaymentModule.Listener makes construction
     * throw ClassCastException.
     */
    val iModuleListener: PaymentModule.Listener = activity as PaymentModule.Listener
    var razorpay = Razorpay(activity)

    fun getConfig() = module.getConfig(null)

    fun initRazorPay(paymentsWebView: WebView, response: CreateOrderResponse? = null) {
        Log.d("PaymentFullDebug", "------2")
        module.initRazorPay(razorpay, paymentsWebView, response)
    }

    fun validateRazorPayRequest(
        payload: JSONObject,
        response: CreateOrderResponse? = null,
        orderId: String? = null,
        paymentId: String? = null
    ) = module.validateRazorPayRequest(razorpay, payload, response, orderId, paymentId)

    /**
     * The module's last two arguments are fixed to an empty string and null here, so callers can
     * choose only the gateway and method; both default to empty strings.
     */
    fun initiatePayment(createOrderResponse: CreateOrderResponse, paymentGateway: String = "", paymentMethod: String = "") =
        module.initiatePayment(createOrderResponse, paymentGateway, paymentMethod, "", null)

    /**
     * Each callback below that is not a Razorpay callback is a one-line relay to the activity with
     * the same arguments.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) = iModuleListener.onCouponCodeAppliedFailure(code, message)

    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) =  iModuleListener.onCouponCodeAppliedSuccess(response)

    override fun onCreateOrderFailure(code: Int, message: String) = iModuleListener.onCreateOrderFailure(code, message)

    override fun onCreateOrderSuccess(response: CreateOrderResponse) =  iModuleListener.onCreateOrderSuccess(response)

    override fun onGetConfigFailure() =  iModuleListener.onGetConfigFailure()

    override fun onGetConfigSuccess(config: Config) =  iModuleListener.onGetConfigSuccess(config)

    override fun onGetNetBankingDetails(items: java.util.ArrayList<RazorPayNetBankingBank>) = iModuleListener.onGetNetBankingDetails(items)

    override fun onGetUpiDetails(items: java.util.ArrayList<UPIAppDetail>) = iModuleListener.onGetUpiDetails(items)

    override fun onGetWallets(items: java.util.ArrayList<String>) = iModuleListener.onGetWallets(items)

    override fun onInitiatePaymentFailure(code: Int, message: String) =  iModuleListener.onInitiatePaymentFailure(code, message)

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) =  iModuleListener.onInitiatePaymentSuccess(response)

    /**
     * These three Razorpay callbacks call the default bodies in PaymentModule.Listener instead of
     * the activity, so an activity's own overrides of them are never reached through this view
     * model.
     */
    override fun onRazorPayError(message: String) = super<PaymentModule.Listener>.onRazorPayError(message)

    override fun onRazorPayValidationError(message: String) = super<PaymentModule.Listener>.onRazorPayValidationError(message)

    override fun onRazorPayValidationSuccess(message: String) = super<PaymentModule.Listener>.onRazorPayValidationSuccess(message)

    override fun onVerifyPaymentFailure(code: Int, message: String) =  iModuleListener.onVerifyPaymentFailure(code, message)

    override fun onVerifyPaymentSuccess(response: Order) =  iModuleListener.onVerifyPaymentSuccess(response)
}
