/*
 * Turns an AuthRequest into a call to the intent endpoint, then turns the server's answer into a
 * PostIntentUseCaseResponse that tells the caller which flow comes next: one-tap, passkey, native
 * SDK login, an intent to open, silent auth or polling. fetchIntentAndRoute resets shared
 * PriradorSdk state and stores the caller's status code in lastStatusCode. It then builds the
 * request body from the request JSON, device info and app info, and hands it to postIntent.
 * postIntent picks a route from three things: the server's pollingRequired flag, the returned
 * channel, and PriradorSdk.initialized. Along the way buildPriradorResponse and the silent-auth
 * branch write the global communication mode, and postIntent sets the request nonce.
 */
package app.auth

import android.net.Uri
import app.auth2.ApiResult
import app.auth2.DeviceInfo
import app.auth2.MessengerAppRegistry
import app.auth3.AuthRequest
import app.auth3.ChannelType
import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth3.SdkAuthParams
import app.auth3.TokenAndTimer
import app.auth4.PriradorSdk
import app.network.NetworkClient
import com.prirador.v2.android.sdk.network.model.IntentResponse
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import org.json.JSONObject

internal class PostIntentUseCase(
    private val userAuthApiRepository: NetworkClient
) {

    /**
     * Stays -1 until fetchIntentAndRoute runs. postIntent is public, so calling it directly sends
     * the previous code, or -1, into every initiated response it builds.
     */
    private var lastStatusCode: Int = -1

    suspend fun fetchIntentAndRoute(
        verification: VerificationStateManager,
        request: AuthRequest,
        channelName: String?,
        statusCode: Int
    ): PostIntentUseCaseResponse {
        // Clears the polling flag and status state from any earlier attempt. It also resets the
        // communication mode to "NA" and empties the nonce, so a failed post leaves no stale
        // values behind; only a successful response sets the nonce again.
        verification.isPolling = false
        verification.statusState.value = null

        PriradorSdk.setCommunicationMode("NA")
        PriradorSdk.requestNonce = ""
        
        lastStatusCode = statusCode // Store statusCode

        val tr = request.toJson()
        var channel = tr.optString("channel")
        val deviceIdInfo = DeviceInfo.buildJson()

        // SDK channel names are sent under their server names, e.g. "GOOGLE_SDK" goes out as
        // "GMAIL"; any other value passes through unchanged. When the SDK is initialized,
        // buildPriradorResponse maps back to SDK names.
        when (channel) {
            "GOOGLE_SDK" -> {
                channel = "GMAIL"
            }
            "FACEBOOK_SDK" -> {
                channel = "FACEBOOK"
            }
        }

        // org.json's optString returns "" for a missing key, so takeIf turns both missing and
        // blank fields into null rather than empty strings.
        val countryCode = tr.optString("countryCode").takeIf { it.isNotBlank() }
        val isSilentAuthEnabled = PriradorSdk.merchantConfig?.merchant?.config?.isSilentAuthEnabled ?: false
        // A missing merchant config counts as disabled. Silent auth also needs a phone on the
        // request and the messenger registry to be enabled; the result is sent as isHashExp.
        val isSilentAuth = isSilentAuthEnabled && request.phone != null && MessengerAppRegistry.enabled

        val email = tr.optString("email").takeIf { it.isNotBlank() }

        val hasWhatsapp = PriradorSdk.getAppInfo().optString("hasWhatsapp")
        // Each of the three values is stored as a JSON string, not as a nested object, and the
        // whole thing is then serialized again.
        val deviceId = JSONObject()
            .put("appInfo", PriradorSdk.getAppInfo().toString())
            .put("deviceInfo", PriradorSdk.browserInfo.toString())
            .put("deviceIdInfo", deviceIdInfo.toString())
            .toString()

        val type = tr.optString("type")

        val mobile = tr.optString("mobile").takeIf { it.isNotBlank() }

        val identifierTypeVal = tr.optString("identifierType")

        // A null or blank channelName gives a null list, not an empty one, so no channel
        // restriction is sent.
        val channelList = if (channelName!=null && channelName.isNotBlank()) {
            listOf(channelName)
        } else {
            null
        }

        val value = tr.optString("value")

        // optString never returns null, so the result is true exactly when "value" is missing or
        // blank.
        val isOTPChannel = tr.optString("value")?.isNullOrBlank() ?: true

        val requestId = tr.optString("requestId").takeIf { it.isNotBlank() }

        val otpLength = tr.optString("otpLength").takeIf { it.isNotBlank() }

        val deliveryChannel = tr.optString("deliveryChannel").takeIf { it.isNotBlank() }

        val expiry = tr.optString("expiry").takeIf { it.isNotBlank() }
        // The result is "{\"tid\":\"...\"}" when a tid is present and "{}" when it is not; it is
        // null only if building the object throws.
        val tid = try {
            JSONObject().apply {
                val tid = tr.optString("tid")
                if (tid != null && tid.isNotBlank()) {
                    put("tid", tr.optString("tid"))
                }
            }.toString()
        }catch (_: Exception){
            null
        }
        val passkeyParams = PriradorSdk.pendingToken
        val requestBody = PostIntentRequestBody(
            channel = channel,
            email = email,
            whatsapp = hasWhatsapp,
            identifierType = identifierTypeVal,
            deviceId = deviceId,
            hash = mobile,
            countryCode = countryCode,
            isHashExp = isSilentAuth,
            sdk = false,
            type = type,
            value = value,
            channels = channelList,
            isOTPChannel = isOTPChannel,
            requestId = requestId,
            tid = tid,
            passkeyParams = passkeyParams,
            otpLength = otpLength,
            deliveryChannel = deliveryChannel,
            expiry = expiry,
        )
        return postIntent(requestBody = requestBody)
    }

    suspend fun postIntent(
        requestBody: PostIntentRequestBody
    ): PostIntentUseCaseResponse {

        val savedState = PriradorSdk.savedState
        // Error results go straight back as an INITIATE response. A success without data falls
        // through the let to the generic 500 response at the end.
        when(val result = userAuthApiRepository.postIntent(
            savedState,
            requestBody
        )){
            is ApiResult.ErrorResult -> {
                // 500 is used when the error object is null or has no usable "statusCode".
                val errorStatusCode = result.error?.optInt("statusCode", 500)?:500

                // The server's "response" object is passed through as is, and no polling is
                // started.
                return PostIntentUseCaseResponse(
                    intent = null,
                    priradorResponse = PriradorResponse(
                        responseType = ResponseType.INITIATE,
                        response = result.error?.optJSONObject("response"),
                        statusCode = errorStatusCode,
                    ),
                    tokenAsIdUIdAndTimerSettings = null,
                    passkeyRequestStr = null,
                    uid = null,
                    sdkAuthParams = null,
                    isPollingRequired = false,
                )

            }

            is ApiResult.SuccessResult -> {
                result.data?.let {
                    val timerSettings = it.quantumLeap.timerSettings
                    // uid falls back to "" only inside the token info; the uid field of the
                    // returned response may still be null.
                    val tokenInfo = TokenAndTimer(
                        token = it.quantumLeap.channelAuthToken,
                        asId = it.quantumLeap.asId,
                        uid = it.quantumLeap.uid ?: "",
                        timerSettings = timerSettings
                    )
                    val isPollingRequired = it.quantumLeap.pollingRequired
                    // The nonce is set to the returned channel name, replacing the empty value set
                    // in fetchIntentAndRoute.
                    PriradorSdk.requestNonce = it.quantumLeap.channel
                    return if (isPollingRequired.not()) {
                        // Without polling, a one-tap payload takes priority over every other route
                        // and always reports status 200.
                        if (it.oneTap != null) { //handle one-tap response here
                            PostIntentUseCaseResponse(
                                intent = null,
                                priradorResponse = PriradorResponse(
                                    ResponseType.ONETAP,
                                    it.oneTap.toJson(),
                                    200,
                                ),
                                tokenAsIdUIdAndTimerSettings = null,
                                passkeyRequestStr = null,
                                uid = it.quantumLeap.uid,
                                sdkAuthParams = null,
                                isPollingRequired = false,
                                isSNA = false,
                            )
                        } else {
                            // Called before the channel checks, so for any channel other than
                            // DEVICE it also sets the communication mode from the server's value.
                            val priradorResponse = buildPriradorResponse(it)

                            // DEVICE is the passkey route. buildPriradorResponse returned null for
                            // it, so priradorResponse is null, and the server's intent is handed
                            // over as passkeyRequestStr.
                            if (it.quantumLeap.channel == "DEVICE") {
                                PostIntentUseCaseResponse(
                                    intent = null,
                                    priradorResponse = priradorResponse,
                                    tokenAsIdUIdAndTimerSettings = tokenInfo,
                                    passkeyRequestStr = it.quantumLeap.intent,
                                    uid = null,
                                    sdkAuthParams = null,
                                    isPollingRequired = false,
                                    isSNA = false,
                                )
                            } else if (PriradorSdk.initialized) {
                                // With the SDK initialized, the intent is read as a URL to pull
                                // the nonce and client id for native login. The channel passed
                                // along is the mapped server name, e.g. "GMAIL".
                                PostIntentUseCaseResponse(
                                    intent = null,
                                    priradorResponse = priradorResponse,
                                    tokenAsIdUIdAndTimerSettings = tokenInfo,
                                    passkeyRequestStr = null,
                                    uid = it.quantumLeap.uid,
                                    sdkAuthParams = buildAuthParams(
                                        it.quantumLeap.intent ?: "",
                                        requestBody.channel
                                    ),
                                    isPollingRequired = false,
                                    isSNA = false,
                                )
                            } else {
                                // Without the SDK, the raw intent is returned for the caller to
                                // open.
                                PostIntentUseCaseResponse(
                                    intent = it.quantumLeap.intent,
                                    priradorResponse = buildPriradorResponse(it),
                                    tokenAsIdUIdAndTimerSettings = tokenInfo,
                                    passkeyRequestStr = null,
                                    uid = null,
                                    sdkAuthParams = null,
                                    isPollingRequired = false,
                                    isSNA = false,
                                )
                            }
                        }

                    } else {
                        // SILENT_AUTH skips buildPriradorResponse, which would overwrite the
                        // communication mode with the server's value.
                        val response =
                            if (it.quantumLeap.channel == "SILENT_AUTH") {
                                // Sets the mode by hand because buildPriradorResponse is skipped
                                // for SILENT_AUTH.
                                PriradorSdk.setCommunicationMode("SILENT_AUTH")
                                null
                            } else {
                                buildPriradorResponse(it)
                            }

                        // Same as the non-polling SDK route, except polling stays on; for
                        // SILENT_AUTH the response here is null.
                        if (PriradorSdk.initialized) {
                            PostIntentUseCaseResponse(
                                intent = null,
                                priradorResponse = response,
                                tokenAsIdUIdAndTimerSettings = tokenInfo,
                                passkeyRequestStr = null,
                                uid = it.quantumLeap.uid,
                                sdkAuthParams = buildAuthParams(
                                    it.quantumLeap.intent ?: "",
                                    requestBody.channel
                                ),
                                isPollingRequired = true,
                                isSNA = false,
                            )
                        } else {
                            val intent = it.quantumLeap.intent ?: ""
                            val silentAuth =
                                it.quantumLeap.channel == "SILENT_AUTH"
                            // The communication mode is still "SILENT_AUTH" here, because
                            // buildPriradorResponse was skipped above. This is the only path that
                            // sets isSNA.
                            if (silentAuth) {
                                // The returned channel is passed as both method and channel, with
                                // the server's communicationMode.
                                PostIntentUseCaseResponse(
                                    intent = intent,
                                    priradorResponse = PriradorResponse.ResponseFactory.initiated(
                                        lastStatusCode,
                                        it.quantumLeap.channelAuthToken,
                                        it.quantumLeap.channel,
                                        it.quantumLeap.channel,
                                        it.quantumLeap.communicationMode
                                    ),
                                    tokenAsIdUIdAndTimerSettings = tokenInfo,
                                    passkeyRequestStr = null,
                                    uid = null,
                                    sdkAuthParams = null,
                                    isPollingRequired = true,
                                    isSNA = true,
                                )
                            } else {
                                val passkeyAuth = it.quantumLeap.channel == "DEVICE"
                                // For DEVICE, response is null, since buildPriradorResponse returns
                                // null for that channel. Polling is switched off even though the
                                // server asked for it.
                                if (passkeyAuth) {
                                    PostIntentUseCaseResponse(
                                        intent = null,
                                        priradorResponse = response,
                                        tokenAsIdUIdAndTimerSettings = tokenInfo,
                                        passkeyRequestStr = intent,
                                        uid = null,
                                        sdkAuthParams = null,
                                        isPollingRequired = false,
                                        isSNA = false,
                                    )
                                } else {
                                    PostIntentUseCaseResponse(
                                        intent = intent,
                                        priradorResponse = response,
                                        tokenAsIdUIdAndTimerSettings = tokenInfo,
                                        passkeyRequestStr = null,
                                        uid = null,
                                        sdkAuthParams = null,
                                        isPollingRequired = true,
                                        isSNA = false,
                                    )
                                }
                            }
                        }
                    }
                }

                // Reached only when the call succeeded but carried no data.
                return PostIntentUseCaseResponse(
                    intent = null,
                    priradorResponse = PriradorResponse(
                        ResponseType.INITIATE,
                        JSONObject().apply {
                            put("errorCode", 500)
                            put("errorMessage", "Could not get data from intent")
                        },
                        statusCode = 500,
                    ),
                    tokenAsIdUIdAndTimerSettings = null,
                    passkeyRequestStr = null,
                    uid = null,
                    sdkAuthParams = null,
                    isPollingRequired = false,
                    isSNA = false,
                )
            }
        }
    }

    /**
     * Maps the intent response to an initiated PriradorResponse and, as a side effect, sets the
     * global communication mode. It returns null for DEVICE, which callers pass on as a null
     * priradorResponse.
     */
    private fun buildPriradorResponse(
        response: IntentResponse?,
    ): app.auth3.PriradorResponse? {
        // A null response gives an INITIATE response with errorCode 500.
        if (response == null) {
            return app.auth3.PriradorResponse(
                responseType = ResponseType.INITIATE,
                response = JSONObject().apply {
                    put("errorCode", 500)
                    put("errorMessage", "Got null response from intent.")
                },
                statusCode = 500,
            )
        }

        if (response.quantumLeap.channel == "DEVICE") {
            return null
        }

        // Any channel containing "FACEBOOK" becomes "FACEBOOK_SDK" and every other channel becomes
        // "GOOGLE_SDK", e.g. "GMAIL" becomes "GOOGLE_SDK". Without initialization the server's
        // name is kept.
        var method = response.quantumLeap.channel
        if (PriradorSdk.initialized) {
            if (method.contains("FACEBOOK")) {
                method = "FACEBOOK_SDK"
            } else {
                method = "GOOGLE_SDK"
            }
        }

        // A missing communicationMode is stored as "NA".
        PriradorSdk.setCommunicationMode(
            response.quantumLeap.communicationMode ?: "NA"
        )

        return app.auth3.PriradorResponse.ResponseFactory.initiated(
            lastStatusCode,
            response.quantumLeap.channelAuthToken,
            method,
            response.quantumLeap.channel,
            response.quantumLeap.communicationMode
        )

    }

    companion object {
        private fun buildAuthParams(url: String, channelStr: String): SdkAuthParams {
            val uri = Uri.parse(url)

            // Missing query parameters become "failed_to_fetch". "client_id" is tried before
            // "clientId".
            val nonce = uri.getQueryParameter("nonce") ?: "failed_to_fetch"
            val clientId = uri.getQueryParameter("client_id")
                ?: uri.getQueryParameter("clientId")
                ?: "failed_to_fetch"

            // Any channel name with no matching ChannelType falls back to WHATSAPP. Permissions
            // are always email and public_profile.
            val channelType =
                ChannelType.entries
                    .find { it.channelTypeName.equals(channelStr, ignoreCase = true) }
                    ?: ChannelType.WHATSAPP

            return SdkAuthParams(
                nonce = nonce,
                clientId = clientId,
                channelType = channelType,
                permissions = listOf("email", "public_profile")
            )
        }
    }

}
