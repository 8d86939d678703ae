package com.elsator.android.manager

import com.google.android.play.core.install.InstallStateUpdatedListener as a_2
import com.google.android.play.core.install.InstallState
import com.elsator.android.views.base.BaseActivity
import z4.c
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as d
import com.google.android.play.core.appupdate.AppUpdateManager as g
import com.google.android.play.core.appupdate.AppUpdateOptions as o_2

/**
 * init registers this object for install state updates and clear removes it. Both do nothing while
 * appUpdateManager is null.
 */
class InAppUpdateManager(
    var mainActivity: BaseActivity,
    val listener: AppUpdateTaskListener?
) : a_2 {
    var appUpdateManager: z4.b? = null
    var appUpdateInfo: z4.a_2? = null
    /**
     * This is the type from the last requestUpdate call, and onResume reuses it. It starts at 1.
     */
    var appUpdateType = 1

    interface AppUpdateTaskListener {
        fun showUpdateCompleteDialog()
        fun updateFailed()
        fun enableInAppUpdateButton()
    }

    fun clear() {
        if (appUpdateManager != null) (appUpdateManager as g).d(this)
    }

    fun init() {
        appUpdateManager = d.a(mainActivity)
        if (appUpdateManager != null) (appUpdateManager as g).c(this)
    }

    override fun onStateUpdate(state: InstallState) {
        // status 11: stop listening and let the listener offer to complete the update
        if ((state as b5.b).a == 11) {
            if (appUpdateManager != null) (appUpdateManager as g).d(this)
            listener?.showUpdateCompleteDialog()
        }
    }

    fun requestUpdate(updateType: Int) {
        // The type is stored before the checks, so onResume retries with it even when no flow
        // starts here.
        appUpdateType = updateType
        if (appUpdateInfo != null && appUpdateManager != null) {
            val appUpdateInfoTask = (appUpdateManager as g).b()
            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                this.appUpdateInfo = appUpdateInfo
                if (appUpdateInfo!!.a(updateType) && appUpdateManager != null) {
                    // The request code is 110 for type 1 and 111 for any other type, so the
                    // activity result can tell them apart.
                    startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        if (updateType == 1) 110 else 111
                    )
                }
                // This runs after every successful lookup, whether or not a flow was started.
                listener?.enableInAppUpdateButton()
            }
        }
    }

    private fun startUpdateFlowForResult(
        appUpdateInfo: z4.a_2,
        updateType: Int,
        requestCode: Int
    ) {
        val appUpdateType = o_2.a(updateType)

        if (mainActivity != null) {

            val updateFlowLauncher = c(mainActivity)

            // Setting j before launching means this info object never launches a second flow.
            if (
                appUpdateInfo.b(appUpdateType) != null
                &&
                !appUpdateInfo.j
            ) {
                // Set the flag to true before launching the flow
                appUpdateInfo.j = true

                updateFlowLauncher.v(
                    appUpdateInfo.b(appUpdateType)!!.intentSender,
                    requestCode
                )
            }
        }
    }

    fun onResume() {
        if (appUpdateManager != null) {
            val appUpdateTask = (appUpdateManager as g).b()
            // This runs on every resume, so the completion prompt can appear more than once.
            appUpdateTask?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.b == 11) {
                    listener?.showUpdateCompleteDialog()
                }
                // availability 3: request the update again with the last used type
                if (appUpdateInfo.a == 3) {
                    requestUpdate(appUpdateType)
                }
            }
        }
    }

    fun completeUpdate() {
        if (appUpdateManager != null) {
            (appUpdateManager as g).a()
        }
    }
}
