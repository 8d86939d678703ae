/*
 * Coordinates ad partner setup, ad loading, caching and display over coroutines that all run on
 * the main dispatcher under one SupervisorJob. initializeSdk fetches the remote configuration,
 * builds one adapter per eligible partner into adapterMap, initializes them concurrently and then
 * preloads popular placements. loadAd first waits for that work, then either serves an ad already
 * in AdsCache or requests the placement's configurations sequentially or in parallel through
 * loadAdsAsync. loadAdsAsync turns adapter callbacks into Deferred results; successes go into
 * AdsCache, and listeners are served by reading them back from there. Loads made before
 * initialization finishes see an empty adapterMap.
 */
package com.dorvador.sdk.mediation

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import com.dorvador.sdk.mediation.amazon.PriceConfig
import com.dorvador.sdk.mediation.amazon.PricePoints
import com.dorvador.sdk.mediation.analytics.AdIdentifierHelper
import com.dorvador.sdk.mediation.analytics.Analytics
import com.dorvador.sdk.mediation.analytics.AnalyticsFactory
import com.dorvador.sdk.mediation.analytics.AnalyticsHelper
import com.dorvador.sdk.mediation.analytics.ULID
import com.dorvador.sdk.mediation.experiments.AdRequestStrategy
import com.dorvador.sdk.mediation.experiments.ExperimentManager
import com.dorvador.sdk.mediation.experiments.ExperimentManagerFactory
import com.dorvador.sdk.mediation.experiments.PreloadAdInitExperiment
import com.dorvador.sdk.mediation.experiments.PreloadAdInitExperimentImpl
import com.dorvador.sdk.mediation.gam.targeting.TargetingEngine
import com.dorvador.sdk.mediation.imavideo.VideoAdAdManager
import com.dorvador.sdk.mediation.util.sdkDebugLog
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Main mediation manager that orchestrates ad requests, caching, and SDK initialization.
 *
 * It handles:
 * - SDK initialization across configured partners
 * - Ad request orchestration (sequential or parallel, chosen by experiment)
 * - Caching and backfill of ads
 * - Analytics event tracking
 * - Video ad management
 *
 * @property context Application context for SDK initialization and ad requests
 * @property remoteConfiguration Source of remote ad configuration
 * @property adConfigurationProvider Provider for cached ad configuration
 */
