/*
 * Keeps the SDK's process-wide state in one singleton and drives its setup: initialize gathers
 * device and app details into appInfo and browserInfo, persists an install id, creates the
 * PriradorSdk2 session and starts fetchMerchantConfig. That call reuses a state kept in shared
 * preferences or requests one, then loadMerchantConfig fetches the merchant config, pulls out the
 * input channel names and sets state to READY. Redirect codes reaching handleNewIntent before
 * READY are parked in pendingCode and sent once the config loads; after that they are sent at
 * once. initialize has to run first, since buildRequestParams and both config loaders read
 * lateinit properties that only it sets.
 */
package app.auth4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import app.auth2.DebugLog
import app.auth2.DefaultValues
import app.auth2.EventUtils
import app.auth2.MessengerAppRegistry
import app.auth2.PrefsStore
import app.auth3.AuthRequest
import app.auth3.PriradorResponse
import app.telephony.info.TelephonyInfoProvider
import com.prirador.v2.android.sdk.network.model.ChannelConfig
import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse
import com.prirador.v2.android.sdk.network.model.StateApiResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object PriradorSdk {

    var storage: PrefsStore? = null
    /**
     * Built by initialize; reading it earlier throws UninitializedPropertyAccessException, which
     * getAppInfo and buildRequestParams pass on.
     */
    private lateinit var appInfo: JSONObject
    /**
     * Sent with both the state and the merchant config requests; it holds a uid only when a
     * non-blank one was stored, otherwise it is empty.
     */
    lateinit var merchantConfigQueryParams: LinkedHashMap<String, String>
    var session: PriradorSdk2? = null
    var callbackUrl: String = ""
    var packageName = ""
    var appId: String = ""
    var userUid: String? = null
    var merchantConfig: MerchantConfigResponse? = null
    /**
     * A redirect code that arrived while state was NOT_READY; loadMerchantConfig sends and clears
     * it, and runHeadless clears it without sending.
     */
    var pendingCode: String = ""
    var pendingToken: String = ""
    var responseCallback: ((Any?) -> Unit)? = null
    var headlessRequest: AuthRequest? = null
    var communicationMode: String = "NA"
    /**
     * Set to READY by loadMerchantConfig's success handler and back to NOT_READY by initialize;
     * handleNewIntent uses it to decide between parking a code and sending it.
     */
    var state: ReadyState = ReadyState.NOT_READY
    var savedState: String = ""
    var transactionId: String = ""
    var installId: String = ""
    var redirectUri: String? = null
    var autoSubmit: Boolean = true
    var initialized: Boolean = false
    var lastMessage = ""
    var requestNonce: String = ""
    var sessionNonce: String = ""
    var browserInfo: JSONObject? = null
    var retryCount = 1


    /**
     * The var communicationMode already gives the JVM a setCommunicationMode(String) setter, so
     * this function needs another JVM name to avoid a signature clash; blank input is stored as
     * NA.
     */
    @JvmName("updateCommunicationMode")
    fun setCommunicationMode(newCommunicationMode: String) {
        communicationMode = newCommunicationMode.ifBlank { "NA" }
    }

    /**
     * Scans every entry of the requested type and returns the first INPUT option's name, e.g. a
     * MOBILE entry with options OTP then INPUT named phone yields phone; a null list, no matching
     * entry, no INPUT option or a null name all yield an empty string.
     */
    fun findInputChannelName(config: List<ChannelConfig>?, isPhone: Boolean): String {
        val type = if (isPhone) "MOBILE" else "EMAIL"
        for (entry in config ?: emptyList()) {
            if (entry.identifierType == type) {
                val channel = entry.channel ?: emptyList()
                for (option in channel) {
                    if (option.type == "INPUT") {
                        return option.name ?: ""
                    }
                }
            }
        }
        return ""
    }


    /** The SDK's debug messages go to its debug log. */
    fun debug(message: String) = DebugLog.log(message)

    fun saveUid() {
        storage?.save("prirador_longclaw_uid", userUid ?: "")
    }

    fun buildRequestParams(
        code: String,
        webAuthnData: String = "",
        requestId: String = ""
    ): HashMap<String, String> {
        val result = HashMap<String, String>()
        // getString throws JSONException unless initialize wrote a hasWhatsapp entry, which
        // happens only when MessengerAppRegistry.knownApps holds an app named Whatsapp.
        result["hasWhatsapp"] = getAppInfo().getString("hasWhatsapp")
        result["code"] = code
        // WebAuthn data switches the request to the DEVICE channel and adds requestId even when it
        // is blank; without it the map has only hasWhatsapp and code.
        if (webAuthnData.isNotBlank()) {
            result["webauthnData"] = webAuthnData
            result["channel"] = "DEVICE"
            result["requestId"] = requestId
        }
        return result
    }



    fun sendResponse(response: PriradorResponse) {
        // The app's callback gets the result JSON (token and user id are inside it).
        val dispatcher: (JSONObject, String?, String?) -> Unit = { result, _, _ -> responseCallback?.invoke(result) }
        EventUtils.dispatchResult(response, dispatcher)
    }

    // Uses a stored state when there is one, otherwise requests a new one first.
    fun fetchMerchantConfig(callback: ((Any?) -> Unit)?, errorCallback: (() -> Unit)? = null) {
        val storedState = storage?.get("prirador_longclaw_state")
        // The stored state is copied into savedState because loadMerchantConfig refuses to request
        // anything when savedState is blank.
        if (!storedState.isNullOrBlank()) {
            savedState = storedState
            loadMerchantConfig(callback, errorCallback)
            return
        }
        // With no session nothing is requested and neither callback runs.
        val currentSession = session ?: return
        val params = merchantConfigQueryParams
        // A state answer is stored and the merchant config is then loaded with it.
        val requestor: (Any?) -> Unit = { data ->
            (data as? StateApiResponse)?.state?.let { newState ->
                savedState = newState
                storage?.save("prirador_longclaw_state", newState)
                loadMerchantConfig(callback, errorCallback)
            }
        }
        // Answers that are not a StateApiResponse or carry a null state are dropped, so the config
        // is never loaded and state stays NOT_READY.
        currentSession.stateFetcher.value.fetchState(
            params,
            requestor,
            JsonCallbackHandler(currentSession),
            false
        )
    }

    fun loadMerchantConfig(callback: ((Any?) -> Unit)?, errorCallback: (() -> Unit)?) {
        val currentSession = session ?: return
        val params = merchantConfigQueryParams
        // The config names the input channels; the SDK is then ready, and a code that arrived
        // before that is verified now.
        val requestor = MerchantConfigHandler({ config ->
            merchantConfig = config
            // sessionNonce takes the MOBILE input channel name and callbackUrl the EMAIL one, each
            // empty when the config has no such entry.
            sessionNonce = findInputChannelName(config.channelConfig, true)
            callbackUrl = findInputChannelName(config.channelConfig, false)
            state = ReadyState.READY
            // pendingCode is cleared before sending so a later config load cannot send the same
            // code twice; the send's result handler does nothing.
            if (pendingCode.isNotEmpty()) {
                val code = pendingCode
                pendingCode = ""
                currentSession.sendRequest(buildRequestParams(code)) {}
            }
        }, currentSession)
        // This local shadows the state property; a blank savedState reports
        // PriradorResponse.failure through dispatchResponse and requests nothing.
        val state = savedState
        if (state.isBlank()) {
            currentSession.dispatchResponse(
                PriradorResponse.failure
            )
            return
        }
        currentSession.appInfo.value.fetchMerchantConfig(
            params,
            { data -> (data as? MerchantConfigResponse)?.let(requestor) },
            JsonCallbackHandler(currentSession),
            false
        )
    }


    fun getAppInfo(): JSONObject {
        return appInfo
    }

    /**
     * A blank appId returns before anything is set, leaving storage, session and the lateinit
     * properties as they were.
     */
    fun initialize(appId: String, activity: Activity, autoSubmit: Boolean = true, callback: ((Any?) -> Unit)? = null, redirectUri: String? = null) {
        if (appId.isBlank()) return
        storage = PrefsStore().apply {
            prefs = activity.getSharedPreferences("prirador_longclaw_plain_storage", Context.MODE_PRIVATE)
        }
        this.redirectUri = redirectUri.takeIf { !it.isNullOrBlank() } ?: ("prirador.${appId.lowercase(Locale.ROOT)}://prirador")
        this.appId = appId
        // transactionId is new on every initialize, while installId is generated once and then
        // read back from prirador_longclaw_inid.
        transactionId = generateId()
        val storedTransactionId = (storage?.get("prirador_longclaw_inid") ?: "").ifBlank {
            generateId().also { storage?.save("prirador_longclaw_inid", it) }
        }
        installId = storedTransactionId
        this.autoSubmit = autoSubmit
        val telephonyInfoProvider = TelephonyInfoProvider(activity)
        val context = activity.applicationContext

        val jsonObject = JSONObject().apply {
            put("platform", "android")
            put("manufacturer", Build.MANUFACTURER)
            put("androidVersion", Build.VERSION.SDK_INT.toString())
            put("packageName", activity.packageName)
            put("model", Build.MODEL)
        }

        // A non-blank value already held in DefaultValues.emptyString is reused; otherwise every
        // signing certificate is hashed and the first hash is cached there for later calls.
        val signature = DefaultValues.emptyString.takeIf { it.isNotBlank() } ?: run {
            // Failures of the caught kinds give an empty signature instead of aborting initialize.
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                val signingCertificateHistory = if (Build.VERSION.SDK_INT >= 28) {
                    val signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!
                    if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
                } else {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                }
                val keyHashes = mutableListOf<String>()
                for (signature in signingCertificateHistory!!) {
                    // Each hash is SHA-256 over the package name, a space and the certificate's
                    // hex character form, Base64-encoded with flags 3, which is NO_PADDING
                    // combined with NO_WRAP.
                    val keyHash = "$packageName ${signature.toCharsString()}"
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(keyHash.toByteArray(Charset.forName("UTF-8")))
                    keyHashes.add(Base64.encodeToString(messageDigest.digest(), 3))
                }
                keyHashes.takeIf { it.isNotEmpty() }?.let {
                    DefaultValues.emptyString = it[0]
                }
                DefaultValues.emptyString
            } catch (ex: PackageManager.NameNotFoundException) {
                ""
            } catch (ex: UnsupportedOperationException) {
                ""
            } catch (ex: NoSuchAlgorithmException) {
                ""
            } catch (ex: UnsupportedEncodingException) {
                ""
            }
        }.also {
            MessengerAppRegistry.defaultValue = it
        }
        jsonObject.put("appSignature", signature)

        for ((appName, packageName) in MessengerAppRegistry.knownApps) {
            // Each known app becomes a has<Name> entry holding true or false as a string,
            // depending on whether its package lookup succeeds.
            jsonObject.put("has${appName}", try {
                activity.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (ex: PackageManager.NameNotFoundException) {
                false
            }.toString())
        }

        jsonObject.put("sdkVersion", "0.3.4")
        jsonObject.put("inId", installId)
        jsonObject.put("tsId", transactionId)
        jsonObject.put("isSilentAuthSupported", "true")
        jsonObject.put("isWebAuthnSupported", "true")

        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        MessengerAppRegistry.enabled = telephonyManager.isDataEnabled
        jsonObject.put("isCellularDataEnabled", MessengerAppRegistry.enabled.toString())

        // A JSONException leaves appInfo without secureDetail; other exceptions from the telephony
        // lookup still propagate out of initialize.
        try {
            val simDetail = telephonyInfoProvider.getTelephonyInfo()
            jsonObject.put("secureDetail", JSONObject().apply {
                put("simDetail", simDetail)
            })
        } catch (ex: JSONException) {
        }

        this.appInfo = jsonObject

        val substring = if (MessengerAppRegistry.defaultValue.length >= 11) {
            MessengerAppRegistry.defaultValue.substring(0, 11)
        } else {
            MessengerAppRegistry.defaultValue
        }
        substring.take(11)

        this.packageName = getAppInfo().getString("packageName")

        this.browserInfo = JSONObject().apply {
            put("platform", "android")
            put("vendor", Build.MANUFACTURER)
            put("browser", "")
            put("connection", "")
            put("language", Locale.getDefault().toLanguageTag())
            put("cookieEnabled", "")
            val displayMetrics = DisplayMetrics()
            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            put("screenWidth", displayMetrics.widthPixels)
            put("screenHeight", displayMetrics.heightPixels)
            put("userAgent", "${System.getProperty("http.agent")} otplesssdk")
            // rawOffset is in milliseconds and ignores daylight saving, so UTC+05:30 gives
            // 19800000 / 60000 = 330 minutes.
            put("timezoneOffset", TimeZone.getDefault().rawOffset / 60000)
            put("cpuArchitecture", System.getProperty("os.arch") ?: "")
        }

        this.userUid = storage?.get("prirador_longclaw_uid") ?: ""
        val uid = this.userUid
        this.merchantConfigQueryParams = LinkedHashMap<String, String>().apply {
            if (uid != null) {
                if (uid.isNotBlank()) {
                    put("uid", uid)
                }
            }
        }
        // The session must exist before fetchMerchantConfig runs, since that call returns early
        // without one when no state is stored.
        responseCallback = callback
        session = PriradorSdk2(activity)
        state = ReadyState.NOT_READY
        fetchMerchantConfig(callback, null)
    }

    /**
     * Returns at once; the headless flow runs later on PriradorSdk2.globalScope.
     */
    fun startHeadless(request: AuthRequest, callback: (Any?) -> Unit) {
        PriradorSdk2.globalScope.launch {
            runHeadless(request, callback)
        }
    }

    fun generateId(): String {
        // Ids are a random UUID, a hyphen and the current epoch milliseconds, so two calls in the
        // same millisecond still differ.
        return UUID.randomUUID().toString() + "-" + System.currentTimeMillis()
    }

    internal suspend fun runHeadless(request: AuthRequest, callback: (Any?) -> Unit) {
        // Clearing pendingCode stops a parked redirect code from being sent when the merchant
        // config loads later.
        pendingCode = ""
        headlessRequest = request
        val codeRequest = request
        session?.pushEvent("native_start_headless", codeRequest.toJson())
        val currentSession = session ?: return
        coroutineScope {
            currentSession.handleHeadlessRequest(request, callback)
        }
    }

    suspend fun handleNewIntent(intent: Intent) {
        val uri = intent.data ?: return
        // Only redirects whose host is "prirador" are handled; a missing or empty code is ignored.
        if (uri.host != "prirador") return
        session?.pushEvent("native_new_intent", JSONObject())
        val code = uri.getQueryParameter("code")?.takeIf { it.isNotEmpty() } ?: return
        when (state) {
            // The code is verified later, once the SDK becomes ready.
            ReadyState.NOT_READY -> {
                // A code arriving while NOT_READY replaces any code already parked.
                pendingCode = code
            }
            else -> {
                session?.sendRequest(
                    buildRequestParams(code)
                ) {}
            }
        }
    }

}
