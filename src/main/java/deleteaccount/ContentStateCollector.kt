/*
 * Renders each value of the view model's content flow; collectLatest cancels an unfinished render
 * when newer content arrives.
 */
package deleteaccount

import kotlinx.coroutines.flow.collectLatest

internal class ContentStateCollector(
    private val fragment: DeleteAccountFragment
) {
    suspend fun collect() {
        fragment.viewModel.content.collectLatest {
            DeleteAccountStateRenderer(fragment).render(it)
        }
    }

}
