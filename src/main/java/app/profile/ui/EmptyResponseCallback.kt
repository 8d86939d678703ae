/*
 * Relays a Response<EmptyResponse> result to the requester's listener. Failures pass their code
 * and message on, and a success whose body() is null becomes a NO_CONTENT failure.
 */
package app.profile.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.EmptyResponse
import retrofit2.Response

class EmptyResponseCallback(private val requester: ApiRequester) : ApiCallback<Response<EmptyResponse>>() {

    override fun onFailure(code: Int, message: String) {
        requester.listener.onEmptyFailed(code, message)
    }

    override fun onSuccess(t: Response<EmptyResponse>) {
        if (t.body() != null) requester.listener.onEmptySucceeded()
        else requester.listener.onEmptyFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
}
