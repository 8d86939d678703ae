/*
 * Ends a failed update check. It clears the in-progress flag, reports the exception message
 * through onResult, then calls UpdateManager.postResult with the fragment.
 */
package analytics4

import androidx.fragment.app.Fragment
import app.profile2.ProfileCallbacks

class UpdateErrorAction(
    private val updateManager: UpdateManager,
    private val onResult: ProfileCallbacks,
    private val exception: Exception,
    private val activity: Fragment
) {
    fun run() {
        updateManager.checkInProgress = false
        val message = "Unable to check for updates: ${exception.message}"
        onResult.invoke(message)
        UpdateManager.postResult(updateManager, activity, onResult)
    }
}
