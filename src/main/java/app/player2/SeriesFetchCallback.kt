/*
 * Delivers a series-detail response to the presenter's view, and SeriesPresenter.loadSeries
 * subscribes it to that request. Errors reach onSeriesError unchanged. A missing body is reported
 * there as ErrorCode.NO_CONTENT, and a present body goes to onSeriesLoaded.
 */
package app.player2

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class SeriesFetchCallback(
    val presenter: SeriesPresenter
) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        val view = presenter.view
        view.onSeriesError(code, message)
    }

    override fun onSuccess(response: Response<SeriesApiResponse>) {
        val view = presenter.view
        val body: SeriesApiResponse? = response.body()
        if (body != null) {
            view.onSeriesLoaded(body)
        } else {
            val error = ErrorCode.NO_CONTENT
            view.onSeriesError(error.code, error.message)
        }
    }
}
