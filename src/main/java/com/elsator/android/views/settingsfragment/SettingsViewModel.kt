/*
 * Connects a settings fragment to a SettingsModule: the language and FCM token calls go to the
 * module, and each module result is relayed unchanged to the fragment.
 */
package com.elsator.android.views.settingsfragment

import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class SettingsViewModel(
    fragment: BaseFragment
) : BaseViewModel(), SettingsModule.Listener {

    /**
     * Set before module is created; the cast throws ClassCastException if the fragment does not
     * implement SettingsModule.Listener.
     */
    private val listener: SettingsModule.Listener = fragment as SettingsModule.Listener
    private val module = SettingsModule(this)

    fun postLanguage(code: String) {
        module.postLanguage(code)
    }

    override fun onPostLanguageAPISuccess() {
        listener.onPostLanguageAPISuccess()
    }

    override fun onPostLanguageAPIFailure(code: Int, message: String) {
        listener.onPostLanguageAPIFailure(code, message)
    }

    fun sendFCMTokenToServer() {
        module.sendFCMTokenToServer()
    }

    override fun onFCMTokenAPISuccess() {
        listener.onFCMTokenAPISuccess()
    }

    override fun onFCMTokenAPIFailure(code: Int, message: String) {
        listener.onFCMTokenAPIFailure(code, message)
    }
}
