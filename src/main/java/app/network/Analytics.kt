/*
 * Sends analytics data to the gateway's fetchParams endpoint from fire-and-forget coroutines on
 * PriradorSdk2.globalScope. Each request runs inside the inherited execute, so a failure becomes
 * an error result that nothing reads.
 */
package app.network

import app.api.ApiGateway
import app.auth2.EventUtils
import app.auth2.toApiResult
import app.auth4.PriradorSdk2
import kotlinx.coroutines.launch
import org.json.JSONObject

object Analytics: ApiCallWrapper() {
    @JvmField
    val repository = ApiGateway()

    /** Sends a captured query in the background (SubmitFetchLambda); a failure is dropped. */
    @JvmStatic
    fun cellQueryCaptured(queryMap: LinkedHashMap<String, *>) {
        // Values are stringified into a new map, so later changes to the caller's map do not reach
        // the queued request.
        PriradorSdk2.globalScope.launch(block = SubmitFetchLambda(LinkedHashMap(queryMap.mapValues { it.value.toString() })))
    }

    @JvmStatic
    fun trackEvent(
        eventName: String,
        token: String?,
        eventParams: JSONObject
    ) {
        PriradorSdk2.globalScope.launch {
            execute {
                val map = EventUtils.buildEventParams(eventName, eventParams)
                // A non-blank explicit token wins; otherwise a non-blank token field inside
                // eventParams is used; otherwise no token is set here.
                if (!token.isNullOrBlank()) {
                    map["token"] = token
                } else {
                    if (!eventParams.optString("token").isNullOrBlank()) {
                        map["token"] = eventParams.optString("token")
                    }
                }
                repository.apiClient.value.fetchParams(
                    map = map.toMutableMap()
                ).toApiResult()

            }
        }
    }
}
