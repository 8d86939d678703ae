/*
 * Posts query parameters for the saved request state on a global coroutine scope and turns the
 * outcome into a PriradorResponse handed to onComplete. An error becomes a verified response built
 * from the error JSON. A success stops the state manager's polling, clears its published status
 * and reports the one-tap data as an ONETAP response with code 200.
 */
package app.auth

import app.auth2.ApiResult
import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth4.PriradorSdk
import app.auth4.PriradorSdk2
import app.network.NetworkClient
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class TransactionStatusFetcher(
    private val repository: NetworkClient,
    private val statusManager: VerificationStateManager
) {
    fun fetchStatus(queryParams: Map<String, String>, onComplete: (PriradorResponse) -> Unit) {
        // fetchStatus returns at once, and onComplete runs later on the launched coroutine.
        PriradorSdk2.globalScope.launch {
            when (val result = repository.postMap(PriradorSdk.savedState, queryParams)) {
                is ApiResult.ErrorResult -> {
                    // A null error gives code 500 and an empty body. A present error without
                    // statusCode also gives 500.
                    val errorJson = result.error
                    onComplete(
                        PriradorResponse.ResponseFactory.verified(
                            statusCode = errorJson?.optInt("statusCode", 500) ?: 500,
                            response = errorJson?.optJSONObject("response") ?: JSONObject(),
                            authType = PriradorSdk.requestNonce
                        )
                    )
                }
                is ApiResult.SuccessResult -> {
                    // Clearing isPolling stops the manager's poll loop at its next check and makes
                    // handleStatus return early.
                    statusManager.isPolling = false
                    statusManager.statusState.value = null
                    // A missing body or a missing oneTap gives a null response body.
                    val responseBody = result.data?.oneTap?.toJson()
                    onComplete(PriradorResponse(ResponseType.ONETAP, responseBody, 200))
                }
            }
        }
    }
}
