/*
 * Exposes suspend methods that each make one ApiGateway service call for the given activity.
 * Several methods cast the wrapped result to a concrete ApiResult type. Because of generic
 * erasure, that cast does not check the payload type at runtime, so a mismatch only fails where
 * the payload is read. The companion object forwards captured query parameters to analytics
 * without needing an instance.
 */
package app.network

import android.app.Activity
import android.net.Uri
import app.auth2.ApiResult
import app.auth2.toApiResult
import app.cellular.LinkHandler
import app.cellular.LinkResolver
import com.prirador.v2.android.sdk.network.model.IntentResponse
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import com.prirador.v2.android.sdk.network.model.TransactionStatusResponse
import app.api.ApiGateway
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each request runs through execute and converts the gateway response with toApiResult.
 * resolveUri is the one call that builds its own error result.
 */
class NetworkClient(val activity: Activity) : ApiCallWrapper() {

    /**
     * The gateway is built as soon as the client is constructed, using the activity it was given.
     */
    val apiGateway = ApiGateway(activity)
    /**
     * Created only on the first resolveUri call, and declared as LinkResolver although resolveUri
     * needs the concrete LinkHandler.
     */
    private val linkHandler: LinkResolver by lazy { LinkHandler() }

    suspend fun postWithParams(url: String, params: Map<String, *>) = execute {
        apiGateway.service().postWithParams(url = url, map = params).toApiResult()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun putWithParams(params: Map<String, *> , url:String) = execute {
        apiGateway.service().putWithParams(url = url, map = params).toApiResult()
    } as ApiResult<TransactionStatusResponse>

    suspend fun postParams(params: Map<String, *>) = execute {
        apiGateway.service().postParams(map = params).toApiResult()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getUrl(url: String) = execute {
        apiGateway.service().getUrl(url = url).toApiResult()
    } as ApiResult<TransactionStatusResponse>

    /**
     * Any exception other than cancellation thrown while parsing or resolving comes back as an
     * ErrorResult with cause "sdk_error" instead of propagating.
     */
    suspend fun resolveUri(url: String?) =
        try {
            (linkHandler as LinkHandler).resolve(uri = Uri.parse(url))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all below does not turn a cancelled
            // coroutine into an error result.
            throw e
        } catch (e: Exception) {
            ApiResult.ErrorResult<TransactionStatusResponse>(
                error = JSONObject().apply {
                    put("cause", "sdk_error")
                    // Exceptions without a message still produce a non-null "brief".
                    put("brief", e.message ?: "Unknown Exception triggered.")
                },
            )
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun postIntent(url: String, body: PostIntentRequestBody) = execute {
        apiGateway.service().postIntent(url = url, body = body).toApiResult()
    } as ApiResult<IntentResponse>

    @Suppress("UNCHECKED_CAST")
    suspend fun postMap(url: String, map: Map<String, *>) = execute {
        apiGateway.service().postMap(url = url, map = map).toApiResult()
    } as ApiResult<TransactionStatusResponse>

    suspend fun getMap(url: String, map: Map<String, *>) = execute {
        apiGateway.service().getMap(url = url, map = map).toApiResult()
    }

    companion object {
        /**
         * Lets Java callers use NetworkClient.trackQuery as a static method.
         */
        @JvmStatic
        fun trackQuery(queryParams: LinkedHashMap<String, *>) {
            Analytics.cellQueryCaptured(queryMap = queryParams)
        }
    }
}
