/*
 * Relays each presenter event unchanged to the hosting activity. It owns the MainPresenter it
 * hands itself to, so callbacks that reach presenter.iModuleListener land here and pass on to the
 * activity.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.User
import app.container.BasePaymentActivity
import app.container.PingViewModel
import app.shows.AppDispatchers

class MainViewDelegate(baseActivity: BasePaymentActivity) : PingViewModel(), MainPresenter.MainView {
    val presenter: MainPresenter = MainPresenter(this)
    /**
     * The activity passed in must implement MainPresenter.MainView, or this cast throws a
     * ClassCastException while the delegate is being constructed.
     */
    private val view: MainPresenter.MainView = baseActivity as MainPresenter.MainView
    private val helper: AppDispatchers = AppDispatchers

    override fun onUserLoaded(user: User) {
        view.onUserLoaded(user)
    }

    override fun onAppUpdate(response: AppUpdate) {
        view.onAppUpdate(response)
    }

    override fun onRequestFailed(code: Int, message: String) {
        view.onRequestFailed(code, message)
    }

    override fun onPlansError(code: Int, message: String) {
        view.onPlansError(code, message)
    }

    override fun onConfigLoaded(response: Config) {
        view.onConfigLoaded(response)
    }

    override fun onConfigError(code: Int, message: String) {
        view.onConfigError(code, message)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        view.onPlansRefreshed(response)
    }
}
