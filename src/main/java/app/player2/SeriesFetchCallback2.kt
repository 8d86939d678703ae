/*
 * Passes a fetched series to the presenter's view together with the possibly null source, or
 * reports a load error.
 */
package app.player2

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class SeriesFetchCallback2(
    private val presenter: SeriesPresenter,
    private val source: String?
) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onSuccess(t: Response<SeriesApiResponse>) {
        val body = t.body()
        // Retrofit gives a null body for non-2xx responses, so those also end in the NO_CONTENT
        // error.
        if (body != null) {
            presenter.view.onSeriesResponse(body, source)
        } else {
            presenter.view.onLoadError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view.onLoadError(code, message)
    }
}
