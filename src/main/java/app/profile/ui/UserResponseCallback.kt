/*
 * Relays a Response<User> to the requester's listener. A non-null body goes to onUserLoaded, and a
 * null body() becomes a NO_CONTENT user failure.
 */
package app.profile.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.User
import retrofit2.Response

class UserResponseCallback(private val requester: ApiRequester) : ApiCallback<Response<User>>() {

    override fun onFailure(code: Int, message: String) {
        requester.listener.onUserFailed(code, message)
    }

    override fun onSuccess(t: Response<User>) {
        if (t.body() != null) requester.listener.onUserLoaded(t.body()!!)
        else requester.listener.onUserFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
}
