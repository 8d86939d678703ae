/*
 * Handles a UserResponse request: a body that carries a user is saved to AppPrefs, announced with
 * a LOGGED_IN event and then passed to the delegate, and every other outcome becomes onUserError.
 */
package com.elsator.android.views.editProfile

import auth.ApiCallback
import com.elsator.android.data.model.UserResponse
import events2.Event
import events2.EventBus
import app.model4.AppEvent
import app.preferences.AppPrefs
import retrofit2.Response

class UserCallback(val bridge: EditProfileBridge): ApiCallback<Response<UserResponse>>() {
    override fun onFailure(error: Int, message: String) {
        bridge.delegate.onUserError(error, message)
    }

    override fun onSuccess(t: Response<UserResponse>) {
        if (t.isSuccessful && t.body() != null && t.body()?.user != null) {
            AppPrefs.setUser(t.body()?.user!!)
            EventBus.post(Event(AppEvent.LOGGED_IN))
            bridge.delegate.onUserLoaded(t.body()!!)
        } else {
            // An unsuccessful HTTP status is also reported as "empty body", unlike ConfigCallback,
            // which passes the response message.
            bridge.delegate.onUserError(t.code(), "empty body")
        }
    }
}
