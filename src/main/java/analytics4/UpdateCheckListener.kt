package analytics4

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Handles the result of an app update availability check.
 *
 * Kind 0 reports an available update to the listener and logs analytics events.
 * Any other kind continues an update that was already started.
 *
 * @param owner The manager controlling the update lifecycle.
 * @param kind Which of the two handlers this instance runs.
 */
class UpdateCheckListener(
    private val owner: FlexibleUpdateManager,
    private val kind: Int,
) : (AppUpdateInfo) -> Unit {

    override fun invoke(info: AppUpdateInfo) {
        when (kind) {
            0 -> {
                // Only an availability value of 2 leads to a dialog. Every other value is logged
                // and reported as not available.
                if (info.updateAvailability() == 2) {
                    val tag = owner.tag
                    val listener = owner.listener
                    Log.d(tag, "app update available")

                    when {
                        // Type 1 is checked before type 0, so when both are allowed the type 1
                        // dialog is shown and only one event is sent.
                        info.isUpdateTypeAllowed(1) -> {
                            listener.showUpdateDialog(info, 1)
                            AnalyticsLogger.createEvent("elsator_app_update").putParam("status", "app_update_available").putParam("type", 1).send()
                        }
                        info.isUpdateTypeAllowed(0) -> {
                            listener.showUpdateDialog(info, 0)
                            AnalyticsLogger.createEvent("elsator_app_update").putParam("status", "app_update_available").putParam("type", 0).send()
                        }
                        else -> {
                            // Both types are refused here, so this is reported the same way as no
                            // update at all.
                            Log.d(owner.tag, "app update available not available")
                            AnalyticsLogger.createEvent("elsator_app_update").putParam("status", "app_update_not_available").send()
                        }
                    }

                } else {
                    Log.d(owner.tag, "app update available not available")
                    AnalyticsLogger.createEvent("elsator_app_update").putParam("status", "app_update_not_available").send()
                }
            }

            else -> {
                // This continues whichever flow the owner last started. Type 0 only forwards the
                // 11 state, which the owner logs as downloaded. Type 1 relaunches with type 1 when
                // the value is 3.
                when (owner.updateType) {
                    0 -> {
                        if (info.installStatus() == 11) {
                            owner.listener.activity.onAppUpdateDownloaded()
                        }
                    }
                    1 -> {
                        if (info.updateAvailability() == 3) {
                            owner.startUpdate(info, 1)
                        }
                    }
                }
            }
        }
    }
}
