/*
 * Passes the outcome of the series categories request to the presenter's listener: a parsed body
 * goes to onCategoriesReceived, and a failure or a missing body goes to onRequestError.
 */
package com.elsator.android.views.seriesDetails

import auth.ApiCallback
import com.elsator.android.data.model.SeriesCreateResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class SeriesCreateObserver(private val presenter: SeriesPresenter) :
    ApiCallback<Response<SeriesCreateResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onRequestError(code, message)
    }

    override fun onSuccess(t: Response<SeriesCreateResponse>) {
        // Retrofit gives a null body for non-2xx replies, so those also end as NO_CONTENT here.
        val model: SeriesCreateResponse? = t.body()
        if (model != null) {
            presenter.listener.onCategoriesReceived(model)
        } else
            presenter.listener.onRequestError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
    }

}
