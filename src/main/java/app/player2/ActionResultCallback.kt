/*
 * Passes the result of a series action request to the presenter's view. Every message or error
 * carries the source string given at construction, so the view can tell which action it belongs
 * to.
 */
package app.player2

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class ActionResultCallback(
    private val presenter: SeriesPresenter,
    private val source: String
) : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(t: Response<BasicResponse>) {
        if (t.isSuccessful) {
            presenter.view.onActionMessage(
                source,
                t.body()?.message ?: ""
            )
        } else {
            // A non-2xx response is reported as the NO_CONTENT error, not with the server's own
            // status code.
            presenter.view.onActionError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message, source)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view.onActionError(code, message, source)
    }
}
