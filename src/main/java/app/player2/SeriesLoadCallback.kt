package app.player2

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

/**
 * Reports a series response through the view's fetch callbacks. Errors go to onFetchError as
 * received. A null body becomes ErrorCode.NO_CONTENT on the same callback, and a body is passed to
 * onSeriesFetched.
 */
class SeriesLoadCallback(
    val presenter: SeriesPresenter
) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        val view = presenter.view
        view.onFetchError(code, message)
    }

    override fun onSuccess(response: Response<SeriesApiResponse>) {
        val view = presenter.view
        val body: SeriesApiResponse? = response.body()
        if (body != null) {
            view.onSeriesFetched(body)
        } else {
            val error = ErrorCode.NO_CONTENT
            view.onFetchError(error.code, error.message)
        }
    }
}
