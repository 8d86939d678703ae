/*
 * Feeds each state from the fragment's view model to a TrialStateCollector; observe suspends while
 * collecting.
 */
package app.welvanor

internal class TrialStateObserver(
    private val welvaNorFragment: WelvaNorFragment
) {
    
    suspend fun observe() {
        welvaNorFragment.viewModel.state.collect(
            TrialStateCollector(welvaNorFragment)
        )
    }
}
