/*
 * Runs after update info is fetched. It reports an update that is already downloaded, and restarts
 * an immediate update flow when one is still in progress.
 */
package analytics4

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

/**
 * Notifies a downloaded update and resumes an immediate update already in progress.
 */
class UpdateInstallAction(
    private val appUpdateInfo: AppUpdateInfo,
    private val onUpdateDownloaded: (() -> Unit)?,
    private val manager: UpdateManager,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val onUpdateCancelled: ((String) -> Unit)?
) {

    suspend operator fun invoke() {
        // The two checks are independent, so one info object can trigger both the callback and the
        // restarted flow.
        if (appUpdateInfo.installStatus() == 11) { // DOWNLOADED
            onUpdateDownloaded?.invoke()
        }

        if (appUpdateInfo.updateAvailability() == 3) { // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            try {
                manager.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    launcher,
                    AppUpdateOptions.newBuilder(1).build() // IMMEDIATE
                )
            } catch (e: Exception) {
                // Any exception becomes this fixed message and its details are lost. The Boolean
                // returned when a flow starts is not checked.
                onUpdateCancelled?.invoke("Failed to resume update")
            }
        }
    }
}
