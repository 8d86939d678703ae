/*
 * Routes a CommentReplyBody result, plus the list position given at construction, to the listener.
 * The body's comment and that position go to onCommentLiked. A missing body or comment, or an
 * error, goes to onDislikeFailed.
 */
package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response
import app.serverconfig.ErrorCode

/**
 * position is stored and returned unchanged, with no range check, so the caller's index comes back
 * as it was.
 */
class CommentPositionCallback(private val presenter: CommentRequestHandler, private val position: Int) :
    ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        presenter.listener.run {
            if (response.body()?.comment != null) onCommentLiked(response.body()?.comment!!, position)
            else onDislikeFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onDislikeFailed(errorCode, message)
}
