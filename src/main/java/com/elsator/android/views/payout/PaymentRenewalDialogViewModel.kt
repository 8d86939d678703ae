/*
 * Backs a bottom sheet by forwarding config and plan requests to its module and relaying the
 * config callbacks to the fragment. The fragment must implement the module's Listener, or the cast
 * at construction throws ClassCastException.
 */
package com.elsator.android.views.payout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.views.base.BasePaymentViewModel

class PaymentRenewalDialogViewModel(
    fragment: BottomSheetDialogFragment
) : BasePaymentViewModel(fragment), PaymentRenewalDialogModule.Listener {

    val listener: PaymentRenewalDialogModule.Listener =
        fragment as PaymentRenewalDialogModule.Listener
    /**
     * The module is given this view model as its listener, so its results arrive here before being
     * passed on to the fragment.
     */
    val module: PaymentRenewalDialogModule = PaymentRenewalDialogModule(this)

    fun getConfig() {
        module.getConfig()
    }

    fun getPremiumPlanDetailsForPopup(
        monthlyCouponCode: String?,
        yearlyCouponCode: String?,
        duration: String?,
        planId: Int?,
    ) = module.getPremiumPlanDetailsForPopup(monthlyCouponCode, yearlyCouponCode, duration, planId)

    override fun onGetConfigSuccess() {
        listener.onGetConfigSuccess()
    }

    override fun onGetConfigFailure() {
        listener.onGetConfigFailure()
    }

}
