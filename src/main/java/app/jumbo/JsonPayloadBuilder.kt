/*
 * Turns analytics events into org.json objects for upload. buildHeader gathers device, session and
 * user-agent fields for each call, each build*Payload method maps one event model to a flat JSON
 * object, and buildEnvelope wraps a payload with its key, URL and a sequence number. The builder
 * holds no fields; the only shared state is the private "jumbo_prefs" preferences, which are read
 * for the session id and read then written for the event counter. buildHeader and buildEnvelope
 * reach the Application through JumboAppCommunicator.getApplication(), so both throw a
 * NullPointerException until JumboAppCommunicator.clientInfo is set.
 */
package app.jumbo

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.diagnostics.BeaconEvent
import app.diagnostics.CertificatePinningEvent
import app.diagnostics.DevicePerformance
import app.diagnostics.ErrorEvent
import app.diagnostics.JumboAppInfo
import app.diagnostics.NetworkRequestMetrics
import app.diagnostics.StackFrame
import analytics5.ChatSdkState
import analytics5.DeviceInfo
import app.network3.NetworkUtils
import app.prefs.PrefsStore
import com.zomato.commons.network.AppContext
import config.ConfigProvider
import java.net.URLEncoder
import java.util.Locale
import java.util.Random
import org.json.JSONObject

object JsonPayloadBuilder {

    /**
     * Builds the header that saveEvent stores beside each event: identity fields from clientInfo,
     * a session id, a user_agent string of query-style pairs, a time in seconds and a fixed
     * app_info block. time and unique_id_key change on every call, so no two headers are equal.
     */
    fun buildHeader(clientInfo: ClientInfoSource): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("source", clientInfo.getSource())
        jsonObject.put("device_id", clientInfo.getDeviceId())

        ConfigProvider.getInstance()
        // A missing session_id key yields the empty-string default, which is still written as
        // session_id.
        val sessionId =
            JumboAppCommunicator.getApplication()!!
                .getSharedPreferences("jumbo_prefs", Context.MODE_PRIVATE)
                .getString("session_id", "")

        jsonObject.put("session_id", sessionId)

        // If this value is null, org.json's put removes the key, so user_id is left out rather
        // than written as null.
        jsonObject.put("user_id", ChatSdkState.userId)

        // user_agent is a run of &key=value pairs with a leading ampersand, e.g.
        // "&source=CHAT&version=13&device_manufacturer=...".
        val agentString = StringBuilder()
        agentString.append("&source=CHAT")

