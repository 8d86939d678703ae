/*
 * Ends an update check by clearing the manager's in-progress flag and reporting a no-connection
 * message.
 */
package analytics4

import app.profile2.ProfileCallbacks

class NoInternetAction(private val updateManager: UpdateManager, private val onResult: ProfileCallbacks) {
    fun run() {
        updateManager.checkInProgress = false
        onResult.invoke("No internet connection. Please check your network.")
    }
}
