/*
 * Sits between a PremiumPaymentPresenter and a BaseFragment. The bridge is itself the presenter
 * and registers itself with a ListenerBridge when it is constructed. Each payment, order, coupon,
 * trial, config and list callback it overrides is forwarded unchanged to the fragment. The
 * fragment must implement ListenerBridge.ScopedListener, because it is cast to that type when the
 * bridge is built. fetchTrialPlan chooses between the presenter's two trial plan requests.
 */
package app.intro.video

import android.util.Log
import app.container.BaseFragment
import app.container.PremiumPaymentPresenter
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import java.util.ArrayList

class PaymentCallbackBridge(fragment: BaseFragment):
    ListenerBridge.ScopedListener, PremiumPaymentPresenter(fragment){
    /**
     * Initializers run in textual order, so this block runs before fragmentCallbacks below is
     * assigned.
     */
    init {
        ListenerBridge(this)
    }
    /**
     * This cast throws ClassCastException at construction if the fragment does not implement
     * ScopedListener.
     */
    private val fragmentCallbacks : ListenerBridge.ScopedListener = fragment as ListenerBridge.ScopedListener

    /**
     * The trial paywall's plan fetch (plan id as premium_plan, series as show_id, the screen as
     * source, the section as placement, the paywall type as row_type). error = false (a payment
     * reference came back) asks the retry endpoint; the reference itself has no query key.
     */
    fun fetchTrialPlan(
        paywallType: String?,
        error: Boolean,
        error_message: String?,
        plan_id: Int?,
        series_id: Int? = null,
        sourceScreen: String?,
        sourceSection: String?,
        sourceSectionIndex: Int?,
    ) {
        // error_message is not passed on. Both calls get false and null in those slots, and the
        // same screen, plan, series, section, paywall type and index.
        if (error) {
            getTrialPremiumPlan(sourceScreen, false, null, plan_id, null, series_id, sourceSection, paywallType, sourceSectionIndex)
        } else {
            getTrialPremiumPlanV2(sourceScreen, false, null, plan_id, null, series_id, sourceSection, paywallType, sourceSectionIndex)
        }
    }

    /**
     * Each override below passes its arguments through unchanged, so any handling of these results
     * is done by the fragment.
     */
    override fun onGeneralError(error: String) {
        fragmentCallbacks.onGeneralError(error)
    }

    override fun onOrderCreated(response: CreateOrderResponse) {
        Log.d("createOrder", "-----2")

        fragmentCallbacks.onOrderCreated(response)
    }

    override fun onCouponError(status: Int, message: String) {
        fragmentCallbacks.onCouponError(status,message)
    }

    override fun onTrialError(status: Int, message: String) {
        fragmentCallbacks.onTrialError(status,message)
    }

    override fun onConfigLoaded(config: Config) {
        fragmentCallbacks.onConfigLoaded(config)
    }

    override fun onConfigError(status: Int, message: String) {
        fragmentCallbacks.onConfigError(status,message)
    }

    override fun onOrderLoaded(response: Order) {
        fragmentCallbacks.onOrderLoaded(response)
    }

    override fun onPaymentError2(status: Int, message: String) {
        fragmentCallbacks.onPaymentError2(status,message)
    }

    override fun onPaymentInitiated(response: InitiatePaymentResponse) {
        fragmentCallbacks.onPaymentInitiated(response)
    }

    override fun onListLoaded(items: ArrayList<*>) {
        fragmentCallbacks.onListLoaded(items)
    }

    override fun onPaymentMethodSelected(paymentMethod: String) {
        fragmentCallbacks.onPaymentMethodSelected(paymentMethod)
    }

}
