/*
 * Holds the view delegate that the request observers in this package report to. It also declares
 * the callback set for comment and reply results. Failure callbacks take a status code and a
 * message, either from the server or from an ErrorCode entry. Success callbacks take the response
 * body, or the changed model with its list position.
 */
package app.comments

import app.container.BaseViewModel
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.Reply

/**
 * The listener is public so that observers given this handler can call holder.listener directly.
 */
class CommentRequestHandler(val listener: CommentViewDelegate) : BaseViewModel() {

    interface CommentCallbacks {

        fun onConnectionOff(statusCode: Int, message: String)

        fun onPostFailed(statusCode: Int, message: String)

        fun onLikeFailed(statusCode: Int, message: String)

        fun onUnlikeFailed(statusCode: Int, message: String)

        fun onUpdateFailed(statusCode: Int, message: String)

        fun onToastMessage(message: String)

        fun onCommentBlocked(comment: Comment)

        fun onCommentPosted(body: CommentReplyBody)

        fun onCommentUpdated(body: CommentReplyBody)

        fun onReplyReported(body: CommentReplyBody)

        fun onCommentLiked(comment: Comment, position: Int)

        fun onCommentReported(body: CommentReplyBody)

        fun onReplyPosted(body: CommentReplyBody)

        fun onReplyDeleted(body: CommentReplyBody)

        fun onReplyLiked(reply: Reply, position: Int)

        fun onBlockFailed(statusCode: Int, message: String)

        fun onReportFailed(statusCode: Int, message: String)

        fun onHideFailed(statusCode: Int, message: String)

        fun onDislikeFailed(statusCode: Int, message: String)

        fun onDeleteFailed(statusCode: Int, message: String)

    }
}
