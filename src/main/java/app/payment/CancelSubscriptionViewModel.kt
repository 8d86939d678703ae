package app.payment

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import app.container.PremiumPaymentPresenter
import app.container.ElsatorBottomSheetFragment

/**
 * Passes every payment callback straight on to the fragment. The fragment must implement
 * PaymentModuleListener, or the cast fails during construction.
 */
@StabilityInferred(parameters = 0)
class CancelSubscriptionViewModel(fragment: ElsatorBottomSheetFragment) :
    PremiumPaymentPresenter(fragment), PaymentModule.PaymentModuleListener {

    init {
        // The module is not stored. This block runs before listener is assigned, because
        // initializers run in declaration order.
        PaymentModule(this)
    }

    val listener: PaymentModule.PaymentModuleListener = fragment as PaymentModule.PaymentModuleListener

    override fun onOrderCreated(response: CreateOrderResponse) {
        listener.onOrderCreated(response)
    }

    override fun onOrderCreateFailed(statusCode: Int, message: String) {
        listener.onOrderCreateFailed(statusCode, message)
    }

    override fun onPremiumPlansFailed(statusCode: Int, message: String) {
        listener.onPremiumPlansFailed(statusCode, message)
    }

    override fun onPremiumPlansLoaded(response: PremiumPlansResponse) {
        listener.onPremiumPlansLoaded(response)
    }

    override fun onConfigLoaded(config: Config) {
        listener.onConfigLoaded(config)
    }

    override fun onConfigFailed(statusCode: Int, message: String) {
        listener.onConfigFailed(statusCode, message)
    }

    override fun onOrderFetched(response: Order) {
        listener.onOrderFetched(response)
    }

    override fun onInitiatePaymentFailed(statusCode: Int, message: String) {
        listener.onInitiatePaymentFailed(statusCode, message)
    }

    override fun onPaymentInitiated(response: InitiatePaymentResponse) {
        listener.onPaymentInitiated(response)
    }

    override fun onOrderFetchFailed(statusCode: Int, message: String) {
        listener.onOrderFetchFailed(statusCode, message)
    }

}
