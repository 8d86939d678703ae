/*
 * Fetches an SSL pinning configuration from the cert endpoints, applies its on/off flag to every
 * registered network tag, rebuilds the HTTP client, and reports each step as a certificate pinning
 * analytics event. fetchCert is the blocking entry point: it skips hosts already in fetchingHosts,
 * runs CertFetchAll under runBlocking to try the three CertService calls in order, passes the
 * first response to initPinning and then counts down the caller's latch. initPinning does its work
 * only on the call that flips the started flag from false to true, and rebuilds the client either
 * through Cronet or through reflection. recordFailure, checkFailedHosts and clearExceededUrl share
 * failedUrls and urlFailureCounts to track SSL failures per URL and decide when app-blocker or
 * try-again events are sent.
 */
package app.cert

import android.os.Build
import android.util.Log
import app.diagnostics.ProcessedCertVariant
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.BeaconEvent
import app.diagnostics.ReInitClientMechanism
import app.diagnostics.AnalyticsKeys
import app.diagnostics.CertFetchMechanism
import app.diagnostics.CertificatePinningEvent
import app.diagnostics.PinningMechanism
import app.jumbo.JumboAppCommunicator
import app.network3.NetworkUtils
import app.prefs.PrefsStore
import com.zomato.commons.network.ClientManager
import com.zomato.commons.network.TagRegistry
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import okhttp3.TlsVersion
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The opt-in is needed because handlerContext builds on GlobalScope.coroutineContext; the object
 * is itself a CoroutineScope whose context is handlerContext.
 */
@OptIn(DelicateCoroutinesApi::class)
object CertPinning : CoroutineScope {

    /**
     * Coroutines in this context run on Dispatchers.IO under a SupervisorJob, so one failed child
     * does not cancel its siblings. Uncaught exceptions are sent as an
     * SSL_COROUTINE_EXCEPTION_HANDLER beacon with the message and current tag list, then logged if
     * a logger is set. Failures inside async blocks are held by their Deferred and reach the
     * awaiting caller instead of this handler.
     */
    val handlerContext = GlobalScope.coroutineContext + Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { context, exception ->
        JumboAppCommunicator.sendCustomEvent(
            BeaconEvent.Builder().apply {
                this.eventName = "SSL_COROUTINE_EXCEPTION_HANDLER"
                this.param1 = exception.message
                this.param2 = TagRegistry.TagLookup.getAllTags().toString()
            }.build()
        )
        TagRegistry.logger?.logException(exception)
    }

    /**
     * Set the first time checkFailedHosts empties failedUrls, so later passes through that branch
     * leave the set as it is.
     */
    val cleared: AtomicBoolean = AtomicBoolean(false)
    /**
     * True only while initPinning is rebuilding the client, between the two set calls around the
     * reinit.
     */
    val initializing: AtomicBoolean = AtomicBoolean(false)
    /** Off once reflective pinning failed (a field it needs is missing); RetryInterceptor sets it. */
    val reflectionPinningEnabled: AtomicBoolean = AtomicBoolean(true)

    // ensure initPinning runs only once
    val started: AtomicBoolean = AtomicBoolean(false)

    /**
     * Cert URLs that failed with an SSL error, added by recordFailure; being a set, a repeated URL
     * counts once toward the size of three that checkFailedHosts looks for.
     */
    val failedUrls = HashSet<String>()
    /**
     * Failure counts for non-cert URLs; three recordFailure calls for the same URL give it a count
     * of 3, which clearExceededUrl then reports and removes.
     */
    val urlFailureCounts = ConcurrentHashMap<String, Int>()
    /**
     * Hosts for which fetchCert has started a fetch; nothing in this object removes an entry, so a
     * repeated fetchCert for the same host skips the fetch and only counts down the latch.
     */
    val fetchingHosts = HashSet<String>()

    override val coroutineContext: CoroutineContext
        get() = handlerContext

