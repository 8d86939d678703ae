/*
 * Routes a Retrofit home-data response to the owner's listener: a present body goes to
 * onHomeDataReady, and API errors go to onFailure.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import app.serverconfig.ErrorCode
import auth.ApiCallback
import retrofit2.Response

internal class HomeResponseObserver(val owner: HomeResponseCallback2) :
    ApiCallback<Response<HomeAllResponse>>() {

    override fun onError(code: Int, message: String) {
        owner.listener.onFailure(code, message)
    }

    override fun onSuccess(t: Response<HomeAllResponse>) {
        t.body()?.let {
            owner.listener.onHomeDataReady(it)
        } ?: run {
            // Reached whenever body() is null, including non-2xx responses, and reported as
            // NO_CONTENT.
            owner.listener.onFailure(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }

    }

}
