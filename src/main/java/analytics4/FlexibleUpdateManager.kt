package analytics4

import android.app.Activity
import android.content.Context
import android.util.Log
import app.main.AppUpdateChecker
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * FlexibleUpdateManager is responsible for handling the lifecycle of an in-app update using
 * the Google Play Core API. It reacts to install state changes, starts the update flow
 * and logs analytics events.
 *
 * Supports both flexible (0) and immediate (1) update types.
 *
 * @param context The application or activity context.
 * @param parentActivity The activity that starts the update flow.
 * @param listener Callback interface to relay update status back to the calling component.
 */
class FlexibleUpdateManager(
    val context: Context,
    val parentActivity: Activity,
    val listener: AppUpdateChecker,
) : InstallStateUpdatedListener {

    var appUpdateManager: AppUpdateManager? = null

    var started = false

    /**
     * 0 means flexible and 1 means immediate. It keeps the type passed to the last startUpdate
     * call.
     */
    var updateType: Int = 0

    val tag = javaClass.simpleName

    /**
     * Called when the Play Store reports an install state change.
     *
     * If an update has been downloaded, logs the event and notifies the main activity.
     */
    override fun onStateUpdate(state: InstallState) {
        // Only state 11 is acted on. Every other install state is ignored.
        if (state.installStatus() == 11) {
            AnalyticsLogger.createEvent("elsator_app_update").putParam("status", "app_update_downloaded").send()
            val msg = "app update downloaded, type = $updateType"
            Log.d(tag, msg)
            listener.activity.onAppUpdateDownloaded()
        }
    }

    /**
     * Launch the update flow via the Play Store.
     *
     * @param info Info of the available update.
     * @param updateType 0 for a flexible update, 1 for an immediate one.
     */
    fun startUpdate(info: AppUpdateInfo, updateType: Int) {
        Log.d(tag, "start app update, type = $updateType")
        // The event is logged even when appUpdateManager is null and no flow is launched.
        AnalyticsLogger.createEvent("elsator_app_update").putParam("status", "start_app_update").putParam("type", updateType).send()
        appUpdateManager?.startUpdateFlowForResult(
            info,
            updateType,
            parentActivity,
            500
        )
        // This is stored after the launch call so UpdateCheckListener can tell which flow to
        // continue on a later check.
        this.updateType = updateType
    }
}
