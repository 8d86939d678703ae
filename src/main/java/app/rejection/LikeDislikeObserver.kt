/*
 * Turns the result of a series review request into one action callback on the helper's listener,
 * and tags errors with the action string that was sent.
 */
package app.rejection

import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class LikeDislikeObserver(val callback: SeriesApiHelper, val action: String) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onSuccess(data: Response<SeriesApiResponse>) {
        // A null body is reported as a NO_CONTENT action error, and any non-null body goes to
        // onActionSuccess.
        data.body()?.let {
            callback.listener.onActionSuccess(it)
        } ?: run {
            callback.listener.onActionError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message,
                action)
        }
    }

    override fun onError(code: Int, message: String) {
        callback.listener.onActionError(code, message, action)
    }

}
