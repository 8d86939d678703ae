package com.elsator.android.views.subscriptionDetail

import auth.ApiCallback
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

/**
 * Callback to handle the result of the subscription detail data fetch.
 * @param listener Holder of the view model that receives the result.
 */
class DetailResponseCallback(
    val listener: SubscriptionDetailCallbacks
) : ApiCallback<Response<SubscriptionDetailApiResponse>>() {

    /**
     * The code and message pass through unchanged. The fragment shows the message as the
     * empty-state title and as a toast.
     */
    override fun onFailure(code: Int, message: String) {
        // Propagate failure state
        listener.viewModel.onError(code, message)
    }

    /**
     * Every response ends in exactly one listener call: onDetailLoaded for a body, otherwise
     * onError with NO_CONTENT.
     */
    override fun onSuccess(data: Response<SubscriptionDetailApiResponse>) {
        val body = data.body()

        // Handle successful response with data
        if (body != null) {
            listener.viewModel.onDetailLoaded(body)
            return
        }

        // Default to NO_CONTENT error if body is empty
        val errorCode = ErrorCode.NO_CONTENT
        listener.viewModel.onError(errorCode.code, errorCode.message)
    }
}
