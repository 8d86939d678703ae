/*
 * Drives an update through an AppUpdateManager. As an install-state listener, it unregisters
 * itself and asks parentActivity for the restart dialog once status 11 arrives. resumeUpdate
 * re-queries the manager and then either shows that dialog or relaunches the update flow.
 * appUpdateManager and updateInfo must be set first, or nothing happens.
 */
package analytics4

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.elsator.android.views.UpdatePopupActivity

class ImmediateUpdateListener(
    val mainActivity: UpdatePopupActivity,
    val parentActivity: UpdatePopupActivity
) : InstallStateUpdatedListener {

    var appUpdateManager: AppUpdateManager? = null
    var updateInfo: AppUpdateInfo? = null
    var updateType: Int = 1

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) {
            // Unregistering first keeps later state updates from showing the dialog again.
            appUpdateManager?.unregisterListener(this)
            parentActivity.showRestartDialog()
        }
    }

    fun resumeUpdate(updateType: Int) {
        this.updateType = updateType
        val uInfo = updateInfo
        if (uInfo != null) {
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == 11) {
                    parentActivity.showRestartDialog()
                } else {
                    // This relaunches with the freshly fetched info, not the info stored earlier.
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        parentActivity,
                        500
                    )
                }
            }
        }
    }
}
