/*
 * Relays refer-and-earn requests from a fragment to ReferNEarnModule and forwards each module
 * callback unchanged to that fragment. The fragment must implement ReferNEarnModule.Listener,
 * because it is cast to that interface at construction and otherwise ClassCastException is thrown.
 */
package com.elsator.android.views.referNEarn

import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class ReferNEarnViewModel(fragment: BaseFragment): BaseViewModel(), ReferNEarnModule.Listener {

    /**
     * The module is created with this ViewModel as its listener, so every result passes through
     * the overrides below before reaching the fragment.
     */
    private val module = ReferNEarnModule(this)

    private val listener: ReferNEarnModule.Listener = fragment as ReferNEarnModule.Listener

    fun fetchReferNEarn() {
        module.fetchReferNEarn()
    }

    fun checkPayoutStatus(payoutId: Int) {
        module.checkPayoutStatus(payoutId)
    }

    /**
     * Always sends isYesClicked = true with isOnboarded left null; the result comes back through
     * onCtaClickedApiSuccess or onCtaClickedApiFailure.
     */
    fun postPremiumUserOnboarding() {
        module.postPremiumUserOnboarding(isYesClicked = true)
    }

    /**
     * Each override hands the same arguments to the fragment without filtering or changing them.
     */
    override fun onReferNEarnApiSuccess(response: ReferAndEarnAPIResponse) {
        listener.onReferNEarnApiSuccess(response)
    }

    override fun onReferNEarnApiFailure(errorCode: Int, message: String) {
        listener.onReferNEarnApiFailure(errorCode, message)
    }

    override fun onReferNEarnPayoutStatusApiSuccess(response: ReferAndEarnPayout) {
        listener.onReferNEarnPayoutStatusApiSuccess(response)
    }

    override fun onReferNEarnPayoutStatusApiFailure(errorCode: Int, message: String) {
        listener.onReferNEarnPayoutStatusApiFailure(errorCode, message)
    }

    override fun onCtaClickedApiSuccess() {
        listener.onCtaClickedApiSuccess()
    }

    override fun onCtaClickedApiFailure(code: Int, message: String) {
        listener.onCtaClickedApiFailure(code, message)
    }
}
