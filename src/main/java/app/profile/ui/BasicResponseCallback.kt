/*
 * Relays a Response<BasicResponse> result to the requester's listener. A failure passes its code
 * and message on, and a success whose body() is null is reported as a NO_CONTENT failure.
 */
package app.profile.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class BasicResponseCallback(private val requester: ApiRequester) : ApiCallback<Response<BasicResponse>>() {

    override fun onFailure(code: Int, message: String) {
        requester.listener.onBasicFailed(code, message)
    }

    override fun onSuccess(t: Response<BasicResponse>) {
        if (t.body() != null) requester.listener.onBasicSucceeded()
        else requester.listener.onBasicFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
}
