/*
 * Reports the outcome of a series report request through the view's block callbacks, using the tag
 * "report".
 */
package app.player2

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class SeriesReportCallback(
    private val presenter: SeriesPresenter
) : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(t: Response<BasicResponse>) {
        // A body without a message reports "Success". A null body, which Retrofit also gives for
        // non-2xx responses, reports NO_CONTENT.
        t.body()?.let { body ->
            presenter.view.onBlockedSuccess(body.message ?: "Success", "report")
        } ?: run {
            presenter.view.onBlockError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view.onBlockError(code, message)
    }
}
