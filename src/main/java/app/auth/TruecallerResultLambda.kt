/*
 * Turns an error/data pair from the Truecaller flow into a PriradorResponse. Without data, it
 * builds an error JSON, forwards it in the background for transaction-status mapping and returns a
 * VERIFY response with code 400. With data, it starts sign-in using the authorization code and the
 * code verifier. It then stores the user response's request id as the saved state, which later
 * status queries use, and returns a DELIVERY_STATUS response.
 */
package app.auth

import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth4.PriradorSdk
import app.auth4.PriradorSdk2
import com.prirador.longclaw.tc.OTOAuthData
import com.prirador.longclaw.tc.OTOAuthError
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class TruecallerResultLambda(
    private val coordinator: TrueCallerAuthListener,
    private val result: Pair<OTOAuthError?, OTOAuthData?>,
    private val callback: (Pair<OTOAuthError?, OTOAuthData?>) -> Unit
) : suspend () -> PriradorResponse {
    override suspend fun invoke(): PriradorResponse {
        val authRouter = coordinator.useCaseProvider
        val mapper = authRouter.networkService
        val manager = authRouter.client

        val errorInfo = result.first
        val successData = result.second
        // Failure depends only on missing data; an error that arrives alongside data is ignored.
        if (successData == null) {
            val errorResult = JSONObject()
            errorResult.put("success", false)
            if (errorInfo != null) {
                errorResult.put("errorMessage", errorInfo.errorMessage)
                errorResult.put(
                    "errorCode",
                    errorInfo.errorCode.toString()
                )
            } else {
                // A null error still produces a failure payload, with a fixed message and code.
                errorResult.put("errorMessage", "truecaller sdk null error")
                errorResult.put("errorCode", "15001")
            }
            // Forwarding runs on the global scope, so the VERIFY response is returned without
            // waiting for it.
            PriradorSdk2.globalScope.launch {
                val map = mapOf("ssoSdkResponse" to errorResult.toString())
                mapper.mapTransactionStatus(map, manager)
            }
            return PriradorResponse(
                ResponseType.VERIFY,
                JSONObject().apply {
                    if (errorInfo != null) {
                        put("errorMessage", "truecaller: " + errorInfo.errorMessage)
                        // The caller gets the same errorCode whatever the SDK reported; the SDK's
                        // own code goes only into the forwarded payload.
                        put("errorCode", "9200")
                    } else {
                        put("errorMessage", "truecaller sdk null error")
                        put("errorCode", "9200")
                    }
                    put("authType", PriradorSdk.requestNonce)
                },
                400
            )
        }

        val success = successData
        val tcSuccessResponse = JSONObject()
        tcSuccessResponse.put("success", true)
        tcSuccessResponse.put("code", success.authorizationCode)
        coordinator.priradorTrueCaller.signIn(
            success.authorizationCode,
            coordinator.priradorTrueCaller.getCodeVerifier(),
            coordinator
        )
        // requireNotNull throws if userResponses is still null when it is read right after signIn.
        val userResponse1 = requireNotNull(coordinator.useCaseProvider.userResponses)
        PriradorSdk.savedState = userResponse1.data.requestId

        return PriradorResponse(ResponseType.DELIVERY_STATUS, JSONObject().apply {
            put("authType", "FIREBASE")
            put("deliveryChannel", "TRUE_CALLER")
        }, 200)
    }
}
