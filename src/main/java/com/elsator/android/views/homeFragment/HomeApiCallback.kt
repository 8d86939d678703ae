/*
 * Turns a Retrofit response for the home feed into calls on the wrapper's HomeViewModel listener.
 * Failures pass their code and message through unchanged.
 */
package com.elsator.android.views.homeFragment

import auth.ApiCallback
import com.elsator.android.data.model.HomeAllResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class HomeApiCallback(
    private val callback: HomeCallbackWrapper
) : ApiCallback<Response<HomeAllResponse>>() {
    override fun onFailure(code: Int, message: String) {
        callback.listener.onError(code, message)
    }

    override fun onSuccess(response: Response<HomeAllResponse>) {
        val homeResponse: HomeAllResponse? = response.body()
        val errorCode = ErrorCode.NO_CONTENT
        // A success whose body is null is reported as the NO_CONTENT error instead.
        if (homeResponse != null) {
            callback.listener.onSuccess(response.body()!!)
        } else {
            callback.listener.onError(errorCode.code, errorCode.message)
        }
    }
}
