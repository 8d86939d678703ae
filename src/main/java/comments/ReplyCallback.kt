/*
 * Reports the result of posting a reply to the presenter's listener through onReplyPosted or
 * onReplyError; a null body counts as NO_CONTENT. If a listener keeps the default reply methods,
 * nothing happens.
 */
package comments

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.Comment
import retrofit2.Response

class ReplyCallback(
        val presenter: CommentsPresenter
) : ApiCallback<Response<Comment>>() {
    override fun onError(
            code: Int,
            message: String
    ) {
        presenter.listener.onReplyError(code, message)
    }

    override fun onSuccess(t: Response<Comment>) {
        if (t.body() != null) {
            presenter.listener.onReplyPosted(t.body()!!)
        } else {
            presenter.listener.onReplyError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
