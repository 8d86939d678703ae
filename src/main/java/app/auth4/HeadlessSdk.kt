/*
 * Drives a headless sign-in flow. sendOtp either submits an entered OTP or posts a new intent, and
 * handleResponse turns a back-end token into a login or registration result. handleAuthResult,
 * sendRequest and the OTP path of sendOtp all end in dispatchResponse, which resets one-tap state,
 * reports an event and hands the response to callback on the main thread. Construction loads or
 * creates a persistent uid, starts optional sign-in modules by reflection and launches background
 * work on the instance scope. Collaborators are built lazily on first use, and SdkManager's shared
 * fields hold state across instances.
 */
package app.auth4

import android.app.Activity
import android.content.Context
import app.auth.AuthResultHandler
import app.auth.TransactionResultMapper
import app.auth.VerificationStateManager
import app.auth2.ApiResult
import app.auth2.DebugLog
import app.auth2.EventUtils
import app.auth2.PrefsStore
import app.auth3.AuthRequest
import app.auth3.AuthResponse
import app.auth3.OneTapIdentity
import app.auth3.ResponseType
import app.network.NetworkClient
import com.prirador.v2.android.sdk.network.model.ChannelConfig
import com.prirador.v2.android.sdk.network.model.UserDetails
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.supervisorScope
import org.json.JSONObject

class HeadlessSdk(private val activity: Activity) : BaseChatSnippetBubbleConfig, AuthResultHandler {

