/*
 * Collects per-request network telemetry for hosts that are not CDN URLs. onResponse stores each
 * request and response, plus any error text, in a concurrent map keyed by full URL. recordMetrics
 * combines the OkHttp request and response with Cronet's RequestFinishedInfo timings into one
 * NetworkRequestMetrics event, which it posts to a shared executor. If the response marks itself
 * cacheable, a separate cache beacon goes out first. A non-null owner tags the event as chat
 * traffic and supplies the screen context; without one, component is empty and context is
 * "unknown".
 */
package app.network.logging

import android.os.Build
import analytics5.DeviceInfo
import app.zalvozo.ChatScreenResolver
import app.diagnostics.BeaconEvent
import app.diagnostics.EventTag
import app.diagnostics.NetworkRequestMetrics
import app.jumbo.JumboAppCommunicator
import app.network3.NetworkUtils
import app.series.TaskRunnable
import com.zomato.commons.network.AppContext
import org.chromium.net.RequestFinishedInfo
import org.json.JSONObject
import okhttp3.Request
import okhttp3.Response
import chat.ChatLogger
import app.prefs.CallerTrace
import java.util.concurrent.ConcurrentHashMap

class NetworkMetricsRecorder(
    val tag: String,
    val owner: ChatLogger?
) {
    /**
     * Keyed by the full request URL string, so a second response for the same URL replaces the
     * earlier entry. It is a ConcurrentHashMap so several network threads can write at once.
     */
    val pendingRequests = ConcurrentHashMap<String, RequestResponseWrapper>(50)

    companion object {
        @JvmStatic
        fun readErrorMessage(response: Response): String {
            var body = ""
            return try {
                body = NetworkUtils.readBody(response)
                if (body.isEmpty()) "" else {
                    JSONObject(body).optString("message")
                }
            } catch (e: Exception) {
                body
            }
        }
    }

    fun onResponse(request: Request, response: Response) {
        if (!NetworkUtils.isCdnUrl(request.url.host)) {
            val requestUrl = request.url.toString()
            val wrapper = RequestResponseWrapper(
                request, response,
                when {
                    // Successful responses with a body carry no error text; anything else, such as
                    // a 404, has its body read for a message.
                    response.isSuccessful && response.body != null -> null
                    else -> readErrorMessage(response)
                }
            )
            pendingRequests[requestUrl] = wrapper
        }
    }

    fun recordMetrics(info: RequestFinishedInfo, request: Request, response: Response, protocol: String?, connectionState: String?) {
        val finalUrl = request.url

        if (NetworkUtils.isCdnUrl(finalUrl.host)) {
            return
        }

        // The equals extension on a nullable String yields false when the header is absent, so
        // only a case-insensitive YES sends the cache beacon.
        if ( response.header("X-Check-Cacheable").equals("YES", ignoreCase = true) ) {
            BeaconEvent.Builder().run {
                eventName = "AkamaiCacheInfo"
                param1 = finalUrl.toString()
                param2 = response.header("X-Cache")
                param3 = response.header("Akamai-Cache-Status")
                param4 = response.header("X-Check-Cacheable")

                JumboAppCommunicator.sendCustomEvent(build())
            }
        }

        NetworkRequestMetrics.RequestEventBuilder().run {
            // A non-null owner marks chat traffic, and only then are type and version filled;
            // otherwise the builder keeps its own values for them.
            this.component = if (owner != null) "CHAT" else ""
            if (owner != null) {
                this.type = "zomato_android_v2"
            }
            if (owner != null) {
                this.version = DeviceInfo.getAppVersionCode() ?: ""
            }
            this.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            this.osVersion = "${Build.VERSION.SDK_INT}"
            this.method = request.method
            this.requestSize = request.body?.contentLength() ?: 0L
            this.contentType = request.header("Content-Type") ?: ""
            this.contentEncoding = request.header("Content-Encoding") ?: ""
            this.acceptEncoding = request.header("Accept-Encoding") ?: ""
            this.protocol = protocol ?: ""
            this.statusCode = response.code
            // A total time that is missing or 0 falls back to received - sent. Example: 1500 - 1200
            // gives 300.
            this.durationMs = info.metrics?.totalTimeMs?.takeIf { it != 0L } ?: (
                    response.receivedResponseAtMillis - response.sentRequestAtMillis
                    )
            this.responseContentType = response.header("Content-Type") ?: ""
            this.responseContentEncoding = response.header("Content-Encoding") ?: ""
            this.responseAcceptEncoding = response.header("Accept-Encoding") ?: ""
            this.responseSize = response.body?.contentLength() ?: 0L
            this.httpVersion = response.handshake?.tlsVersion?.name ?: ""
            this.networkType = NetworkUtils.getNetworkName(AppContext.application!!)
            this.operator = NetworkUtils.getOperatorName(AppContext.application!!)
            this.operatorType = NetworkUtils.getCarrierName()
            this.attempt = 0
            // Connect and DNS times are end minus start from the Cronet metrics, e.g. start 1000
            // and end 1040 give 40; a missing end timestamp yields 0.
            this.connectTimeMs = info.metrics?.connectEnd?.let { it.time - (info.metrics?.connectStart?.time ?: 0L) }
                ?: 0L
            this.dnsTimeMs = info.metrics?.dnsEnd?.let {
                it.time - (info.metrics?.dnsStart?.time ?: 0L)
            } ?: 0L
            this.ipAddress = if (response.isSuccessful) "" else response.message
            // The request's own id wins; the response trace id is used only when the request has
            // none.
            this.requestId = request.header("X-Request-Id") ?: response.header("x-gr-trace-id") ?: ""
            this.akamaiRequestId = response.header("X-Akamai-Request-ID") ?: ""
            this.amazonTraceId = response.header("x-amzn-trace-id") ?: ""
            this.cfRay = response.header("cf-ray") ?: ""
            // FAILED is checked first, so a failed request is reported as failed even if its
            // socket was reused.
            this.connectionState = when {
                info.finishedReason == RequestFinishedInfo.FAILED -> {
                    NetworkRequestMetrics.ConnectionState.FAILED
                }
                info.metrics.socketReused -> {
                    NetworkRequestMetrics.ConnectionState.REUSED
                }
                else -> {
                    NetworkRequestMetrics.ConnectionState.ESTABLISHED
                }
            }
            this.connected = NetworkUtils.isConnected(AppContext.application!!)
            // String.toBoolean is true only for a case-insensitive "true", so any other value or a
            // missing header counts as not cached.
            this.isCached = response.header("Is-Cached-Response")?.toBoolean() ?: false
            this.chatContext = if (owner != null) {
                (owner as ChatScreenResolver).resolveFragmentName(finalUrl)
            } else "unknown"

            this.callerTrace = CallerTrace.buildTrace(tag)
            this.vpnActive = request.header("X-VPN-Active")?.equals("1", ignoreCase = true) ?: false

            response.header("server")?.also {
                this.eventTag = EventTag(it)
            }
            val event = build()
            val eventType = finalUrl.toString()
            // The built event is handed to the shared executor with the final URL as its event
            // type.
            JumboAppCommunicator.executor.post(
                    TaskRunnable(
                            event,
                            eventType,
                            3
                    )
            )
        }
    }
}
