/*
 * A presenter for a payment bottom sheet that passes every callback it overrides, unchanged, to
 * the fragment it was built with. It is itself a PaymentModuleListener, and registers with a new
 * PaymentModule as that module's listener.
 */
package app.payment

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import app.container.PremiumPaymentPresenter
import app.container.ElsatorBottomSheetFragment

@StabilityInferred(parameters = 0)
class PaymentModulePresenter(fragment: ElsatorBottomSheetFragment) :
    PremiumPaymentPresenter(fragment), PaymentModule.PaymentModuleListener {

    init {
        // Creates a PaymentModule with this presenter as its listener; the module is not stored in
        // a field here.
        PaymentModule(this)
    }

    /**
     * Initializers run in declaration order, so this is assigned only after the PaymentModule
     * above is created. The cast requires the fragment to implement PaymentModuleListener;
     * otherwise construction throws ClassCastException.
     */
    val listener: PaymentModule.PaymentModuleListener = fragment as PaymentModule.PaymentModuleListener

    override fun onOrderCreated(response: CreateOrderResponse) {
        listener.onOrderCreated(response)
    }

    /**
     * Error callbacks pass the status code and message through untouched, with no handling here.
     */
    override fun onCouponError(statusCode: Int, message: String) {
        listener.onCouponError(statusCode, message)
    }

    override fun onRefundError(statusCode: Int, message: String) {
        listener.onRefundError(statusCode, message)
    }

    override fun onPremiumPlansLoaded(response: PremiumPlansResponse) {
        listener.onPremiumPlansLoaded(response)
    }

    override fun onConfigLoaded(config: Config) {
        listener.onConfigLoaded(config)
    }

    override fun onConfigError(statusCode: Int, message: String) {
        listener.onConfigError(statusCode, message)
    }

    /**
     * Success callbacks hand the response object straight to the fragment.
     */
    override fun onOrderLoaded(response: Order) {
        listener.onOrderLoaded(response)
    }

    override fun onPaymentError2(statusCode: Int, message: String) {
        listener.onPaymentError2(statusCode, message)
    }

    override fun onPaymentInitiated(response: InitiatePaymentResponse) {
        listener.onPaymentInitiated(response)
    }

    override fun onTrialError(statusCode: Int, message: String) {
        listener.onTrialError(statusCode, message)
    }

}
