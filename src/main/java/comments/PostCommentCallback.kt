/*
 * Reports the result of posting a comment to the presenter's listener: a non-null body goes to
 * onCommentPosted, while errors and null bodies go to onCommentPostError, the null case with
 * NO_CONTENT.
 */
package comments

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.Comment
import retrofit2.Response

class PostCommentCallback(
        val presenter: CommentsPresenter
) : ApiCallback<Response<Comment>>() {
    override fun onError(
            code: Int,
            message: String
    ) {
        presenter.listener.onCommentPostError(code, message)
    }

    override fun onSuccess(t: Response<Comment>) {
        if (t.body() != null) {
            presenter.listener.onCommentPosted(t.body()!!)
        } else {
            presenter.listener.onCommentPostError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
