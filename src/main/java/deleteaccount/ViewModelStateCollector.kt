/*
 * Passes each view model state to a fresh DeleteAccountStateCollector; collectLatest cancels a
 * suspended handler when newer state arrives.
 */
package deleteaccount

import kotlinx.coroutines.flow.collectLatest

internal class ViewModelStateCollector(
    private val fragment: DeleteAccountFragment
) {
    suspend fun collect() {
        fragment.viewModel.state.collectLatest {
            DeleteAccountStateCollector(fragment).collect(it)
        }
    }

}
