/*
 * Declares callbacks for payment, plan, order and subscription results. Every one has an empty
 * default body, so an implementer overrides only the events it handles and the rest are ignored.
 * Most failures arrive as an error code with a message, while onFetchError and onGeneralError
 * carry a single text.
 */
package app.container

import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse

interface PaymentListener {

    fun onSubscriptionDetailLoaded(response: SubscriptionDetailApiResponse) {

    }

    fun onPlansError(errorCode: Int, message: String) {

    }

    fun onPlansRefreshed(response: PremiumPlansResponse) {

    }

    fun onConfigLoaded(config: Config) {

    }

    fun onOrderLoaded(response: Order) {

    }

    fun onRefundError(errorCode: Int, message: String) {

    }

    fun onOrderCreated(response: CreateOrderResponse) {

    }

    fun onPremiumPlansLoaded(response: PremiumPlansResponse) {

    }

    /**
     * The element type is erased, so implementers must check or cast each item; onListLoaded and
     * onRecommendationsLoaded take the same untyped list.
     */
    fun onItemsLoaded(items: ArrayList<*>) {

    }

    fun onOrderError(errorCode: Int, message: String) {

    }

    fun onTrialError(errorCode: Int, message: String) {

    }

    fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {

    }

    fun onPaymentInitiated(response: InitiatePaymentResponse) {

    }

    fun onFetchError(error: String) {

    }

    fun onCouponError(errorCode: Int, message: String) {

    }

    fun onSubscriptionError(errorCode: Int, message: String) {

    }

    fun onListLoaded(items: ArrayList<*>) {

    }

    fun onRecommendationsLoaded(items: ArrayList<*>) {

    }

    fun onPaymentMethodSelected(paymentMethod: String) {

    }

    fun onConfigError(errorCode: Int, message: String) {

    }

    /**
     * Same code-and-message shape as the other error callbacks; with the empty default, a failure
     * reported here goes nowhere unless it is overridden.
     */
    fun onPaymentError2(errorCode: Int, message: String) {

    }

    fun onGeneralError(error: String) {

    }
}
