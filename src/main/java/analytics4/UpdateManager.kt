package analytics4

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import app.profile2.ProfileCallbacks
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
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
        onUpdateResult: ProfileCallbacks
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
            AppUpdateFlow(this@UpdateManager, onUpdateResult, fragment, flexibleUpdateLauncher, immediateUpdateLauncher, onUpdateDownloaded, onUpdateCancelled).run()
        }
    }

    /**
     * Utility: post back to the main thread.
     */
    fun postResult(fragment: Fragment, callback: ProfileCallbacks) {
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
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var lastCheckMillis: Long = 0
    private val minCheckIntervalMillis = 2_000L
    var checkInProgress = false
    val retryDelayMillis = 2_000L
    private val timeoutMillis = 5_000L

    var updateJob: Job? = null

    /** Cleared by the screen when it stops watching the install; nothing here reads it. */
    var isMonitoring = false

    /** The last update check's state for screens that watch it: "UPDATE_AVAILABLE" once one is found. */
    val updateState = MutableStateFlow<String?>(null)

    fun fetchUpdateInfo(onResult: (Boolean) -> Unit) {
        scope.launch {
            UpdateFlowCoroutine(this@UpdateManager) { isAvailable ->
                if (isAvailable) updateState.value = "UPDATE_AVAILABLE"
                onResult(isAvailable)
            }.invoke()
        }
    }

    /**
     * Start an immediate update flow on the manager's background scope.
     */
    fun startImmediateUpdate(
        fragment: Fragment,
        immediateUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onUpdateCompleted: (() -> Unit)? = null,
        onUpdateCancelled: ((String) -> Unit)? = null
    ) {
        scope.launch {
            AppUpdateCheck(onUpdateCancelled, immediateUpdateLauncher, this@UpdateManager, onUpdateCompleted).run()
        }
    }

    /** Installs a downloaded flexible update (the app restarts). */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    fun registerListener(listener: InstallStateUpdatedListener) {
        appUpdateManager.registerListener(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        appUpdateManager.unregisterListener(listener)
    }

    suspend fun awaitWithTimeout(): Boolean = awaitWithTimeout(this)

    companion object {
        @Volatile private var instance: UpdateManager? = null

        /** One manager per process, built on the application context. */
        fun getInstance(context: Context): UpdateManager =
            instance ?: synchronized(this) {
                instance ?: UpdateManager(context.applicationContext).also { instance = it }
            }

        fun postResult(manager: UpdateManager, fragment: Fragment, callback: ProfileCallbacks) =
            manager.postResult(fragment, callback)

        /**
         * Returns true only if the check finishes within timeoutMillis and yields true; a timeout
         * gives null, which becomes false.
         */
        suspend fun awaitWithTimeout(manager: UpdateManager): Boolean = withTimeoutOrNull(manager.timeoutMillis) {
            NetworkConnectivityChecker(manager).check()
        } == true
    }
}
