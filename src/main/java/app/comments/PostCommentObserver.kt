/*
 * Maps a post response onto the holder's listener. A present body goes to onCommentPosted. A
 * missing body gives onPostFailed with NO_CONTENT. Errors forward their status code and message to
 * onPostFailed.
 */
package app.comments

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response

internal class PostCommentObserver(private val holder: CommentRequestHandler) : ApiCallback<Response<CommentReplyBody>>() {

    override fun onSuccess(response: Response<CommentReplyBody>) {
        if (response.body() != null) {
            holder.listener.onCommentPosted(response.body()!!)
        } else {
            holder.listener.onPostFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }

    /**
     * The server's status code and message reach the listener unchanged.
     */
    override fun onError(statusCode: Int, message: String) {
        holder.listener.onPostFailed(statusCode, message)
    }
}
