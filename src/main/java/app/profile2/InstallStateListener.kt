/*
 * Shows the fragment's restart snackbar when an install state update reports status 11; every
 * other status is ignored.
 */
package app.profile2

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateListener(private val fragment: ProfileFragment) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) { // DOWNLOADED
            fragment.showRestartSnackbar()
        }
    }
}
