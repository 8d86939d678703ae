package com.elsator.android.views.videoActivity

import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.elsator.android.R
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import java.util.concurrent.TimeUnit

/**
 * Series player screen. It keeps the shared playlist in CommonUtil.playerVideoItems and its
 * position in CommonUtil.pipCurrentVideoItem, and loads episodes page by page.
 */
class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {
    private var viewModel: VideoActivityViewModel? = null
    lateinit var binding: FragmentSeriesPlayerV2Binding

    var series: Series? = null
    var videoItem: VideoContentUnit? = null
    private var subscriptionRenewal: Renewal? = null
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    var hasMore = false
    var searchQuery: String? = null
    private var startTime = 0L
    private var isApiLoaded = false
    private var showBottomPlayer = false
    private var dontPlayThisSeries = false
    private var isAdaptiveUrl = false

    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    private  var apiSource = ""
    private var adPlatform = ""
    private var adPositions: List<Int> = arrayListOf()
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter?=null

    private var googleAdPosition: Int? = null
    var show: Show? = null

    var pageNo = 1
    var autoPlayType = ""

    /**
     * Logs the action, seeks forward, then plays the forward arrows for 1000 ms. The rewind arrows
     * are hidden and reset so only one animation shows.
     */
    fun forward(status: String) {
        EventsManager.setEventName("series_actions")
            .addProperty("status", status)
            .addProperty("series_id", series?.id)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("video_id", videoItem?.id)
            .addProperty("show_slug", show?.slug)
            .send()
        binding.apply {
            mPlayer.forward()
            forwardArrows.progress = 0f
            forwardArrows.e()
            forwardArrows.visibility = VISIBLE
            rewindArrows.visibility = GONE
            rewindArrows.d()
            rewindArrows.progress = 0f
            forwardArrows.postDelayed({
                forwardArrows.visibility = GONE
                forwardArrows.d()
                forwardArrows.progress = 0f
            }, 1000)
        }
    }


    /**
     * Returns null when the shared index is outside the playlist.
     */
    fun getCurrentVideoItem(): VideoContentUnit? {
        return if (isCurrentItemInRange()) {
            val item =
                CommonUtil.playerVideoItems[CommonUtil.pipCurrentVideoItem] as VideoContentUnit
            item
        } else {
            null
        }
    }

    fun getMotionLayoutCurrentState(): Int {
        return binding.rootContainer.currentState
    }

