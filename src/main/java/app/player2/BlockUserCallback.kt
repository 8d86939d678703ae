/*
 * Routes the result of a block-user request to the presenter's view. An error goes to onBlockError
 * exactly as received. A response with no body is reported there as ErrorCode.NO_CONTENT. A body
 * produces onBlockedSuccess with the server message, or a fixed text when that is null, and the
 * type "blocked".
 */
package app.player2

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class BlockUserCallback(
    val presenter: SeriesPresenter
) : ApiCallback<Response<BasicResponse>>() {

    override fun onError(code: Int, message: String) {
        val view = presenter.view
        view.onBlockError(code, message)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        val body: BasicResponse? = response.body()
        if (body == null) {
            val view = presenter.view
            val error = ErrorCode.NO_CONTENT
            view.onBlockError(error.code, error.message)
        } else {
            val view = presenter.view
            val message = body.message ?: "User Blocked Successfully"
            view.onBlockedSuccess(message, "blocked")
        }
    }
}
