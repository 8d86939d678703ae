/*
 * Suspend lambda that collects the owner client's status flow, sending each value through an
 * EventCollector.
 */
package app.auth4

import kotlinx.coroutines.CoroutineScope

internal class EventObserverLambda(private val owner: PriradorSdk2) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    owner.client.status.collect(EventCollector(owner))
  }
}
