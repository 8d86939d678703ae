/*
 * Routes comment-list results to the presenter's listener: a non-null body goes to
 * onCommentsLoaded, while errors and null bodies go to onCommentsError.
 */
package comments

import auth.ApiCallback
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.CommentsApiResopnse
import retrofit2.Response

class CommentsFetchCallback(
        val presenter: CommentsPresenter
) : ApiCallback<Response<CommentsApiResopnse>>() {
    override fun onError(
            code: Int,
            message: String
    ) = presenter.listener.onCommentsError(code, message)

    override fun onSuccess(t: Response<CommentsApiResopnse>) {
        // The HTTP status is not checked; Retrofit gives a null body for an unsuccessful response,
        // so that case reports NO_CONTENT.
        if (t.body() != null) {
            presenter.listener.onCommentsLoaded(t.body()!!)
        } else {
            presenter.listener.onCommentsError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
