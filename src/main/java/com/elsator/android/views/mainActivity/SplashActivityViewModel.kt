/*
 * Sits between the splash activity and SplashActivityModule. Requests go down to the module, and
 * config results come back through this object to the activity, which acts as the listener.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.Config
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BasePaymentViewModel

class SplashActivityViewModel(baseActivity: BaseActivity) : BasePaymentViewModel(baseActivity),
    SplashActivityModule.IModuleListener {

    val module = SplashActivityModule(this)
    /**
     * The cast throws ClassCastException when the given activity does not implement
     * IModuleListener.
     */
    val viewListener = baseActivity as SplashActivityModule.IModuleListener
    fun getConfig() {
        module.getConfig()
    }

    fun getInitConfig(pseudoId: String) {
        module.getInitConfig(pseudoId)
    }

    override fun onGetConfigSuccess(config: Config) {
        viewListener.onGetConfigSuccess(config)
    }

    override fun onGetConfigFailure(code: Int, message: String) {
        viewListener.onGetConfigFailure(code, message)
    }

}
