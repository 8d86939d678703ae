/*
 * Sends each request through the chain and treats an SSLException as a certificate-pinning
 * failure. It reports and records the failure and, when CertPinning's checks allow, refreshes the
 * pinned certificates on a helper thread and retries once through the chain. A
 * NoSuchFieldException during that recovery switches off reflection pinning, clears
 * ClientManager's client caches and runs the request on a freshly built pinned client. Any path
 * that leaves no response ends with another SSL_EXCEPTION event and a locally built response with
 * code 0.
 */
package network.interceptors

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import app.cert.CertPinning
import app.diagnostics.AnalyticsKeys
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.CertificatePinningEvent
import app.diagnostics.PinningMechanism
import app.diagnostics.ReInitClientMechanism
import app.jumbo.JumboAppCommunicator
import app.network3.NetworkUtils
import com.zomato.commons.network.ClientManager
import com.zomato.commons.network.TagRegistry

import java.util.concurrent.CountDownLatch

import javax.net.ssl.SSLException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.TlsVersion

class RetryInterceptor : Interceptor {

    /**
     * Set by the owner (ClientManager, its network tag). Passed as-is to every CertPinning call.
     */
    var tag : String = ""
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder().also { builder ->
            builder.method(originalRequest.method, originalRequest.body)
        }
        val request: Request = requestBuilder.build()
        // One nullable slot that the success path, the reflection fallback and the placeholder
        // step all write; it stays null when the SSL path neither retries nor recovers.
        var responses = arrayOf(null as? Response)
        try {
            responses[0] = chain.proceed(request)
            // A successful call drops the failure count stored under this exact URL string, query
            // included, so later failures for it count from zero.
            CertPinning.urlFailureCounts.remove(request.url.toString())
        } catch (e: SSLException) {
            CertPinning.reportPinningReceived(tag, request.url.toString(), PinningMechanism.NORMAL_FLOW)
            var event: CertificatePinningEvent = CertPinning.newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
                tlsVersion = TlsVersion.TLS_1_2
                pinningMechanism = PinningMechanism.NORMAL_FLOW
            }.build()
            JumboAppCommunicator.sendCertEvent(
                event,
                request.url.toString()
            )
            try {
                // While CertPinning.initializing is set, nothing is recorded or retried, so the
                // call falls through to the placeholder response below.
                if (!CertPinning.initializing.get()) {
                    CertPinning.recordFailure(
                        tag,
                        request.url.toString(),
                        NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                        TlsVersion.TLS_1_3
                    )
                    // When either check returns true, no retry happens and the call likewise ends
                    // with the placeholder response.
                    if (CertPinning.checkFailedHosts(
                            tag,
                            NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                            TlsVersion.TLS_1_3
                        ) || NetworkUtils.isCertUrl(request.url.toString())
                    ) {

                    } else {
                        TagRegistry.logger?.logException(e)
                        // Locking on this interceptor makes concurrent failing calls through it
                        // refresh one at a time; each waiting call then runs clearExceededUrl
                        // itself.
                        synchronized(this) {
                            if (!CertPinning.clearExceededUrl(
                                    tag,
                                    request.url.toString(),
                                    NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING
                                )
                            ) {
                                event = CertPinning.newEventBuilder(
                                    tag,
                                    AnalyticsKeys.RE_INIT_CLIENT_STARTED
                                ).apply {
                                    pinningMechanism = PinningMechanism.NORMAL_FLOW
                                }.build()
                                JumboAppCommunicator.sendCertEvent(event, null)
                                // The latch starts at one and the helper counts it down after
                                // fetchCert returns; fetchCert also receives it, and a countDown
                                // at zero has no effect.
                                val latch = CountDownLatch(1)
                                // Refresh the pinned certificates off this thread and wait for it
                                Thread {
                                    CertPinning.fetchCert(
                                        tag,
                                        latch,
                                        request.url.host,
                                        NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                                        PinningMechanism.NORMAL_FLOW
                                    )
                                    latch.countDown()
                                }.start()
                                try {
                                    // Blocks this call's thread with no timeout until the refresh
                                    // finishes; if interrupted, the trace is printed and the retry
                                    // still goes ahead.
                                    latch.await()
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                                // Only the NoSuchFieldException catch surrounds this retry, so an
                                // SSLException from it propagates to the caller.
                                return chain.proceed(request)
                            }
                        }
                    }
                }
            } catch (ce: NoSuchFieldException) {
                CertPinning.reflectionPinningEnabled.set(false)

                event = CertPinning.newEventBuilder(
                    tag,
                    AnalyticsKeys.RE_INIT_CLIENT_SUCCESS
                ).apply {
                    reInitClientMechanism = ReInitClientMechanism.REFLECTION_INIT
                    reInitFailureReason = "REFLECTION_FAILURE_NON_PINNING_INIT"
                }.build()
                JumboAppCommunicator.sendCertEvent(
                    event,
                    null
                )
                event = CertPinning.newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
                    reInitClientMechanism = ReInitClientMechanism.REFLECTION_INIT
                    pinningMechanism = PinningMechanism.NORMAL_FLOW
                }.build()
                JumboAppCommunicator.sendCertEvent(
                    event,
                    request.url.toString()
                )
                synchronized(ClientManager) {
                    ClientManager.pinnedClients.clear()
                    ClientManager.unpinnedClients.clear()
                }
                ClientManager.initialize(tag)
                val req: Request = chain.request()
                // This runs on a separate pinned client through Firebase Performance tracing
                // rather than chain.proceed, so interceptors later in this chain do not see the
                // call.
                responses[0] = FirebasePerfOkHttpClient.execute(ClientManager.getPinnedClient(tag).newCall(req))
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Logged only; if thrown before a response was stored, the slot stays null and the
            // placeholder is returned.
            TagRegistry.logger?.logException(e)
        }
        if (responses[0] == null) {
            val event: CertificatePinningEvent = CertPinning.newEventBuilder(
                tag,
                AnalyticsKeys.SSL_EXCEPTION
            ).apply {
                pinningMechanism = PinningMechanism.NORMAL_FLOW
            }.build()
            JumboAppCommunicator.sendCertEvent(
                event,
                request.url.toString()
            )
            // Placeholder response when no real response could be obtained
            val msg = "text/plain".toMediaType().let { mediaType -> "test".toResponseBody(mediaType) }
            // Code 0, HTTP/1.0 and the "local object" message mark a response built here rather
            // than received, and its request differs from the one sent.
            responses[0] = Response.Builder().run {
                request(Request.Builder().url("https://www.app.example").build())
                protocol(Protocol.HTTP_1_0)
                code(0)
                message("local object")
                body(msg)
                build()
            }
        }
        return responses[0]!!
    }


}