    /**
     * Returns a builder with every optional field null or UNSPECIFIED, the tag's pinning state
     * from ClientManager and device data from Build; callers then set only the fields their event
     * needs. isPinningEnabledFB is true exactly when TagRegistry has no logger.
     */
    fun newEventBuilder(tag: String, eventName: AnalyticsKeys): CertificatePinningEvent.Builder {
        val pinning: Boolean = ClientManager.isPinningEnabled(tag)
        val isConsumerType = TagRegistry.logger == null

        return CertificatePinningEvent.Builder().apply {
            this.eventName = eventName
            this.certApiSslFailCount = 0
            appType = null
            osVersion = null
            deviceName = null
            tlsVersion = null
            isPinningEnabled = pinning
            isCronetEnabledFB = true
            isPinningEnabledFB = isConsumerType

            isAppBlockerDisplayed = null
            isTryAgainShown = null
            isReinitSuccess = null
            processedCertVariant = ProcessedCertVariant.PROCESSED_CERT_VARIANT_UNSPECIFIED
            pinningMechanism = PinningMechanism.PINNING_MECHANISM_UNSPECIFIED
            networkEngineVariant = NetworkEngineVariant.NETWORK_ENGINE_VARIANT_UNSPECIFIED
            isEngineBuildFailed = null
            engineBuildFailedReason = null
            reInitClientMechanism = ReInitClientMechanism.REINIT_CLIENT_MECHANISM_UNSPECIFIED
            certFetchMechanism = CertFetchMechanism.CERT_FETCH_MECHANISM_UNSPECIFIED
            reInitFailureReason = null

            fallbackHandlingExceptionStacktrace = null
            fallbackExceptionType = null

            // appType stays null when the tag's config has no name.
            TagRegistry.TagLookup.getConfig(tag).name?.let { appType = it }
            // Manufacturer and model are joined by one space; osVersion is the API level as text,
            // such as "33".
            deviceName = Build.MANUFACTURER + " " + Build.MODEL
            osVersion = Build.VERSION.SDK_INT.toString()
        }
    }