    fun handleSeriesApiResponse(response: SeriesApiResponse, isAutoPlay: Boolean) {
        var tSeekTime: Int? = null
        if (pageNo == 1) {
            val diff = startTime - System.currentTimeMillis()

            binding.rootContainer.isInteractionEnabled = true
            binding.states.hideViewItself()

            // Read before lastContentUnit is cleared below. It is kept only for autoplay, and only
            // then may the response's page and unit index override the start point.
            var lastContentUnit: String? = null
            if (isAutoPlay) {
                lastContentUnit = series?.lastContentUnit
            }

            // Captured before series is replaced by the response, then copied onto the new object
            // so the resume position survives the swap.
            tSeekTime = series?.tSeekTime

            series?.isOpen = null
            series?.lastContentUnit = null

            val responseSubscriptionRenewalStrip = response.subscriptionRenewalStrip
            if (responseSubscriptionRenewalStrip != null) {
                subscriptionRenewal = responseSubscriptionRenewalStrip
            }

            val responseRenewSubscriptionInfo = response.renewSubscriptionInfo
            if (responseRenewSubscriptionInfo != null) {
                renewSubscriptionInfo = responseRenewSubscriptionInfo
            }

            val responseSeries = response.series
            if (responseSeries != null) {

                // The shared playlist is reset only when the response carries a series. Otherwise
                // page 1 items append to whatever list is already there.
                CommonUtil.apply {
                    pipCurrentVideoItem = 0
                    playerVideoItems = arrayListOf()
                }

                isApiLoaded = true
                series = responseSeries
                series?.tSeekTime = tSeekTime

                if (series?.isLocked == true) {
                    // Only a locked series with a user known to be non-premium blocks playback. A
                    // null user leaves dontPlayThisSeries false.
                    val selfUser = selfUser
                    if (selfUser?.isPremium == false) {
                        dontPlayThisSeries = true
                    }
                } else {
                    val config = userConfig
                    if (config?.isBottomPlayerEnabled == true) {
                        showBottomPlayer = true
                    }


                    if (!showBottomPlayer) {
                        // Without the bottom player, swiping to the bottom state is disabled. This
                        // is only set for unlocked series and is never re-enabled here.
                        binding.rootContainer.getTransition(R.id.base_to_bottom).setEnable(false)
                    }

                    CommonUtil.pipSeries = series
                }

                // When resuming a unit, pageNo jumps to the server's page, so the increment at the
                // end continues from there. For example, page 3 with hasMore makes it 4.
                if (CommonUtil.textIsNotEmpty(lastContentUnit)) {
                    if (response.page > 0) {
                        pageNo = response.page
                    }

                    // A negative unitIndex leaves the current index unchanged.
                    if (response.unitIndex >= 0) {
                        CommonUtil.pipCurrentVideoItem = response.unitIndex
                    }
                }

                EventsManager.setEventName("series_actions")
                    .addProperty("series_id", series?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("time_difference", TimeUnit.MILLISECONDS.toSeconds(diff))
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("search_query", searchQuery)
                    .addProperty("status", "series_api_loaded")
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("is_locked", series?.isLocked)
                    .send()

                // Returns before any playback or paywall. The popup event is published and the
                // player fragment is removed.
                if (response.restartMandatePopup != null) {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.MANDATE_RESTART_POPUP,
                            response.restartMandatePopup,
                            sourceScreen, sourceSection, "video", series!!
                        )
                    )

                    (activity as? MainActivity)?.removeSeriesPlayerFragment()
                    return
                }
            }
        }