    /**
     * Receives every response that dispatchResponse lets through, invoked on the main dispatcher;
     * this class always passes null as the second argument.
     */
    var callback: ((AuthResponse, Any?) -> Unit)? = null
    val apiGateway: NetworkClient = NetworkClient(activity)
    /**
     * Each collaborator below is created on first access from a factory function object that
     * receives this instance, so construction does no work for them.
     */
    private val requestManager by lazy(ClientFactory(this))
    private val client by lazy(SdkClientProvider(this))
    private val networkService by lazy(ServiceFactory2(this))
    private val otpSender by lazy(SessionFactory(this))
    private val sessionHandler by lazy(SenderFactory(this))
    private val authHandler by lazy(StateFactory(this))
    private val deviceInfo by lazy(ViewFactory(this))
    private val appInfo by lazy(BuilderFactory(this))
    private val flowLogger by lazy(ServiceFactory(this))
    /**
     * Passed with each posted intent; it starts at -1, which also stops the replay loop in init
     * from running.
     */
    private var attempt = -1
    /**
     * Incremented on every sendOtp call and cleared when a ONETAP response is dispatched.
     */
    private var attemptCount = 0
    private var oneTapPending = false
    private var otpAutoRead = false
    /**
     * Owned by this instance; SupervisorJob keeps one failed launch from cancelling the others,
     * and the handler only logs the message.
     */
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
            DebugLog.log("CoroutineException: ${e.message}")
        }
    )

    fun verificationManager(): VerificationStateManager = client
    fun transactionMapper(): TransactionResultMapper = networkService

    /**
     * Success data must be a String intent URL; null data returns without dispatching anything, so
     * no callback fires. An error becomes an INITIATE response with status 500 that carries the
     * error.
     */
    suspend fun handleAuthResult(data: String, result: ApiResult<*>, callback: (String) -> Unit) {
        if (result is ApiResult.SuccessResult<*>) {
            val intentUrl = result.data as String? ?: return
            val params = SdkManager.buildRequestMap("", intentUrl, data)
            // Mapping may also yield a signup value, which reaches the caller's callback before
            // the response is dispatched.
            val (response, signup) = transactionMapper().mapTransactionStatus(params, verificationManager())
            signup?.let { callback(it) }
            dispatchResponse(response)
        } else if (result is ApiResult.ErrorResult) {
            dispatchResponse(AuthResponse(ResponseType.INITIATE, result.error, 500))
        }
    }

    /**
     * Same as the success path of handleAuthResult, but the request map is already built.
     */
    suspend fun sendRequest(params: Map<String, String>, callback: (String) -> Unit) {
        val (response, signup) = transactionMapper().mapTransactionStatus(params, verificationManager())
        signup?.let { callback(it) }
        dispatchResponse(response)
    }

    /**
     * Status 9110 is swallowed entirely, with no reset, event or callback. For example, a ONETAP
     * response with 9103 resets the one-tap flags and SdkManager fields, logs
     * native_headless_timeout with the stored request or an empty object, and still reaches
     * callback.
     */
    fun dispatchResponse(response: AuthResponse) {
        if (response.statusCode != 9110) {
            if (response.responseType == ResponseType.ONETAP) {
                oneTapPending = false
                otpAutoRead = false
                attemptCount = 0
                SdkManager.lastMessage = ""
                SdkManager.pendingToken = ""
                SdkManager.initialized = false
            }
            if (response.statusCode != 9103 && response.statusCode != 9104 && response.statusCode != 9100) {
                EventUtils.dispatchResult(response, FeedbackTagAdapter(this))
            } else {
                val req = SdkManager.headlessRequest
                pushEvent("native_headless_timeout", req?.toJson() ?: JSONObject())
            }
            // Posted through the shared companion scope onto Main, so the caller runs on the UI
            // thread even when dispatch happens on IO.
            globalScope.launch(Dispatchers.Main) {
                callback?.invoke(response, null)
            }
        }
    }

    fun trackEvent(eventName: String) {
        trackEventWithParams(eventName, JSONObject(), null, null)
    }

    /**
     * A null or blank token or tokenValue is left out of the params. An OutOfMemoryError drops the
     * event silently; other exceptions propagate.
     */
    fun trackEventWithParams(eventName: String, eventParams: JSONObject, token: String?, tokenValue: String?) {
        try {
            val params = EventUtils.buildEventParams(eventName, eventParams)
            if (!token.isNullOrBlank()) params["token"] = token
            if (!tokenValue.isNullOrBlank()) params["musid"] = tokenValue
            apiGateway.trackQuery(params.toMutableMap())
        } catch (e: OutOfMemoryError) {
            // the event is dropped
        }
    }

    companion object {
        /**
         * Shared by all instances and never cancelled here; it loads the uid and delivers
         * callbacks.
         */
        val globalScope: CoroutineScope = CoroutineScope(
            kotlinx.coroutines.Dispatchers.IO +
            kotlinx.coroutines.SupervisorJob() +
            kotlinx.coroutines.CoroutineExceptionHandler { _, e ->
                app.auth2.DebugLog.log("CoroutineException: ${e.message}")
            }
        )

        /**
         * attemptCount rises on every call, whichever branch runs.
         */
        suspend fun sendOtp(sdk: HeadlessSdk, req: AuthRequest, deliveryChan: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
            sdk.attemptCount++
            if (req.otp != null) {
                val params = hashMapOf<String, String>(
                    "otp" to (req.otp ?: "")
                )
                val phone = req.phone
                if (phone != null) {
                    params["mobile"] = phone
                    // The country code loses its plus sign and is prefixed to the phone for value;
                    // for example, +44 and 7000000000 give 447000000000. A missing code becomes an
                    // empty string.
                    params["selectedCountryCode"] = req.countryCode?.removePrefix("+") ?: ""
                    params["value"] = (req.countryCode?.removePrefix("+") ?: "") + req.phone
                } else {
                    // Without a phone, the email and value keys are sent empty.
                    params["email"] = ""
                    params["value"] = ""
                }
                val p = params.toMutableMap()
                p["isOTPAutoRead"] = sdk.otpAutoRead.toString()
                // The OTP branch returns here and never posts an intent.
                sdk.otpSender.sendOtp(p) { response -> sdk.dispatchResponse(response) }
                return
            }
            // A new intent request clears the auto-read flag before posting.
            sdk.otpAutoRead = false
            if (req.phone != null && req.countryCode != null) {
                // recordPhone runs on the main dispatcher, and only when both phone and country
                // code are present.
                withContext(Dispatchers.Main) {
                    SdkManager.recordPhone(sdk, req)
                }
            }
            val result = sdk.requestManager.postIntent(sdk.verificationManager(), req, deliveryChan, sdk.attempt)
            // supervisorScope suspends until any coroutines started by handle finish, and a
            // failing child does not cancel its siblings.
            supervisorScope {
                result.handle(sdk, onSuccess, onError, req)
            }
        }

        /**
         * Builds a fixed INITIATE error with code 9001 and status 500, with the reason appended to
         * the message.
         */
        fun launchErrorResponse(sdk: HeadlessSdk, reason: String): AuthResponse {
            return AuthResponse(ResponseType.INITIATE, JSONObject().apply {
                put("errorCode", "9001")
                put("errorMessage", "Could not launch the provided intent: $reason")
            }, 500)
        }

        suspend fun handleResponse(sdk: HeadlessSdk, token: String, requestId: String, callback: (String) -> Unit) {
            val response = sdk.authHandler
            // Malformed token JSON throws here. A missing isRegistration flag means login, and a
            // missing data field passes an empty string.
            val json = JSONObject(token)
            val result = if (json.optBoolean("isRegistration")) {
                response.register(json.optString("data"))
            } else {
                response.login(json.optString("data"))
            }
            sdk.handleAuthResult(requestId, result, callback)
        }

        /**
         * An identity is added once for each channel whose logo equals its own, across all
         * configs, so it can appear several times or not at all; null channels or userDetails give
         * an empty list.
         */
        fun buildChannelList(channels: List<ChannelConfig>?, userDetails: UserDetails?, isMobile: Boolean): ArrayList<OneTapIdentity> {
            val result = ArrayList<OneTapIdentity>()
            channels?.forEach { channelConfig ->
                if (isMobile) {
                    userDetails?.mobile?.forEach { mobile ->
                        channelConfig.channel?.forEach { channel ->
                            if (mobile.logo == channel.logo) {
                                result.add(OneTapIdentity(mobile.name, mobile.value, mobile.uiId, mobile.logo))
                            }
                        }
                    }
                } else {
                    userDetails?.email?.forEach { email ->
                        channelConfig.channel?.forEach { channel ->
                            if (email.logo == channel.logo) {
                                result.add(OneTapIdentity(email.name, email.value, email.uiId, email.logo))
                            }
                        }
                    }
                }
            }
            return result
        }

        fun isChannelEnabled(channel: String, isMobile: Boolean?): Boolean {
            // isMobile true considers only MOBILE configs, false only the others, and null
            // considers all of them.
            SdkManager.merchantConfig?.channelConfig?.forEach { channelConfig ->
                if (isMobile == true && channelConfig.identifierType != "MOBILE" ||
                    isMobile == false && channelConfig.identifierType == "MOBILE"
                ) return@forEach

                channelConfig.channel?.forEach { channelObj ->
                    if (channel == "FACEBOOK_SDK" && channelObj.name?.contains("FACEBOOK") == true) {
                        SdkManager.initialized = true
                        return true
                    } else if (channel == "GOOGLE_SDK" && channelObj.name?.contains("GMAIL") == true) {
                        SdkManager.initialized = true
                        return true
                    } else if (channel == "GOOGLE_SDK" && channelObj.name?.contains("GOOGLE") == true) {
                        SdkManager.initialized = true
                        return true
                    } else if (channelObj.name?.contains(channel) == true) {
                        return true
                    }
                }
            }
            return false
        }
    }

    init {
        // Runs on the shared IO scope, so SdkManager.uid is set some time after construction.
        // Storage is created if absent, and a missing or empty stored uid is replaced by a new
        // random UUID, which is saved first.
        globalScope.launch {
            if (SdkManager.storage == null) {
                SdkManager.storage = PrefsStore(activity)
            }
            var stored = SdkManager.storage!!.load("prirador_longclaw_uid")
            if (stored.isNullOrEmpty()) {
                val uid = UUID.randomUUID().toString()
                SdkManager.storage!!.save("prirador_longclaw_uid", uid)
                stored = uid
            }
            SdkManager.uid = stored
        }
        // Optional sign-in modules are initialised by reflection; a missing module is ignored
        try {
            // Each module is a Kotlin object reached through its static INSTANCE field. Only the
            // listed reflection exceptions are ignored, and InvocationTargetException covers
            // failures inside the called method.
            val cls = Class.forName("com.prirador.fusiongoogle.GoogleFusionManager")
            val instanceField = cls.getField("INSTANCE")
            val instance = instanceField.get(null)
            cls.getMethod("getGoogleCredentialSdk", Context::class.java).invoke(instance, activity)
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: java.lang.reflect.InvocationTargetException) {
        }
        try {
            val cls = Class.forName("com.prirador.fusionmeta.MetaFusionManager")
            val instanceField = cls.getField("INSTANCE")
            val instance = instanceField.get(null)
            cls.getMethod("getFacebookSignInSdk", Activity::class.java).invoke(instance, activity)
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: java.lang.reflect.InvocationTargetException) {
        }
        scope.launch {
            // f is read once at launch, so with attempt at its initial -1 the coroutine returns
            // immediately. Otherwise each pass replays every entry of SdkManager.multiIntentList,
            // 500 ms apart.
            val f = attempt.toFloat()
            if (0f > f) return@launch
            while (true) {
                delay(0L)
                for (candidate in SdkManager.multiIntentList) {
                    delay(500L)
                    SdkManager.onviseIntent(candidate)
                }
                val next = f + 1f
                if (next > (10).toFloat()) return@launch
            }
        }
        scope.launch {
            // Started on the instance scope, so it gets IO dispatching and the logging handler.
            StatusCoroutine(this)
        }
    }
}
