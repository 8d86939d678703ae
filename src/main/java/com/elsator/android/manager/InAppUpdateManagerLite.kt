/*
 * Checks Play update availability and records the result on an AppUpdate model, without launching
 * any update flow. After init creates the manager and registers this object as the install-state
 * listener, postConfigInAppUpdateCheck fetches update info asynchronously. When availability is 2,
 * it sets the immediate and flexible flags on the given model and returns the model through
 * postConfigAPIAppUpdate; otherwise it calls updateNotAvailable. onStateUpdate unregisters at
 * status 11, and clear unregisters on demand. Before init, both clear and
 * postConfigInAppUpdateCheck do nothing.
 */
package com.elsator.android.manager

import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.InstallState
import com.elsator.android.data.model.AppUpdate
import com.elsator.android.views.base.BaseActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateManager

class InAppUpdateManagerLite(
    var mainActivity: BaseActivity,
    val listener: AppUpdateTaskListener?
) : InstallStateUpdatedListener {
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Latest info received in postConfigInAppUpdateCheck's success callback.
     */
    var appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo? = null

    /**
     * Exactly one of these two callbacks fires for each successful info fetch.
     */
    interface AppUpdateTaskListener {
        fun postConfigAPIAppUpdate(appUpdate: AppUpdate)

        fun updateNotAvailable()
    }

    fun clear() {
        if (appUpdateManager != null) (appUpdateManager as AppUpdateManager).unregisterListener(this)
    }

    fun init() {
        appUpdateManager = AppUpdateManagerFactory.create(mainActivity)
        if (appUpdateManager != null) (appUpdateManager as AppUpdateManager).registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        // status 11: stop listening
        if (state.installStatus() == 11) {
            if (appUpdateManager != null) (appUpdateManager as AppUpdateManager).unregisterListener(this)
        }
    }

    fun postConfigInAppUpdateCheck(appUpdate: AppUpdate) {
        if (appUpdateManager != null) {
            val appUpdateInfoTask = (appUpdateManager as AppUpdateManager).appUpdateInfo
            // Only success is handled: if the fetch fails, neither listener method is called.
            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                this.appUpdateInfo = appUpdateInfo
                // availability 2: report which update types are allowed
                if (this.appUpdateInfo != null && this.appUpdateInfo!!.updateAvailability() == 2) {
                    // Type 1 maps to immediate and type 0 to flexible. These are the same
                    // codes InAppUpdateManager passes to requestUpdate.
                    appUpdate.immediate = this.appUpdateInfo != null && this.appUpdateInfo!!.isUpdateTypeAllowed(1)
                    // The caller's AppUpdate instance is changed in place and then passed back.
                    // Both flags can be true, or both can be false.
                    appUpdate.flexible = this.appUpdateInfo != null && this.appUpdateInfo!!.isUpdateTypeAllowed(0)
                    listener?.postConfigAPIAppUpdate(appUpdate)
                } else {
                    // Covers every availability value other than 2.
                    listener?.updateNotAvailable()
                }
            }
        }
    }
}
