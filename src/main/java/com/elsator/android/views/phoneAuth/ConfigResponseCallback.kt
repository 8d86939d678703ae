/*
 * Turns the config response into listener calls. A successful reply with a non-null body sets two
 * AppPrefs flags and goes to onConfigLoaded, while an empty or unsuccessful reply and a transport
 * failure both go to onConfigFetchError.
 */
package com.elsator.android.views.phoneAuth

import app.preferences.AppPrefs
import auth.ApiCallback
import com.elsator.android.data.model.Config
import retrofit2.Response

class ConfigResponseCallback(private val presenter: AuthPresenter) :
    ApiCallback<Response<Config>>() {

    override fun onSuccess(t: Response<Config>) {
        if (t.isSuccessful && t.body() != null) {
            // Both flags are written before the listener runs, so its handler already sees them as
            // true.
            AppPrefs.store.putBooleanValue("fb_app_link_sent_to_backend", true)
            AppPrefs.store.putBooleanValue("is_playstore_install", true)
            presenter.iModuleListener.onConfigLoaded(t.body()!!)
        } else {
            presenter.iModuleListener.onConfigFetchError(t.code(), "empty body")
        }
    }

    override fun onFailure(code: Int, message: String) {
        presenter.iModuleListener.onConfigFetchError(code, message)
    }
}
