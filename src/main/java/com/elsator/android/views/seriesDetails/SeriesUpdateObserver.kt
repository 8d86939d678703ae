/*
 * Turns the save reply into one listener call: a successful reply with a body goes to
 * onSeriesSaved and anything else to onSaveError, so a reply with code 500 reaching onSuccess
 * gives onSaveError(500, "empty body").
 */
package com.elsator.android.views.seriesDetails

import auth.ApiCallback
import com.elsator.android.data.model.SeriesCreateResponse
import retrofit2.Response

class SeriesUpdateObserver(private val presenter: SeriesPresenter) :
    ApiCallback<Response<SeriesCreateResponse>>() {

    override fun onError(code: Int, message: String) {
        presenter.listener.onSaveError(code, message)
    }

    override fun onSuccess(t: Response<SeriesCreateResponse>) {
        if (t.isSuccessful && t.body() != null) {
            presenter.listener.onSeriesSaved(t.body()!!)
        } else presenter.listener.onSaveError(t.code(), "empty body")
    }

}
