/*
 * Suspend lambda that, once the fragment has a view model, sends each isRefreshing value to
 * PlaybackVisibilityCollector, and otherwise returns at once.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope

class AutoPlayFlowCollector(
    private val fragment: PlayerFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.viewModel
        val isRefreshingFlow = vm?.isRefreshing ?: return
        isRefreshingFlow.collect(PlaybackVisibilityCollector(fragment))
    }
}
