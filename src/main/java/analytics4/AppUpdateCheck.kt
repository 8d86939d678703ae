/*
 * Asks the Play app update manager for update info, waiting no longer than the owner's
 * retryDelayMillis, then reports the outcome on the main thread. UpdateInstallAction runs when
 * info arrives, UpdateTimeoutAction runs when the wait runs out, and callback gets a failure
 * message when anything throws. run suspends, so it must be called from a coroutine.
 */
package analytics4

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await

class AppUpdateCheck(
        private val callback: ((String) -> Unit)?,
        private val launcher: ActivityResultLauncher<IntentSenderRequest>,
        private val owner: UpdateManager,
        private val onSuccess: (() -> Unit)?
) {
    suspend fun run() {
        try {
            // Fetch app update info with a timeout
            val appUpdateInfo: AppUpdateInfo? =
                withTimeoutOrNull(owner.retryDelayMillis) {
                    owner.appUpdateManager.appUpdateInfo.await()
                }

            // withTimeoutOrNull returns null instead of throwing when the delay elapses, so null
            // here means the timeout was hit.
            if (appUpdateInfo != null) {
                withContext(Dispatchers.Main) {
                    UpdateInstallAction(
                            appUpdateInfo = appUpdateInfo,
                            onUpdateDownloaded = onSuccess,
                            manager = owner,
                            launcher = launcher,
                            onUpdateCancelled = callback
                    ).invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    UpdateTimeoutAction(callback).invoke()
                }
            }
        } catch (e: Exception) {
            // Reached when await fails or when either action throws; if callback is null, nothing
            // is reported.
            withContext(Dispatchers.Main) {
                callback?.invoke("Failed to check for stalled updates")
            }
        }
    }
}
