/*
 * Reacts to a Boolean flow: on a true value with no adapter yet, it creates an empty
 * AutoPlayTimerAdapter and attaches it to the fragment's recycler.
 */
package app.player2

import app.adapters.AutoPlayTimerAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class AdapterCollector(
    private val fragment: PlayerFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value && fragment.adapter == null) {
            fragment.adapter = AutoPlayTimerAdapter(emptyList(), AdapterCallback(fragment))
            fragment.binding.includedLayoutTwo.recycler.adapter = fragment.adapter
        }
    }
}
