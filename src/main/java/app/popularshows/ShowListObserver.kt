/*
 * Passes the first popular-shows page to the presenter's view model. A response without a body,
 * which Retrofit returns for HTTP errors, is reported as a NO_CONTENT load failure, while other
 * errors keep their own code and message.
 */
package app.popularshows

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.ShowApiResponse
import retrofit2.Response

class ShowListObserver(private val presenter: ShowPresenter) : ApiCallback<Response<ShowApiResponse>>() {
    override fun onSuccess(response: Response<ShowApiResponse>) {
        response.body()?.let {
            presenter.viewModel.onShowLoaded(it)
        } ?: presenter.viewModel.onLoadFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.viewModel.onLoadFailed(code, message)
    }
}
