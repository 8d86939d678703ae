/*
 * Listener for the same-day reminder dialog. It behaves exactly like AppUpdateDialogCallback:
 * confirm starts the update through flexibleUpdateManager, and cancel unregisters that manager
 * from its appUpdateManager.
 */
package app.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.elsator.android.views.mainActivity.MainActivity
import ui.AppUpdateDialog

class AppUpdateReminderCallback(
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
