/*
 * Posts the query params through postParams on PriradorSdk2.globalScope, using the same scheme as
 * the merchant config fetch: the per-instance retryCount is reset on a fresh call, one recursive
 * retry follows a failure, and a second failure is reported with the tag "state". A success is
 * forwarded only when its data has a non-null state.
 */
package app.auth

import app.auth2.ApiResult
import app.auth4.PriradorSdk2
import app.network.NetworkClient
import com.prirador.v2.android.sdk.network.model.StateApiResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

class StateFetcher(private val userAuthApiRepository: NetworkClient) {

    private var retryCount = 0

    fun fetchState(
        queryParams: Map<String, String>,
        onComplete: (Any?) -> Unit,
        onApiErrorEvent: (JSONObject?) -> Unit,
        isRetry: Boolean
    ) {
        // The recursive retry passes true, so the count of 1 is kept for the second attempt.
        if (!isRetry) retryCount = 0
        PriradorSdk2.globalScope.launch {
            when (val result = userAuthApiRepository.postParams(queryParams)) {
                is ApiResult.ErrorResult -> {
                    // A failed request is retried once before the error is reported.
                    if (retryCount == 1) {
                        retryCount = 0
                        val error = result.error
                        error?.put("which_api", "state")
                        onApiErrorEvent(error)
                    } else {
                        retryCount++
                        fetchState(queryParams, onComplete, onApiErrorEvent, true)
                    }
                }
                is ApiResult.SuccessResult -> {
                    val data = result.data
                    // Null data gives a null state and is dropped without either callback;
                    // non-null data of another type makes the cast throw inside the coroutine.
                    if ((data as StateApiResponse?)?.state != null) {
                        onComplete(data)
                    }
                }
            }
        }
    }
}
