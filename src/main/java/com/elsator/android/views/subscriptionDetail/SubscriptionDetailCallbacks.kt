/*
 * Pairs a view model wrapper with the Listener contract that receives subscription-detail results.
 * Implementers must supply onError and onDetailLoaded. The basic-response methods default to doing
 * nothing.
 */
package com.elsator.android.views.subscriptionDetail

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import app.container.BaseViewModel
import app.container.PaymentListener

@StabilityInferred(parameters = 0)
class SubscriptionDetailCallbacks(listener: SubscriptionDetailViewWrapper) :
    BaseViewModel() {

    val viewModel: SubscriptionDetailViewWrapper = listener

    interface Listener : PaymentListener {
        fun onError(code: Int, message: String)

        fun onDetailLoaded(response: SubscriptionDetailApiResponse)

        /**
         * Default no-ops, so a listener that ignores basic responses need not override these.
         */
        fun onBasicSuccess(response: BasicResponse) = Unit

        fun onBasicError(code: Int, message: String) = Unit
    }

}
