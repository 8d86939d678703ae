/*
 * Suspend lambda that starts NextFlowCollector each time the fragment itself, not its view,
 * reaches RESUMED, and cancels it when the fragment pauses.
 */
package app.player2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ResumedLifecycleCollector(
    private val owner: PlayerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val f = owner
        f.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            NextFlowCollector(this, f).collect()
        }
    }
}
