package app.auth4

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Bridges the headless SSO result back to the coroutine waiting to resume:
 * sends the returned SSO JSON through the transaction-status mapper,
 * dispatches the mapped response, and completes the suspended caller.
 */
class SsoResponseHandler(
  private val scope: CoroutineScope,
  private val client: PriradorSdk2,
  private val cancellable: CancellableContinuation<Unit>,
) : (JSONObject) -> Unit {
  override fun invoke(ssoSdkResponse: JSONObject) {
    // The mapping call runs in a coroutine launched on the given scope, not in this callback.
    scope.launch {
      val mappedResponse =
        client.networkService.mapTransactionStatus(
          mapOf("ssoSdkResponse" to ssoSdkResponse.toString()),
          client.client,
        )
      // Only the first element of the mapped pair is dispatched.
      client.dispatchResponse(mappedResponse.first)
      // isActive is false once cancelled or already resumed; resuming twice would throw.
      if (cancellable.isActive) {
        cancellable.resume(Unit)
      }
    }
  }
}
