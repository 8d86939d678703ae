/*
 * Passes the outcome of the series-detail request to the presenter's listener9: a body goes to
 * onIntroLoaded, and a missing body or a failure goes to onIntroError.
 */
package app.series.intro

import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class DetailFetchObserver(private val presenter: SeriesDetailPresenter) : ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(response: Response<SeriesApiResponse>) {
        // Retrofit gives a null body for non-2xx replies, so those are reported as NO_CONTENT and
        // not with the server's own status.
        response.body()?.let {
            presenter.listener9.onIntroLoaded(it)
        } ?: presenter.listener9.onIntroError(
            ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message
        )
    }

    override fun onError(
        errorCode: Int, errorMsg: String
    ) {
        presenter.listener9.onIntroError(errorCode, errorMsg)
    }
}
