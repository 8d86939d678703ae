package app.auth4

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.auth3.AuthRequest
import app.auth.TransactionResultMapper
import app.auth.TrueCallerAuthListener
import app.auth3.AuthResponse
import app.auth3.ResponseType
import com.prirador.longclaw.tc.TrueCallerSignInAnswer
import app.auth.VerificationStateManager
import app.auth3.PriradorResponse
import app.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

/**
 * STAND-IN for the core session of the headless sign-in SDK (PriradorSdk's session). The SDK's
 * own session and its sign-in server are not part of this program and no served package provides
 * them, so this plain stand-in lets the app's sign-in code run: every request it is given fails
 * (its fetchers and pollers are the SDK's own, over the sign-in gateway stand-in app.api.ApiGateway,
 * which answers every call with an error; headless requests and code checks answer
 * PriradorResponse.failure). Sign-in never succeeds through it; the phone/OTP sign-in of the app's
 * own server is unaffected.
 */
class PriradorSdk2(val activity: Activity) : EventSink {

    companion object {
        /** The scope the SDK's background work runs in. */
        val globalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The response for a sign-in link that could not be opened. */
        fun launchErrorResponse(sdk: PriradorSdk2, reason: String): AuthResponse {
            return AuthResponse(ResponseType.INITIATE, JSONObject().apply {
                put("errorCode", "9001")
                put("errorMessage", "Could not launch the provided intent: $reason")
            }, 500)
        }
    }

    /** Receives every response; by default it goes to PriradorSdk.sendResponse. */
    var responseCallback: ((PriradorResponse) -> Unit)? = { PriradorSdk.sendResponse(it) }

    /** The SDK's calls to its sign-in server, over the gateway stand-in: every one fails. */
    val apiGateway: NetworkClient = NetworkClient(activity)

    /** Polls a transaction's status (never answered here). */
    val client: VerificationStateManager by lazy { VerificationStateManager(apiGateway) }

    /** Maps a transaction-status answer to a response (the request fails here). */
    val networkService: TransactionResultMapper by lazy { TransactionResultMapper(apiGateway) }

    /** Hands a Truecaller sign-in to the Truecaller module stand-in, which refuses it. */
    internal val trueCallerAuthListener: TrueCallerAuthListener by lazy(ServiceFactory(this))

    /** The sign-in server's answer to a Truecaller sign-in: never set, there is no server. */
    var userResponses: TrueCallerSignInAnswer? = null

    /** Fetches the sign-in state: the request fails and the error callback gets "state". */
    val stateFetcher = lazy { ViewFactory(this)() }

    /** Fetches the merchant config: the request fails and the error callback gets "merchant_config". */
    val appInfo = lazy { BuilderFactory(this)() }

    /** Hands the response to responseCallback on the main thread. */
    fun dispatchResponse(response: PriradorResponse) {
        Handler(Looper.getMainLooper()).post { ResponseDeliveryLambda(this, response)() }
    }

    /** Set once an OTP was read automatically, so a second reader's result is ignored. */
    var otpAutoRead = false

    /** SDK analytics events: nothing is uploaded, they go to the log. */
    override fun pushEvent(name: String, payload: JSONObject, state: String?, stateManager: String?) {
        Log.d("PriradorSdk2", "$name $payload")
    }

    fun trackEvent(eventName: String) = pushEvent(eventName, JSONObject())

    fun track(eventName: String, eventData: JSONObject) = pushEvent(eventName, eventData)

    /** A headless sign-in request: it fails, as there is no sign-in server. */
    suspend fun handleHeadlessRequest(request: AuthRequest, callback: (Any?) -> Unit) {
        pushEvent("native_headless_request_failed", request.toJson())
        callback(PriradorResponse.failure)
    }

    /** The silent-authentication poller, over the failing gateway. */
    val sessionHandler = lazy { SenderFactory(this)() }

    /** Which sign-in attempt this is; -1 before the first. */
    var attempt = -1

    /** Sends or verifies an OTP: it fails, as there is no sign-in server. */
    suspend fun <T> sendOtp(getAuthRequest: AuthRequest, number: String?, onResult: (T) -> Unit, onError: (PriradorResponse) -> Unit) {
        pushEvent("native_send_otp_failed", getAuthRequest.toJson())
        onError(PriradorResponse.failure)
    }

    /** Hands a passkey answer to the sign-in server: it fails, as there is none. */
    suspend fun handleResponse(raw: String?, tid: String?, callback: (Any?) -> Unit) {
        callback(PriradorResponse.failure)
    }

    /** Verifies a code: it fails, as there is no sign-in server. */
    fun sendRequest(params: HashMap<String, String>, callback: (Any?) -> Unit) {
        callback(PriradorResponse.failure)
    }
}
