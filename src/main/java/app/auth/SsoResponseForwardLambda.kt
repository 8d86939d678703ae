/*
 * Wraps the payload's JSON string under the key ssoSdkResponse and passes that one-entry map,
 * together with the state manager, to mapTransactionStatus.
 */
package app.auth

import org.json.JSONObject

internal class SsoResponseForwardLambda(
    private val fetcher: TransactionResultMapper,
    private val payload: JSONObject,
    private val manager: VerificationStateManager
) : suspend () -> Unit {
    override suspend fun invoke() {
        val map = mapOf("ssoSdkResponse" to payload.toString())
        fetcher.mapTransactionStatus(map, manager)
    }
}
