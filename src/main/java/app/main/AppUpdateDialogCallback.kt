/*
 * Update dialog listener that passes the user's choice to the activity's flexibleUpdateManager.
 * Confirming starts the update for the held info and request code, and cancelling unregisters the
 * manager from its appUpdateManager. Both do nothing while the manager is null.
 */
package app.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.elsator.android.views.mainActivity.MainActivity
import ui.AppUpdateDialog

class AppUpdateDialogCallback(
    private val activity: MainActivity,
    private val info: AppUpdateInfo,
    private val requestCode: Int
) : AppUpdateDialog.UpdateDialogListener {
    override fun onConfirm() {
        activity.flexibleUpdateManager?.startUpdate(info, requestCode)
    }

    override fun onCancel() {
        activity.flexibleUpdateManager?.let {
            it.appUpdateManager?.unregisterListener(it)
        }
    }
}
