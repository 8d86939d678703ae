package app.network

import android.app.Activity
import android.net.Uri
import app.auth2.ApiResult
import app.auth2.toApiResult
import app.cellular.LinkHandler
import app.cellular.LinkResolver
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import app.api.ApiGateway
import org.json.JSONObject

/**
 * Each request runs through suspendApiCall and converts the gateway response with toApiResult.
 * resolveUri is the one call that builds its own error result.
 */
class NetworkClient(private val activity: Activity) : ApiCallWrapper() {

    val apiGateway = ApiGateway(activity)
    /**
     * Lazy, so the handler is only created on the first resolveUri call.
     */
    private val linkHandler: LinkResolver by lazy { LinkHandler() }

    suspend fun postWithParams(url: String, params: Map<String, *>) = suspendApiCall {
        apiGateway.service().postWithParams(url = url, map = params).toApiResult()
    }

    /**
     * The parameter order here is params then url, unlike postWithParams, so call it with named
     * arguments.
     */
    suspend fun putWithParams(params: Map<String, *> , url:String) = suspendApiCall {
        apiGateway.service().putWithParams(url = url, map = params).toApiResult()
    }

    suspend fun postParams(params: Map<String, *>) = suspendApiCall {
        apiGateway.service().postParams(map = params).toApiResult()
    }

    suspend fun getUrl(url: String) = suspendApiCall {
        apiGateway.service().getUrl(url = url).toApiResult()
    }

    /**
     * Any exception thrown while parsing or resolving comes back as an ErrorResult with cause
     * "sdk_error" instead of propagating.
     */
    suspend fun resolveUri(url: String?) =
        try {
            (linkHandler as LinkHandler).resolve(uri = Uri.parse(url))
        } catch (e: Exception) {
            ApiResult.ErrorResult(
                error = JSONObject().apply {
                    put("cause", "sdk_error")
                    // An exception without a message still gives a non-empty brief.
                    put("brief", e.message ?: "Unknown Exception triggered.")
                },
            )
        }

    suspend fun postIntent(url: String, body: PostIntentRequestBody) = suspendApiCall {
        apiGateway.service().postIntent(url = url, body = body).toApiResult()
    }

    suspend fun postMap(url: String, map: Map<String, *>) = suspendApiCall {
        apiGateway.service().postMap(url = url, map = map).toApiResult()
    }

    suspend fun getMap(url: String, map: Map<String, *>) = suspendApiCall {
        apiGateway.service().getMap(url = url, map = map).toApiResult()
    }

    companion object {
        /**
         * Lets Java callers reach this as a static method.
         */
        @JvmStatic
        fun trackQuery(queryParams: LinkedHashMap<String, *>) {
            Analytics.instance.cellQueryCaptured(queryMap = queryParams)
        }
    }
}
