/*
 * Sits between the activity and MainActivityModule. Its public methods forward requests to the
 * module, and, as the module's listener, it passes each callback on to the activity unchanged. The
 * activity given to the constructor must implement MainActivityModule.IModuleListener; otherwise
 * the cast in viewListener throws ClassCastException while the view model is built.
 */
package com.elsator.android.views.mainActivity

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.InstallReferrerBody
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BasePaymentViewModel

class MainActivityViewModel(activity: BaseActivity): BasePaymentViewModel(activity),
    MainActivityModule.IModuleListener {

    /**
     * The module is created with this view model as its listener, so results arrive here first and
     * are then relayed to viewListener.
     */
    val module = MainActivityModule(this)
    /**
     * This is the same activity object passed to the base class, cast to the listener interface
     * and resolved once at construction.
     */
    val viewListener: MainActivityModule.IModuleListener = activity as MainActivityModule.IModuleListener

    fun getAppUpdate() {
        module.getAppUpdate()
    }
    fun getConfig() {
        module.getConfig()
    }
    fun getFeedbackPendingSeries() {
        module.getFeedbackPendingSeries()
    }
    fun setInstallReferrer(referrer: InstallReferrerBody) {
        module.setInstallReferrer(referrer)
    }
    fun sendFCMTokenToServer() {
        module.sendFCMTokenToServer()
    }
    fun getMe() { module.getMe() }

    /**
     * Overriding the interface's empty default methods is what lets the activity's own
     * implementations of these optional callbacks be reached.
     */
    override fun onFeedbackSeriesSuccess(series: Series) {
        viewListener.onFeedbackSeriesSuccess(series)
    }

    override fun onFeedbackSeriesFailure(code: Int, message: String) {
        viewListener.onFeedbackSeriesFailure(code, message)
    }

    /**
     * Premium plan results are relayed to the activity in the same way as the module's other
     * callbacks.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        viewListener.onPremiumPlanAPISuccess(response)
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        viewListener.onPremiumPlanAPIFailure(code, message)
    }

    override fun onGetConfigSuccess(response: Config) {
        viewListener.onGetConfigSuccess(response)
    }

    override fun onGetConfigFailure(code: Int, message: String) {
        viewListener.onGetConfigFailure(code, message)
    }

    override fun onGetMeApiSuccess(user: User) {
        viewListener.onGetMeApiSuccess(user)
    }

    override fun onGetAppUpdateSuccess(appUpdate: AppUpdate) {
        viewListener.onGetAppUpdateSuccess(appUpdate)
    }

    override fun onGetAppUpdateFailure(code: Int, message: String) {
        viewListener.onGetAppUpdateFailure(code, message)
    }

    override fun onNotificationClickSuccess() {
        viewListener.onNotificationClickSuccess()
    }

    override fun onNotificationClickFailure(code: Int, message: String) {
        viewListener.onNotificationClickFailure(code, message)
    }
}
