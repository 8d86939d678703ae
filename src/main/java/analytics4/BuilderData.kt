package analytics4

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.profile2.ProfileCallbacks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * What UpdateCheckAction posts to the main handler: starts the Play update flow through the
 * given launcher. Kind 1 starts the flexible flow, any other kind the immediate one. A flow that
 * fails to start is reported through onResult.
 */
class BuilderData(
    private val updateManager: UpdateManager,
    private val info: AppUpdateInfo,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val onResult: ProfileCallbacks,
    private val kind: Int
) : Runnable {
    override fun run() {
        val updateType = if (kind == 1) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
        try {
            updateManager.appUpdateManager.startUpdateFlowForResult(
                info,
                launcher,
                AppUpdateOptions.newBuilder(updateType).build()
            )
        } catch (e: Exception) {
            onResult.invoke("Failed to start update: ${e.message}")
        }
    }
}
