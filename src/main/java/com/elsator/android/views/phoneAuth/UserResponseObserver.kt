/*
 * Handles a user response. Only a successful response whose body contains a user stores that user
 * in AppPrefs and passes the body to onUserLoaded. A failed response, a missing body or user, or a
 * transport error goes to onNetworkError with the code.
 */
package com.elsator.android.views.phoneAuth

import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.UserResponse
import retrofit2.Response

class UserResponseObserver(private val repository: AuthPresenter) : ApiCallback<Response<UserResponse>>() {
    @Override
    override fun onSuccess(response: Response<UserResponse>) {
        val body = response.body()
        val user = body?.user
        // A 2xx body with a null user takes the error branch and is reported as "empty body".
        if (response.isSuccessful && body != null && user != null) {
            AppPrefs.setUser(user)
            repository.iModuleListener.onUserLoaded(body)
        } else {
            repository.iModuleListener.onNetworkError(response.code(), "empty body")
        }
    }

    @Override
    override fun onError(code: Int, message: String) {
        repository.iModuleListener.onNetworkError(code, message)
    }
}
