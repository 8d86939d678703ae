/*
 * Presenter that exposes its view delegate as iModuleListener, which this package's request
 * callbacks call directly. It also defines the MainView contract.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.User
import app.container.PaymentController
import app.container.PaymentListener

class MainPresenter(val iModuleListener: MainViewDelegate) : PaymentController(iModuleListener) {
    /**
     * Plans and config events reach MainView through PaymentListener.
     */
    interface MainView: PaymentListener {
        fun onUserLoaded(user: User)
        fun onAppUpdate(appUpdate: AppUpdate)
        fun onRequestFailed(code: Int, message: String)
    }
}
