/*
 * Passes the home request's result to the fetcher's view model: a body goes to onHomeLoaded, while
 * failures and empty bodies (as NO_CONTENT) go to onError rather than onFailure.
 */
package com.elsator.android.views.newAndHot

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.HomeAllResponse
import retrofit2.Response

class HomeAllCallback(private val fetcher: NewAndHotFetcher) : ApiCallback<Response<HomeAllResponse>>() {
    override fun onFailure(code: Int, message: String) {
        fetcher.listener.onError(code, message)
    }

    override fun onSuccess(t: Response<HomeAllResponse>) {
        if (t.body() != null) {
            fetcher.listener.onHomeLoaded(t.body()!!)
        } else {
            ErrorCode.NO_CONTENT.let {
                fetcher.listener.onError(it.code, it.message)
            }
        }
    }
}