        // Falls back to the bare OS version when the device fields cannot be encoded
        val deviceParams = try {
            "&version=" + Build.VERSION.RELEASE +
                "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8") +
                "&device_brand=" + URLEncoder.encode(Build.BRAND, "UTF-8") +
                "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
        } catch (e: Exception) {
            // The failure is reported but not rethrown, so the header is still built with only the
            // version segment; the release string is never encoded in either branch.
            JumboAppCommunicator.reportException(Exception("Could not urlencode device params for useragent", e))
            "&version=" + Build.VERSION.RELEASE
        }
        agentString.append(deviceParams)

        // A null version code becomes an empty value, leaving "&app_version=" with nothing after
        // it.
        agentString.append("&app_version=")
            .append(DeviceInfo.getAppVersionCode() ?: "")
        agentString.append("&app_type=").append(clientInfo.getAppId())
        // SDK_INT is the numeric API level, unlike the release string in the version pair.
        agentString.append("&sdk_version=").append(Build.VERSION.SDK_INT)
        // This throws a NullPointerException when AppContext.application is null.
        agentString.append("&network_type=").append(NetworkUtils.getNetworkName(AppContext.application!!))
        agentString.append("&user_lang=").append(Locale.getDefault().language)
        agentString .append("&kmm_identifier=null")

        jsonObject.put("user_agent", agentString.toString())
        // Integer division truncates milliseconds to whole seconds, e.g. 1700000000999 gives
        // 1700000000.
        jsonObject.put("time", System.currentTimeMillis() / 1000L)
        jsonObject.put("location", 0)

        // An unset tenant name gives an empty namespace, not a missing key.
        val tenantName = PrefsStore.getString("chat_sdk_tenant_name", "")
        jsonObject.put("namespace", tenantName)

        // The same version value as in user_agent, here written as "" when the code is null.
        jsonObject.put("app_version", DeviceInfo.getAppVersionCode() ?: "")
        jsonObject.put("app_type", clientInfo.getAppId())
        // A random signed long joined to the current milliseconds, e.g. "-42_1700000000123"; the
        // random part can be negative, so the key may start with a minus sign.
        jsonObject.put("unique_id_key", Random().nextLong().toString() + "_" + System.currentTimeMillis())

        val deviceInfo = JSONObject()
        // Only device_performance comes from a model object; the three other app_info entries are
        // fixed UNSPECIFIED strings.
        val appInfo = JumboAppInfo(DevicePerformance.DEVICE_PERFORMANCE_UNSPECIFIED)

        deviceInfo.put("device_performance", appInfo.devicePerformance)
        deviceInfo.put("theme", "APP_THEME_UNSPECIFIED")
        deviceInfo.put("system_theme", "SYSTEM_THEME_UNSPECIFIED")
        deviceInfo.put("app_appearance", "APPEARANCE_UNSPECIFIED")
        jsonObject.put("app_info", deviceInfo)

        for ((key, value) in HashMap<String, Any>()) {
            jsonObject.put(key, value)
        }

        return jsonObject
    }

    /**
     * Maps an ErrorEvent onto the error schema. Keys put with null are removed by org.json's put,
     * so fields the event does not carry are absent from the result rather than present as null.
     */
    fun buildErrorPayload(eventModel: ErrorEvent): JSONObject {
        val payload = JSONObject()
        payload.put("event_name", eventModel.eventName)
        payload.put("component", null)
        payload.put("app_type", eventModel.appType)
        payload.put("app_version", eventModel.appVersion)
        payload.put("os_version", eventModel.osVersion)
        payload.put("device_name", eventModel.deviceName)
        payload.put("network_type", eventModel.networkType)
        payload.put("network_operator", eventModel.networkOperator)
        payload.put("network_operator_type", eventModel.networkOperatorType)
        payload.put("error_message", eventModel.errorMessage)
        payload.put("request_id", null)
        payload.put("amazon_trace_id", null)
        payload.put("akamai_request_id", null)
        payload.put("page_name", eventModel.pageName)
        payload.put("business_type", null)
        payload.put("is_canary", null)
        payload.put("is_internet_connected", eventModel.isInternetConnected)
        payload.put("entity_id", null)
        payload.put("entity_type", null)
        payload.put("http_status_code", null)
        payload.put("error_code", null)
        payload.put("error_type", eventModel.errorType)

        // A stacktrace object is added only when filePath is non-null, and its three fields all
        // come from a StackFrame built from that path alone.
        eventModel.filePath?.let {
            val stackFrame = StackFrame(it)

            val stackFrameObj = JSONObject()
            stackFrameObj.put("file_path", stackFrame.filePath)
            stackFrameObj.put("function_name", stackFrame.functionName)
            stackFrameObj.put("line_number", stackFrame.lineNumber)

            payload.put("stacktrace", stackFrameObj)
        }

        payload.put("error_class_name", null)
        payload.put("child_page_name", null)
        payload.put("thread_name", null)
        payload.put("media_threshold_in_kb", null)
        payload.put("media_size_in_kb", null)

        return payload
    }

    /**
     * Copies each NetworkRequestMetrics property one-to-one into a snake_case key. Any property
     * whose value is null drops its key under org.json's put rules.
     */
    fun buildNetworkPayload(network: NetworkRequestMetrics): JSONObject {
        val payload = JSONObject()
        payload.put("component", network.component)
        payload.put("app_type", network.appType)
        payload.put("app_version", network.appVersion)
        payload.put("os_version", network.osVersion)
        payload.put("device_name", network.deviceName)
        payload.put("request_method", network.requestMethod)
        payload.put("request_payload_size", network.requestPayloadSize)
        payload.put("request_content_type", network.requestContentType)
        payload.put("request_content_encoding", network.requestContentEncoding)
        payload.put("request_accept_encoding", network.requestAcceptEncoding)
        payload.put("protocol", network.protocol)
        payload.put("response_code", network.responseCode)
        payload.put("response_time", network.responseTime)
        payload.put("response_payload_size", network.responsePayloadSize)
        payload.put("response_content_type", network.responseContentType)
        payload.put("response_content_encoding", network.responseContentEncoding)
        payload.put("response_accept_encoding", network.responseAcceptEncoding)
        payload.put("network_type", network.networkType)
        payload.put("network_operator", network.networkOperator)
        payload.put("network_operator_type", network.networkOperatorType)
        payload.put("tls_version", network.tlsVersion)
        payload.put("country_id", network.countryId)
        payload.put("connect_time", network.connectTime)
        payload.put("resolve_time", network.resolveTime)
        payload.put("error_message", network.errorMessage)
        payload.put("edge_ip_address", network.edgeIpAddress)
        payload.put("request_id", network.requestId)
        payload.put("amazon_trace_id", network.amazonTraceId)
        payload.put("cf_ray_trace_id", network.cfRayTraceId)
        payload.put("akamai_request_id", network.akamaiRequestId)
        payload.put("connection_state", network.connectionState)
        payload.put("page_name", network.pageName)
        payload.put("is_internet_connected", network.isInternetConnected)
        payload.put("is_cached_response", network.isCachedResponse)
        payload.put("stacktrace", network.stacktrace)
        payload.put("error_type", network.errorType)
        payload.put("is_vpn_active", network.isVpnActive)
        // request_remote_metadata is a nested object holding only the metadata's value under
        // remote_server, and it is added only when the metadata is non-null.
        network.requestRemoteMetadata?.let {
            val requestRemoteMetadataObj = JSONObject()
            requestRemoteMetadataObj.put("remote_server", it.value)
            payload.put("request_remote_metadata", requestRemoteMetadataObj)
        }

        return payload
    }

    /**
     * Builds a compact beacon of ename plus up to six var fields, skipping empty params. For
     * example, param1 = "a" and param2 = "" give {"ename":..., "var1":"a"}.
     */
    @JvmStatic
    fun buildCustomPayload(eventData: BeaconEvent): JSONObject {
        val json = JSONObject()

        json.put("ename", eventData.eventName)
        putIfNotEmpty("var1", eventData.param1, json)
        putIfNotEmpty("var2", eventData.param2, json)
        putIfNotEmpty("var3", eventData.param3, json)
        putIfNotEmpty("var4", eventData.param4, json)
        putIfNotEmpty("var5", eventData.param5, json)
        putIfNotEmpty("var6", eventData.param6, json)

        return json
    }

    /**
     * Maps a CertificatePinningEvent onto the certificate-pinning schema. app_version and
     * response_code are put as null, so org.json leaves both keys out.
     */
    fun buildCertPayload(eventData: CertificatePinningEvent): JSONObject {
        val payload = JSONObject()
        payload.put("event_name", eventData.eventName)
        payload.put("cert_api_ssl_fail_count", eventData.certApiSslFailCount)
        payload.put("app_type", eventData.appType)
        payload.put("app_version", null)
        payload.put("os_version", eventData.osVersion)
        payload.put("device_name", eventData.deviceName)
        payload.put("tls_version", eventData.tlsVersion)
        payload.put("is_pinning_enabled", eventData.isPinningEnabled)
        payload.put("is_cronet_enabled_via_firebase", eventData.isCronetEnabledFB)
        payload.put("is_pinning_enabled_via_firebase", eventData.isPinningEnabledFB)
        payload.put("is_app_blocker_shown", eventData.isAppBlockerDisplayed)
        payload.put("is_try_again_shown", eventData.isTryAgainShown)
        payload.put("is_reinit_client_success", eventData.isReinitSuccess)
        payload.put("processed_cert_variant", eventData.processedCertVariant)
        payload.put("pinning_mechanism", eventData.pinningMechanism)
        payload.put("network_engine_variant", eventData.networkEngineVariant)
        payload.put("is_engine_build_failed", eventData.isEngineBuildFailed)
        payload.put("engine_build_failed_reason", eventData.engineBuildFailedReason)
        payload.put("reinit_client_mechanism", eventData.reInitClientMechanism)
        payload.put("response_code", null)
        payload.put("cert_fetch_mechanism", eventData.certFetchMechanism)
        payload.put("re_init_failure_reason", eventData.reInitFailureReason)
        payload.put("fallback_handling_exception_stacktrace", eventData.fallbackHandlingExceptionStacktrace)
        payload.put("fallback_exception_type", eventData.fallbackExceptionType)

        return payload
    }

    /**
     * Wraps a payload as key, value, url and sequence_id. A null eventName or payload removes its
     * key, and a null url becomes "" while other urls are trimmed. sequence_id is a counter kept
     * in jumbo_prefs and sent as a string; with 41 stored, it returns "42" and stores 42, and the
     * first event gets "1".
     */
    fun buildEnvelope(eventName: String?, url: String?, payload: JSONObject?): JSONObject {
        val envelope = JSONObject()
        envelope.put("key", eventName)
        envelope.put("value", payload)
        envelope.put("url", url?.trim() ?: "")

        // The read-increment-write of the event counter must not interleave
        val sequenceId = synchronized(JsonPayloadBuilder::class.java) {
            ConfigProvider.getInstance()
            // The lock is the class object, so it orders only calls that pass through this block.
            val count = JumboAppCommunicator.getApplication()!!
                .getSharedPreferences("jumbo_prefs", Context.MODE_PRIVATE)
                .getLong("event_count", 0L) + 1
            ConfigProvider.getInstance()
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next caller inside the lock already reads the new count.
            JumboAppCommunicator.getApplication()!!
                .getSharedPreferences("jumbo_prefs", Context.MODE_PRIVATE)
                .edit()
                .putLong("event_count", count)
                .apply()
            count
        }

        envelope.put("sequence_id", sequenceId.toString())
        return envelope
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so neither is written; whitespace such
     * as " " is still put.
     */
    fun putIfNotEmpty(key: String, value: String?, json: JSONObject) {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value)
        }
    }
}
