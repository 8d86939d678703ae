/*
 * Suspend function over a flow collector that does nothing when invoked.
 */
package app.preferences

import kotlinx.coroutines.flow.FlowCollector

internal class EmptySuspendLambda : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
    }
}
