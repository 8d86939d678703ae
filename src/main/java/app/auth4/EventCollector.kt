/*
 * Flow collector that casts each emitted value to AuthResponse and passes non-null responses to
 * the owner's dispatchResponse.
 */
package app.auth4

import app.auth3.AuthResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector<T>(val owner: PriradorSdk2) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    val response = value as AuthResponse?
    if (response != null) {
      owner.dispatchResponse(response)
    }
  }
}
