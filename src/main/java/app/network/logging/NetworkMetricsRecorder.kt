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
import okhttp3.Request as k0_2
import okhttp3.Response as s0_2
import chat.ChatLogger
import app.prefs.CallerTrace
import java.util.concurrent.ConcurrentHashMap

/**
 * A non-null owner marks chat traffic and must be a ChatScreenResolver; the cast below throws
 * otherwise.
 */
class NetworkMetricsRecorder(
    val tag: String,
    val owner: ChatLogger?
) {
    /**
     * Keyed by request URL, so a later response for the same URL replaces the earlier one. 50 is
     * only the initial capacity.
     */
    val pendingRequests = ConcurrentHashMap<String, RequestResponseWrapper>(50)

    companion object {
        @JvmStatic
        fun readErrorMessage(response: s0_2): String {
            return try {
                val body = NetworkUtils.readBody(response)
                if (body.isEmpty()) "" else {
                    JSONObject(body).optString("message")
                }
            } catch (e: Exception) {
                response.g_2.toString()
            }
        }
    }

    fun onResponse(request: k0_2, response: s0_2) {
        // CDN URLs are never recorded, here or in recordMetrics.
        if (!NetworkUtils.isCdnUrl(request.a.d_3)) {
            val requestUrl = request.a.i
            val wrapper = RequestResponseWrapper(
                request, response,
                when {
                    response.p && response.g_2 != null -> null
                    else -> readErrorMessage(response)
                }
            )
            pendingRequests[requestUrl] = wrapper
        }
    }

    fun recordMetrics(info: RequestFinishedInfo, request: k0_2, response: s0_2, protocol: String?, connectionState: String?) {
        val finalUrl = request.a

        if (NetworkUtils.isCdnUrl(finalUrl.d_3)) {
            return
        }

        // A missing header compares as false, so no beacon is sent.
        if ( response.c("X-Check-Cacheable").equals("YES", ignoreCase = true) ) {
            BeaconEvent.Builder().run {
                eventName = "AkamaiCacheInfo"
                param1 = finalUrl.i
                param2 = response.c("X-Cache")
                param3 = response.c("Akamai-Cache-Status")
                param4 = response.c("X-Check-Cacheable")

                JumboAppCommunicator.sendCustomEvent(build())
            }
        }

        NetworkRequestMetrics.RequestEventBuilder().run {
            // type and version are set only for chat owners; otherwise they keep the builder
            // defaults.
            this.component = if (owner != null) "CHAT" else ""
            if (owner != null) {
                this.type = "zomato_android_v2"
            }
            if (owner != null) {
                this.version = DeviceInfo.getAppVersionCode() ?: ""
            }
            this.deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            this.osVersion = "${Build.VERSION.SDK_INT}"
            this.method = request.b_3
            this.requestSize = request.d?.contentLength() ?: 0L
            this.contentType = request.a("Content-Type") ?: ""
            this.contentEncoding = request.a("Content-Encoding") ?: ""
            this.acceptEncoding = request.a("Accept-Encoding") ?: ""
            this.protocol = protocol ?: ""
            this.sentAtMillis = response.d
            // A total time that is missing or 0 falls back to l - k_2. Example: 1500 - 1200 gives
            // 300.
            this.durationMs = info.metrics?.totalTimeMs?.takeIf { it != 0L } ?: (
                    response.l - response.k_2
                    )
            this.responseContentType = response.c("Content-Type") ?: ""
            this.responseContentEncoding = response.c("Content-Encoding") ?: ""
            this.responseAcceptEncoding = response.c("Accept-Encoding") ?: ""
            this.responseSize = response.g_2?.contentLength() ?: 0L
            this.tlsVersion = response.e?.a?.name ?: ""
            // Throws if AppContext.application is not yet set.
            this.networkType = NetworkUtils.getNetworkState(AppContext.application!!)
            this.operator = NetworkUtils.getNetworkOperator(AppContext.application!!)
            this.operatorType = NetworkUtils.getNetworkOperatorType()
            this.attempt = 0
            // A missing start time counts as 0.
            this.connectTimeMs = info.metrics?.connectEnd?.let { it.time - (info.metrics?.connectStart?.time ?: 0L) }
                ?: 0L
            this.dnsTimeMs = info.metrics?.dnsEnd?.let {
                it.time - (info.metrics?.dnsStart?.time ?: 0L)
            } ?: 0L
            this.ipAddress = if (response.p) "" else response.c
            // The request header wins over the response trace header; "" is used when neither is
            // present.
            this.requestId = request.a("X-Request-Id") ?: response.c("x-gr-trace-id") ?: ""
            this.akamaiRequestId = response.c("X-Akamai-Request-ID") ?: ""
            this.amazonTraceId = response.c("x-amzn-trace-id") ?: ""
            this.cfRay = response.c("cf-ray") ?: ""
            this.connectionState = when {
                // A failed request reports FAILED even if its socket was reused.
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
            this.isCached = response.c("Is-Cached-Response")?.toBoolean() ?: false
            this.chatContext = if (owner != null) {
                (owner as ChatScreenResolver).resolveFragmentName(finalUrl)
            } else "unknown"

            this.callerTrace = CallerTrace.buildTrace(tag)
            this.extra = connectionState
            this.vpnActive = request.a("X-VPN-Active")?.equals("1", ignoreCase = true) ?: false

            response.c("server")?.also {
                this.eventTag = EventTag(it)
            }
            val event = build()
            val eventType = finalUrl.i
            // Sent on the shared executor, keyed by the request URL.
            JumboAppCommunicator.executor.submit(
                    TaskRunnable(
                            event,
                            eventType,
                            3
                    )
            )
        }
    }
}