    /**
     * Finds a URL whose failure count has reached 3, sends a try-again event for it without the
     * app blocker, drops its count so counting restarts from 0, and returns true; with no such URL
     * it returns false. Only one URL is handled per call, and which one is not fixed, since
     * ConcurrentHashMap iteration has no set order.
     */
    fun clearExceededUrl(
        tag: String, url: String,
        networkEngineVariant: NetworkEngineVariant
    ): Boolean {
        val entry = urlFailureCounts.entries.firstOrNull { it.value >= 3 }
        if (entry != null) {
            val key = entry.key
            val event = CertPinning.newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
                isAppBlockerDisplayed = false
                isTryAgainShown = true
                this@apply.networkEngineVariant = networkEngineVariant
            }.build()
            JumboAppCommunicator.sendCertEvent(event, entry.key)
            urlFailureCounts.remove(key)
            return true
        }
        return false
    }

    /**
     * Always sends one event carrying the current failedUrls size, then returns true only when
     * exactly three cert URLs have failed. In that case the app-blocker event is sent only if some
     * non-cert URL also has a count; for example three failed cert URLs with urlFailureCounts
     * empty return true with no blocker event.
     */
    fun checkFailedHosts(
        tag: String,
        networkEngineVariant: NetworkEngineVariant,
        tlsVersion: TlsVersion
    ): Boolean {
        val event1 = CertPinning.newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
            certApiSslFailCount = failedUrls.size
            this@apply.networkEngineVariant = networkEngineVariant

        }.build()
        JumboAppCommunicator.sendCertEvent(event1, null)


        if (failedUrls.size == 3) {
            if (urlFailureCounts.size > 0) {
                val event = CertPinning.newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
                    this.tlsVersion = tlsVersion
                    isAppBlockerDisplayed = true
                    this@apply.networkEngineVariant = networkEngineVariant
                }.build()
                JumboAppCommunicator.sendCertEvent(event, null)

                // The cleared flag limits this emptying of failedUrls to the first time; later
                // calls that find three failures keep the set and keep returning true.
                if (!cleared.get()) {
                    cleared.set(true)
                    failedUrls.clear()
                }
            }
            return true
        }
        return false
    }

    /**
     * Sends the failure with its TLS version and engine, then files the URL by kind: cert URLs,
     * per NetworkUtils.isCertUrl, go into failedUrls, and any other URL has its count raised by
     * one, starting from 0 when new.
     */
    fun recordFailure(
        tag: String, url: String,
        networkEngineVariant: NetworkEngineVariant,
        tlsVersion: TlsVersion
    ) {
        val event2 = CertPinning.newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
            this.tlsVersion = tlsVersion
            this.networkEngineVariant = networkEngineVariant
        }.build()
        JumboAppCommunicator.sendCertEvent(event2, url)

        if (!NetworkUtils.isCertUrl(url)) {
            val count = urlFailureCounts[url] ?: 0
            urlFailureCounts[url] = count + 1
        }
        if (NetworkUtils.isCertUrl(url)) {

            failedUrls.add(url)
        }
    }

    /**
     * Updates the tag's in-memory config and stores the same value in PrefsStore under
     * pinning_tag_enabled with the tag appended.
     */
    fun setTagEnabled(tag: String, enabled: Boolean) {
        TagRegistry.TagLookup.getConfig(tag).enabled = enabled
        PrefsStore.putBoolean2("pinning_tag_enabled" + tag, TagRegistry.TagLookup.getConfig(tag).enabled)
    }

    /**
     * Sends [AnalyticsKeys.FALLBACK_EXCEPTION_HANDLING_CRONET_INTERCEPTOR] event with details of fallback exception
     */
    fun reportFallbackException(
        exception: Exception,
        tag: String,
        url: String
    ) {
        // The event carries the exception's canonical class name, which is null for anonymous or
        // local classes, and its full stack trace as text.
        newEventBuilder(tag, AnalyticsKeys.FALLBACK_EXCEPTION_HANDLING_CRONET_INTERCEPTOR).apply {
            fallbackExceptionType = exception::class.java.canonicalName
            fallbackHandlingExceptionStacktrace = Log.getStackTraceString(exception)
        }.build().apply {
            JumboAppCommunicator.sendCertEvent(this, url)
        }
    }

    // Tries the cert endpoints one after another until one of them responds; gives up once all
    // three have failed
    private suspend fun CertFetchAll(
        results: MutableList<Any>,
        retry: Ref.BooleanRef,
        tag: String,
        host: String,
        certService: CertService,
        engineVariant: NetworkEngineVariant?,
        pinningMechanism: PinningMechanism
    ) {
        // Each endpoint is awaited in turn; a response is appended to results and the function
        // returns, while a failure is reported as SSL_EXCEPTION_RECEIVED with url "/" before the
        // next endpoint is tried. If all three fail, results stays empty and fetchCert applies
        // nothing.
        while (true) {
            var job: Deferred<Unit>? = null
            try {
                // Each call runs as async in a fresh scope over handlerContext; await rethrows the
                // call's failure here, so the catch below sees it rather than the exception
                // handler.
                job = CoroutineScope(this.handlerContext).async {
                    val result = certService.fetchCertPrimary()
                    results.add(result)
                }
                job.await()
                return
            } catch (e: Exception) {
                reportPinningReceived(tag, "/", pinningMechanism)
            }

            try {
                job = CoroutineScope(this.handlerContext).async {
                    val result = certService.fetchCertSecondary()
                    results.add(result)
                }

                job.await()
                return
            } catch (e: Exception) {
                reportPinningReceived(tag, "/", pinningMechanism)
            }

            try {
                job = CoroutineScope(this.handlerContext).async {
                    val result = certService.fetchCertTertiary()
                    results.add(result)

                }

                job.await()
                return
            } catch (e: Exception) {
                reportPinningReceived(tag, "/", pinningMechanism)
                return
            }
        }
    }

    /**
     * Sends SSL_EXCEPTION_RECEIVED tagged with the pinning mechanism; CertFetchAll calls it after
     * each failed endpoint.
     */
    fun reportPinningReceived(
        tag: String,
        url: String,
        pinningMechanism: PinningMechanism
    ) {
        newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION_RECEIVED).apply {
            this.pinningMechanism = pinningMechanism
        }.build().apply {
            JumboAppCommunicator.sendCertEvent(this, url)
        }
    }

    /**
     * Synchronized on the object together with initPinning, so callers run one at a time and each
     * blocks on the network through runBlocking. The latch is counted down on every path that
     * returns normally, including a host already being fetched and no endpoint answering, which
     * releases any thread waiting on it.
     */
    @Synchronized
    fun fetchCert(
        tag: String,
        countDownLatch: CountDownLatch,
        host: String,
        engineVariant: NetworkEngineVariant,
        pinningMechanism: PinningMechanism
    ) {
        // The BLOCKING FETCH_CERT event is sent before the fetchingHosts check, so it goes out
        // even when the fetch is skipped.
        newEventBuilder(tag, AnalyticsKeys.FETCH_CERT).apply {
            certFetchMechanism = CertFetchMechanism.BLOCKING
            networkEngineVariant = engineVariant
        }.build().apply {
            JumboAppCommunicator.sendCertEvent(this, null)
        }

        if (!this.fetchingHosts.contains(host)) {
            this.fetchingHosts.add(host)
            val certService = RetrofitHelper.createService(CertService::class.java, tag)
            // The list is passed on as MutableList<Any>; CertFetchAll adds only CertService
            // responses to it, so reading it back as SslPinningResponse holds.
            val results: MutableList<SslPinningResponse?> = ArrayList()
            val retry = Ref.BooleanRef()
            runBlocking {
                CertFetchAll(
                    results as MutableList<Any>,
                    retry,
                    tag,
                    host,
                    certService,
                    engineVariant,
                    pinningMechanism
                )
            }
            try {
                // Only the first response is applied and an empty list skips initPinning;
                // exceptions from initPinning, including its declared reflection ones, are logged
                // so the latch is still counted down.
                results.firstOrNull()?.let {
                    initPinning(
                        it,
                        tag,
                        ProcessedCertVariant.PROCESSED_CERT_VARIANT_UNSPECIFIED,
                        engineVariant,
                        pinningMechanism
                    )
                }
            } catch (e: Exception) {
                TagRegistry.logger?.logException(e)
            }
        }

        countDownLatch.countDown()
    }

    /**
     * Shares the object's monitor with fetchCert. On the call that flips started to true it sends
     * a FETCH_CERT event, sets every tag's pinning flag from the response and rebuilds the client
     * for tag; a null response skips the flag update but still rebuilds.
     */
    @Synchronized
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun initPinning(
        response: SslPinningResponse?,
        tag: String,
        processedCertVariant: ProcessedCertVariant,
        networkEngineVariant: NetworkEngineVariant,
        pinningMechanism: PinningMechanism
    ) {
        // ensure initPinning is invoked exactly once
        if (started.compareAndSet(false, true)) {
            newEventBuilder(tag, AnalyticsKeys.FETCH_CERT).apply {
                this.processedCertVariant = processedCertVariant
                this.networkEngineVariant = networkEngineVariant
                this.pinningMechanism = pinningMechanism
            }.build().apply {
                JumboAppCommunicator.sendCertEvent(this, null)
            }

            processedCertVariant.toString()
            if (response != null) {
                // A missing ssl_pinning value counts as true: ssl_pinning false gives false,
                // absent or true gives true.
                var enabled: Boolean = response.sslPinning ?: true
                val sslPinning: Boolean? = response.sslPinning ?: true
                if (sslPinning == false) {
                    enabled = false
                }

                try {
                    // With a logger registered in TagRegistry, pinning is turned off for all tags
                    // whatever the response says.
                    if (TagRegistry.logger != null) {
                        enabled = false
                    }
                } catch (e: Exception) {
                    TagRegistry.logger?.logException(e)
                }

                val tags = TagRegistry.TagLookup.getAllTags()
                for (t in tags) {
                    this.setTagEnabled(t, enabled)
                }
            }

            // The SSL_EXCEPTION event marking the reinit is sent after initializing is set and
            // before the reinit call; if that call throws, the exception leaves this method before
            // initializing is set back to false.
            initializing.set(true)
            newEventBuilder(tag, AnalyticsKeys.SSL_EXCEPTION).apply {
                this.reInitClientMechanism =
                    if (pinningMechanism == PinningMechanism.CRONET_FLOW) {
                        ReInitClientMechanism.CRONET_INIT
                    } else {
                        ReInitClientMechanism.REFLECTION_INIT
                    }
                isReinitSuccess = true
            }.build().apply {
                JumboAppCommunicator.sendCertEvent(this, null)
            }

            pinningMechanism.toString()
            // CRONET_FLOW rebuilds through reInitCronetClient; every other mechanism, UNSPECIFIED
            // included, goes through reInitClientViaReflection.
            if (pinningMechanism == PinningMechanism.CRONET_FLOW) {
                RetrofitHelper.reInitCronetClient(tag)
            } else {
                RetrofitHelper.reInitClientViaReflection(tag)
            }
            initializing.set(false)
        } else {
            processedCertVariant.toString()

        }
    }

}
