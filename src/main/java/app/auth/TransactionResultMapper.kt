/*
 * Suspends while calling getMap on the URL in PriradorSdk.savedState and turns the outcome into an
 * AuthResponse paired with an optional user id. On error it builds a verified response from the
 * error's status code, its nested "response" object and PriradorSdk.requestNonce, returns no uid,
 * and leaves the VerificationStateManager as it is. On success it stops polling, clears
 * statusState and returns a ONETAP response with status 200 and the uid from authDetail.user.
 */
package app.auth

import app.auth2.ApiResult
import app.auth3.AuthResponse
import app.auth3.ResponseType
import app.auth4.PriradorSdk
import app.network.NetworkClient
import com.prirador.v2.android.sdk.network.model.TransactionStatusResponse
import org.json.JSONObject

class TransactionResultMapper(private val userAuthApiRepository: NetworkClient) {

    suspend fun mapTransactionStatus(
        queryParams: Map<String, String>,
        verificationStateManager: VerificationStateManager
    ): Pair<AuthResponse, String?> {
        when (val result = userAuthApiRepository.getMap(
            url = PriradorSdk.savedState,
            map = queryParams
        )) {
            is ApiResult.ErrorResult -> {
                val error = result.error
                // A null error or a missing "response" key gives an empty object, so for an error
                // body {"statusCode":404} verified gets 404 and {}.
                val response = error?.optJSONObject("response") ?: JSONObject()
                // 500 is used when the error is null or has no usable statusCode.
                val statusCode = error?.optInt("statusCode", 500) ?: 500

                return Pair(AuthResponse.verified(
                    statusCode, response, PriradorSdk.requestNonce), null)
            }
            is ApiResult.SuccessResult -> {
                verificationStateManager.isPolling = false
                verificationStateManager.statusState.value = null
                // Null data still yields status 200, with a null response and a null uid.
                val data = result.data as TransactionStatusResponse?
                val successStatusCode = 200
                return Pair(
                    AuthResponse(
                        responseType = ResponseType.ONETAP,
                        response = data?.oneTap?.toJson(),
                        statusCode = successStatusCode
                    ),
                    data?.authDetail?.user?.uid
                )
            }
        }
    }
}
