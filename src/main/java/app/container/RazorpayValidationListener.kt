/*
 * Connects the Razorpay SDK's validation step to the payment request. When the SDK reports the
 * details valid, the chosen method is read from params, PaymentController.initiatePayment starts
 * the payment for the order, and the listener then learns the method through
 * onPaymentMethodSelected. Validation failures and any exception reach onGeneralError as text.
 */
package app.container

import com.razorpay.ValidationListener
import com.elsator.android.data.model.CreateOrderResponse
import org.json.JSONObject

class RazorpayValidationListener(
    val controller: PaymentController,
    val orderResponse: CreateOrderResponse?,
    val params: JSONObject,
    val paymentGateway: String?,
    val paymentMethod: String?,
    val paymentApp: String
) : ValidationListener {

    /**
     * A null map yields the text "null", since Kotlin's toString accepts a nullable receiver.
     */
    override fun onValidationError(map: MutableMap<Any?, Any?>?) {
        controller.listener.onGeneralError(map.toString())
    }

    override fun onValidationSuccess() {
        try {
            // Without an order or its elsatorOrderId nothing is sent and no listener is called.
            if (orderResponse != null && orderResponse.elsatorOrderId != null) {
                // This is read before initiatePayment, so a params object without "method" makes
                // getString throw JSONException; the catch reports it and no payment request is
                // sent.
                val method = params.getString("method")
                // A null gateway defaults to "razorpay", a null paymentMethod is sent as an empty
                // string, and vpa is sent only when params has that key. When offline,
                // initiatePayment reports CONNECTION_OFF itself, and onPaymentMethodSelected still
                // follows.
                controller.initiatePayment(
                    orderResponse,
                    paymentGateway ?: "razorpay",
                    paymentMethod ?: "",
                    paymentApp,
                    mVpa = if (params.has("vpa")) params.getString("vpa") else null
                )
                controller.listener.onPaymentMethodSelected(method!!)
            }
        } catch (e: Exception) {
            controller.listener.onGeneralError(e.message ?: "Some Exception Raised")
            e.printStackTrace()
        }
    }

}
