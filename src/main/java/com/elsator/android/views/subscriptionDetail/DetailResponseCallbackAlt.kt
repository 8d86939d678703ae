package com.elsator.android.views.subscriptionDetail

import auth.ApiCallback
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

/**
 * Callback to handle the response for subscription detail fetching.
 * @param listener Holder of the view model to notify
 */
class DetailResponseCallbackAlt(
    val listener: SubscriptionDetailCallbacks
) : ApiCallback<Response<SubscriptionDetailApiResponse>>() {

    /**
     * The code and message reach the fragment unchanged and end up in its empty state and toast.
     */
    override fun onFailure(code: Int, message: String) {
        // Pass the error details back to the view model
        listener.viewModel.onError(code, message)
    }

    /**
     * Exactly one listener call per response: onDetailLoaded when a body is present, otherwise
     * onError with NO_CONTENT.
     */
    override fun onSuccess(data: Response<SubscriptionDetailApiResponse>) {
        val body = data.body()

        if (body != null) {
            listener.viewModel.onDetailLoaded(body)
        } else {
            // Handle a response without a body
            val error = ErrorCode.NO_CONTENT
            listener.viewModel.onError(error.code, error.message)
        }
    }
}
