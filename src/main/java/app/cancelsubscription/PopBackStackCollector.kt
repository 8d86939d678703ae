/*
 * Pops the parent fragment manager's back stack for each Unit it receives, so every close event
 * closes the screen.
 */
package app.cancelsubscription

import kotlinx.coroutines.flow.FlowCollector

internal class PopBackStackCollector(
    private val fragment: CancelSubscriptionFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.getParentFragmentManager().popBackStack()
    }
}
