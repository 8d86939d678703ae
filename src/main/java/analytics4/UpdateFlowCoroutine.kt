/*
 * Runs a two-stage check: first owner.awaitWithTimeout, then the Play Core update-info task
 * bounded by owner.retryDelayMillis. It delivers one Boolean to the callback on the main
 * dispatcher.
 */
package analytics4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.tasks.await

/**
 * Checks whether an app update is available and reports the result to [callback]
 * on the main thread; any failure reports false.
 */
class UpdateFlowCoroutine(
    private val owner: UpdateManager,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val success = owner.awaitWithTimeout()
            if (!success) {
                return withContext(Dispatchers.Main) { callback.invoke(false) }
            }

            // A failed task and an expired timeout both give null, which reports false.
            val appUpdateInfo = withTimeoutOrNull(owner.retryDelayMillis) {
                try {
                    val task = owner.appUpdateManager.appUpdateInfo
                    task.await()
                } catch (e: Exception) {
                    null
                }
            }

            withContext(Dispatchers.Main) {
                if (appUpdateInfo == null) {
                    callback.invoke(false)
                } else {
                    // Only availability 2 reports true; any other value reports false.
                    callback.invoke(appUpdateInfo.updateAvailability() == 2)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback.invoke(false)
            }
        }
    }
}
