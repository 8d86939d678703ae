/*
 * Holds the CommentsView that receives all comment results and declares the listener contract the
 * comment callbacks report through.
 */
package comments

import app.container.BaseViewModel
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentsApiResopnse

class CommentsPresenter(
        val listener: CommentsView
) : BaseViewModel() {
    /**
     * Loading and posting callbacks must be implemented; the reply callbacks default to doing
     * nothing, so an implementer may ignore replies.
     */
    interface CommentsListener {
        fun onCommentPosted(
                response: Comment
        )
        fun onCommentPostError(
                code: Int, message: String
        )
        fun onCommentsLoaded(
                response: CommentsApiResopnse
        )
        fun onCommentsError(
                code: Int, message: String
        )
        fun onReplyError(code: Int, message: String) {}
        fun onReplyPosted(response: Comment) {}
    }
}
