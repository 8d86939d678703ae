/*
 * Reports a save or unsave result to the presenter's view model, tagged with the action that was
 * sent. A non-2xx HTTP response is reported as a NO_CONTENT failure rather than with its own
 * status code.
 */
package app.popularshows

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class ShowActionObserver(
    private val presenter: ShowPresenter,
    private val action: String
) : ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) {
            // A missing body or message is passed on as an empty string.
            presenter.viewModel.onActionSucceeded(action, response.body()?.message ?: "")
        } else {
            presenter.viewModel.onActionFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message, action)
        }
    }

    override fun onFailure(code: Int, message: String) {
        presenter.viewModel.onActionFailed(code, message, action)
    }
}
