package com.zomato.commons.network

import app.cert.CertPinning
import app.zalvozo.ChatScreenResolver
import com.zomato.commons.network.interceptors.CurlLoggerInterceptor
import com.zomato.commons.network.retrofit.RetrofitHelper
import app.cronet.CronetEngineCache
import app.cronet.CronetRequestListener
import app.network.fallback.CronetFallbackInterceptor
import app.diagnostics.AppDebugEventsTracking
import app.diagnostics.BeaconEvent
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.AnalyticsKeys
import app.diagnostics.PinningMechanism
import dns.DnsCacheEntry
import events.DebugEventName
import app.network.interceptor.CacheHeaderInterceptor
import app.network.interceptor.TokenHeaderInterceptor
import network.interceptors.DecompressionInterceptor
import network.interceptors.HeaderInterceptor
import network.interceptors.NoOpInterceptor
import network.interceptors.RetryInterceptor
import app.jumbo.JumboAppCommunicator
import app.network.logging.ApiLoggingInterceptor
import app.network.logging.NetworkMetricsRecorder
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.chromium.net.CronetEngine
import org.chromium.net.ExperimentalCronetEngine
import app.prefs.PrefsStore
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object ClientManager {

    private val httpLoggingInterceptor = HttpLoggingInterceptor()

    /**
     * Keyed by tag and filled by initialize. getClient and getPinnedClient only read it, and throw
     * rather than build a client when the tag is missing.
     */
    val pinnedClients: HashMap<String, OkHttpClient> = HashMap()
    val unpinnedClients: HashMap<String, OkHttpClient> = HashMap()
    private val clientsByTag: HashMap<String, OkHttpClient> = HashMap()

    private val enginesWithListener: MutableSet<CronetEngine> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /**
     * The last tag passed to initialize. It is shared across all tags, so metrics recorders made
     * later carry this tag.
     */
    private var currentTag: String? = null

    var interceptorLogger: ChatScreenResolver? = null

    /**
     * Returns an OkHttpClient created by [initialize] for the given tag.
     *
     * @param tag         Identifier of the tag configuration.
     * @param withPinning Whether the pinning client (true) or the non-pinning client (false)
     *                    is returned.
     * @return the corresponding OkHttpClient
     * @throws RetrofitHelper.TagInitializeException if no such client exists for the tag
     */
    fun getClient(tag: String?, withPinning: Boolean): OkHttpClient {

        // While the flag is set, the first caller waits 200 ms and clears it, so later calls
        // return at once.
        if (CertPinning.initializing.get()) {
            Thread.sleep(200L)
            CertPinning.initializing.set(false)
        }

        var httpClient: OkHttpClient? = null
        if (withPinning) {
            httpClient = synchronized(this) { pinnedClients.get(tag) }
        }
        if (!withPinning) {
            httpClient = synchronized(this) { unpinnedClients.get(tag) }
        }
        if (httpClient != null) {
            return httpClient
        }
        // No entry means initialize has not run for this tag. A null tag always ends here, because
        // initialize never stores a null key.
        if (withPinning) {
            throw RetrofitHelper.TagInitializeException("$tag has not been initialized for creating Pinning Client")
        } else {
            throw RetrofitHelper.TagInitializeException("$tag has not been initialized for creating Non-Pinning Client")
        }
    }


    /**
     * Adds an on-disk HTTP cache to the given builder.
     * <p>
     * Caches responses under `cacheDir/ConsumerHttpResponseCache` with a 10 MB limit.
     * Failures are reported to [TagRegistry.logger].
     */
    private fun addCache(httpClientBuilder: OkHttpClient.Builder) {
        try {
            // If application is unset, the NullPointerException is caught below and the client is
            // built without a disk cache.
            AppContext.application!!.cacheDir?.let {
                val cacheDir = File(it, "ConsumerHttpResponseCache")
                // 10 × 1024 × 1024 = 10,485,760 bytes. This fits in an Int before the conversion.
                httpClientBuilder.cache(Cache(cacheDir, (10 * 1024 * 1024).toLong()))
            }
        } catch (e: Exception) {
            TagRegistry.logger?.logException(e)
        }
    }

    /**
     * Configures the OkHttpClient.Builder to use a Cronet engine or, when no engine is
     * available, OkHttp certificate pinning together with a retry interceptor.
     *
     * @param httpClientBuilder The builder to configure.
     * @param tag               The tag identifying the environment and config.
     * @param withPinning       If true, the unpinned Cronet engine is used and no certificate
     *                          pinner is set.
     */
    private fun configurePinning(
        httpClientBuilder: OkHttpClient.Builder, tag: String, withPinning: Boolean
    ) {
        // The result is unused. For an unknown tag, getConfig reports and throws before any engine
        // work.
        TagRegistry.TagLookup.getConfig(tag)

        // This stays null until initialize has run once, so createClient before any initialize
        // passes no recorder.
        val networkRequestMetrics = currentTag?.let { NetworkMetricsRecorder(it, interceptorLogger) }

        // A new engine is built only when withPinning is false and pinning is enabled. Otherwise
        // the cache's existing cronetEngine is reused, and that may be null.
        val cronetEngine: CronetEngine? = if (isPinningEnabled(tag) && !withPinning) {
            val engineCache = CronetEngineCache.getOrCreate(tag)
            run {
                try {
                    engineCache.engine =
                        engineCache.createBuilder(AppContext.application!!).build()
                    JumboAppCommunicator.sendCertEvent(
                        CertPinning.newEventBuilder(tag, AnalyticsKeys.BUILDING_CRONET_ENGINE).apply {
                            isEngineBuildFailed = false
                            engineBuildFailedReason = null
                            networkEngineVariant = NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                            pinningMechanism = PinningMechanism.CRONET_FLOW
                        }.build(),
                        null
                    )
                } catch (e: Throwable) {
                    val message = e.message
                    JumboAppCommunicator.sendCertEvent(
                        CertPinning.newEventBuilder(tag, AnalyticsKeys.BUILDING_CRONET_ENGINE).apply {
                            isEngineBuildFailed = true
                            engineBuildFailedReason = message
                            networkEngineVariant = NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                            pinningMechanism = PinningMechanism.CRONET_FLOW
                        }.build(),
                        null
                    )
                    TagRegistry.logger?.logException(e)
                    // A failed build yields null, which sends the builder to the OkHttp branch
                    // below.
                    return@run null
                }
                // Reads back the engine that was just stored in the cache.
                CronetEngineCache.getOrCreate(tag).engine
            }
        } else CronetEngineCache.getOrCreate(
            tag
        ).cronetEngine

        if (cronetEngine != null) {
            // Request-finished listeners exist only on ExperimentalCronetEngine, so other engines
            // record no Cronet metrics.
            if (cronetEngine is ExperimentalCronetEngine && networkRequestMetrics != null &&
                enginesWithListener.add(cronetEngine)
            ) {
                // Report finished Cronet requests to the metrics recorder on a single-thread executor
                cronetEngine.addRequestFinishedListener(
                    CronetRequestListener(
                        networkRequestMetrics,
                        Executors.newSingleThreadExecutor()
                    )
                )
            }
            // This is added after every interceptor the caller registered, so it receives the
            // fully prepared request.
            val cronetInterceptor =
                CronetFallbackInterceptor(cronetEngine, networkRequestMetrics, tag)
            httpClientBuilder.addInterceptor(cronetInterceptor)
        } else if (!withPinning && isPinningEnabled(tag)) {
            val certPinner = CertificatePinner.Builder().build()
            httpClientBuilder.certificatePinner(certPinner)
            JumboAppCommunicator.sendCertEvent(
                CertPinning.newEventBuilder(
                    tag,
                    AnalyticsKeys.PINNING_SUCCESS
                )
                    .apply { networkEngineVariant = NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING }
                    .build(),
                null
            )

            // RetryInterceptor is added only on this OkHttp path. The Cronet path gets none here.
            httpClientBuilder.addInterceptor(RetryInterceptor().apply {
                this.tag = tag
            })
        }
    }

    /**
     * Creates a client for the tag without certificate pinning, adding the given interceptors.
     *
     * @param TAG          The tag identifying the environment configuration.
     * @param interceptors Extra interceptors to add, if any.
     */
    fun createClient(TAG: String, interceptors: List<Interceptor>? = null): OkHttpClient {
        // Not stored: every call builds a new client, unlike initialize, which stores clients per
        // tag.
        val builder = OkHttpClient.Builder()
        // All values are in seconds. In OkHttp, 0 means no timeout.
        builder.retryOnConnectionFailure(false).callTimeout(
            TagRegistry.TagLookup.getConfig(TAG).callTimeout,
            TimeUnit.SECONDS
        ).connectTimeout(
            TagRegistry.TagLookup.getConfig(TAG).connectTimeout,
            TimeUnit.SECONDS
        ).writeTimeout(
            TagRegistry.TagLookup.getConfig(TAG).writeTimeout, TimeUnit.SECONDS
        ).readTimeout(
            TagRegistry.TagLookup.getConfig(TAG).readTimeout, TimeUnit.SECONDS
        )
        TagRegistry.TagLookup.getConfig(TAG)
        builder.addNetworkInterceptor(
            ApiLoggingInterceptor(
                tag = TAG, listener = interceptorLogger
            )
        )
        builder.addInterceptor(DecompressionInterceptor())
        interceptors?.forEach {
            builder.addInterceptor(it)
        }
        // With true, no engine is built. Only an engine already in CronetEngineCache is used, and
        // without one nothing pinning-related is added.
        configurePinning(builder, TAG, true)
        builder.eventListenerFactory(timingListenerFactory(eventListeners))
        addCache(builder)
        return builder.build()
    }

    /**
     * Convenience method for getting the pinning OkHttp client.
     *
     * @param TAG The tag identifying the environment configuration.
     * @return The pinning OkHttpClient for the tag.
     */
    fun getPinnedClient(TAG: String): OkHttpClient {
        // On a miss, a beacon listing all tags is saved, and then getClient throws
        // TagInitializeException.
        val acquired = synchronized(this) { pinnedClients.get(TAG) }
        if (acquired != null) {
            return acquired
        }
        BeaconEvent.Builder().run {
            eventName = "TagInitializeException"
            param1 = NetworkJson.toJson(TagRegistry.TagLookup.getAllTags(), TAG)
            JumboAppCommunicator.sendCustomEvent(build())
        }
        return getClient(TAG, true) // we've already alerted to tag exception
    }

    fun isPinningEnabled(TAG: String): Boolean {
        val key = "pinning_tag_enabled$TAG"
        // A missing key or null preferences both mean enabled. For tag "api", the key read is
        // "pinning_tag_enabledapi".
        return PrefsStore.preferences?.getBoolean(key, true) ?: true
    }

    /**
     * Builds and stores the pinning and non-pinning clients for the tag.
     */
    fun initialize(TAG: String) {

        // Set first so that configurePinning below labels its metrics with this tag.
        currentTag = TAG

        val baseBuilder = OkHttpClient.Builder()
        baseBuilder.retryOnConnectionFailure(false).callTimeout(
            TagRegistry.TagLookup.getConfig(TAG).callTimeout,
            TimeUnit.SECONDS
        ).connectTimeout(
            TagRegistry.TagLookup.getConfig(TAG).connectTimeout,
            TimeUnit.SECONDS
        ).writeTimeout(
            TagRegistry.TagLookup.getConfig(TAG).writeTimeout, TimeUnit.SECONDS
        ).readTimeout(
            TagRegistry.TagLookup.getConfig(TAG).readTimeout, TimeUnit.SECONDS
        )

        // Gather or prepare interceptors based on the config
        val userAgent: String? = TagRegistry.TagLookup.getConfig(TAG).userAgent
        val apiKey: String? = TagRegistry.TagLookup.getConfig(TAG).apiKey
        val host: String? = TagRegistry.TagLookup.getConfig(TAG).host
        var interceptors: ArrayList<Interceptor>? = null
        interceptors = TagRegistry.TagLookup.getConfig(TAG).interceptors
        val clients = arrayListOf<OkHttpClient>()

        // Builder changes run under the ClientManager monitor.
        synchronized(this) {
            baseBuilder.addNetworkInterceptor(
                ApiLoggingInterceptor(
                    tag = TAG, listener = interceptorLogger
                )
            )
            if (TagRegistry.TagLookup.getConfig(TAG).loggingEnabled == true) {
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                baseBuilder.addInterceptor(httpLoggingInterceptor)
            }
        }

        val secondBuilder: OkHttpClient.Builder
        synchronized(this) {
            // Application interceptors run in the order added: HTTP logging (when enabled), token,
            // no-op, header, config list, cURL logger, decompression, cache header, and finally
            // Cronet or retry.
            secondBuilder = baseBuilder.addInterceptor(TokenHeaderInterceptor())
                .addInterceptor(NoOpInterceptor())

                .addInterceptor(
                    HeaderInterceptor(
                        TAG
                    )
                )

            // If any interceptors are provided via the config, add them all
            interceptors?.let { interceptorList ->
                if (interceptorList.isNotEmpty()) {
                    interceptorList.forEach {
                        secondBuilder.addInterceptor(it)
                    }
                }
            }

            // Log requests as cURL commands when a logger is attached
            if (TagRegistry.logger != null) {
                AppDebugEventsTracking.builder().run {
                    eventName = DebugEventName.API_CURL
                    metaData = mapOf("var1" to "CURL_LOGGIN_ENABLED")
                    build()
                }
                secondBuilder.addInterceptor(CurlLoggerInterceptor(TAG))
            }

            // Decompression and cache header interceptors, then the Cronet or pinning setup

            secondBuilder.addInterceptor(DecompressionInterceptor())
                .addInterceptor(CacheHeaderInterceptor())
            // withPinning false is the only path that builds a new Cronet engine.
            configurePinning(httpClientBuilder = secondBuilder, TAG, false)


        }

        // Built once, so both stored clients share its interceptor chain.
        val client = secondBuilder.build()
        // Copy of the client with timing listeners and a disk cache
        val nonPinningBuilder = client.newBuilder().eventListenerFactory(
            timingListenerFactory(eventListeners)
        )
        addCache(nonPinningBuilder)
        val nonPinningHttpClient = nonPinningBuilder.build()
        clients.add(nonPinningHttpClient)
        // The client without timing listeners and disk cache
        clients.add(client)

        // Index 0, the timed and cached copy, goes to pinnedClients. Index 1 goes to
        // unpinnedClients.
        clients.let { clientsArray ->
            synchronized(this) {
                pinnedClients[TAG] = clientsArray[0] // pinned
                unpinnedClients[TAG] = clientsArray[1] // unpinned
                if (clientsByTag.containsKey(TAG).not()) {
                    // Built only on a tag's first initialize. Repeat calls keep the existing client.
                    clientsByTag[TAG] = createClient(TAG)
                }
            }
        }
    }

    /**
     * One listener is made per call, keyed by request host, and all of them write to the shared
     * map.
     */
    private fun timingListenerFactory(hashMap: HashMap<String, DnsCacheEntry?>): EventListener.Factory =
        EventListener.Factory { call -> TimingEventListener(call.request().url.host, hashMap) }


    /**
     * Initial capacity is 50. Entries persist, one per host, across every client.
     */
    val eventListeners: HashMap<String, DnsCacheEntry?> = HashMap(50)
}
