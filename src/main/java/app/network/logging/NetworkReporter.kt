/*
 * Turns network outcomes into diagnostics. buildErrorResponse maps an exception to a numeric code
 * and builds a synthetic Response whose message holds a JSON ErrorBody. reportRequest gathers
 * request, response, device and connection metrics for non-CDN hosts and posts them to the
 * JumboAppCommunicator executor. It may also send a cache-info beacon. The only shared state is
 * ClientManager.eventListeners, keyed by full URL string, which reportRequest reads and then
 * removes.
 */
package app.network.logging

import android.os.Build
import android.os.NetworkOnMainThreadException
import android.util.Log
import com.zomato.commons.network.AppContext
import com.zomato.commons.network.ClientManager
import com.zomato.commons.network.NetworkJson
import com.zomato.commons.network.TagRegistry
import analytics5.DeviceInfo
import app.diagnostics.BeaconEvent
import app.diagnostics.EventTag
import app.diagnostics.NetworkRequestMetrics
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import app.jumbo.JumboAppCommunicator
import apptype.NetworkApp
import app.network3.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import org.apache.http.conn.ConnectTimeoutException
import app.series.TaskRunnable
import app.prefs.CallerTrace

object NetworkReporter {

    /**
     * Builds a fake error api response to fallback on instead of throwing an exception
     */
    fun buildErrorResponse(ex: Exception,
                           request: Request,
                           protocol: Protocol?,
                           tag: String): Response {
        // These defaults of code 0 and an empty body are replaced on every path, and the catch
        // below sets code back to 0.
        var code = 0
        var body: String = ""
        try {
            val error: String
            // Subclasses are tested before their parents. SocketException, SSLException and
            // StreamResetException are all IOExceptions, so they must come before the plain
            // IOException branch or they would all map to 1019. ConnectionShutdownException and
            // UnknownHostException are IOExceptions too, so that branch leaves them to their own.
            if (ex is InterruptedIOException) {
                // For example, a read timeout raised as SocketTimeoutException maps to 1007.
                if (ex is SocketTimeoutException) {
                    error = "InterruptedIOException-SocketTimeoutException"
                    code = 1007
                } else if (ex is ConnectTimeoutException) {
                    error = "InterruptedIOException-ConnectTimeoutException"
                    code = 1008
                } else {
                    // The class name is appended with no separator, so a plain
                    // InterruptedIOException yields
                    // "InterruptedIOException-RemoteTimeoutExceptionInterruptedIOException".
                    error = "InterruptedIOException-RemoteTimeoutException" + ex.javaClass.simpleName
                    code = 1009
                }
            } else if (ex is SocketException) {
                if (ex is NoRouteToHostException) {
                    error = "SocketException-NoRouteToHostException"
                    code = 1010
                } else if (ex is ConnectException) {
                    error = "SocketException-ConnectException"
                    code = 1011
                } else if (ex is PortUnreachableException) {
                    error = "SocketException-PortUnreachableException"
                    code = 1012
                } else {
                    // Any SocketException not matched above falls through to 1013.
                    error = "SocketException-BindSocketException"
                    code = 1013
                }
            } else if (ex is SSLException) {
                if (ex is SSLHandshakeException) {
                    error = "SSLException-SSLHandshakeException"
                    code = 1014
                } else if (ex is SSLPeerUnverifiedException) {
                    error = "SSLException-SSLPeerUnverifiedException"
                    code = 1015
                } else if (ex is SSLKeyException) {
                    error = "SSLException-SSLKeyException"
                    code = 1016
                } else {
                    // Any SSLException not matched above falls through to 1017.
                    error = "SSLException-ProtocolTimeoutException"
                    code = 1017
                }
            } else if (ex is StreamResetException) {
                error = "StreamResetException"
                code = 1018
            } else if (ex is IOException && ex !is ConnectionShutdownException && ex !is UnknownHostException) {
                error = "IOException"
                code = 1019
            } else if (ex is ConnectionShutdownException) {
                error = "ConnectionShutdownException"
                code = 1020
            } else if (ex is NetworkOnMainThreadException) {
                error = "NetworkOnMainThreadException"
                code = 1021
            } else if (ex is UnknownHostException || ex is CancellationException) {
                error = ex.javaClass.simpleName
                code = 1999
            } else {
                // This is the catch-all for non-network exceptions. It is the only label that
                // includes the exception message and the request URL.
                error = "Error : ${ex.javaClass.simpleName} - ${ex.message} in ${request.url}"
                code = 1998
            }

            // The label and the full stack trace are serialized with the Gson instance that
            // NetworkJson builds for this tag.
            body = NetworkJson.buildGson(NetworkApp.APP, tag).toJson(ErrorBody(error, Log.getStackTraceString(ex)))

        } catch (t : Throwable) {
            TagRegistry.logger?.logException(t)
            body = NetworkJson.buildGson(NetworkApp.APP, tag).toJson(ErrorBody(t.javaClass.simpleName, Log.getStackTraceString(t)))
            code = 0
        }
        // The JSON goes into the status message, not the body. The body is the exception's
        // toString wrapped in braces with no media type, so a SocketTimeoutException("timeout")
        // gives "{java.net.SocketTimeoutException: timeout}".
        return Response.Builder()
                .request(request)
                .protocol(protocol ?: Protocol.HTTP_1_1)
                .message(body)
                .code(code)
                .body("{$ex}".toResponseBody(null))
                .build()

    }

