/*
 * Suspend lambda that runs AutoPlayFlowCollector while the fragment's view lifecycle is at least
 * STARTED. repeatOnLifecycle cancels that collection on stop and restarts it on each start.
 */
package app.player2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StartedLifecycleCollector(
    private val fragment: PlayerFragment,
) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleScope = fragment.viewLifecycleOwner.lifecycle

        lifecycleScope.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val autoPlay = AutoPlayFlowCollector(fragment)
            autoPlay.invoke(this)
        }
    }


}
