/*
 * Bridges a bottom-sheet fragment to PlayBillingModule. Calls from the fragment pass through this
 * view model into the module. Every result the module reports comes back here and is relayed
 * unchanged to the fragment. The fragment must implement PlayBillingModule.Listener, because it is
 * cast to that type at construction and a mismatch throws ClassCastException.
 */
package com.elsator.android.views.payments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.views.base.BasePaymentViewModel

class PlayBillingViewModel (fragment: BottomSheetDialogFragment) : BasePaymentViewModel(fragment),
    PlayBillingModule.Listener {

    val module: PlayBillingModule = PlayBillingModule(this)
    val iModuleListener: PlayBillingModule.Listener = fragment as PlayBillingModule.Listener

    fun getConfig() = module.getConfig()

    /**
     * Calls the module's three-argument initiatePayment; gateway and method default to empty
     * strings.
     */
    fun initiatePayment(createOrderResponse: CreateOrderResponse, paymentGateway: String = "", paymentMethod: String = "") =
        module.initiatePayment(createOrderResponse, paymentGateway, paymentMethod)



    /**
     * Each callback below forwards its arguments to the fragment and adds no handling of its own.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        iModuleListener.onCouponCodeAppliedFailure(code, message)
    }

    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        iModuleListener.onCouponCodeAppliedSuccess(response)
    }

    override fun onCreateOrderFailure(code: Int, message: String) {
        iModuleListener.onCreateOrderFailure(code, message)
    }

    override fun onCreateOrderSuccess(response: CreateOrderResponse) {
        iModuleListener.onCreateOrderSuccess(response)
    }

    override fun onGetConfigFailure() {
        iModuleListener.onGetConfigFailure()
    }

    /**
     * No config is passed along; the module has already saved it through SharedPreferenceManager
     * before this fires.
     */
    override fun onGetConfigSuccess() {
        iModuleListener.onGetConfigSuccess()
    }

    override fun onInitiatePaymentFailure(code: Int, message: String) {
        iModuleListener.onInitiatePaymentFailure(code, message)
    }

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {
        iModuleListener.onInitiatePaymentSuccess(response)
    }

    override fun onVerifyPaymentFailure(code: Int, message: String) {
        iModuleListener.onVerifyPaymentFailure(code, message)
    }

    override fun onVerifyPaymentSuccess(response: Order) {
        iModuleListener.onVerifyPaymentSuccess(response)
    }

}
