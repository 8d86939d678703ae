/*
 * Routes a CommentReplyBody result to the presenter's listener. A comment in the body goes to
 * onCommentBlocked. A missing body or comment, and every error, go to onUnlikeFailed.
 */
package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response
import app.serverconfig.ErrorCode

class CommentCallback(private val presenter: CommentRequestHandler) :
    ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        presenter.listener.run {
            // Only the comment field is tested; a body whose comment is null counts the same as no
            // body.
            if (response.body()?.comment != null) onCommentBlocked(response.body()?.comment!!)
            else onUnlikeFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onUnlikeFailed(errorCode, message)
}
