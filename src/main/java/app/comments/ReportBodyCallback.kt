package app.comments

import auth.ApiCallback
import com.elsator.android.data.model.CommentReplyBody
import retrofit2.Response
import app.serverconfig.ErrorCode

class ReportBodyCallback(private val presenter: CommentRequestHandler) :
    ApiCallback<Response<CommentReplyBody>>() {
    override fun onSuccess(response: Response<CommentReplyBody>) {
        presenter.listener.run {
            // Any non-null body reaches onReplyPosted (a page of series comments); only a missing
            // body is turned into onLikeFailed with NO_CONTENT.
            if (response.body() != null) onReplyPosted(response.body()!!)
            else onLikeFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }

    override fun onError(errorCode: Int, message: String) =
        presenter.listener.onLikeFailed(errorCode, message)
}
