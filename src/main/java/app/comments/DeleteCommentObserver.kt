/*
 * Maps a comment response onto the holder's listener. A present body goes to onCommentUpdated. A
 * missing body gives onUpdateFailed with NO_CONTENT. Errors pass their code and message to
 * onUpdateFailed.
 */
package app.comments

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

internal class DeleteCommentObserver(private val holder: CommentRequestHandler) : ApiCallback<Response<CommentReplyBody>>() {

    override fun onSuccess(response: Response<CommentReplyBody>) {
        if (response.body() != null) {
            holder.listener.onCommentUpdated(response.body()!!)
        } else {
            holder.listener.onUpdateFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }

    /**
     * The server's status code and message reach the listener unchanged.
     */
    override fun onError(statusCode: Int, message: String) {
        holder.listener.onUpdateFailed(statusCode, message)
    }
}
