/*
 * Gives the subscription-detail screen a view model that starts the SubscriptionsModule calls and
 * passes each module callback unchanged to the object given as reference. It registers itself as
 * the module's listener, and every override forwards to that reference cast to
 * SubscriptionsModule.Listener.
 */
package com.elsator.android.views.subscriptionDetail

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.views.base.BasePaymentViewModel

class SubscriptionsViewModel(reference: Any) : BasePaymentViewModel(reference),
    SubscriptionsModule.Listener {

    private val module = SubscriptionsModule(this)
    /**
     * The cast runs at construction, so a reference that does not implement
     * SubscriptionsModule.Listener throws ClassCastException when the view model is created.
     */
    private val listener = reference as SubscriptionsModule.Listener

    fun getConfig() {
        module.getConfig()
    }

    fun fetchSubscriptionDetails() {
        module.fetchSubscriptionDetails()
    }

    fun fetchFlowStates() {
        module.fetchFlowStates()
    }

    fun cancelAutopay(source: String? = null) {
        module.cancelAutopay(source = source)
    }


    fun cancelAutopayV1(requestBody: SubscriptionCancelRequestBody? = null){
        module.cancelAutopayV1(requestBody = requestBody)
    }

    /**
     * Forwarding reaches the reference's own override, or the interface's empty default if it has
     * none.
     */
    override fun onSubscriptionDetailAPISuccess(response: SubscriptionDetailApiResponse) {
        listener.onSubscriptionDetailAPISuccess(response)
    }

    override fun onSubscriptionDetailAPIFailure(code: Int, message: String) {
        listener.onSubscriptionDetailAPIFailure(code, message)
    }

    override fun onSubscriptionAutopayCancelAPISuccess(response: BasicResponse) {
        listener.onSubscriptionAutopayCancelAPISuccess(response)
    }

    override fun onSubscriptionAutopayCancelAPIFailure(code: Int, message: String) {
        listener.onSubscriptionAutopayCancelAPIFailure(code, message)
    }

    override fun onGetConfigSuccess() {
        listener.onGetConfigSuccess()
    }

    override fun onGetConfigFailure() {
        listener.onGetConfigFailure()
    }
}
