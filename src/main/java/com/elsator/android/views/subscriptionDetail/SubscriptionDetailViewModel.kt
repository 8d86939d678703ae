/*
 * Relays subscription-detail requests from a fragment to SubscriptionDetailModule and passes each
 * module callback straight back to that fragment. The view model registers itself as the module's
 * listener, so results flow module → view model → fragment unchanged.
 */
package com.elsator.android.views.subscriptionDetail

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BasePaymentViewModel

class SubscriptionDetailViewModel(fragment: BaseFragment)
    : BasePaymentViewModel(fragment), SubscriptionDetailModule.Listener {

    private val listener: SubscriptionDetailModule.Listener
    private val module: SubscriptionDetailModule

    /**
     * The fragment must implement SubscriptionDetailModule.Listener; otherwise the cast throws
     * ClassCastException while the view model is being built.
     */
    init {
        module = SubscriptionDetailModule(this)
        listener = fragment as SubscriptionDetailModule.Listener
    }

    fun fetchSubscriptionDetails() {
        module.fetchSubscriptionDetails()
    }

    override fun onSubscriptionDetailAPISuccess(response: SubscriptionDetailApiResponse) {
        listener.onSubscriptionDetailAPISuccess(response)
    }

    override fun onSubscriptionDetailAPIFailure(code: Int, message: String) {
        listener.onSubscriptionDetailAPIFailure(code, message)
    }

    /**
     * A null reason is passed through, and the module sends it inside the cancel request body.
     */
    fun cancelAutopay(cancellationReason: String? = null) {
        module.cancelAutopay(cancellationReason)
    }

    override fun onSubscriptionAutopayCancelAPISuccess(response: BasicResponse) {
        listener.onSubscriptionAutopayCancelAPISuccess(response)
    }

    override fun onSubscriptionAutopayCancelAPIFailure(code: Int, message: String) {
        listener.onSubscriptionAutopayCancelAPIFailure(code, message)
    }
}
