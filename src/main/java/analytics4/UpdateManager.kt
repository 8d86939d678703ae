package analytics4

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Manages Android in-app updates with Flexible and Immediate update modes.
 */
class UpdateManager(val context: Context) {

    val appUpdateManager: AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    /**
     * Check for app updates from the Play Store.
     *
     * @param fragment Host fragment
     * @param flexibleUpdateLauncher Launcher for flexible updates
     * @param immediateUpdateLauncher Launcher for immediate updates
     * @param onUpdateResult Callback reporting update check result
     */
    fun checkForUpdate(
        fragment: Fragment,
        flexibleUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
        immediateUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onUpdateDownloaded: (() -> Unit)?,
        onUpdateCancelled: (() -> Unit)?,
        onUpdateResult: UpdateResultCallback
    ) {
        // The previous job is cancelled even when this call is then rejected below.
        updateJob?.cancel()
        // checkInProgress is cleared in postResult, on the main thread.
        if (checkInProgress) {
            onUpdateResult("Update check already in progress")
            return
        }
        val now = System.currentTimeMillis()
        // Throttle: with the last accepted check at 10_000 and now at 11_500, 1_500 < 2_000, so
        // this call is rejected. Because the field starts at 0, the first call always passes.
        if (now - lastCheckMillis < minCheckIntervalMillis) {
            onUpdateResult("Please wait before checking for updates again")
            return
        }

        // Both are set before launching, so a second call made meanwhile is rejected.
        checkInProgress = true
        lastCheckMillis = now

        // Start coroutine
        updateJob = scope.launch {
            AppUpdateFlow(fragment, flexibleUpdateLauncher, immediateUpdateLauncher, onUpdateDownloaded, onUpdateCancelled, onUpdateResult)
        }
    }

    /**
     * Utility: post back to the main thread.
     */
    private fun postResult(fragment: Fragment, callback: UpdateResultCallback) {
        // The flag is reset even when the fragment is gone; only the callback is skipped.
        mainHandler.post {
            checkInProgress = false
            if (fragment.isAdded) {
                callback("Update check finished")
            }
        }
    }

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failing flow from cancelling the scope or other launched flows.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var lastCheckMillis: Long = 0
    private val minCheckIntervalMillis = 2_000L
    var checkInProgress = false
    val retryDelayMillis = 2_000L
    private val timeoutMillis = 5_000L

    private var updateJob: Job? = null

    fun fetchUpdateInfo(onResult: UpdateResultCallback) {
        scope.launch {
            UpdateFlowCoroutine(onResult)
        }
    }

    /**
     * Start an immediate update flow on the manager's background scope.
     */
    fun startImmediateUpdate(
        fragment: Fragment,
        immediateUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onUpdateDownloaded: (() -> Unit)? = null,
        onUpdateCancelled: ((String) -> Unit)? = null
    ) {
        scope.launch {
            ImmediateUpdateFlow(onUpdateCancelled, onUpdateDownloaded, immediateUpdateLauncher)
        }
    }

    companion object {
        @Volatile private var instance: UpdateManager? = null

        /**
         * Returns true only if the check finishes within timeoutMillis and yields true; a timeout
         * gives null, which becomes false.
         */
        suspend fun awaitWithTimeout(manager: UpdateManager): Boolean = withTimeoutOrNull(manager.timeoutMillis) {
            NetworkConnectivityChecker(manager)
        } == true
    }
}
