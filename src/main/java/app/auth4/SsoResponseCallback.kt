/*
 * Logs an SSO SDK response, then in a new coroutine maps it through the network service. The first
 * part of the result is dispatched, and the second, when non-null, goes to onResult.
 */
package app.auth4

import app.auth2.DebugLog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import org.json.JSONObject

internal class SsoResponseCallback(
    private val scope: CoroutineScope,
    private val manager: PriradorSdk2,
    private val onResult: (String) -> Unit,
    private val continuation: CancellableContinuation<Unit>,
) : (JSONObject) -> Unit {
    override fun invoke(ssoSdkResponse: JSONObject) {
        DebugLog.log(ssoSdkResponse.toString())
        scope.launch {
            val mapTransactionStatus = manager.networkService
                .mapTransactionStatus(
                    mapOf("ssoSdkResponse" to ssoSdkResponse.toString()),
                    manager.client
                )
            manager.dispatchResponse(mapTransactionStatus.component1())
            mapTransactionStatus.component2()?.let(onResult)
            // The isActive check stops a repeat invocation, or a late one after cancellation, from
            // resuming the continuation again.
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
