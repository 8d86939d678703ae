/*
 * Shows a message from a BasicResponse result through the presenter's listener. A message in the
 * body goes to onToastMessage. A missing body or message goes to onConnectionOff with NO_CONTENT.
 */
package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class BasicResponseCallback(private val presenter: CommentRequestHandler) :
    ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {
        presenter.listener.run {
            // The safe calls send a null body and a null message down the same NO_CONTENT path.
            if (response.body()?.message != null) onToastMessage(response.body()?.message!!)
            else onConnectionOff(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    /**
     * Errors also reach onConnectionOff, with the code and message from onError.
     */
    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onConnectionOff(errorCode, message)
}
