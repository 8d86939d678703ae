/*
 * Sends each OkHttp request through a Cronet engine first. When Cronet throws, it reports the
 * failure and then retries on a pinned OkHttp client, rethrows a pinning error, or passes the
 * request down the rest of the chain. intercept records each in-flight Cronet request in
 * activeCalls, keyed by its OkHttp call. A single-thread scheduler started in init sweeps that
 * map, so cancelling the OkHttp call also cancels the Cronet request. Successful responses get a
 * TrackingResponseBody that carries the call, and any timestamps Cronet left at zero are filled
 * in. close shuts down the scheduler that runs the sweep.
 */
package app.network.fallback

import android.os.Build
import android.util.Log
import app.cert.CertPinning
import okhttp3.Interceptor.Chain as InterceptorChain
import okhttp3.Call
import app.diagnostics.ErrorEvent
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.PinningMechanism
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion
import app.jumbo.JumboAppCommunicator
import app.network.events.NetworkEventTag
import app.network.logging.NetworkMetricsRecorder
import app.network.logging.NetworkReporter
import app.network3.NetworkUtils
import app.diagnostics.StackFrame
import app.series.TaskRunnable
import analytics5.DeviceInfo
import app.diagnostics.AnalyticsKeys
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zomato.commons.network.AppContext
import com.zomato.commons.network.ClientManager
import com.zomato.commons.network.NetworkJson
import com.zomato.commons.network.TagRegistry
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs requests through the Cronet engine and falls back to the rest of the chain
 * when that fails.
 */
