/*
 * Holds one request's measurements as nullable read-only fields. RequestEventBuilder collects them
 * in mutable properties with non-null defaults, and build copies them into a new instance. Because
 * the defaults are empty strings, zeros and false, an unset builder property reaches the metrics
 * as that default rather than as null.
 */
package app.diagnostics

/**
 * One network call's measurements for the jumbo network table
 * (JsonPayloadBuilder.buildNetworkPayload), filled by RequestEventBuilder.
 */
class NetworkRequestMetrics(
    val component: String?,
    val appType: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceName: String?,
    val requestMethod: String?,
    val requestPayloadSize: Long?,
    val requestContentType: String?,
    val requestContentEncoding: String?,
    val requestAcceptEncoding: String?,
    val protocol: String?,
    val responseCode: Int?,
    val responseTime: Long?,
    val responsePayloadSize: Long?,
    val responseContentType: String?,
    val responseContentEncoding: String?,
    val responseAcceptEncoding: String?,
    val networkType: String?,
    val networkOperator: String?,
    val networkOperatorType: String?,
    val tlsVersion: String?,
    val countryId: String?,
    val connectTime: Long?,
    val resolveTime: Long?,
    val errorMessage: String?,
    val edgeIpAddress: String?,
    val requestId: String?,
    val amazonTraceId: String?,
    val cfRayTraceId: String?,
    val akamaiRequestId: String?,
    val connectionState: ConnectionState?,
    val pageName: String?,
    val isInternetConnected: Boolean?,
    val isCachedResponse: Boolean?,
    val stacktrace: String?,
    val errorType: String?,
    val isVpnActive: Boolean?,
    val requestRemoteMetadata: EventTag?
) {
    /**
     * Describes how the request's connection came about. The builder assumes REUSED until it is
     * told otherwise.
     */
    enum class ConnectionState {
        ESTABLISHED,
        REUSED,
        FAILED
    }

    /**
     * The property names differ from the metrics fields: build maps durationMs to responseTime,
     * dnsTimeMs to resolveTime, httpVersion to tlsVersion, responseBody to errorMessage, ipAddress
     * to edgeIpAddress and chatContext to pageName.
     */
    class RequestEventBuilder {
        var component: String = ""
        var type: String = ""
        var version: String = ""
        var deviceName: String = ""
        var osVersion: String = ""
        var method: String = ""
        /**
         * Sizes and timings default to 0, so a request whose size was never measured reports 0
         * bytes rather than an absent value.
         */
        var requestSize: Long = 0
        var contentType: String = ""
        var contentEncoding: String = ""
        var acceptEncoding: String = ""
        var protocol: String = ""
        var statusCode: Int = 0
        var responseContentType: String = ""
        var responseContentEncoding: String = ""
        var responseAcceptEncoding: String = ""
        var responseSize: Long = 0
        var httpVersion: String = ""
        var networkType: String = ""
        var operator: String = ""
        var operatorType: String = ""
        var attempt: Int = 0
        var dnsTimeMs: Long = 0
        var connectTimeMs: Long = 0
        var durationMs: Long = 0
        var responseBody: String = ""
        var ipAddress: String = ""
        var requestId: String = ""
        var akamaiRequestId: String = ""
        var amazonTraceId: String = ""
        var cfRay: String = ""
        var connectionState: ConnectionState = ConnectionState.REUSED
        var connected: Boolean = false
        var isCached: Boolean = false
        var chatContext: String = ""
        var callerTrace: Any? = null
        /**
         * stackTrace is the only String property here that can be null, and build passes it
         * straight to stacktrace.
         */
        var stackTrace: String? = null
        var vpnActive: Boolean = false
        var eventTag: EventTag? = null

        /**
         * countryId and errorType are always null because build passes null literals for them.
         * Every other field takes the builder's current value, so building twice gives two events
         * with the same values.
         */
        fun build() = NetworkRequestMetrics(
            component, type, version, osVersion, deviceName, method, requestSize, contentType,
            contentEncoding, acceptEncoding, protocol, statusCode, durationMs, responseSize,
            responseContentType, responseContentEncoding, responseAcceptEncoding, networkType,
            operator, operatorType, httpVersion, null, connectTimeMs, dnsTimeMs, responseBody,
            ipAddress, requestId, amazonTraceId, cfRay, akamaiRequestId, connectionState,
            chatContext, connected, isCached, stackTrace, null, vpnActive, eventTag
        )
    }
}
