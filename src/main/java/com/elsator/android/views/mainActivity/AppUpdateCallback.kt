/*
 * Routes the outcome of an app-update request to the presenter's listener. Transport failures and
 * unsuccessful or bodiless responses all end in onRequestFailed, and only a successful response
 * with a body reaches onAppUpdate.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import auth.ApiCallback
import retrofit2.Response

internal class AppUpdateCallback(private val presenter: MainPresenter): ApiCallback<Response<AppUpdate>>() {
    override fun onFailure(code: Int, message: String) {
        presenter.iModuleListener.onRequestFailed(code, message)
    }
    override fun onSuccess(t: Response<AppUpdate>) {
        if (!t.isSuccessful || t.body() == null) {
            presenter.iModuleListener.onRequestFailed(t.code(), "empty body")
            return
        }
        presenter.iModuleListener.onAppUpdate(t.body()!!)
    }
}