    /**
     * errorName is null for real responses and holds the exception's simple name for synthetic
     * ones. It ends up as stackTrace in the metrics.
     */
    fun reportRequest(request: Request, response: Response, chain: Interceptor.Chain, errorName: String?, tag: String) {
        val logger = TagRegistry.logger
        val url = request.url
        // CDN hosts are skipped entirely: no metrics, no cache beacon, and no removal of their
        // eventListeners entry.
        if (!NetworkUtils.isCdnUrl(url.host)) {
            val sentTime = response.sentRequestAtMillis
            val responseTime = response.receivedResponseAtMillis
            var responseMessage = response.message
            val body = response.body
            // For example, a request sent at 1000 ms and answered at 1250 ms gives a duration of
            // 250.
            val duration = responseTime - sentTime
            val urlStr = url.toString()
            // Removing the entry right after reading means each URL's connection details are used
            // by one report only. A later request to the same URL needs a fresh entry.
            val details = ClientManager.eventListeners[urlStr]
            ClientManager.eventListeners.remove(urlStr)
            // report Akamai cache details for responses marked as cacheable
            val cacheabilityHeader = response.header("X-Check-Cacheable")
            // The cache beacon is sent only when the response marks itself cacheable with "YES",
            // compared case-insensitively.
            if (cacheabilityHeader != null && cacheabilityHeader.equals("YES", ignoreCase = true)) {
                val cacheStatusHeader = response.header("X-Cache")
                val akamaiCacheHeader = response.header("Akamai-Cache-Status")

                JumboAppCommunicator.sendCustomEvent(BeaconEvent.Builder().apply {
                    eventName = "AkamaiCacheInfo"
                    param1 = urlStr
                    param2 = cacheStatusHeader
                    param3 = akamaiCacheHeader
                    param4 = cacheabilityHeader
                }.build())
            }

            val requestMetrics = NetworkRequestMetrics.RequestEventBuilder().apply {
                // Without a logger, component is empty and type and version keep the builder's own
                // defaults.
                component = if (logger != null) "CHAT" else ""
                if (logger != null) {
                    type = "example_android_v2"
                }
                if (logger != null) {
                    version = DeviceInfo.getAppVersionCode() ?: ""
                }
                deviceName = Build.MANUFACTURER + " " + Build.MODEL
                osVersion = Build.VERSION.SDK_INT.toString()
                method = request.method
                // A request with no body reports 0, while a body of unknown length passes through
                // its contentLength unchanged.
                requestSize = request.body?.contentLength() ?: 0
                contentType = request.header("Content-Type") ?: ""
                contentEncoding = request.header("Content-Encoding") ?: ""
                acceptEncoding = request.header("Accept-Encoding") ?: ""
                val connection = chain.connection()
                protocol = connection?.protocol()?.name ?: ""
                statusCode = response.code
                responseContentType = response.header("Content-Type") ?: ""
                responseContentEncoding = response.header("Content-Encoding") ?: ""
                responseAcceptEncoding = response.header("Accept-Encoding") ?: ""
                responseSize = body?.contentLength() ?: 0
                // httpVersion is filled from the TLS handshake version, and stays empty for
                // plain-text or synthetic responses.
                httpVersion = response.handshake?.tlsVersion?.name ?: ""
                // AppContext.application must be set before any non-CDN request is reported, or
                // these !! calls throw.
                networkType = NetworkUtils.getNetworkName(AppContext.application!!)
                operator = NetworkUtils.getOperatorName(AppContext.application!!)
                operatorType = NetworkUtils.getCarrierName()
                attempt = 0 // default value
                dnsTimeMs = details?.dnsTimeMs ?: 0
                connectTimeMs = details?.connectTimeMs ?: 0
                durationMs = duration
                // For unsuccessful responses the status message is preferred. For a synthetic
                // response from buildErrorResponse that message is the JSON ErrorBody, so the body
                // is read only when the message is empty.
                responseBody = if (!response.isSuccessful) {
                    try {
                        if (responseMessage.length <= 0) {
                            try {
                                responseMessage = NetworkUtils.readBody(response)
                                if (responseMessage.length == 0) {
                                    responseMessage = ""
                                }
                            } catch (e: Exception) {
                                // A read failure falls back to the body's toString, and any other
                                // Throwable above leaves the field empty.
                                responseMessage = body.toString()
                            }
                        }
                    } catch (t: Throwable) {
                        TagRegistry.logger?.logException(t)
                        responseMessage = ""
                    }
                    responseMessage
                } else ""
                ipAddress = details?.ipAddress ?: ""
                // The request's own X-Request-Id wins, then the response trace header, then an
                // empty string.
                requestId = request.header("X-Request-Id") ?: response.header("x-gr-trace-id") ?: ""
                akamaiRequestId = response.header("X-Akamai-Request-ID") ?: ""
                amazonTraceId = response.header("x-amzn-trace-id") ?: ""
                cfRay = response.header("cf-ray") ?: ""
                // When no details were recorded for this URL, the connection is assumed to be
                // reused.
                connectionState = details?.state ?: NetworkRequestMetrics.ConnectionState.REUSED
                connected = NetworkUtils.isConnected(AppContext.application!!)
                // parseBoolean treats a missing header as false and accepts "true" in any case.
                isCached = java.lang.Boolean.parseBoolean(response.header("Is-Cached-Response"))
                chatContext = logger?.resolveFragmentName(url) ?: "unknown"
                callerTrace = CallerTrace.buildTrace(tag)
                stackTrace = errorName
                // This is true only when the header is present and equals "1".
                vpnActive = request.header("X-VPN-Active")?.equals("1", ignoreCase = true) == true

                // eventTag is set only when the response has a server header.
                response.header("server")?.let {
                    eventTag = EventTag(it)
                }
            }.build()

            // The metrics are handed to the executor instead of being sent on the interceptor's
            // thread.
            JumboAppCommunicator.executor.post(TaskRunnable(requestMetrics, urlStr, 3))
        }
    }

}
