/*
 * Passes a loaded user to the presenter's listener. Failures, unsuccessful responses, empty bodies
 * and bodies without a user are all dropped silently, so the listener hears only successes.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.UserResponse
import auth.ApiCallback
import retrofit2.Response

internal class UserCallback(private val presenter: MainPresenter): ApiCallback<Response<UserResponse>>() {
    override fun onFailure(code: Int, message: String) {}
    override fun onSuccess(t: Response<UserResponse>) {
        if (!t.isSuccessful || t.body() == null) return
        if (t.body()?.user != null) {
            presenter.iModuleListener.onUserLoaded(t.body()?.user!!)
        }
    }
}
