/*
 * Passes a whole CommentReplyBody to the listener's onReplyDeleted whenever the body is present. A
 * null body (as NO_CONTENT) and any error go to onDeleteFailed. fetchComments uses it for pages of
 * video comments.
 */
package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response
import app.serverconfig.ErrorCode

class LikeBodyCallback(private val presenter: CommentRequestHandler) :
    ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        presenter.listener.run {
            if (response.body() != null) onReplyDeleted(response.body()!!)
            else onDeleteFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onDeleteFailed(errorCode, message)
}
