/*
 * Delivers a show detail page to the view model through the same onShowLoaded and onLoadFailed
 * path as the first-page load. A response without a body is reported as a NO_CONTENT failure, and
 * other errors keep their code and message.
 */
package app.popularshows

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.ShowApiResponse
import retrofit2.Response

class ShowPageObserver(private val presenter: ShowPresenter) : ApiCallback<Response<ShowApiResponse>>() {
    override fun onSuccess(t: Response<ShowApiResponse>) {
        t.body()?.let {
            presenter.viewModel.onShowLoaded(it)
        } ?: presenter.viewModel.onLoadFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.viewModel.onLoadFailed(code, message)
    }

}
