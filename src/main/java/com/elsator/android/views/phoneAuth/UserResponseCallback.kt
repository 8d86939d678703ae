/*
 * Handles the user request's response. A reply containing a user gets newUser set from the
 * constructor flag, is saved with AppPrefs.setUser and is reported through onUserAuthenticated;
 * every other outcome, including transport failures, goes to onUserError.
 */
package com.elsator.android.views.phoneAuth

import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.UserResponse
import retrofit2.Response

class UserResponseCallback(
    private val isNewUser: Boolean,
    private val presenter: AuthPresenter
) : ApiCallback<Response<UserResponse>>() {

    override fun onSuccess(response: Response<UserResponse>) {
        if (!response.isSuccessful || response.body()?.user == null) {
            presenter.iModuleListener.onUserError(response.code(), "empty body")
            return
        }
        val user = response.body()?.user
        if (user != null) {
            // The flag is written before saving, so the stored user carries the same newUser value
            // that is passed to the listener.
            user.newUser = isNewUser
        }
        AppPrefs.setUser(user!!)
        presenter.iModuleListener.onUserAuthenticated(response.body()!!, isNewUser)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.iModuleListener.onUserError(code, message)
    }
}
