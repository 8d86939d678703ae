/*
 * Turns the outcome of an API call into calls on view.listener, tagging each call with source so
 * the listener can tell which request finished.
 */
package com.elsator.android.views.homeFragment

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class HomeResponseCallback(private val view: HomeResponseCallback2, private val source: String) :
        ApiCallback<Response<BasicResponse>>() {

    override fun onFailure(code: Int, message: String) {
        view.listener.onError(code, message, source)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) {
            view.listener.onMessage(source)
        } else {
            // A non-2xx reply reports the fixed NO_CONTENT code and message, and reads nothing
            // from the response itself.
            val errorMessage = ErrorCode.NO_CONTENT
            view.listener.onError(errorMessage.code, errorMessage.message, source)
        }
    }
}
