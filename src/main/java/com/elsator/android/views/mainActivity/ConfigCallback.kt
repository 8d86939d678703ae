/*
 * Handles the config request's outcome for the presenter's listener. Only a successful response
 * with a body sets the AppPrefs flags and then delivers the Config.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.Config
import app.preferences.AppPrefs
import auth.ApiCallback
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * fbLinkSent is a shared Ref.BooleanRef, so its value is read when the response arrives, not when
 * the callback is built.
 */
internal class ConfigCallback(private val fbLinkSent: Ref.BooleanRef, private val presenter: MainPresenter): ApiCallback<Response<Config>>() {
    override fun onFailure(code: Int, message: String) {
        presenter.iModuleListener.onConfigError(code, message)
    }
    override fun onSuccess(t: Response<Config>) {
        if (!t.isSuccessful || t.body() == null) {
            // Nothing is written to AppPrefs on this path, so both flags keep their earlier
            // values.
            presenter.iModuleListener.onConfigError(t.code(), "empty body")
            return
        }
        //setting this only when the config apis is successful
        if (fbLinkSent.element) {
            AppPrefs.putBooleanValue("fb_app_link_sent_to_backend", true)
        }
        // Set on every successful load, whatever fbLinkSent holds.
        AppPrefs.putBooleanValue("appsflyer_attribution_sent_to_backend", true)
        presenter.iModuleListener.onConfigLoaded(t.body()!!)
    }
}
