/*
 * Runs one in-app update check as a suspend flow. It first calls viewModel.awaitWithTimeout(), and
 * when that returns true it requests AppUpdateInfo from the Play Core AppUpdateManager within
 * retryDelayMillis. The result, which may be null, goes with the launchers and callbacks to
 * UpdateCheckAction. When the gate returns false, NoInternetAction runs instead. A caught
 * exception goes to UpdateErrorAction, and every action runs on the main dispatcher.
 */
package analytics4

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import app.profile2.ProfileCallbacks
import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await

class AppUpdateFlow(
    private val viewModel: UpdateManager,
    private val callback: ProfileCallbacks,
    private val fragment: Fragment,
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val flexibleLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) {
    suspend fun run() {
        try {
            if (viewModel.awaitWithTimeout()) {
                // Update info is null when the request fails or does not finish in time
                val appUpdateInfo: AppUpdateInfo? = withTimeoutOrNull(viewModel.retryDelayMillis) {
                    try {
                        // await() suspends until the Task completes and throws if the Task failed,
                        // so the catch turns a failed request into null instead of reaching
                        // UpdateErrorAction.
                        viewModel.appUpdateManager.appUpdateInfo.await()
                    } catch (e: Exception) {
                        null
                    }
                }

                // The actions work with the fragment and the activity result launchers, so they
                // are run on Main.
                withContext(Dispatchers.Main) {
                    UpdateCheckAction(
                        viewModel, appUpdateInfo, callback, fragment,
                        updateLauncher, flexibleLauncher, onSuccess, onFailure
                    ).run()
                }
            } else {
                withContext(Dispatchers.Main) {
                    NoInternetAction(viewModel, callback).run()
                }
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown from inside the actions' run() calls, since
            // those propagate out of withContext.
            withContext(Dispatchers.Main) {
                UpdateErrorAction(viewModel, callback, e, fragment).run()
            }
        }
    }
}
