/*
 * Passes the result of a category series request to the view model held by the fetcher. A response
 * with a body goes to onCategorySeriesLoaded. A failure or an empty body goes to onFailure, with
 * NO_CONTENT for the empty body, and either way that call ends the pending request.
 */
package com.elsator.android.views.newAndHot

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.CategorySeriesApiResponse
import retrofit2.Response

class CategorySeriesCallback(private val fetcher: NewAndHotFetcher) : ApiCallback<Response<CategorySeriesApiResponse>>() {
    override fun onFailure(code: Int, message: String) {
        fetcher.listener.onFailure(code, message)
    }

    override fun onSuccess(t: Response<CategorySeriesApiResponse>) {
        if (t.body() != null) {
            fetcher.listener.onCategorySeriesLoaded(t.body()!!)
        } else {
            ErrorCode.NO_CONTENT.let {
                fetcher.listener.onFailure(it.code, it.message)
            }
        }
    }
}
