/*
 * Connects a redeem bottom sheet to ReferNEarnRedeemModule. The sheet calls into this ViewModel,
 * which starts module requests. The module's callbacks arrive on the main thread and are forwarded
 * one-to-one to the sheet.
 */
package com.elsator.android.views.referNEarn

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.views.base.BaseViewModel

class ReferNEarnRedeemViewModel(fragment: BottomSheetDialogFragment) : BaseViewModel(),
    ReferNEarnRedeemModule.Listener {


    /**
     * The module gets this ViewModel as its listener, so results pass through the overrides below
     * first.
     */
    private val module = ReferNEarnRedeemModule(this)

    /**
     * The cast throws ClassCastException at construction unless the fragment implements
     * ReferNEarnRedeemModule.Listener.
     */
    private val listener: ReferNEarnRedeemModule.Listener = fragment as ReferNEarnRedeemModule.Listener

    fun checkPayoutStatus(payoutId: Int) {
        module.checkPayoutStatus(payoutId)
    }

    fun initiatePayout(amount: String) {
        module.initiatePayout(amount)
    }

    override fun onInitiatePayoutApiSuccess(response: ReferAndEarnPayout) {
        listener.onInitiatePayoutApiSuccess(response)
    }

    override fun onInitiatePayoutApiFailure(code: Int, message: String) {
        listener.onInitiatePayoutApiFailure(code, message)
    }

    override fun onReferNEarnPayoutStatusApiSuccess(response: ReferAndEarnPayout) {
        listener.onReferNEarnPayoutStatusApiSuccess(response)
    }

    override fun onReferNEarnPayoutStatusApiFailure(errorCode: Int, message: String) {
        listener.onReferNEarnPayoutStatusApiFailure(errorCode, message)
    }
}
