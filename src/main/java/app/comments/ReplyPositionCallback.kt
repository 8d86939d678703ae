/*
 * Pairs a reply result with the list position it was built with. The body's reply and that
 * position go to onReplyLiked. A missing body or reply, and any error, go to onBlockFailed.
 * hideReply subscribes it.
 */
package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response
import app.serverconfig.ErrorCode

class ReplyPositionCallback(private val presenter: CommentRequestHandler, private val position: Int) :
    ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        presenter.listener.run {
            if (response.body()?.reply != null) onReplyLiked(response.body()?.reply!!, position)
            else onBlockFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onBlockFailed(errorCode, message)
}
