/*
 * Wraps the Play Core AppUpdateManager for a single activity and reports back through
 * AppUpdateTaskListener. init creates the manager and registers this object for install-state
 * updates, and clear unregisters it. requestUpdate fetches update info asynchronously and, if the
 * requested type is allowed, starts the update flow. onStateUpdate and onResume both ask the host
 * to show the completion dialog when the install status is 11, and completeUpdate passes the final
 * step to the manager. init must run first: until then appUpdateManager is null, so requestUpdate,
 * onResume, completeUpdate and clear do nothing.
 */
package com.elsator.android.manager

import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.InstallState
import com.elsator.android.views.base.BaseActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

class InAppUpdateManager(
    var mainActivity: BaseActivity,
    val listener: AppUpdateTaskListener?
) : InstallStateUpdatedListener {
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Holds the latest info delivered to requestUpdate's success callback.
     */
    var appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo? = null
    /**
     * Starts at 1, is overwritten by every requestUpdate call, and is reused by onResume when it
     * re-requests an update.
     */
    var appUpdateType = 1

    /**
     * Callbacks to the host screen. All of them are invoked from Play Core task callbacks, never
     * from the calling method itself.
     */
    interface AppUpdateTaskListener {
        fun showUpdateCompleteDialog()
        fun updateFailed()
        fun enableInAppUpdateButton()
    }

    fun clear() {
        if (appUpdateManager != null) (appUpdateManager as AppUpdateManager).unregisterListener(this)
    }

    fun init() {
        appUpdateManager = AppUpdateManagerFactory.create(mainActivity)
        if (appUpdateManager != null) (appUpdateManager as AppUpdateManager).registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        // status 11: stop listening and let the listener offer to complete the update
        if (state.installStatus() == 11) {
            // Unregistering before the dialog means no later state updates arrive here, so after
            // this point only onResume's poll can detect status 11 again.
            if (appUpdateManager != null) (appUpdateManager as AppUpdateManager).unregisterListener(this)
            listener?.showUpdateCompleteDialog()
        }
    }

    fun requestUpdate(updateType: Int) {
        appUpdateType = updateType
        if (appUpdateManager != null) {
            val appUpdateInfoTask = (appUpdateManager as AppUpdateManager).appUpdateInfo
            // The result arrives later. No failure listener is attached, so if fetching the info
            // fails, the listener gets no callback at all.
            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                this.appUpdateInfo = appUpdateInfo
                // The request code follows from the type: type 1 gives 110, and any other value,
                // such as 0, gives 111.
                if (appUpdateInfo!!.isUpdateTypeAllowed(updateType) && appUpdateManager != null) {
                    startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        if (updateType == 1) 110 else 111
                    )
                }
                // Runs whether or not a flow was started, including when the type is not allowed.
                listener?.enableInAppUpdateButton()
            }
        }
    }

    private fun startUpdateFlowForResult(
        appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo,
        updateType: Int,
        requestCode: Int
    ) {
        // A local name that shadows the appUpdateType field; the field itself is left unchanged.
        val appUpdateType = AppUpdateOptions.defaultOptions(updateType)

        if (mainActivity != null) {

            // The library launches the flow only if the info has one for these options and hasn't
            // launched it before, so this info object never launches a second flow.
            (appUpdateManager as AppUpdateManager).startUpdateFlowForResult(appUpdateInfo, mainActivity, appUpdateType, requestCode)
        }
    }

    fun onResume() {
        if (appUpdateManager != null) {
            val appUpdateTask = (appUpdateManager as AppUpdateManager).appUpdateInfo
            appUpdateTask?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == 11) {
                    listener?.showUpdateCompleteDialog()
                }
                // availability 3: request the update again with the last used type
                if (appUpdateInfo.updateAvailability() == 3) {
                    // Loops back through requestUpdate, which stores the same type again and
                    // starts a new flow if that type is still allowed.
                    requestUpdate(appUpdateType)
                }
            }
        }
    }

    fun completeUpdate() {
        if (appUpdateManager != null) {
            (appUpdateManager as AppUpdateManager).completeUpdate()
        }
    }
}