class CronetFallbackInterceptor(
    val engine: CronetEngine,
    val listener: NetworkMetricsRecorder?,
    val tag: String
) : Interceptor, AutoCloseable {
    
    /**
     * Maps each OkHttp call to its UrlRequest, typed Any, so the sweep casts each value back to
     * UrlRequest. Entries are added in intercept before the Cronet request starts; the failure
     * path removes them at once, while successful calls stay until the sweep finds the request
     * done.
     */
    val activeCalls: ConcurrentHashMap<Call, Any> =
        ConcurrentHashMap<Call, Any>()
    /**
     * A single thread suffices because its only job is the periodic sweep.
     */
    val scheduler: ScheduledThreadPoolExecutor =
        ScheduledThreadPoolExecutor(1)
    
    init {
        // The first run is after 500 ms and later runs come every 500 ms, so a cancelled call's
        // Cronet request can keep running for up to about half a second before it is cancelled.
        scheduler.scheduleAtFixedRate(
            // Cancels the engine request of each chain call that was cancelled, and forgets finished ones.
            { activeCalls.entries.removeIf { (c, r) -> (r as UrlRequest).also { if (c.isCanceled()) it.cancel() }.isDone || c.isCanceled() } },
            500,
            500,
            TimeUnit.MILLISECONDS
        )
    }
    
    /**
     * Cronet is tried only while the call isn't cancelled and CertPinning.cleared is false; every
     * exception that leaves this method passes through the outer catch.
     */
    override fun intercept(chain: InterceptorChain): Response {
        try {
            if (!chain.call().isCanceled() && !CertPinning.cleared.get()) {
                try {
                    val startAtMillis = System.currentTimeMillis()
                    val request = chain.request()
                    val callback = CronetCall(engine, request, chain.readTimeoutMillis())
                    // The request is registered before start, so the sweep can cancel it if the
                    // OkHttp call is cancelled in the meantime.
                    activeCalls[chain.call()] = callback.call
                    // (the recorder keeps nothing at request start: it records in onResponse)
                    
                    val networkEvent = request.tag(
                        NetworkEventTag::class.java
                    )
                    // This try expression either returns the response from intercept or yields the
                    // caught RuntimeException or IOException as failure. Any other exception goes
                    // straight to the catch below.
                    val failure: Exception = try {
                        callback.call.start()
                        var response: Response = callback.response
                        response = wrapResponseBody(response, chain.call())
                        
                        // Fills in timestamps left at zero. For example, sentRequestAtMillis 0
                        // with startAtMillis 1000 and a current time of 1250 gives sent 1000 and
                        // received 1250, so the pair spans the Cronet round trip.
                        if (response.sentRequestAtMillis == 0L || response.receivedResponseAtMillis == 0L) {
                            response = response.newBuilder()
                                .sentRequestAtMillis(startAtMillis)
                                .receivedResponseAtMillis(System.currentTimeMillis())
                                .build()
                        }
                        
                        // The listener sees the final response, with its wrapped body and
                        // timestamps; after that, this URL's stored pinning failure count is
                        // removed.
                        listener?.onResponse(request, response)
                        
                        // (a pinned CDN response report went here: the tag logger has no member for it)
                        
                        CertPinning.urlFailureCounts.remove(request.url.toString())
                        return response
                    } catch (e: RuntimeException) {
                        e
                    } catch (ioException: IOException) {
                        ioException
                    }
                    // Only this failure path removes the entry at once.
                    activeCalls.remove(chain.call())
                    
                    // Every pinning error is reported here, even after pinning has been cleared;
                    // the recovery below runs only while cleared is still false.
                    if (NetworkUtils.isSslPinningError(failure)) {
                        CertPinning.reportPinningReceived(
                            tag,
                            request.url.toString(),
                            PinningMechanism.CRONET_FLOW
                        )
                    }
                    if (NetworkUtils.isSslPinningError(failure) && !CertPinning.cleared.get()) {
                        CertPinning.recordFailure(
                            tag,
                            request.url.toString(),
                            NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING, TlsVersion.TLS_1_3
                        )
                        // Recovery runs only when checkFailedHosts returns false and the URL isn't
                        // itself a cert URL; otherwise failure is thrown into the catch below.
                        if (!CertPinning.checkFailedHosts(
                                tag,
                                NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING,
                                TlsVersion.TLS_1_3
                            ) && !NetworkUtils.isCertUrl(request.url.toString())
                        ) {
                            TagRegistry.logger!!.logException(failure)
                            // Locks on this interceptor, so concurrent failing requests run the
                            // re-init one at a time; each one re-checks clearExceededUrl after it
                            // gets the lock.
                            synchronized(this) {
                                if (!CertPinning.clearExceededUrl(
                                        tag,
                                        request.url.toString(),
                                        NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                                    )
                                ) {
                                    JumboAppCommunicator.sendCertEvent(CertPinning.newEventBuilder(
                                        tag, AnalyticsKeys.RE_INIT_CLIENT_STARTED
                                    ).apply { pinningMechanism = PinningMechanism.CRONET_FLOW }.build(), null)
                                    
                                    // waits until the pinned client has been re-initialised
                                    val semaphore = CountDownLatch(1)
                                    val thread: Thread =
                                        Thread { CertPinning.fetchCert(tag, semaphore, request.url.host, NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING, PinningMechanism.CRONET_FLOW) }
                                    thread.start()
                                    try {
                                        // Waits with no timeout until fetchCert counts the latch
                                        // down. An interrupt is only printed, and the retry still
                                        // goes ahead.
                                        semaphore.await()
                                    } catch (exception: InterruptedException) {
                                        exception.printStackTrace()
                                    }
                                    // Retries the original request on the pinned client from
                                    // ClientManager. Its response is returned directly, and any
                                    // exception it throws lands in the catch below.
                                    return FirebasePerfOkHttpClient.execute(
                                        ClientManager.getPinnedClient(tag)
                                            .newCall(chain.request())
                                    )
                                }
                            }
                        }
                    }
                    // Caught right away by the catch below, which reports the exception before
                    // choosing between rethrow and fallback.
                    throw failure
                } catch (throwable: Exception) {
                    // Builds a CRONET_FAILED_EVENT carrying device, network, message and
                    // stack-trace details, then posts it as a TaskRunnable together with the
                    // request URL.
                    val errorEvent = ErrorEvent.Builder()
                    errorEvent.setEventName("CRONET_FAILED_EVENT")
                    // fails when no tag aware listener is registered
                    TagRegistry.logger!!
                    errorEvent.setAppType("zomato_android_v2")
                        .setAppVersion(DeviceInfo.getAppVersionCode())
                        .setDeviceName(Build.MANUFACTURER + " " + Build.MODEL)
                        .setOsVersion(Build.VERSION.SDK_INT.toString() + "")
                        
                        .setNetworkName(NetworkUtils.getNetworkName(AppContext.application!!))
                        .setOperatorName(NetworkUtils.getOperatorName(AppContext.application!!))
                        .setCarrierName(NetworkUtils.getCarrierName())
                        .setMessage(throwable.message)
                        .setStackTrace(
                            NetworkJson.toJson(
                                StackFrame(
                                    Log.getStackTraceString(
                                        throwable
                                    )
                                ), tag
                            )
                        )
                        .setConnected(NetworkUtils.isConnected(AppContext.application!!))
                        .setError_type(ErrorEvent.ErrorType.API_ERROR)
                        
                    val error = errorEvent.build()
                    JumboAppCommunicator.executor.post(
                        TaskRunnable(
                            error,
                            chain.request().url.toString(),
                            2
                        )
                    )
                    
                    // After reporting, a pinning error is rethrown, so it is never retried through
                    // the chain; any other failure sends the same request on through
                    // chain.proceed.
                    CertPinning.reportFallbackException(throwable, tag, chain.request().url.toString())
                    if (NetworkUtils.isSslPinningError(throwable)) {
                        throw throwable
                    }
                    
                    return chain.proceed(chain.request())
                }
            }
            // Reached when the call was already cancelled or CertPinning.cleared is set; the catch
            // below reports this IOException and rethrows it.
            throw IOException("Canceled")
        } catch (exception: Exception) {
            // The exception is always rethrown unchanged. All types except UnknownHostException
            // and CancellationException are first reported together with an error response built
            // from the exception.
            if (exception !is UnknownHostException && exception !is CancellationException) {
                val request = chain.request()
                // When the chain has no connection, the reported protocol defaults to HTTP/1.1.
                val protocol: Protocol = if (chain.connection() != null) {
                    chain.connection()?.protocol()!!
                } else {
                    Protocol.HTTP_1_1
                }
                val errorResponse = NetworkReporter.buildErrorResponse(exception, request, protocol, tag)
                NetworkReporter.reportRequest(
                    chain.request(),
                    errorResponse,
                    chain,
                    exception.javaClass.simpleName,
                    tag
                )
            }
            throw exception
        }
    }
    
    /**
     * Requires a non-null body. A body that is already wrapped is returned as is, so calling this
     * twice doesn't nest wrappers; otherwise a copy of the response gets a TrackingResponseBody
     * tied to call.
     */
    fun wrapResponseBody(
        response: Response,
        call: Call
    ): Response {
        val originalBody = response.body!!
        if (originalBody is TrackingResponseBody) {
            return response
        }
        return response.newBuilder()
            .body(TrackingResponseBody(originalBody, call))
            .build()
    }
    
    
    /**
     * Under ScheduledThreadPoolExecutor's default policy, shutdown stops the periodic sweep, so
     * entries left in activeCalls are no longer checked or cancelled.
     */
    override fun close() {
        scheduler.shutdown()
    }
    
    class Builder // (its generic builder base exists nowhere; nothing builds one)
    
    /**
     * Forwards the content type, length and source to the delegate unchanged; its only addition is
     * the call it belongs to.
     */
    inner class TrackingResponseBody(val delegate: ResponseBody, call: Call) :
        ResponseBody() {
        override fun contentType() = delegate.contentType()
        override fun contentLength() = delegate.contentLength()
        override fun source() = delegate.source()
        val call: Call
        
        init {
            this.call = call
        }
    }
}
