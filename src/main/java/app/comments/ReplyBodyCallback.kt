/*
 * Passes any non-null CommentReplyBody to onReplyReported. A null body (as NO_CONTENT) and any
 * error go to onHideFailed. Unlike the position callbacks, it does not check the body's comment or
 * reply field.
 */
package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response
import app.serverconfig.ErrorCode

class ReplyBodyCallback(private val presenter: CommentRequestHandler) :
    ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        presenter.listener.run {
            if (response.body() != null) onReplyReported(response.body()!!)
            else onHideFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onHideFailed(errorCode, message)
}