class DorvaDorMediationManager(
    private val context: Context,
    private val remoteConfiguration: RemoteConfiguration,
    private val adConfigurationProvider: AdConfigurationProvider,
) : CoroutineScope {

    /**
     * Set by each initializeSdk call that gets past the completed check. loadAd and
     * loadAdForCustomEvent join it while it is active, so their requests wait for adapter setup
     * instead of running against an empty adapterMap.
     */
    private var initJob: Job? = null
    /**
     * Holds only the job from the most recent preloadAd call, because each call replaces it.
     * ensurePreloadJobCompleted waits on that job alone.
     */
    private var preloadAdJob: Job? = null

    /**
     * getAdConfiguration() is called on every read, so a configuration fetched later is picked up.
     */
    private val adConfiguration: AdConfiguration? get() = adConfigurationProvider.getAdConfiguration()
    /**
     * Unlike adConfiguration, this lazy delegate reads the Amazon price point config once, on
     * first use by mediationAdConfiguration. It keeps that value, null included, for the life of
     * the manager.
     */
    private val priceConfig: PriceConfig? by lazy { adConfigurationProvider.getAmazonPricePointConfig() }
    /**
     * Created on first use by either video entry point, and shared by loadVideoAd and
     * showVideoAdIfAvailable.
     */
    private val videoAdManager: VideoAdAdManager by lazy { VideoAdAdManager() }
    private val analyticsHelper: AnalyticsHelper by lazy { AnalyticsHelper(context, AdIdentifierHelper(context)) }
    /**
     * Built on first use. loadAdsForPlacement writes the chosen request strategy into it under the
     * key ACT, and every adapter request built in loadAdsAsync reads its current targeting data.
     */
    private val targetingEngine: TargetingEngine by lazy { TargetingEngine(context, adConfigurationProvider) }
    /**
     * Receives every event this class logs; analyticsHelper builds those events.
     */
    private val analytics: Analytics by lazy { AnalyticsFactory.create(context) }
    /**
     * Written only by the listener in loadAppOpenAd, so each successful load replaces the previous
     * ad. showAdIfAvailable reads it.
     */
    private var appOpenAd: MediationAppOpenAd? = null
    /**
     * Filled by setListener. LinkedHashMap keeps insertion order, and a key equal to an existing
     * one replaces that key's wrapper.
     */
    private val listenersMap: MutableMap<AdRequestConfiguration, AdListenersWrapper> = LinkedHashMap()

    /**
     * This is a SupervisorJob, so a failure in one launched child does not cancel the scope or
     * any later launch or async in it.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Holds one adapter per partner SDK, filled during initializeSdk; a partner listed twice keeps
     * the adapter created last. Load and video paths look adapters up here, and a missing key
     * makes them skip that partner without reporting anything.
     */
    private val adapterMap: MutableMap<SDK, Adapter> by lazy { mutableMapOf() }

    /**
     * Supplies the placement ids that preloadAds requests once initialization has finished.
     */
    private val preloadAdInitExperiment: PreloadAdInitExperiment by lazy { PreloadAdInitExperimentImpl(context) }

    /**
     * Every launch and async in this class that names no dispatcher runs on the main thread as a
     * child of job. Those that do name one also name Dispatchers.Main.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Taken only around the cache existence check in loadAd.
     */
    private val mutex: Mutex by lazy { Mutex() }
    /**
     * Makes backfills triggered by ad impressions run one at a time. The backfill started from
     * loadAdsForPlacement does not take this lock.
     */
    private val cacheAdMutex: Mutex by lazy { Mutex() }

    // ─────────────────────────────────────────────────────────────────────────────
    // region Initialization
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Initializes all configured ad partner SDKs.
     *
     * Calls after a completed initialization are ignored. The initialization process:
     * 1. Fetches remote configuration
     * 2. Creates adapters for enabled partners
     * 3. Initializes all partner SDKs in parallel
     * 4. Logs initialization events to analytics
     *
     * @param context Application context for SDK initialization
     * @param mediationEventsListener Optional callback for initialization completion
     */
    fun initializeSdk(context: Context, mediationEventsListener: InitializationListener? = null) {
        // The launched body is wrapped in runCatching, so a run that threw still completes its job
        // normally. Once any run has finished, whether it succeeded or failed, later calls return
        // here.
        if (initJob?.isCompleted == true) {
            sdkDebugLog("CustomMediationEvent", "SDK already initialized")
            return
        }

        // The adapter initializations started below are asyncs on this manager's scope, which
        // makes them children of the SupervisorJob rather than of initJob. One failing therefore
        // does not cancel the others.
        initJob = launch {
            // These hold the last partner that reached its init request, so the exception event
            // logged in onFailure can name it.
            var adPartnerName = ""
            var sdkKey = ""

            // Exceptions from the config fetch, version parsing, adapter creation or any awaited
            // initialization all end up in onFailure below.
            runCatching {
                // Suspends until the remote callback fires. The Boolean it returns is not checked;
                // the adConfiguration getter is read afterwards instead.
                fetchConfig()

                // If there is still no configuration after the fetch, the elvis branch reports an
                // empty status list and no adapter is built.
                adConfiguration?.let { adConfig ->
                    val initApplovinJobs = ArrayList<Deferred<AdapterStatus>>()

                    // A partner that is disabled, or that needs a newer SDK version than the
                    // running one, gets no adapter, no event and no initialization.
                    adConfig.config.adPartners.forEach { adPartner ->
                        if (adPartner.isEnabled && sdkVersionCompatibility(minSdkVersion = adPartner.minSdkVersion)) {
                            // The adapter goes into adapterMap before its initialization starts,
                            // so it stays there even if that initialization later fails.
                            val adapter = MediationAdapterFactory.createAdapter(adPartner.name)
                            adapterMap[adPartner.name] = adapter
                            adPartnerName = adPartner.name.toString()
                            sdkKey = adPartner.settings.key
                            // Logged with an empty request id, before this partner's
                            // initialization is started.
                            analytics.logEvent(
                                analyticsHelper.createEvent(
                                    "",
                                    EventType.INIT_REQUEST,
                                    mapOf("sdkKey" to sdkKey),
                                    "",
                                    "",
                                    "",
                                    adPartnerName,
                                )
                            )

                            // The async starts at once, so every partner initializes concurrently
                            // while the loop moves on to the next one.
                            initApplovinJobs += adapter.initializeSdk(
                                context,
                                adPartner.name.toString(),
                                MediationConfiguration(
                                    adPartner.settings.key,
                                    adPartner.settings.integrationVersion,
                                ),
                            )
                        }
                    }

                    // awaitAll throws as soon as any partner's initialization fails. Control then
                    // goes to onFailure, so the listener receives an empty list instead of the
                    // statuses.
                    val adapterStatuses = initApplovinJobs.awaitAll()
                    // The listener is told first and preloading follows. preloadAds only launches
                    // separate jobs, so initJob completes without waiting for the preloads to
                    // finish.
                    withContext(Dispatchers.Main) {
                        mediationEventsListener?.onInitializationComplete(adapterStatuses)
                        preloadAds(context, adConfig)
                    }
                } ?: mediationEventsListener?.onInitializationComplete(emptyList())
            }.onFailure { ex ->
                mediationEventsListener?.onInitializationComplete(emptyList())

                // Uses a fresh ULID as the request id. sdkKey and the partner name are the last
                // values set before the failure, or empty if it happened before any partner was
                // processed.
                analytics.logEvent(
                    analyticsHelper.createEvent(
                        ULID.generate(),
                        EventType.EXCEPTION,
                        mapOf(
                            "message" to (ex.message ?: ""),
                            "sdkKey" to sdkKey,
                        ),
                        "",
                        "",
                        "",
                        adPartnerName,
                    )
                )
            }
        }
    }

    /**
     * Checks if the SDK version meets the minimum requirement for a partner.
     *
     * @param minSdkVersion Minimum required SDK version (underscores are stripped)
     * @return True if the current SDK version is compatible
     */
    private fun sdkVersionCompatibility(minSdkVersion: String?): Boolean {
        // Underscores are dropped before parsing, so "1_3_00" becomes 1300. A value that is still
        // not all digits makes toInt throw NumberFormatException.
        val minSdkVersionChanged = minSdkVersion?.replace("_", "")?.toInt()
        // The running version becomes 1200. In the example above, 1300 > 1200 and the partner is
        // rejected, while "1_1_50" gives 1150 and passes.
        val currentSdkVersion = "1.2.00".replace(".", "").toInt()

        // A partner with no minimum version always counts as compatible.
        return minSdkVersionChanged == null || minSdkVersionChanged <= currentSdkVersion
    }

    /**
     * Fetches ad configuration from remote server.
     *
     * @return True if configuration was fetched successfully
     */
    private suspend fun fetchConfig(): Boolean = suspendCancellableCoroutine { continuation ->
        remoteConfiguration.initConfig(context) { isSuccess ->
            if (continuation.isActive) {
                // The isActive check turns a repeated callback, or one arriving after the caller
                // was cancelled, into a no-op. Without it, resuming a second time would throw.
                continuation.resume(isSuccess)
            }
        }
    }

    /**
     * Initializes a single partner SDK.
     *
     * @param context Application context
     * @param adPartnerName Name of the partner to initialize
     * @param configuration Partner configuration from remote config
     * @return Deferred with initialization status
     */
    private fun Adapter.initializeSdk(
        context: Context,
        adPartnerName: String,
        configuration: MediationConfiguration,
    ): Deferred<AdapterStatus> {
        // async resolves to this manager's scope here, so the task is a child of the SupervisorJob
        // and starts at once on the main dispatcher.
        return async { initialize(context, adPartnerName, configuration) }
    }

    private suspend fun ensureSdkIsInitialized() {
        // Joins only while init is still running. If initializeSdk was never called or has already
        // finished, this returns at once and loads go ahead with whatever adapterMap holds.
        initJob?.takeIf { it.isActive }?.join()
    }

    private suspend fun ensurePreloadJobCompleted() {
        // Waits only on the job stored by the latest preloadAd call; earlier preload launches are
        // not tracked.
        preloadAdJob?.takeIf { it.isActive }?.join()
    }
    // endregion

    // ─────────────────────────────────────────────────────────────────────────────
    // region Preloading
    // ─────────────────────────────────────────────────────────────────────────────

    private suspend fun preloadAds(context: Context, adConfiguration: AdConfiguration?) {
        // Preloading happens only when the configuration lists an experiment with this id;
        // otherwise nothing is requested.
        val experiment = adConfiguration?.config?.experiments
            ?.firstOrNull { it.id == "preloadAdOnInitExperiment" } ?: return

        // Each id from the experiment that matches a configured placement gets its own preloadAd
        // launch. Ids missing from the config, or a null or empty list, request nothing.
        preloadAdInitExperiment.getTopViewedPlacements(experiment)?.takeIf { it.isNotEmpty() }?.forEach { placementId ->
            adConfiguration.config.placements.firstOrNull { it.id == placementId }?.let { placement ->
                preloadAd(AdRequestConfiguration.builder(context, placement.id).build())
            }
        }
    }

    /**
     * Starts one background preload for a placement. With three placements from preloadAds, loadAd
     * ends up waiting on the third launch's job only.
     */
    private fun preloadAd(adRequest: AdRequestConfiguration, listener: AdsCacheEventListener? = null) {
        preloadAdJob = launch {
            // The placement is looked up again in the current configuration, so an id that is no
            // longer present ends the job quietly.
            val placement = adConfiguration?.findPlacementById(adRequest.placement) ?: return@launch
            preloadAdForPlacement(adRequest, listener, placement)
        }
    }

    /**
     * Preloads every request configuration of the placement and reports the result through an
     * optional cache listener.
     */
    private suspend fun preloadAdForPlacement(
        adRequest: AdRequestConfiguration,
        listener: AdsCacheEventListener?,
        placement: Placement,
    ) {
        // All configurations share this id, so their analytics events group under one request.
        val reqId = ULID.generate()
        // Configurations run in ascending priority. Unlike the sequential strategy, each one is
        // awaited in full and every success is cached, so one preload can store several ads for
        // the placement.
        placement.requestConfigurations.sortedBy { it.priority }.forEach { requestConfiguration ->
            loadAdsAsync(
                requestConfiguration.sdkAdapters,
                requestConfiguration.adType,
                requestConfiguration.priority,
                placement,
                reqId,
                adRequest,
                isFromPreload = true,
                headerBiddingAdapters = requestConfiguration.headerBiddingAdapters,
            ).toMutableList().awaitAll()
                .filterIsInstance<AdSuccess<CacheEntry>>()
                .forEach { AdsCache.put(placement.id, it.data) }
        }

        // The outcome is read from the placement's cache state, so an entry cached earlier also
        // counts as success even if this preload found none. Otherwise the listener gets error
        // code 7.
        if (doesAdExistsInCache(placement)) {
            listener?.onAdCached()
        } else {
            listener?.onFailure(AdError(7, "Caching onFailure()"))
        }
    }
    // endregion

    // ─────────────────────────────────────────────────────────────────────────────
    // region Caching
    // ─────────────────────────────────────────────────────────────────────────────

    private suspend fun cacheAd(adRequest: AdRequestConfiguration, listener: AdsCacheEventListener? = null) {
        // Logged with an empty data map at the start of every backfill, before the configuration
        // is checked.
        val reqId = ULID.generate()
        analytics.logEvent(
            analyticsHelper.createEvent(
                reqId,
                EventType.AD_REQUEST_BACKFILL,
                emptyMap(),
                "",
                adRequest.placement,
                "",
                "",
            )
        )

        // Failures are reported, and logged with errorLog 1 or 2, only when a listener is passed.
        // The backfills started from loadAdsForPlacement and cacheAdAfterAdImpression pass none,
        // so a missing config or placement ends silently there.
        adConfiguration?.let { adConfig ->
            adConfig.findPlacementById(adRequest.placement)?.let { placement ->
                cacheAdsForPlacement(adRequest, listener, placement, reqId)
            } ?: listener?.let {
                val error = AdError(2, "Placement not found")
                analytics.logEvent(
                    analyticsHelper.createEvent(
                        reqId,
                        EventType.AD_REQUEST_BACKFILL,
                        mapOf("errorLog" to "2"),
                        "",
                        adRequest.placement,
                        "",
                        "",
                    )
                )
                it.onFailure(error)
            }
        } ?: listener?.let {
            val error = AdError(1, "Config not found")
            analytics.logEvent(
                analyticsHelper.createEvent(
                    reqId,
                    EventType.AD_REQUEST_BACKFILL,
                    mapOf("errorLog" to "1"),
                    "",
                    adRequest.placement,
                    "",
                    "",
                )
            )
            it.onFailure(error)
        }
    }

    /**
     * Backfills a placement after an ad impression, but only when the configuration enables that.
     */
    private fun cacheAdAfterAdImpression(adRequest: AdRequestConfiguration) {
        // This flag is the same one that stops loadAdsForPlacement from backfilling right after a
        // load, so the two backfill paths split on one setting.
        adConfiguration?.takeIf { it.config.enableBackfillAdRequestOnAdImpression }?.let {
            launch {
                // Impression backfills queue on cacheAdMutex, so two impressions in quick
                // succession run their backfills one after another.
                cacheAdMutex.withLock {
                    cacheAd(adRequest)
                }
            }
        }
    }

    /**
     * Fills the cache for a placement using the same strategy choice as loading, then reports the
     * result to the optional listener and analytics.
     */
    private suspend fun cacheAdsForPlacement(
        adRequest: AdRequestConfiguration,
        listener: AdsCacheEventListener?,
        placement: Placement,
        reqId: String,
    ) {
        // With no adRequestFlowExp experiment on the placement, the parallel branch is taken.
        if (getAdRequestStrategy(placement, adRequest) == AdRequestStrategy.SEQUENTIAL) {
            cacheAdForPlacementSequential(adRequest, placement, reqId)
        } else {
            cacheAdForPlacementParallel(adRequest, placement, reqId)
        }

        // As with preloading, success is judged from the cache, so an entry that was already there
        // counts as cached. Both outcomes log AD_CACHED; the failure adds errorLog 4.
        if (doesAdExistsInCache(placement)) {
            listener?.onAdCached()
            analytics.logEvent(
                analyticsHelper.createEvent(
                    reqId,
                    EventType.AD_CACHED,
                    emptyMap(),
                    "",
                    adRequest.placement,
                    placement.id,
                    "",
                )
            )
        } else {
            listener?.onFailure(AdError(7, "Caching onFailure()"))
            analytics.logEvent(
                analyticsHelper.createEvent(
                    reqId,
                    EventType.AD_CACHED,
                    mapOf("errorLog" to "4"),
                    "",
                    adRequest.placement,
                    placement.id,
                    "",
                )
            )
        }
    }

    private suspend fun cacheAdForPlacementParallel(
        adRequest: AdRequestConfiguration,
        placement: Placement,
        reqId: String,
    ) {
        // Every configuration is requested and awaited in turn, and every success is cached, so
        // one backfill can add several ads for the placement.
        placement.requestConfigurations.sortedBy { it.priority }.forEach { requestConfiguration ->
            loadAdsAsync(
                requestConfiguration.sdkAdapters,
                requestConfiguration.adType,
                requestConfiguration.priority,
                placement,
                reqId,
                adRequest,
                headerBiddingAdapters = requestConfiguration.headerBiddingAdapters,
            ).awaitAll()
                .filterIsInstance<AdSuccess<CacheEntry>>()
                .forEach { AdsCache.put(placement.id, it.data) }
        }
    }

    private suspend fun cacheAdForPlacementSequential(
        adRequest: AdRequestConfiguration,
        placement: Placement,
        reqId: String,
    ) {
        // Once one ad is cached the remaining configurations are skipped, so this path adds at
        // most one ad per backfill.
        var isAdCached = false
        for (requestConfiguration in placement.requestConfigurations.sortedBy { it.priority }) {
            if (isAdCached) continue

            val deferredList = loadAdsAsync(
                requestConfiguration.sdkAdapters,
                requestConfiguration.adType,
                requestConfiguration.priority,
                placement,
                reqId,
                adRequest,
                asyncStartMode = CoroutineStart.LAZY,
                headerBiddingAdapters = requestConfiguration.headerBiddingAdapters,
            )
            // Requests start lazily, one at a time, until the first one fills
            for (deferred in deferredList.toMutableList()) {
                // The deferreds are LAZY, so await is what starts each adapter request. Adapters
                // are therefore asked one after another in ascending priority, and those after a
                // success are never started.
                val result = deferred.await()
                if (result is AdSuccess) {
                    AdsCache.put(placement.id, result.data)
                    isAdCached = true
                    break
                }
            }
        }
    }

    /**
     * Looks up the cache by placement id only. Which entry is returned when several are stored is
     * decided inside AdsCache.
     */
    private fun doesAdExistsInCache(placement: Placement): Boolean = AdsCache.exists(placement.id)

    private fun getAdOrNullFromCache(placement: Placement): CacheEntry? = AdsCache.getOrNull(placement.id)
    // endregion

    // ─────────────────────────────────────────────────────────────────────────────
    // region Ad Loading
    // ─────────────────────────────────────────────────────────────────────────────

    fun loadAd(adRequest: AdRequestConfiguration, listener: MediationAdListener) {
        // Waits for a running init and for the latest preload before checking the cache, so a
        // request made right after initializeSdk can be served by a preloaded ad.
        launch {
            ensureSdkIsInitialized()
            ensurePreloadJobCompleted()
            val reqId = ULID.generate()

            val adConfig = adConfiguration ?: run {
                listener.onFailure(AdError(1, "Config not found"))
                return@launch
            }
            val placement = adConfig.findPlacementById(adRequest.placement) ?: run {
                listener.onFailure(AdError(2, "Placement not found"))
                return@launch
            }

            // Only this existence check holds the mutex. The entry handed to the listener is read
            // again later, unlocked, inside dispatchAdLoadedEventFromAdsCache.
            val isAdCached = mutex.runWithOptionalLock(shouldLock = true) { doesAdExistsInCache(placement) }
            if (isAdCached) {
                // A cache hit skips network loading and also skips the backfill that
                // loadAdsForPlacement would start.
                dispatchAdLoadedEventFromAdsCache(reqId, placement, listener, adRequest, fromCache = true)
            } else {
                loadAdsForPlacement(adRequest, listener, placement, reqId)
            }
        }
    }

    /**
     * Serves a custom event request: the cached entry if there is one, otherwise a full load of
     * the placement.
     */
    fun loadAdForCustomEvent(adRequest: AdRequestConfiguration, listener: MediationAdListener) {
        // An ad of any type not listed throws IllegalStateException inside the launched coroutine.
        // A unified ad with none of its three parts notifies nothing.
        fun dispatchAdLoadedEvent(adListener: MediationAdListener, ad: Ad): Unit? = when (ad) {
            is MediationInterstitialAd -> adListener.onInterstitialAdLoaded(ad)
            is MediationBannerAd -> adListener.onBannerAdLoaded(ad)
            is MediationNativeAd -> adListener.onNativeAdLoaded(ad)
            is MediationRewardedAd -> adListener.onRewardedAdLoaded(ad)
            is MediationUnifiedAd -> ad.bannerAd?.let { adListener.onBannerAdLoaded(it) }
                ?: ad.nativeAd?.let { adListener.onNativeAdLoaded(it) }
                ?: ad.nativeCustomFormatAd?.let { adListener.onNativeCustomFormatAdLoaded(it) }
            is MediationNativeCustomFormatAd -> adListener.onNativeCustomFormatAdLoaded(ad)
            is MediationAppOpenAd -> adListener.onAppOpenAdLoaded(ad)
            else -> throw IllegalStateException("No ad instance found")
        }

        // Unlike loadAd, this does not wait for preload jobs and reads the cache without taking
        // the mutex.
        launch {
            ensureSdkIsInitialized()
            val reqId = ULID.generate()

            val adConfig = adConfiguration ?: run {
                listener.onFailure(AdError(1, "Config not found"))
                return@launch
            }
            val placement = adConfig.findPlacementById(adRequest.placement) ?: run {
                listener.onFailure(AdError(2, "Placement not found"))
                return@launch
            }

            // The entry found here is delivered directly rather than read again from the cache,
            // and no backfill follows a hit.
            val cacheEntry = getAdOrNullFromCache(placement)
            if (cacheEntry != null) {
                dispatchAdLoadedEvent(listener, cacheEntry.ad)
            } else {
                loadAdsForPlacement(adRequest, listener, placement, reqId)
            }
        }
    }

    /**
     * Loads one ad for the listener with the placement's strategy, then backfills the cache unless
     * backfill is configured to wait for an impression.
     */
    private suspend fun loadAdsForPlacement(
        adRequest: AdRequestConfiguration,
        listener: MediationAdListener,
        placement: Placement,
        reqId: String,
    ) {
        val adRequestStrategy = getAdRequestStrategy(placement, adRequest)
        // Records the chosen strategy name in the targeting data before any adapter request, so
        // those requests carry it.
        targetingEngine.updateTargetingData("ACT", adRequestStrategy.name)
        if (adRequestStrategy == AdRequestStrategy.SEQUENTIAL) {
            loadAdsForPlacementSequential(adRequest, listener, placement, reqId)
        } else {
            loadAdForPlacementParallel(placement, reqId, adRequest, listener)
        }

        // Backfill right away unless it is configured to happen on ad impression
        adConfiguration?.takeIf { !it.config.enableBackfillAdRequestOnAdImpression }?.let {
            // Runs inline after the listener has been served and without cacheAdMutex. The
            // coroutine launched by loadAd stays busy until this backfill completes.
            cacheAd(adRequest)
        }
    }

    /**
     * Tries configurations in priority order and, within each, adapters one at a time, stopping at
     * the first fill.
     */
    private suspend fun loadAdsForPlacementSequential(
        adRequest: AdRequestConfiguration,
        listener: MediationAdListener,
        placement: Placement,
        reqId: String,
    ) {
        var isAdLoaded = false
        for (requestConfiguration in placement.requestConfigurations.sortedBy { it.priority }) {
            // After a delivery the remaining configurations are skipped, so the listener gets at
            // most one loaded callback.
            if (isAdLoaded) continue

            val deferredList = loadAdsAsync(
                requestConfiguration.sdkAdapters,
                requestConfiguration.adType,
                requestConfiguration.priority,
                placement,
                reqId,
                adRequest,
                asyncStartMode = CoroutineStart.LAZY,
                headerBiddingAdapters = requestConfiguration.headerBiddingAdapters,
            )
            // Iterates in adapter priority order. Cache shortcut deferreds are already complete,
            // while real adapter requests start only when awaited.
            for (deferred in deferredList.toMutableList()) {
                val result = deferred.await()
                if (result is AdSuccess) {
                    // Stored before dispatch, because the listener is served by reading the cache
                    // rather than from result itself.
                    AdsCache.put(placement.id, result.data)
                    isAdLoaded = true
                    dispatchAdLoadedEventFromAdsCache(reqId, placement, listener, adRequest)
                    break
                }
            }
        }

        // Reaching here means no configuration produced a success. The listener gets code 3, and
        // an AD_RESPONSE event carries errorLog 3.
        if (!isAdLoaded) {
            listener.onFailure(AdError(3, "No fill"))
            analytics.logEvent(
                analyticsHelper.createEvent(
                    reqId,
                    EventType.AD_RESPONSE,
                    mapOf("errorLog" to "3"),
                    "",
                    adRequest.placement,
                    placement.id,
                    "",
                )
            )
        }
    }

    /**
     * Requests all adapters of each configuration together and delivers the first one to succeed.
     */
    private suspend fun loadAdForPlacementParallel(
        placement: Placement,
        reqId: String,
        adRequest: AdRequestConfiguration,
        listener: MediationAdListener,
    ) {
        // Set by the first success across all configurations; later successes are only cached.
        var isAdDispatched = false
        // Every configuration is still requested after a delivery. With two configurations, the
        // second is loaded anyway and its successes are cached for later requests.
        for (requestConfiguration in placement.requestConfigurations.sortedBy { it.priority }) {
            // Default start mode, so every adapter in this configuration is asked at once.
            val deferredList = loadAdsAsync(
                requestConfiguration.sdkAdapters,
                requestConfiguration.adType,
                requestConfiguration.priority,
                placement,
                reqId,
                adRequest,
                headerBiddingAdapters = requestConfiguration.headerBiddingAdapters,
            ).toMutableList()

            // Delivers the earliest success by completion time, without waiting for slower
            // adapters in this configuration.
            awaitHighestPriorityAdResult(placement, deferredList) { adSuccess ->
                if (!isAdDispatched) {
                    isAdDispatched = true
                    // Stored before dispatch, because dispatch reads the ad back from the cache.
                    AdsCache.put(placement.id, adSuccess.data)
                    dispatchAdLoadedEventFromAdsCache(reqId, placement, listener, adRequest)
                }
            }

            // Waits for every adapter of this configuration, including the one already delivered,
            // and caches each success.
            deferredList.awaitAll()
                .filterIsInstance<AdSuccess<CacheEntry>>()
                .forEach { AdsCache.put(placement.id, it.data) }

            // Fires when no adapter in this configuration succeeded but the placement has an entry
            // anyway, for example one stored meanwhile by another coroutine.
            if (!isAdDispatched && doesAdExistsInCache(placement)) {
                isAdDispatched = true
                dispatchAdLoadedEventFromAdsCache(reqId, placement, listener, adRequest)
            }
        }

        // No configuration delivered an ad, so the listener gets code 3 and AD_RESPONSE is logged
        // with errorLog 3.
        if (!isAdDispatched) {
            listener.onFailure(AdError(3, "No fill"))
            analytics.logEvent(
                analyticsHelper.createEvent(
                    reqId,
                    EventType.AD_RESPONSE,
                    mapOf("errorLog" to "3"),
                    "",
                    adRequest.placement,
                    placement.id,
                    "",
                )
            )
        }
    }

    /**
     * Hands the first successful result among [tasksList] to [first].
     */
    private suspend fun awaitHighestPriorityAdResult(
        placement: Placement,
        tasksList: List<Deferred<AdResult<CacheEntry>>>,
        first: suspend (AdSuccess<CacheEntry>) -> Unit,
    ) {
        // Ends without calling first when the list starts empty, or becomes empty after every task
        // has failed and been removed.
        if (tasksList.isEmpty()) return

        // Resumes with whichever deferred completes first. If several are already complete, the
        // lower index wins, because select is biased toward clauses registered first.
        select<Unit> {
            tasksList.forEachIndexed { index, deferred ->
                deferred.onAwait { result ->
                    if (result is AdSuccess) {
                        first(result)
                    } else {
                        // A failure drops that task and selects again over the rest. For tasks
                        // that fail, fail, then succeed, this recurses twice before first is
                        // called; the depth never exceeds the task count.
                        awaitHighestPriorityAdResult(
                            placement,
                            tasksList.filterIndexed { taskIndex, _ -> taskIndex != index },
                            first,
                        )
                    }
                }
            }
        }
    }

    /**
     * Turns one configuration's adapters into Deferred results: cached shortcuts, a merged header
     * bidding result, or real adapter requests. Callers decide whether to await them all or one at
     * a time.
     */
    private suspend fun loadAdsAsync(
        sdkAdapters: List<SdkAdapter>,
        adType: AdType?,
        priority: Double,
        placement: Placement,
        reqId: String,
        adRequest: AdRequestConfiguration,
        isFromPreload: Boolean = false,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
        isHeaderBidding: Boolean = false,
        headerBiddingAdapters: List<SdkAdapter>? = null,
    ): List<Deferred<AdResult<CacheEntry>>> {
        val deferredList = ArrayList<Deferred<AdResult<CacheEntry>>>()
        // Adapters are walked in ascending priority, and the list keeps that order. The sequential
        // paths rely on it to try adapters one by one.
        for (sdkAdapter in sdkAdapters.sortedBy { it.priority }) {
            // Because the type check sits inside the loop, a null ad type throws only when there
            // is at least one adapter. The Throwable propagates to the calling coroutine.
            val requestedAdType = adType ?: throw Throwable("Unsupported ad type")

            // Preloading only uses GAM
            if (isFromPreload && sdkAdapter.name != SDK.GAM) {
                // During preloading, a configuration containing any adapter other than GAM yields
                // no results.
                return emptyList()
            }

            // Each adapter looks up its own partner's minimum version. A partner absent from
            // adPartners has no minimum and passes the check.
            val minSdkVersion = adConfiguration?.config?.adPartners
                ?.firstOrNull { it.name == sdkAdapter.name }?.minSdkVersion

            val deferred: Deferred<AdResult<CacheEntry>>? = if (sdkVersionCompatibility(minSdkVersion)) {
                val biddingAdapters = sdkAdapter.sdkAdapters
                // A header bidding entry with its own adapter list is expanded by recursion. Its
                // child adapters are requested with isHeaderBidding set, and their results
                // collapse into one deferred here.
                if (sdkAdapter.name == SDK.HEADER_BIDDING && biddingAdapters != null) {
                    sdkDebugLog("CustomMediationEvent", "Header bidding adapter called")
                    val headerBiddingResults = loadAdsAsync(
                        biddingAdapters,
                        requestedAdType,
                        priority,
                        placement,
                        reqId,
                        adRequest,
                        isFromPreload,
                        asyncStartMode,
                        isHeaderBidding = true,
                    )
                    async {
                        // Waits for every bidder, then takes the first success in bidder priority
                        // order, not the fastest one. With no success at all it reports code 3.
                        headerBiddingResults.awaitAll().firstOrNull { it is AdSuccess }
                            ?: AdFailure(AdError(3, "No fill"))
                    }
                } else if (AdsCache.doesAdExistForSdk(placement.id, sdkAdapter.name, sdkAdapter.adUnitId, requestedAdType)) {
                    // An existing entry for this SDK, ad unit and type means no new request is
                    // made. The adapter counts as a no-fill, and in the sequential paths the next
                    // adapter is tried.
                    async { AdFailure(AdError(3, "No fill")) }
                } else {
                    // An entry stored under this ad unit for the request's placement is reused as
                    // an immediate success without calling the adapter. These shortcut deferreds
                    // use default start, so they do not wait for await.
                    val cachedEntry = AdsCache.getAdOrNullForAdUnitId(sdkAdapter.adUnitId, adRequest.placement)
                    if (cachedEntry != null) {
                        async { AdSuccess(cachedEntry) }
                    } else {
                        // Each branch builds a fresh MediationAdConfiguration with the current
                        // targeting data, passing the configuration priority before the adapter's
                        // own. An SDK missing from adapterMap yields null.
                        when (getEffectiveAdType(requestedAdType, sdkAdapter)) {
                            AdType.BANNER -> adapterMap[sdkAdapter.name]?.loadBannerAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.NATIVE -> adapterMap[sdkAdapter.name]?.loadNativeAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.INTERSTITIAL -> adapterMap[sdkAdapter.name]?.loadInterstitialAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.REWARDED -> adapterMap[sdkAdapter.name]?.loadRewardedInterstitialAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.UNIFIED -> adapterMap[sdkAdapter.name]?.loadUnifiedAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.NATIVE_CUSTOM -> adapterMap[sdkAdapter.name]?.loadNativeCustomFormatAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.APP_OPEN -> adapterMap[sdkAdapter.name]?.loadAppOpenAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            AdType.UNIFIED_AOI -> adapterMap[sdkAdapter.name]?.loadUnifiedAoiAd(
                                mediationAdConfiguration(reqId, placement, sdkAdapter, adRequest, targetingEngine.getTargetingData(), isHeaderBidding),
                                priority, sdkAdapter.priority, adRequest, asyncStartMode,
                            )
                            // VIDEO gets no request here; video ads are loaded through loadVideoAd instead.
                            AdType.VIDEO -> null
                        }
                    }
                }
            } else {
                // An adapter whose partner needs a newer SDK version contributes nothing, not a
                // failure result.
                null
            }

            // Nulls from missing adapters, incompatible versions or VIDEO are left out, so the
            // list can be shorter than sdkAdapters or even empty.
            deferred?.let { deferredList.add(it) }
        }
        return deferredList
    }

    /**
     * Native custom format requests fall back to native when the adapter has no custom format ids.
     */
    private fun getEffectiveAdType(adType: AdType, adapter: SdkAdapter): AdType {
        // A NATIVE_CUSTOM request stays NATIVE_CUSTOM on an adapter with a non-empty
        // nativeCustomFormatId and becomes NATIVE on an adapter whose id is null or empty. Every
        // other type passes through unchanged.
        if (adType == AdType.NATIVE_CUSTOM && !adapter.nativeCustomFormatId.isNullOrEmpty()) {
            return AdType.NATIVE_CUSTOM
        }
        return if (adType == AdType.NATIVE_CUSTOM) AdType.NATIVE else adType
    }

    private suspend fun getAdRequestStrategy(
        placement: Placement,
        adRequest: AdRequestConfiguration,
    ): AdRequestStrategy {
        // Placements without this experiment always use PARALLEL.
        val experiment = placement.experiments?.firstOrNull { it.id == "adRequestFlowExp" }
            ?: return AdRequestStrategy.PARALLEL

        // A new ExperimentManager is created on every call, using the request's context. An
        // experiment value that fromValue does not recognize falls back to PARALLEL.
        val experimentManager: ExperimentManager = ExperimentManagerFactory.create(adRequest.context, experiment.id)
        return AdRequestStrategy.fromValue(experimentManager.getExperiment(placement.id, experiment))
            ?: AdRequestStrategy.PARALLEL
    }

    private fun AdConfiguration.findPlacementById(id: String): Placement? {
        return config.placements.firstOrNull { it.id == id }
    }

    /**
     * Hands the placement's current cache entry to the listener callback that matches its ad type.
     */
    private suspend fun dispatchAdLoadedEventFromAdsCache(
        reqId: String,
        placement: Placement,
        listener: MediationAdListener,
        adRequest: AdRequestConfiguration,
        fromCache: Boolean = false,
    ) {
        // Runs the callbacks on the main dispatcher and does nothing if the entry has gone by the
        // time it is read.
        withContext(Dispatchers.Main) {
            val cacheEntry = getAdOrNullFromCache(placement) ?: return@withContext
            // Types not listed produce no callback. A unified ad notifies only its first present
            // part, checked in order: banner, native, then native custom format.
            when (val ad = cacheEntry.ad) {
                is MediationInterstitialAd -> listener.onInterstitialAdLoaded(ad)
                is MediationBannerAd -> listener.onBannerAdLoaded(ad)
                is MediationNativeAd -> listener.onNativeAdLoaded(ad)
                is MediationRewardedAd -> listener.onRewardedAdLoaded(ad)
                is MediationUnifiedAd -> ad.bannerAd?.let { listener.onBannerAdLoaded(it) }
                    ?: ad.nativeAd?.let { listener.onNativeAdLoaded(it) }
                    ?: ad.nativeCustomFormatAd?.let { listener.onNativeCustomFormatAdLoaded(it) }
                is MediationNativeCustomFormatAd -> listener.onNativeCustomFormatAdLoaded(ad)
                is MediationAppOpenAd -> listener.onAppOpenAdLoaded(ad)
            }
        }
    }

    /**
     * Builds the adapter callback that completes one suspended load, logging an AD_RESPONSE event
     * for each outcome.
     */
    private fun <T : Ad> createAdLoadCallback(
        configuration: MediationAdConfiguration,
        continuation: CancellableContinuation<AdResult<CacheEntry>>,
        adRequest: AdRequestConfiguration,
        sdkPriority: Double,
        adTypePriority: Double,
        adType: AdType,
    ): MediationAdLoadCallback<T, MediationCallback> {
        return object : MediationAdLoadCallback<T, MediationCallback> {
            override fun onSuccess(mediationAd: T): MediationCallback? {
                logAdEvent(configuration, EventType.AD_RESPONSE, adType)
                // Only the first outcome resumes the coroutine. A later success or failure, or one
                // arriving after the awaiting coroutine was cancelled, is logged and otherwise
                // dropped.
                if (continuation.isActive) {
                    // The entry keeps the ad together with both priorities, the configuration and
                    // the original request, so AdsCache can reuse it later.
                    continuation.resume(AdSuccess(CacheEntry(mediationAd, sdkPriority, adTypePriority, configuration, adRequest)))
                }
                // Returns no MediationCallback to the adapter.
                return null
            }

            override fun onFailure(adError: AdError) {
                logAdEvent(configuration, EventType.AD_RESPONSE, adType, adError)
                // A failure resumes with AdFailure rather than throwing, so callers branch on the
                // result type.
                if (continuation.isActive) {
                    continuation.resume(AdFailure(adError))
                }
            }
        }
    }

    /**
     * Each of these wrappers runs an async on this manager's scope, on the main dispatcher, with
     * the caller's start mode. Under LAZY, the adapter is called only when the deferred is
     * awaited.
     */
    private fun Adapter.loadAppOpenAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        // The qualified call with two arguments goes to the Adapter's own method, not back into
        // this extension.
        suspendCancellableCoroutine { continuation ->
            this@loadAppOpenAd.loadAppOpenAd(
                configuration,
                createAdLoadCallback<MediationAppOpenAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.APP_OPEN),
            )
        }
    }

    private fun Adapter.loadBannerAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        suspendCancellableCoroutine { continuation ->
            this@loadBannerAd.loadBannerAd(
                configuration,
                createAdLoadCallback<MediationBannerAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.BANNER),
            )
        }
    }

    private fun Adapter.loadInterstitialAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        suspendCancellableCoroutine { continuation ->
            this@loadInterstitialAd.loadInterstitialAd(
                configuration,
                createAdLoadCallback<MediationInterstitialAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.INTERSTITIAL),
            )
        }
    }

    private fun Adapter.loadNativeAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        suspendCancellableCoroutine { continuation ->
            this@loadNativeAd.loadNativeAd(
                configuration,
                createAdLoadCallback<MediationNativeAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.NATIVE),
            )
        }
    }

    private fun Adapter.loadNativeCustomFormatAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        suspendCancellableCoroutine { continuation ->
            this@loadNativeCustomFormatAd.loadNativeCustomFormatAd(
                configuration,
                createAdLoadCallback<MediationNativeCustomFormatAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.NATIVE_CUSTOM),
            )
        }
    }

    private fun Adapter.loadRewardedInterstitialAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        // Rewarded requests go to the adapter's rewarded interstitial call and deliver a
        // MediationRewardedAd.
        suspendCancellableCoroutine { continuation ->
            this@loadRewardedInterstitialAd.loadRewardedInterstitialAd(
                configuration,
                createAdLoadCallback<MediationRewardedAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.REWARDED),
            )
        }
    }

    private fun Adapter.loadUnifiedAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        suspendCancellableCoroutine { continuation ->
            this@loadUnifiedAd.loadUnifiedAd(
                configuration,
                createAdLoadCallback<MediationUnifiedAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.UNIFIED),
            )
        }
    }

    private fun Adapter.loadUnifiedAoiAd(
        configuration: MediationAdConfiguration,
        adTypePriority: Double,
        sdkPriority: Double,
        adRequest: AdRequestConfiguration,
        asyncStartMode: CoroutineStart = CoroutineStart.DEFAULT,
    ): Deferred<AdResult<CacheEntry>> = async(Dispatchers.Main, asyncStartMode) {
        // Uses the unified ad type for the callback, but events are tagged UNIFIED_AOI.
        suspendCancellableCoroutine { continuation ->
            this@loadUnifiedAoiAd.loadUnifiedAoiAd(
                configuration,
                createAdLoadCallback<MediationUnifiedAd>(configuration, continuation, adRequest, sdkPriority, adTypePriority, AdType.UNIFIED_AOI),
            )
        }
    }

    /**
     * Builds the per-request settings for one adapter. Price points are attached only for the two
     * Amazon SDK names and are null otherwise.
     */
    private fun mediationAdConfiguration(
        reqId: String,
        placement: Placement,
        adapter: SdkAdapter,
        adRequest: AdRequestConfiguration,
        targetingData: Map<String, String>,
        isHeaderBidding: Boolean = false,
    ): MediationAdConfiguration {
        // Price points only apply to Amazon partners
        val pricePoints: List<PricePoints>? =
            if (adapter.name == SDK.AMAZON_DIRECT || adapter.name == SDK.AMAZON) priceConfig?.config else null

        // ttl is given in minutes, so 30 becomes 1,800,000 ms. The three null arguments fill the
        // slots that the video paths use for ad slot and minimum and maximum duration.
        return MediationAdConfiguration(
            reqId,
            placement,
            adapter.name,
            adRequest.context,
            adapter.adUnitId,
            targetingData,
            null,
            adapter.nativeCustomFormatId,
            null,
            null,
            adapter.sizes?.map { MediationAdSize(it.width, it.height, it.id) },
            adRequest.publisherProvidedId,
            adRequest.customTargetingValues,
            pricePoints,
            adRequest.adaptiveAdWidth,
            adRequest.adaptiveType,
            adRequest.adaptiveAdHeight,
            TimeUnit.MINUTES.toMillis(adapter.ttl),
            adapter.mmpartner,
            isHeaderBidding,
            adapter.ECPM,
        )
    }

    private fun logAdEvent(
        configuration: MediationAdConfiguration,
        eventType: EventType,
        adType: AdType,
        error: AdError? = null,
    ) {
        // A successful response logs an empty data map; a failure adds errorLog with the error's
        // toString().
        val data = buildMap {
            if (error != null) {
                put("errorLog", error.toString())
            }
        }
        // The event carries the request id, ad type name, placement, ad unit and SDK name taken
        // from the request's configuration.
        analytics.logEvent(
            analyticsHelper.createEvent(
                configuration.reqId,
                eventType,
                data,
                adType.name,
                configuration.placement.id,
                configuration.adUnitId,
                configuration.sdk_name.name,
            )
        )
    }

    /**
     * Being inline, action can call suspend functions of the caller. The finally block unlocks
     * even when action throws; with shouldLock false, action runs without the lock.
     */
    private suspend inline fun <T> Mutex.runWithOptionalLock(shouldLock: Boolean, action: () -> T): T {
        if (shouldLock) {
            lock()
            try {
                return action()
            } finally {
                unlock()
            }
        }
        return action()
    }

    /**
     * Starts video loads for a placement through the shared videoAdManager.
     */
    fun loadVideoAd(
        context: Context,
        descriptionUrl: String,
        viewGroup: ViewGroup,
        videoPlayer: VideoView?,
        mediaController: MediaController?,
        audioManager: AudioManager,
        adRequest: AdRequestConfiguration,
        adEventlistener: VideoAdEventsListener,
    ) {
        // One id covers the request event and every adapter load below.
        val reqId = ULID.generate()

        // Logged with GAM as the SDK name, before the configuration is even checked.
        analytics.logEvent(
            analyticsHelper.createEvent(
                reqId,
                EventType.AD_REQUEST,
                mapOf("placementId" to adRequest.placement, "isRequest" to "true"),
                AdType.VIDEO.name,
                adRequest.placement,
                "",
                SDK.GAM.name,
            ),
        )

        // Does not wait for initJob. Before initialization finishes, adapterMap may be empty, so
        // nothing is loaded and no failure is reported.
        launch {
            adConfiguration?.let { adConfig ->
                val placement = adConfig.findPlacementById(adRequest.placement) ?: run {
                    adEventlistener.onAdLoadFailure(AdError(2, "Placement not found"))
                    return@launch
                }

                // Every VIDEO configuration, and every adapter in it with an entry in adapterMap,
                // gets its own loadAd call. Two such adapters mean two loads sharing reqId.
                placement.requestConfigurations.sortedBy { it.priority }
                    .forEach { adRequestConfiguration ->
                        if (adRequestConfiguration.adType == AdType.VIDEO) {
                            adRequestConfiguration.sdkAdapters.forEach { sdkAdapterConfiguration ->
                                adapterMap[sdkAdapterConfiguration.name]?.let {
                                    // The adapter from adapterMap only decides whether the call
                                    // happens; loading itself goes through videoAdManager.
                                    videoAdManager.loadAd(
                                        context,
                                        descriptionUrl,
                                        viewGroup,
                                        videoPlayer,
                                        mediaController,
                                        audioManager,
                                        analytics,
                                        analyticsHelper,
                                        MediationAdConfiguration(
                                            reqId,
                                            placement,
                                            sdkAdapterConfiguration.name,
                                            adRequest.context,
                                            sdkAdapterConfiguration.adUnitId,
                                            null,
                                            sdkAdapterConfiguration.adSlot,
                                            null,
                                            sdkAdapterConfiguration.minAdDuration,
                                            sdkAdapterConfiguration.maxAdDuration,
                                            sdkAdapterConfiguration.sizes?.map { MediationAdSize(it.width, it.height, it.id) },
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            TimeUnit.MINUTES.toMillis(sdkAdapterConfiguration.ttl),
                                        ),
                                        adEventlistener,
                                    )
                                }
                            }
                        }
                    }
            } ?: run {
                adEventlistener.onAdLoadFailure(AdError(1, "Config not found"))
                return@launch
            }
        }
    }

    internal fun setListener(requestConfiguration: AdRequestConfiguration, adListenersWrapper: AdListenersWrapper) {
        // A key equal to an existing one replaces its wrapper.
        listenersMap[requestConfiguration] = adListenersWrapper
    }
    // endregion

    // ─────────────────────────────────────────────────────────────────────────────
    // region Ad Display
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Shows the loaded app open ad, if there is one.
     *
     * @param adRequest Request configuration with placement info
     * @param listener Listener for ad events
     */
    fun showAdIfAvailable(activity: Activity, adRequest: AdRequestConfiguration, listener: AppOpenAdEventsListener) {
        // Does nothing until loadAppOpenAd has stored an ad.
        appOpenAd?.showAd(activity)
    }

    /**
     * Requests and shows a video ad for the placement through the video ad manager.
     *
     * @param context Activity or Application context
     * @param descriptionUrl Content description URL
     * @param viewGroup Container ViewGroup for the ad
     * @param videoPlayer VideoView for content playback
     * @param mediaController MediaController for video controls
     * @param audioManager AudioManager for audio control
     * @param adRequest Request configuration with placement
     * @param adEventlistener Listener for video ad events
     */
    fun showVideoAdIfAvailable(
        context: Context,
        descriptionUrl: String,
        viewGroup: ViewGroup,
        videoPlayer: VideoView?,
        mediaController: MediaController?,
        audioManager: AudioManager,
        adRequest: AdRequestConfiguration,
        adEventlistener: VideoAdEventsListener,
    ) {
        // Follows the same path as loadVideoAd but calls showAdManager, and it too does not wait
        // for initialization.
        val reqId = ULID.generate()

        analytics.logEvent(
            analyticsHelper.createEvent(
                reqId,
                EventType.AD_REQUEST,
                mapOf(
                    "placementId" to adRequest.placement,
                    "isRequest" to "true",
                ),
                AdType.VIDEO.name,
                adRequest.placement,
                "",
                SDK.GAM.name,
            ),
        )

        launch {
            adConfiguration?.let { adConfig ->
                val placement = adConfig.findPlacementById(adRequest.placement) ?: run {
                    adEventlistener.onAdLoadFailure(AdError(2, "Placement not found"))
                    return@launch
                }

                placement.requestConfigurations.sortedBy { it.priority }
                    .forEach { adRequestConfiguration ->
                        if (adRequestConfiguration.adType == AdType.VIDEO) {
                            // Each VIDEO adapter with an entry in adapterMap triggers its own
                            // showAdManager call under the shared reqId.
                            adRequestConfiguration.sdkAdapters.forEach { sdkAdapterConfiguration ->
                                adapterMap[sdkAdapterConfiguration.name]?.let {
                                    videoAdManager.showAdManager(
                                        context,
                                        descriptionUrl,
                                        viewGroup,
                                        videoPlayer,
                                        mediaController,
                                        audioManager,
                                        analytics,
                                        analyticsHelper,
                                        MediationAdConfiguration(
                                            reqId,
                                            placement,
                                            sdkAdapterConfiguration.name,
                                            adRequest.context,
                                            sdkAdapterConfiguration.adUnitId,
                                            null,
                                            sdkAdapterConfiguration.adSlot,
                                            null,
                                            sdkAdapterConfiguration.minAdDuration,
                                            sdkAdapterConfiguration.maxAdDuration,
                                            sdkAdapterConfiguration.sizes?.map { MediationAdSize(it.width, it.height, it.id) },
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            TimeUnit.MINUTES.toMillis(sdkAdapterConfiguration.ttl),
                                        ),
                                        adEventlistener,
                                    )
                                }
                            }
                        }
                    }
            } ?: run {
                adEventlistener.onAdLoadFailure(AdError(1, "Config not found"))
                return@launch
            }
        }
    }

    fun loadAppOpenAd(activity: Activity, adRequest: AdRequestConfiguration, listener: AppOpenAdEventsListener) {
        // Loads through a separate DorvaDorAdLoader built for this call. Its listener keeps the
        // loaded ad in appOpenAd for showAdIfAvailable.
        DorvaDorAdLoader.builder()
            .withAdsListener(
                object : MediationAdListener() {
                    override fun onAppOpenAdLoaded(ad: MediationAppOpenAd) {
                        super.onAppOpenAdLoaded(ad)
                        // Replaces any app open ad stored by an earlier load.
                        appOpenAd = ad
                    }

                    override fun onFailure(adError: AdError) {
                        // Load failures are ignored; no app open ad is kept
                    }
                },
            )
            .withAppOpenAdEventsListener(listener)
            .build()
            .loadAd(adRequest)
    }
    // endregion
}
