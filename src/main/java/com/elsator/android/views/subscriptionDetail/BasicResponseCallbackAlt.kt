/*
 * Passes the result of a BasicResponse call to the listener's view model. A response with a body
 * goes to onBasicSuccess. An error, or an empty body, goes to onBasicError.
 */
package com.elsator.android.views.subscriptionDetail

import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class BasicResponseCallbackAlt(
    val listener: SubscriptionDetailCallbacks
) : ApiCallback<Response<BasicResponse>>() {

    override fun onFailure(code: Int, message: String) {
        listener.viewModel.onBasicError(code, message)
    }

    override fun onSuccess(data: Response<BasicResponse>) {
        val body = data.body()

        if (body != null) {
            listener.viewModel.onBasicSuccess(body)
            return
        }

        // An empty success body becomes the NO_CONTENT error code and message.
        val error = ErrorCode.NO_CONTENT
        listener.viewModel.onBasicError(error.code, error.message)
    }
}
