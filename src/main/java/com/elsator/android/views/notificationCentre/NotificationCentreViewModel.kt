package com.elsator.android.views.notificationCentre

import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

/**
 * Results from the module come back to this view model first and are handed on to the fragment
 * unchanged.
 */
class NotificationCentreViewModel(fragment: BaseFragment): BaseViewModel(), NotificationModule.Listener {

    private val module: NotificationModule = NotificationModule(this)
    /**
     * The fragment must implement NotificationModule.Listener, or this cast throws
     * ClassCastException while the view model is being built. A fragment recreated after a
     * configuration change sets itself here.
     */
    var listener:NotificationModule.Listener = fragment as NotificationModule.Listener

    fun fetchNotifications(page:Int){
        module.fetchNotifications(page)
    }

    override fun onNotificationCentreAPISuccess(response: NotificationCentreApiResponse) {
        listener.onNotificationCentreAPISuccess(response)
    }

    override fun onNotificationCentreAPIFailure(code: Int, message: String) {
        listener.onNotificationCentreAPIFailure(code, message)
    }


}