        if (dontPlayThisSeries) {
            binding.apply {
                ivMenu.visibility = GONE
                ivBack.visibility = GONE
            }

            (activity as? MainActivity)?.removeSeriesPlayerFragment()

            addPaywallFragment(
                series,
                sourceScreen,
                sourceSection,
                searchQuery,
                show
            )

        } else {
            if (binding.rcvItems.adapter == null) {
                setSimilarSeriesAdapter()
            }

            if (pageNo == 1) {
                binding.apply {
                    ivMenu.visibility = VISIBLE
                    ivBack.visibility = VISIBLE
                    topControlsCont.visibility = GONE
                }

                if (series?.image != null) {
                    try {
                        // Exceptions are ignored, including requireActivity() throwing when the
                        // fragment is detached.
                        Glide.with(requireActivity()).clear(binding.ivBgImage)
                    } catch (exception: Exception) {
                    }

                    ImageManager.loadImageWithBlur(
                        binding.ivBgImage,
                        series?.image!!
                    )
                }
            }

            // Read before the append below. An empty list means a fresh start (setUris), and a
            // non-empty one means a later page (addUris).
            val previousListEmpty = CommonUtil.playerVideoItems.isEmpty()
            val contentUnits = response.videoContentUnits ?: arrayListOf()

            if (contentUnits.isNotEmpty()) {
                if (userConfig?.isPipAllowed == true) {
                    (activity as MainActivity).setupPip(true)
                }

                binding.apply {
                    videoContainer.visibility = VISIBLE
                }

                CommonUtil.playerVideoItems.addAll(contentUnits)

                // Playback starts at the server's unitIndex. For example, an index of 3 with 10
                // items starts on the fourth video.
                if (previousListEmpty) {
                    if (response.unitIndex >= 0) {
                        CommonUtil.pipCurrentVideoItem = response.unitIndex
                    }

                    videoItem = getCurrentVideoItem()

                    // A null tSeekTime starts at 0 ms, and playback starts only if PiP was not
                    // left paused.
                    binding.mPlayer.setUris(
                        CommonUtil.playerVideoItems,
                        series,
                        CommonUtil.pipCurrentVideoItem,
                        tSeekTime?.toLong() ?: 0L,
                        !CommonUtil.pipVideoPaused,
                        show
                    )

                    if (isInBottomPlayerState()) {
                        binding.bottomPlayerTitleCont.visibility = VISIBLE
                    }
                } else {
                    binding.mPlayer.addUris(
                        contentUnits as ArrayList<VideoContentUnit>,
                        series,
                        show
                    )

                    // Points the series at the shared list so the adapter sees every page loaded
                    // so far.
                    series?.contentUnits = CommonUtil.playerVideoItems
                    similarSeriesAdapter?.updateSeriesActions(series)
                }
            }

            if (pageNo == 1) {
                if (sourceScreen.contains("all")) {
                    viewModel?.fetchSeriesRecommendations(
                        1,
                        series?.slug,
                        null,
                        sourceSection
                    )
                } else {
                    viewModel?.fetchSeriesRecommendations(
                        1,
                        series?.slug, null, null
                    )
                }


                // A list of ad positions takes precedence over a single position. AdMob is
                // initialised only when one of them is present.
                if (response.series?.googleAdPositions?.isNotEmpty() == true) {
                    adPlatform = "google"
                    adPositions = ArrayList(response.series?.googleAdPositions?.toList() ?: arrayListOf())

                    MobileAds.initialize(requireContext()) { initializationStatus ->
                        Log.d("AdMob", "AdMob initialized: $initializationStatus")
                    }
                } else if (response.series?.googleAdPosition != null) {
                    adPlatform = "google"
                    adPositions = arrayListOf<Int>().apply {
                        add(response.series?.googleAdPosition!!)
                    }

                    MobileAds.initialize(requireContext()) { initializationStatus ->
                        Log.d("AdMob", "AdMob initialized: $initializationStatus")
                    }
                }
                val shortLink = response.series?.shortLink
                // A short link is requested only when the response lacks one. The callback stores
                // it on whatever series is current when it returns.
                if (CommonUtil.textIsEmpty(shortLink) && activity is BaseActivity) {
                    (activity as? BaseActivity)?.getSeriesShortLink(
                        series?.slug.orEmpty()
                    ) {
                        series?.shortLink = it
                    }
                }

                // Clears the cached autoplay response so a stale result from an earlier series is
                // not used.
                CommonUtil.autoPlaySeriesApiResponse = null
                viewModel?.fetchAutoPlaySeries(series?.slug.orEmpty(), apiSource)
            }

            if (series?.showBannerAd == true) {
                showNativeAd()
            }

            hasMore = response.hasMore
            // pageNo advances only while the server reports more pages.
            if (hasMore) pageNo += 1
        }
    }


    fun isAdaptiveUrl(): Boolean {
        var adaptiveUrl = false
        val adaptiveMediaUrl = videoItem?.content?.adaptiveMediaUrl
        if (CommonUtil.textIsNotEmpty(adaptiveMediaUrl)) {
            adaptiveUrl = true
        }
        return adaptiveUrl
    }


    /**
     * True only for an index from 0 to size-1, so an empty playlist always gives false.
     */
    fun isCurrentItemInRange(): Boolean = CommonUtil.pipCurrentVideoItem in CommonUtil.playerVideoItems.indices

    fun isFullScreenState(): Boolean {
        return binding.rootContainer.currentState == R.id.fullscreen_state
    }


    fun isInBottomPlayerState(): Boolean {
        return binding.rootContainer.currentState == R.id.bottom_player_state
    }

    fun isInPIPState(): Boolean {
        return binding.rootContainer.currentState == R.id.pip_state
    }


    fun isInlandScapeState(): Boolean {
        return binding.rootContainer.currentState == R.id.landscape_state
    }

    fun isLastItem(): Boolean {
        // With an empty playlist this is true only when the index is -1.
        if (CommonUtil.pipCurrentVideoItem == CommonUtil.playerVideoItems.size - 1) {
            return true
        }
        return false
    }
}
