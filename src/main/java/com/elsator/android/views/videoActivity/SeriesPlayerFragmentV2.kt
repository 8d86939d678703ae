package com.elsator.android.views.videoActivity

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.gms.internal.ads.zzbuo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.firebaseperf.ScreenLoadTimeMonitor
import com.elsator.android.firebaseperf.ScreenName
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.HomeSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter
import com.elsator.android.views.mainActivity.MainActivity
import e3.InterstitialAd
import e3.InterstitialAdLoadCallback
import g4.ViewAnimator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t2.AdRequest
import t2.LoadAdError

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {
    var series: Series? = null
    var show: Show? = null
    var videoItem: VideoContentUnit? = null
    var searchQuery: String? = null
    private var hasMore: Boolean = false
    private var isAdaptiveUrl: Boolean = false
    private var isApiLoaded = false
    private var isAutoPlaySeriesShown = false
    private var isFirstInit = false
    private var isReplay = false
    private var isScrollObserverAdded = false
    private var onScrollApiCalled = false
    private var seekbarMoved = false
    private var showBottomPlayer = false
    private var skipVideoClicked = false
    var videoQualityChanged = false
    private var wasInFullScreenState = false
    private var currentState: Int = 0
    private var dontPlayThisSeries: Boolean = false
    private var autoPlayClosed: Boolean = false
    private var isRenewalShown: Boolean = false
    private var isTransitionChanged: Boolean = false
    private var isVideoStartedCalled: Boolean = false
    var seriesPlayerMetadata: SeriesPlayerMetaData? =null
    var sessionId: String? = null
    var playStartedTime: Long = 0
    var playBufferTime: Long = 0
    var startTime: Long = 0
    var pageNo = 1
    private var autoPlayTimer: CountDownTimer? = null
    private var autoPlayCountDownTimerV3: CountDownTimer? = null
    private lateinit var binding: FragmentSeriesPlayerV2Binding
    private var viewModel: VideoActivityViewModel? = null
    private var videoQuality = "Auto"
    private var screenType = ""
    private var baseToBottom = false
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null
    var sourceScreen: String = ""
        private set
    var sourceSection: String = ""
        private set
    var screen: String = ""
    private var apiSource: String = ""
    private var autoplayMoreLikeThisAdapter: HomeSeriesAdapter? = null
    private var googleAdPosition: Int? = null
    private var premiumPlan: PremiumItemPlan? = null
    private var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    private var subscriptionRenewal: Renewal? = null
    private var autoPlayType:String=""
    private var interstitialAd: InterstitialAd?=null
    private var adLoadState: String = ""
    private var adPositions: List<Int> = arrayListOf()
    private var adPlatform: String = ""
    val hashMap = LinkedHashMap<VideoQualityEnum, ArrayList<VideoSizeEnum>>()
    var selectedQuality: VideoQualityEnum = VideoQualityEnum.AUTO
    fun interface Listener{
        fun onSeriesEnded(series: Series?)
    }
    private val screenLoadTimeMonitor = ScreenLoadTimeMonitor(ScreenName.SeriesPlayer)
    private val screenReadyMonitor = ScreenReadyMonitor(ScreenName.SeriesPlayer)

    private fun initPlayer() {

        binding.playerView.player = ElsatorPlayer.player
        // Speed goes back to 1x on every init, so an earlier speed choice does not carry over.
        binding.playerView.player.playbackParameters = PlaybackParameters(1f)

        // videoSurfaceView can be null. The load event, progress bar and surface flag are set only
        // when a surface exists.
        binding.playerView.videoSurfaceView?.let {
            EventsManager.setEventName("screen_loaded")
                .addProperty("screen_name", "series_player")
                .send()
            binding.progressBar.setVisibility(View.VISIBLE)
            (viewModel as VideoActivityViewModel).videoSurfaceAvailable.value = true
        }
        (viewModel as VideoActivityViewModel).videoSurfaceAvailable.removeObservers(this)
        // prepare comes before playWhenReady, so playback starts as soon as the source is ready.
        ElsatorPlayer.player.prepare()
        playVideo()
    }

    private fun hideControlUi() {
        binding.playerView.controllerShowTimeoutMs = PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS
    }

    private fun pauseVideo() {
        ElsatorPlayer.player.playWhenReady = false
    }

    private fun playVideo() {
        ElsatorPlayer.player.playWhenReady = true
    }

    private fun showNextButton(cardType:String?) {
        binding.playerView.setNextIconDrawable(cardType)

    }

    override fun onPause() {
        if (binding.playerView.isShown && binding.playerView.isFocusable ) {
            // The pause waits 1 s and checks PiP state only when it runs. Going into
            // picture-in-picture within that second keeps playback going.
            Handler().postDelayed({
                if (!MainActivity.isPipActive()) {
                    pauseVideo()
                }
            }, 1000)
        }

        super.onPause()
    }


    /**
     * Flags are reset here because the fragment instance can outlive its view. A new view then
     * starts with no replay, autoplay or close state.
     */
    override fun onDestroyView() {
        isApiLoaded = false
        EventsManager.setEventName("series_playing_end")
            .addProperty("series_id", series?.id)
            .addProperty("show_slug",show?.slug)
            .send()
        isAutoPlaySeriesShown = false
        binding.autoplayGroup.isVisible = false
        binding.autoplayV3View.isVisible = false
        binding.textViewSeriesDesc.movementMethod = null
        isReplay = false
        dontPlayThisSeries = false
        autoPlayClosed = false

        // Both timers are cancelled so their ticks never write to a destroyed binding.
        autoPlayTimer?.cancel()
        autoPlayCountDownTimerV3?.cancel()

        // Playback is not paused for locked-series cards.
        if (videoItem?.cardType != SERIES_LOCKED_CARD) {
            (viewModel as MediaManager.VideoPlayerHandler).pause()
        }
        binding.textViewSeriesDesc.setOnTouchListener(null)
        binding.btnBack.setOnClickListener(null)
        binding.btnFullScreen.setOnClickListener(null)
        binding.btnReplay.setOnClickListener(null)
        binding.button.setOnClickListener(null)
        binding.buttonBuy.setOnClickListener(null)
        binding.buttonView.setOnClickListener(null)
        binding.forward.setOnClickListener(null)
        binding.rewind.setOnClickListener(null)
        binding.playBtn.setOnClickListener(null)
        binding.pauseBtn.setOnClickListener(null)
        binding.btnClose.setOnClickListener(null)

        binding.videoQuality.setOnClickListener(null)
        binding.autoPlayNextSeries.buttonAutoPlay.setOnClickListener(null)
        binding.autoPlayNextSeries.btnClose.setOnClickListener(null)
        binding.closeBtnV3.setOnClickListener(null)
        binding.watchBtnV3.setOnClickListener(null)

        // Clearing these stops the next view from matching a stale ad position or showing old
        // recommendations.
        adPositions = arrayListOf()
        viewModel?.recommendedSeries?.value = null

        binding.forwardArrows.setVisibility(View.GONE)
        binding.rewindArrows.setVisibility(View.GONE)
        InterstitialAdHandler.nativeAd?.destroy()
        binding.nativeAdView.nativeAdView?.destroy()

        // This must run before super.onDestroyView while binding is still valid.
        handleVideoView()

        super.onDestroyView()
    }

    private fun handleVideoView() {

        (viewModel as VideoActivityViewModel).isVideoStarted.value =
            (viewModel as VideoActivityViewModel).isVideoStarted.value != VideoActivityViewModel.VIDEO_NOT_STARTED

        // This detaches the global ElsatorPlayer.player from this view. initPlayer attaches it
        // again.
        binding.playerView.player = null
        (viewModel as VideoActivityViewModel).videoSurfaceAvailable.removeObservers(this)
    }

    private fun initData() {

        arguments?.let {
            autoPlayType = it.getString(AUTO_PLAY_TYPE) ?: ""
            sessionId = it.getString(SESSION_ID)
            videoItem = it.getParcelable(CONTENT_ITEM)
            videoItem?.let { item ->
                if (item.cardType == SERIES_LOCKED_CARD) {
                    binding.progressBar.setVisibility(View.GONE)
                    Log.d(TAG, "initData: ${videoItem?.cardType}")
                }
                seriesPlayerMetadata = VideoCardUtils.getSeriesPlayerMetaData(item.seriesObj,videoItem)
                series = item.seriesObj
                show = item.showObj
                searchQuery = it.getString(SEARCH_QUERY)
                // A missing source screen or section defaults to the discover values. These are
                // copied into the item and the premium plan.
                sourceScreen = it.getString(SOURCE_SCREEN, AppEvents.Screen.DISCOVER)
                sourceSection = it.getString(SOURCE_SECTION, AppEvents.Screen.DISCOVER_ACTION)
                item.searchQuery=searchQuery
                item.sourceScreen = sourceScreen
                item.sourceSection = sourceSection
                // The index and ad position default to 0 when the arguments do not carry them.
                item.index = it.getInt(CONTENT_ITEM_INDEX)
                item.googleAdPosition = it.getInt(GOOGLE_AD_POSITION, 0)
                item.screen = it.getString(SOURCE_SCREEN_TYPE, "")
                // A premium plan is built only when the series has a final price. A missing
                // discount or original amount counts as 0.0.
                item.seriesObj?.finalPrice?.let { finalPrice ->
                    premiumPlan = PremiumItemPlan(
                        contentID = item.seriesObj?.id,
                        contentKey = item.seriesObj?.slug ?: "",
                        contentType = "series",
                        discountPrice = item.seriesObj?.discountedAmount.defaultOnNull { 0.0 },
                        finalPrice = finalPrice,
                        originalPrice = item.seriesObj?.originalAmount.defaultOnNull { 0.0 },
                        planCode = item.seriesObj?.planCode ?: "",
                        planKey =  "",
                        discountCode = "",
                        screen = "premium_video_series_player",
                        sourceScreen = sourceScreen,
                        sourceSection =sourceSection,
                        autoPlayType = autoPlayType,
                        screenType = screenType

                    )
                }
                val seriesObj = item.seriesObj
                // This must come after sourceScreen and sourceSection are read, because it copies
                // them into videoItem and the load event.
                initScreenLoadMonitoringIfNeeded()

                // A null isLocked counts as unlocked, so the unlock button is shown only for a
                // definitely locked series and a non-premium user.
                seriesObj?.isLocked?.defaultOnNull { false }?.let { islocked ->
                    if (islocked && !UserManager.isPremiumUser) {
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                binding.button.setVisibility(View.VISIBLE)


                                Log.d(TAG, "initData: ${videoItem?.cardType}")
                            }
                        }
                    }
                }

            }
        }

        // This runs even when there are no arguments, with every field left at its default.
        updateData()
    }

    private fun disableSeekbar(disable: Boolean) {
        // The recommendations adapter is emptied on every call, whatever the value of disable.
        similarSeriesAdapter?.emptyAdapter()
        if (disable) {
            // State 2 collapses the panel and hides titles, recommendations and actions. State 1
            // expands it and shows them. Other values change only baseToBottom.
            binding.velocity.setOnStickyStickListener {
                videoItem?.let { videoObj ->
                    baseToBottom = true
                    val transitionSet = TransitionSet()
                    val transition = AutoTransition()
                    transition.duration = 150
                    transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
                    transitionSet.addTransition(Fade(Fade.OUT)).addTransition(transition)
                        .addTransition(Fade(Fade.IN))
                    // The transition must begin before the visibility changes below so they
                    // animate together.
                    TransitionManager.beginDelayedTransition(binding.root, transitionSet)
                    Log.d(TAG, "disableSeekbar: baseToBottom=>$it")
                    if (it == 2) {
                        Log.d(TAG, "disableSeekbar: true")
                        baseToBottom = false
                        binding.btnReplay.setVisibility(View.GONE)
                        binding.button.setVisibility(View.GONE)
                        binding.buttonView.setVisibility(View.GONE)
                        binding.txtTitleSeries.setVisibility(View.GONE)
                        binding.txtTitleEpisode.setVisibility(View.GONE)
                        binding.similarSeriesTxt.setVisibility(View.GONE)
                        binding.rvSimilarSeries.setVisibility(View.GONE)
                        binding.adLayout?.setVisibility(View.GONE)
                    }
                    if (it == 1) {
                        Log.d(TAG, "disableSeekbar: false")
                        baseToBottom = true
                        if (videoObj.cardType == SERIES_LOCKED_CARD) {
                            if (!videoObj.seriesObj?.offers.isNullOrEmpty()) {
                                binding.button.setVisibility(View.GONE)
                                // The first offer's action title is used, with a fallback string.
                                // If context is null the label becomes null.
                                binding.buttonBuy.setText(context?.let { context ->
                                    videoObj.seriesObj?.offers?.get(
                                        0
                                    )?.actionTitle ?: context.getString(R.string.watch_full_episodes)
                                })
                                binding.buttonBuy.setVisibility(View.VISIBLE)
                                binding.btnReplay.setVisibility(View.GONE)
                                binding.buttonView.setVisibility(View.GONE)
                            } else {
                                binding.buttonBuy.setVisibility(View.GONE)
                                binding.button.setVisibility(View.GONE)
                            }
                        } else {
                            binding.button.visibility = View.GONE
                            binding.buttonBuy.visibility = View.GONE
                            binding.btnReplay.visibility = View.GONE
                        }

                        binding.txtTitleSeries.setVisibility(View.VISIBLE)
                        binding.txtTitleEpisode.setVisibility(View.VISIBLE)
                        binding.similarSeriesTxt.setVisibility(View.VISIBLE)
                        binding.rvSimilarSeries.setVisibility(View.VISIBLE)
                        binding.adLayout?.setVisibility(View.VISIBLE)
                    }

                }
            }
            binding.velocity.setOnSeekBarTouch(object : SeekBarTouch {
                override fun onTouchDown(position: Int) {
                }

                override fun onSeekStarted() {

                }

                override fun onSeekFinished() {
                    seekbarMoved = false
                    videoItem?.let { videoObj ->
                        if (videoObj.cardType == SERIES_LOCKED_CARD) {
                            if (!videoObj.seriesObj?.offers.isNullOrEmpty()) {
                                binding.button.setVisibility(View.GONE)
                                // Only the label is updated here. Visibility of buyButton is left
                                // as it was.
                                binding.buttonBuy.setText(context?.let { context ->
                                    videoObj.seriesObj?.offers?.get(
                                        0
                                    )?.actionTitle ?: context.getString(R.string.watch_full_episodes)
                                })
                            } else {
                                binding.buttonBuy.setVisibility(View.GONE)
                                binding.button.setVisibility(View.GONE)
                            }
                        } else {
                            binding.button.visibility = View.GONE
                            binding.buttonBuy.visibility = View.GONE
                            binding.btnReplay.visibility = View.GONE
                        }
                        binding.buttonView.setVisibility(View.GONE)
                        binding.btnReplay.setVisibility(View.GONE)
                    }
                }

                override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {

                }
            })
        }
    }

    private fun handleLiveData() {
        // The coroutine is tied to the fragment lifecycle, so leaving within the 250 ms delay
        // cancels the fetch.
        lifecycleScope.launch {
            delay(250)
            viewModel?.getSeriesDetailsData()
            screenReadyMonitor?.firstApiStarted()
        }
    }

    fun showQualityDialogV2() {

        val mapFinal: HashMap<VideoQualityEnum, ArrayList<VideoSizeEnum>> =  HashMap()
        // AUTO is put in first with an empty size list. putAll then overwrites it if hashMap also
        // has an AUTO entry.
        mapFinal.put(VideoQualityEnum.AUTO,ArrayList<VideoSizeEnum>())

        mapFinal.putAll(hashMap)

        // This holder lets the padding click and the adapter callback, both created before the
        // dialog is shown, dismiss the same dialog.
        val ref=Ref.ObjectRef<BottomSheetDialog>()
        ref.element=null

        if(mapFinal.isNotEmpty()) {
            ref.element = BottomSheetDialog(requireContext(), R.style.DialogThemeTranslucent)
        }
        else
            return

        val view = activity?.layoutInflater?.inflate(R.layout.quality_picker_layout_v2, null, false)

        // This throws if the fragment has no activity, because the inflated view is then null.
        val rvQuality: RecyclerView = view?.findViewById(R.id.qualityView)!!

        val fullscreenPadding=view.findViewById<View>(R.id.fullscreenPadding)

        fullscreenPadding.setOnClickListener {
            ref.element?.dismiss()
        }

        val rvQualityLayoutManager = LinearLayoutManager(requireContext())
        rvQualityLayoutManager.orientation = RecyclerView.VERTICAL


        val transitionSet = TransitionSet()

        val transition = AutoTransition()

        transition.duration=100

        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER

        transitionSet.addTransition(Fade(Fade.OUT)).addTransition(transition).addTransition(
            Fade(Fade.IN))

        TransitionManager.beginDelayedTransition(view as ViewGroup, transitionSet)

        rvQuality.apply {
            layoutManager = rvQualityLayoutManager
            adapter =
                VideoActivityQualityPickerAdapterV2(mapFinal, selectedQuality) { videoQuality, videoSize ->

                    ref.element?.dismiss()

                    binding.playerView.setShowFastForwardButton(true)
                    binding.playerView.setShowRewindButton(true)
                    binding.rewindArrows.visibility = View.GONE
                    binding.forwardArrows.visibility = View.GONE

                    if (selectedQuality != videoQuality) {

                        val oldQuality = selectedQuality

                        // This is true only when the previous choice was a fixed quality. AUTO to
                        // 720 gives false, 720 to 480 gives true. onResume reads this flag to
                        // decide whether to rebuild the player.
                        videoQualityChanged = oldQuality != VideoQualityEnum.AUTO
                        selectedQuality = videoQuality

                        // Resume 2000 ms before the current spot so the source switch doesn't skip
                        // content. A position of 5000 resumes at 3000, and positions from 1 to
                        // 2000 restart at 0.
                        if (binding.playerView.player.currentPosition in 1..2000) {
                            ElsatorPlayer.player.seekTo(0, C.TIME_UNSET)
                        } else {
                            ElsatorPlayer.player.seekTo(
                                binding.playerView.player.currentPosition - 2000,
                                C.TIME_UNSET
                            )
                        }

                        setSubtitle(videoQuality.qualityLabel)

                        EventsManager.setEventName(AppEvents.EventNames.VIDEO_RESOLUTION)
                            .addProperty(AppEvents.series_id, series?.id)
                            .addProperty(AppEvents.show_slug, show?.slug)
                            .addProperty(AppEvents.quality, videoQuality.qualityFinal)
                            .send()

                        val isVideoByAdaptiveSetUp: Boolean =
                            AppSettingsManager.getVideoQualityStrategy()
                                .equals(VideoQualityEnum.AUTO.qualityKey)

                        // When the app-wide strategy is adaptive, a switch away from a fixed
                        // choice uses the URL of the picked size. Otherwise the quality enum picks
                        // the source.
                        if (isVideoByAdaptiveSetUp) {
                            if (!videoQualityChanged) {
                                // Both checks compare qualityFinal but assign quality, so the
                                // first assignment does not feed into the second check.
                                if (videoQuality.qualityFinal == VideoQualityEnum.PERTH.qualityFinal) {
                                    videoQuality.quality = VideoQualityEnum.SYDNEY
                                }
                                if (videoQuality.qualityFinal == VideoQualityEnum.SYDNEY.qualityFinal) {
                                    videoQuality.quality = VideoQualityEnum.HD_720
                                }
                                CommonUtil.apply {
                                    setVideoSource(videoQuality.quality)
                                }
                            } else {
                                CommonUtil.apply {

                                    // The URL must contain VIDEO_QUALITY_PATH. If it doesn't,
                                    // split returns one element and [1] throws. The source name is
                                    // the text after the first match with ".mp4" removed.
                                    setVideoSource(videoSize.videoUrl.split(VIDEO_QUALITY_PATH)[1].replace(".mp4", ""))

                                }

                                // This records the manual choice for BandwidthMeter, and it is set
                                // only in this fixed-size branch.
                                BandwidthMeter.selectedQuality = videoQuality
                            }
                        } else {

                            CommonUtil.apply {
                                setVideoSource(videoQuality.qualityFinal)
                            }

                        }
                    }
                    ref.element?.dismiss()

                    // After a pick, show the controls again for 2.5 s so the new quality label is
                    // visible.
                    binding.playerView.controllerAutoShow = true
                    binding.playerView.showController()
                    binding.playerView.controllerShowTimeoutMs = 2500


                }
        }
        ref.element?.apply {
            setContentView(view)

            // Any dismissal, including a tap on the padding, brings the player controls back.
            setOnDismissListener {
                binding.playerView.showController()
            }
            show()
        }
    }

    override fun onResume() {
        // Returning from PiP only clears the flag and keeps the existing player. Otherwise the
        // player is rebuilt after a manual quality change, or whenever the strategy is not
        // adaptive.
        if (!MainActivity.isPipActive()) {
            if (videoQualityChanged || !AppSettingsManager.getVideoQualityStrategy()
                    .equals(VideoQualityEnum.AUTO.qualityKey)) {
                initPlayer()
            }
        } else {
            MainActivity.isPipActivePrivate = false
        }
        // With more than one recommendation, the page opens expanded on the list and the replay,
        // buy and unlock buttons are hidden.
        if (binding.rvSimilarSeries != null && (binding.rvSimilarSeries.adapter?.itemCount ?: 0) > 1) {
            baseToBottom = true
            binding.rvSimilarSeries.setVisibility(View.VISIBLE)
            binding.adLayout?.setVisibility(View.VISIBLE)
            binding.similarSeriesTxt.setVisibility(View.VISIBLE)
            binding.button.setVisibility(View.GONE)
            binding.buttonBuy.setVisibility(View.GONE)
            binding.btnReplay.setVisibility(View.GONE)
            // Expansion is skipped when the series layout is disabled.
            if (binding.seriesLayout.getState() != BaseToBottomView.STATE_DISABLED) {
                binding.velocity.setState(1)
                binding.velocity.setProgress(100)
            }
        }

        super.onResume()
    }
    private fun onClickCloseAutoplaySeries() {
        // The view is hidden after 200 ms, the same length as the slide-out, so it stays visible
        // for the whole animation.
        val root = binding.autoPlayNextSeries.root
        ViewAnimator.animate(root, "SLIDE_OUT_DOWN", 200L)
        Handler().postDelayed({
            binding.autoPlayNextSeries.root.setVisibility(View.GONE)
        }, 200L)
    }

    private fun onClickCloseAutoplaySeriesV3() {
        // The close animation runs only if the V3 view is showing, so a repeat call does nothing.
        if (binding.autoplayV3View.isVisible) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main){
                    binding.autoplayV3View.let {
                        ViewAnimator.animate(it).bounceOut(200)
                            .onStart {
                                // animation started

                            }.onStop {
                                Handler().postDelayed({
                                    binding.autoplayV3View.setVisibility(View.GONE)
                                }, 200);
                            }
                            .start()

                    }
                }
            }
        }
    }

    fun fetchAutoPlaySeries(type: String) {
        updateNextButton(false)
        // Nothing happens without a signed-in user or when the current index is already past the
        // playlist end.
        UserManager.user?.let{
            if (CommonUtil.pipCurrentVideoItem < CommonUtil.pipPlaylist.size) {
                val item = CommonUtil.getNextVideoItem(type)
                onClickCloseAutoplaySeries()
                onClickCloseAutoplaySeriesV3()
                // The index moves to the next item before playback starts, so later ad-position
                // checks use the new item.
                CommonUtil.pipCurrentVideoItem = item.index
                if (item.modelType == VideoContentUnit.FEED_TYPE_SERIES) {
                    // apply runs right after getSeriesDetails returns, not when its response
                    // arrives.
                    viewModel?.getSeriesDetails(item?.seriesObj?.id.orEmpty()).apply {
                        UserSessionManager.resetSessionValues()
                        // The bounds are checked again because the index was just reassigned from
                        // item.index.
                        if (context != null && CommonUtil.pipCurrentVideoItem < CommonUtil.pipPlaylist.size
                        ) {
                            CommonUtil.pipCurrentVideoItem = item.index
                            item.sourceScreen=sourceScreen

                            if (binding.playerView.player != null) {
                                pauseVideo()
                            }
                            UserSessionManager.resetSessionValues()
                            VideoCardUtils.playSeriesVideoV2(
                                item, item.getPositionInPlaylist(), requireContext(),
                                null, series, show, type = item.type,
                                sourceScreen = sourceScreen, sourceSection = sourceSection, autoPlayType
                            )
                        }
                    }
                }
                else {
                    UserSessionManager.resetSessionValues()

                    VideoCardUtils.playSeriesVideoV2(
                        item, item.getPositionInPlaylist(), requireContext(),
                        null, series, show, type = item.type,
                        sourceScreen = sourceScreen, sourceSection = sourceSection,autoPlayType
                    )
                }
                // The click event is sent for both series and non-series items.
                EventsManager.setEventName("series_autoplay_clicked")
                EventsManager.send(requireContext())

            }
        }
    }

    private fun onClickAutoPlaySeriesClose(isV3: Boolean) {
        if (isV3) {
            // Interaction is re-enabled because the V3 popup blocks touches on the root container
            // while it is shown.
            binding.rootContainer.setInteractionEnabled(true)
            onClickCloseAutoplaySeriesV3()
        } else {
            onClickCloseAutoplaySeries()
        }

        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", videoItem?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("status", "close_clicked")
            .addProperty("auto_play_type",autoPlayType)
            .addProperty("show_slug", show?.slug)
            .addProperty("is_locked", series?.isLocked)
            .send()

        (activity as MainActivity).setupPip(true)

        // This records that the user dismissed autoplay for this series.
        autoPlayClosed = true

        // The response is cleared only after the event above has read its series id.
        CommonUtil.autoPlaySeriesApiResponse = null
        updateNextButton(false)
    }

    private fun onClickAutoplayNextSeriesCTA(isV3: Boolean) {
        EventsManager.setEventName("series_auto_play")
            .addProperty("series_id", series?.id)
            .addProperty("auto_play_series_id", CommonUtil.autoPlaySeriesApiResponse?.series?.id)
            .addProperty("video_id", videoItem?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("search_query", searchQuery)
            .addProperty("status", "cta_clicked")
            .addProperty("is_locked", series?.isLocked)
            .addProperty("auto_play_type",autoPlayType)
            .addProperty("show_slug", show?.slug)
            .send()

        fetchAutoPlaySeries("next_autoplay_popup_clicked")
    }



    companion object {
        private const val TAG = "SeriesPlayerFragmentV2"

    }

    private fun setAutoPlayTimer(timeInSeconds: Int) {
        binding.autoPlaySeconds = timeInSeconds

        // Cancel any running timer first so that two timers never decrement the same binding
        // counter.
        autoPlayTimer?.cancel()

        // Ticks come every 500 ms and each one takes one off autoPlaySeconds, so the total run is
        // half a second per unit. With timeInSeconds = 10 the timer lasts 5000 ms, and the popup
        // closes once the count drops below 2, after about nine ticks.
        autoPlayTimer = object : CountDownTimer(500 * timeInSeconds.toLong(), 500) {
            override fun onTick(p0: Long) {
                binding.autoPlaySeconds = binding.autoPlaySeconds?.minus(1)
                // Closing happens only here, because onFinish does nothing. A start value below 2
                // closes the popup on the first tick.
                if (binding.autoPlaySeconds ?: 0 < 2) {
                    onClickCloseAutoplaySeries()
                }


            }

            override fun onFinish() {


            }
        }

        autoPlayTimer?.start()
    }

    private fun initScreenLoadMonitoringIfNeeded() {
            screenLoadTimeMonitor?.recordScreenLoadStartTime()
            screenReadyMonitor?.traceStarted {}
            val event = EventsManager.setEventName("screen_loaded")
                .addProperty("screen_name", "series_player")
            videoItem?.sourceScreen = sourceScreen
            videoItem?.sourceSection = sourceSection
            videoItem?.screen = screenType

            event.addProperty(AppEvents.SERIES_ID, series?.id).addProperty("source_screen",sourceScreen)
                .addProperty("source_section", sourceSection).addProperty("screen", "video")
                .addProperty(AppEvents.source_index, videoItem?.sourceIndex)
                .addProperty(AppEvents.google_ad_position,googleAdPosition)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty(AppEvents.show_slug, show?.slug ?: series?.showSlug)
                .send()
    }

    /**
     * Both series-response callbacks start an interstitial load, so each response triggers a new
     * request.
     */
    private fun handleSeriesApiResponseLambda45(fragment: SeriesPlayerFragmentV2, it: z2.b) {
        fragment.loadGoogleAd()

    }
    private fun handleSeriesApiResponseLambda46(fragment: SeriesPlayerFragmentV2, it: z2.b) {
        fragment.loadGoogleAd()

    }
    private fun showNativeAdLambda52(fragment: SeriesPlayerFragmentV2, it: zzbuo?) {
        it?.let {
            fragment.binding.nativeAdView.nativeAd = it
            // adPositions holds 1-based positions and pipCurrentVideoItem is 0-based. With
            // adPositions[0] = 3 the ad shows at index 2. An empty list throws here.
            if(CommonUtil.pipCurrentVideoItem+1 == fragment.adPositions[0]){
                // The ad slides in from its right edge to 18 px while the title runs a 2300 ms
                // rubber effect.
                var fromHorizontal = fragment.binding.adLayout.getRight().toFloat()
                var toHorizontal = 18f
                binding.tvAdTitle.visibility = View.VISIBLE

                ViewAnimator.animate(binding.tvAdTitle).rubber(2300).onStart {

                    ViewAnimator.animate(binding.adLayout)
                        .translationX(fromHorizontal,toHorizontal)
                        .duration(2200)
                        .accelerate()
                        .bounceIn()
                        .decelerate()
                        .start()

                }.start()

                // A null or zero aspect ratio means there is no media to size, so the media
                // container is hidden.
                if(fragment.binding.nativeAdView.nativeAd?.mediaContent?.aspectRatio == null || fragment.binding.nativeAdView.nativeAd?.mediaContent?.aspectRatio == 0F){
                    fragment.binding.clMediaParent.visibility = View.GONE
                }
                else{
                    fragment.binding.clMediaParent.visibility = View.VISIBLE
                }

                val builder =EventsManager.setEventName("advertisement")
                    .addProperty("status", "loaded")
                    .addProperty("type","native")
                    .addProperty("platform","admob")
                    .addProperty("ad_unit_id",it?.adUnitId)
                    .addProperty("series_id",series?.id)
                    .addProperty("source_screen",sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("index", CommonUtil.pipCurrentVideoItem)
                    .addProperty("google_ad_position",googleAdPosition)
                    .addProperty("screen","video")
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()

                // Revealing the ad 1.5 s later lets the slide-in mostly finish before the content
                // appears.
                Handler().postDelayed({
                fragment.binding.nativeAdView.setViewVisibility()
                    fragment.binding.rvSimilarSeries.visibility =View.VISIBLE
                },1500)
            }else{
                binding.tvAdTitle.visibility = View.GONE
            }
            fragment.binding.tvAdTitle.addShadowGreyToWhiteText()
        }
    }

    private fun showNativeAdLambda52Lambda51(fragment: SeriesPlayerFragmentV2, it: i3.f?) {
        it?.let {
            // Any non-null callback value drops the held interstitial.
            fragment.interstitialAd = null
        }
    }
    private fun loadGoogleAd(){
        // requireContext throws when the fragment is detached, so the load runs only while it is
        // added.
        if(isAdded){
            val adRequest = AdRequest.Builder().build()
            // adLoadState goes from "loading" to "failed" or "loaded" when the callback arrives.
            adLoadState = "loading"

            EventsManager.setEventName("advertisement")
                .addProperty("status", "load_ad_init")
                .addProperty("type","interstitial")
                .addProperty("platform",adPlatform)
                .addProperty("series_id",series?.id)
                .addProperty("source_screen",sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("index", CommonUtil.pipCurrentVideoItem)
                .addProperty("google_ad_position",googleAdPosition)
                .addProperty("screen","video")
                .addProperty("auto_play_type", autoPlayType)
                .addProperty("show_slug", show?.slug)
                .send()

            InterstitialAd.load(requireContext(),"ca-app-pub-0000000000000000/0000000000", adRequest,object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    adLoadState = "failed"
                    adError.domain
                    EventsManager.setEventName("advertisement")
                        .addProperty("status", "failed_to_load_ad")
                        .addProperty("type","interstitial")
                        .addProperty("platform",adPlatform)
                        .addProperty("error_message",adError.message)
                        .addProperty("status_code",adError.code)
                        .addProperty("series_id",series?.id)
                        .addProperty("source_screen",sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("index", CommonUtil.pipCurrentVideoItem)
                        .addProperty("google_ad_position",googleAdPosition)
                        .addProperty("screen","video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                }

                override fun onAdLoaded(p0: InterstitialAd) {
                    interstitialAd = p0
                    adLoadState = "loaded"
                    EventsManager.setEventName("advertisement")
                        .addProperty("status", "ad_loaded")
                        .addProperty("type","interstitial")
                        .addProperty("platform",adPlatform)
                        .addProperty("ad_unit_id",interstitialAd?.adUnitId)
                        .addProperty("series_id",series?.id)
                        .addProperty("source_screen",sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("index", CommonUtil.pipCurrentVideoItem)
                        .addProperty("google_ad_position",googleAdPosition)
                        .addProperty("screen","video")
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .send()
                    // This uses the same 1-based position rule as the native ad, but checks for an
                    // empty list first. The ad title shows only when the next slot is this item.
                    if(!adPositions.isEmpty() && interstitialAd != null && adPositions[0]-1 == CommonUtil.pipCurrentVideoItem)
                        binding.tvAdTitle.visibility = View.VISIBLE
                    else
                        binding.tvAdTitle.visibility = View.GONE



                }
            })
        }
    }

    private fun updateNextButton(show: Boolean) {
        // Only showing the button logs an event. Passing false does nothing here.
        if (show) {
            EventsManager.setEventName("icon_shown")
                .addProperty("series_id", CommonUtil.pipSeries?.id)
                .addProperty("index", CommonUtil.pipCurrentVideoItem)
                .addProperty("icon_name", "next_autoplay")
                .addProperty("source_screen", "video")
                .addProperty("source_section", "")
                .addProperty("search_query", null)
                .addProperty("auto_play_type", autoPlayType)
                .addProperty(AppEvents.show_slug, CommonUtil.pipSeries?.show_slug)
                .send()
        }
    }


}
