/*
 * Collects view model state only while the fragment's view is STARTED, cancelling when it stops
 * and restarting with a fresh collector.
 */
package deleteaccount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleStateCollector(
    private val fragment: DeleteAccountFragment
) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelStateCollector(fragment).collect()
        }
    }

}
