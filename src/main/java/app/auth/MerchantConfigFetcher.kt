/*
 * Posts the query params to the URL in PriradorSdk.savedState on PriradorSdk2.globalScope and
 * retries a failed request by calling itself with isRetry set. retryCount is per-instance state
 * shared by the first call and its retry: a fresh call resets it, a first failure raises it to 1,
 * and a second failure resets it and reports the error. Success with non-null data goes to
 * onComplete, while null data reaches neither callback.
 */
package app.auth

import app.auth2.ApiResult
import app.auth4.PriradorSdk
import app.auth4.PriradorSdk2
import app.network.NetworkClient
import kotlinx.coroutines.launch
import org.json.JSONObject

class MerchantConfigFetcher(
    private val userAuthApiRepository: NetworkClient
) {

    private var retryCount = 0

    fun fetchMerchantConfig(
        queryParams: Map<String, String>,
        onComplete: (Any?) -> Unit,
        onApiErrorEvent: (JSONObject?) -> Unit,
        isRetry: Boolean
    ) {
        // Only a fresh call resets the counter; the retry passes true so the count of 1 survives
        // into the second attempt.
        if (!isRetry) retryCount = 0

        PriradorSdk2.globalScope.launch {
            when (val result = userAuthApiRepository.postWithParams(
                url = PriradorSdk.savedState,
                params = queryParams
            )) {
                is ApiResult.ErrorResult -> {
                    // A failed request is retried once before the error is reported.
                    if (retryCount == 1) {
                        retryCount = 0
                        val error = result.error
                        // The error JSON is tagged in place before being passed on, and a null
                        // error is passed on as null.
                        error?.put("which_api", "merchant_config")
                        onApiErrorEvent(error)
                    } else {
                        retryCount++
                        fetchMerchantConfig(queryParams, onComplete, onApiErrorEvent, true)
                    }
                }
                is ApiResult.SuccessResult -> {
                    val data = result.data
                    if (data != null) {
                        onComplete(data)
                    }
                }
            }
        }
    }
}
