/*
 * When the fetch succeeds with a body holding a user, stores that user and saves the config with
 * takeAgeConsentPopup set to false; errors, failed responses and empty bodies change nothing.
 */
package app.main

import auth.ApiCallback
import app.preferences.AppPrefs
import com.elsator.android.data.model.UserResponse
import com.elsator.android.views.mainActivity.MainActivityModule
import retrofit2.Response

class UserFetchCallback(
        private val presenter: MainActivityModule
) : ApiCallback<Response<UserResponse>>() {
    override fun onError(code: Int, message: String) {
        // nothing
    }

    override fun onSuccess(t: Response<UserResponse>) {
        if (t.isSuccessful && null != t.body()) {
            if (null != t.body()?.user) {
                val user = t.body()?.user
                // The non-null assertion relies on the user check just above.
                AppPrefs.setUser(user!!)

                val config = AppPrefs.getConfig()
                // If no config is stored, the flag update and save are skipped.
                config?.apply {
                    takeAgeConsentPopup = false
                    AppPrefs.setConfig(this)
                }
            }
        }
    }
}
