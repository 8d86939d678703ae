/*
 * Collects the isLoading flow only while the fragment's view is at least STARTED, restarting the
 * collection each time STARTED is reached again.
 */
package app.player2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleFlowCollector(
    private val fragment: PlayerFragment
) {
    suspend fun collectWhileStarted() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectNotificationsFlow(fragment).collectNotifications()
        }
    }
}
