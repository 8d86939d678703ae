/*
 * Handles the outcome of an app update check from AppUpdateInfo. It first clears the manager's
 * in-progress flag, then chooses a reaction from the availability code. Timeouts and unknown
 * states report a message through onResult and then call UpdateManager.postResult. An allowed
 * update is started by posting a BuilderData task, with the matching launcher, to the manager's
 * main handler.
 */
package analytics4

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import app.profile2.ProfileCallbacks
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateCheckAction(
    private val updateManager: UpdateManager,
    private val info: AppUpdateInfo?,
    private val onResult: ProfileCallbacks,
    private val activity: Fragment,
    private val flexibleUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val immediateUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val onNoUpdateAvailable: (() -> Unit)?,
    private val onUpdateDownloaded: (() -> Unit)?
) {
    fun run() {
        val updateInfo = info
        val handler = updateManager.mainHandler
        // Cleared before any branch, so every outcome, including a timeout, lets a new check
        // start.
        updateManager.checkInProgress = false
        val activityRef = activity
        val resultCallback = onResult

        // A null info is treated as a timed-out check.
        if (updateInfo == null) {
            resultCallback.invoke("Update check timed out. Please try again.")
            UpdateManager.postResult(updateManager, activityRef, resultCallback)
            return
        }

        when (updateInfo.updateAvailability()) {
            0 -> {
                resultCallback.invoke("Unable to check for updates")
                UpdateManager.postResult(updateManager, activityRef, resultCallback)
            }
            // Reports the message without calling postResult, unlike the other failure branches.
            3 -> {
                resultCallback.invoke("Update is already in progress")
            }
            // Only the optional onUpdateDownloaded callback runs; onResult is not called.
            1 -> {
                onUpdateDownloaded?.invoke()
            }
            2 -> {
                when {
                    // Type 0 is checked before type 1, so the flexible launcher is used when both
                    // are allowed.
                    updateInfo.isUpdateTypeAllowed(0) -> {
                        val launcher = flexibleUpdateLauncher
                        try {
                            // Only exceptions thrown by the post call are caught here; errors
                            // inside BuilderData surface later on the handler.
                            handler.post(BuilderData(updateManager, updateInfo, launcher, resultCallback, 1))
                        } catch (e: Exception) {
                            resultCallback.invoke("Failed to start flexible update: ${e.message}")
                        }
                    }
                    updateInfo.isUpdateTypeAllowed(1) -> {
                        val launcher = immediateUpdateLauncher
                        try {
                            handler.post(BuilderData(updateManager, updateInfo, launcher, resultCallback, 0))
                        } catch (e: Exception) {
                            resultCallback.invoke("Failed to start immediate update: ${e.message}")
                        }
                    }
                    else -> {
                        // Neither type is allowed, so onNoUpdateAvailable runs and then
                        // postResult.
                        onNoUpdateAvailable?.invoke()
                        UpdateManager.postResult(updateManager, activityRef, resultCallback)
                    }
                }
            }
            else -> {
                resultCallback.invoke("Unable to check for updates")
                UpdateManager.postResult(updateManager, activityRef, resultCallback)
            }
        }
    }
}
