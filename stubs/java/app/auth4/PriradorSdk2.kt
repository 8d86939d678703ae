package app.auth4

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.auth3.AuthRequest
import app.auth3.PriradorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

/**
 * STAND-IN for the core session of the headless sign-in SDK (PriradorSdk's session). The SDK's
 * own session and its sign-in server are not part of this program and no served package provides
 * them, so this plain stand-in lets the app's sign-in code run: every request it is given fails
 * (the state and merchant-config fetches report an error, headless requests and code checks answer
 * PriradorResponse.failure). Sign-in never succeeds through it; the phone/OTP sign-in of the app's
 * own server is unaffected.
 */
class PriradorSdk2(val activity: Activity) {

    companion object {
        /** The scope the SDK's background work runs in. */
        val globalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /** Receives every response; by default it goes to PriradorSdk.sendResponse. */
    var responseCallback: ((PriradorResponse) -> Unit)? = { PriradorSdk.sendResponse(it) }

    /** Fetches the sign-in state: with no server it reports an error. */
    val stateFetcher = lazy { UnavailableFetcher("state") }

    /** Fetches the merchant config: with no server it reports an error. */
    val appInfo = lazy { UnavailableFetcher("merchant_config") }

    /** Hands the response to responseCallback on the main thread. */
    fun dispatchResponse(response: PriradorResponse) {
        Handler(Looper.getMainLooper()).post { ResponseDeliveryLambda(this, response)() }
    }

    /** SDK analytics events: nothing is uploaded, they go to the log. */
    fun pushEvent(eventName: String, eventData: JSONObject) {
        Log.d("PriradorSdk2", "$eventName $eventData")
    }

    /** A headless sign-in request: it fails, as there is no sign-in server. */
    suspend fun handleHeadlessRequest(request: AuthRequest, callback: (Any?) -> Unit) {
        pushEvent("native_headless_request_failed", request.toJson())
        callback(PriradorResponse.failure)
    }

    /** Verifies a code: it fails, as there is no sign-in server. */
    fun sendRequest(params: HashMap<String, String>, callback: (Any?) -> Unit) {
        callback(PriradorResponse.failure)
    }

    /** A fetch that has no server to ask: the error callback gets which API failed. */
    class UnavailableFetcher(private val api: String) {
        fun fetchState(
            queryParams: Map<String, String>,
            onComplete: (Any?) -> Unit,
            onApiErrorEvent: (JSONObject?) -> Unit,
            isRetry: Boolean
        ) = onApiErrorEvent(JSONObject().put("which_api", api))

        fun fetchMerchantConfig(
            queryParams: Map<String, String>,
            onComplete: (Any?) -> Unit,
            onApiErrorEvent: (JSONObject?) -> Unit,
            isRetry: Boolean
        ) = onApiErrorEvent(JSONObject().put("which_api", api))
    }
}
