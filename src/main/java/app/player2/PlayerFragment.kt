package app.player2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsLogger
import app.analytics2.AppUtils2
import app.adapters.AutoPlayTimerAdapter
import app.container.BaseFragment
import app.mylibrary.viewmodel.SeriesActionEvents
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.enums.VideoQualityEnum
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import app.viewbinding.VideoActivityBinding
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.creatorgpt.GalleZaMetaData
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Series
import com.elsator.android.views.commentsFragment.CommentsFragment
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.HomeSectionAdapter
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import app.ui3.FloatingBottomDialogItem
import app.ui3.MediaBottomSheetDialog
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.squareup.moshi.Types
import events2.Event
import events2.EventBus
import galleza.GalleZaDialog
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import player.callbacks.HomeScreenView
import java.util.UUID

/**
 * The series player of the other app version: plays a series' units in binding.playerView (the
 * ElsatorVideoPlayer) and keeps the state its split-off listeners in this package read and set.
 * The series and its units come from ContentViewModel; the results come back through
 * SeriesPresenter.SeriesViewCallbacks.
 */
class PlayerFragment : BaseFragment(), SeriesPresenter.SeriesViewCallbacks {

    lateinit var binding: VideoActivityBinding
    var series: Series? = null
    var show: Show? = null
    var currentVideo: VideoContentUnit? = null
    var sourceScreen: String = ""
    var sourceSection: String? = null
    var searchQuery: String? = null
    var source: String? = null
    var playerMetaData: SeriesPlayerMetaData? = null
    var homeScreenView: HomeScreenView? = null
    var viewModel: ContentViewModel? = null
    var handler: Handler? = null
    var adapter: AutoPlayTimerAdapter? = null
    var similarAdapter: HomeSectionAdapter? = null
    val qualityOptions = LinkedHashMap<VideoQualityEnum, ArrayList<VideoSizeEnum>>()
    var selectedQuality: VideoQualityEnum = VideoQualityEnum.AUTO
    var playbackSpeed: Float = 1f
    /** The page of the series' units asked for next; 1 is the first page. */
    var sectionType: Int = 1
    val contentType: String = "video"
    val screenReadyTrace = ScreenReadyTrace(ScreenName.SeriesPlayer)

    var seriesLoaded = false
    var startPosition = 0
    var canLoadMore = true
    var shouldReportFirstFrame = false
    var skipNextAutoPlay = false
    var suppressNavigationEvent = false
    var autoPlayShown = false
    var galleZaShown = false
    var promptVisible = false
    var controlsHidden = false
    var isPlayerLocked = false
    /** Set once a motion-layout transition has started and its one-time work is done. */
    var transitionHandled = false
    /** The episodes panel was hidden near the end of the unit; it is not shown again then. */
    var isNearEnd = false
    var isTitleEnabled = true
    var dialog: BottomSheetDialog? = null
    /** A next page of the similar series is being fetched (ScrollPaginationListener). */
    var isPaginating = false
    /** The referrer sent with the similar-series page requests. */
    var pageKey: String? = null
    /** The end-of-series state: the user closed the autoplay card / the last unit finished. */
    var isDismissed = false
    var isCompleted = false
    var nudgeAtSeconds: Long? = null
    var hideNudgeAtSeconds: Long? = null
    /** Position (seconds) beyond which the resume hint (titleText) shows; null: never. */
    var resumeOnSeek: Long? = null

    /** The app-wide like/save events the library screens collect. */
    val seriesActionEvents: SeriesActionEvents
        get() = ElsatorApplication.getInstance().seriesActionEvents

    private var autoPlayCountdown: AutoPlayCountdown? = null
    private var eventsDisposable: Disposable? = null
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    val isPipSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeScreenView = context as? HomeScreenView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            series = it.getParcelable("series")
            show = it.getParcelable("show")
            sourceScreen = it.getString("source_screen") ?: ""
            sourceSection = it.getString("source_section")
            searchQuery = it.getString("extra")
            playerMetaData = it.getParcelable("series_player_meta_data")
        }
        source = sourceScreen
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ContentViewModel(this@PlayerFragment) as T
        })[ContentViewModel::class.java]
        parentSessionId = UUID.randomUUID().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        binding.motionLayout.setClickListener(PlayerGestureListener(this, binding))
        binding.iconEight.setOnClickListener(PlayerControlListener(this, binding, 1))
        binding.iconNine.setOnClickListener(PlayerControlListener(this, binding, 2))
        binding.iconThirteen.setOnClickListener(PlayerControlListener(this, binding, 4))
        binding.iconTen.setOnClickListener(PlayerOverlayListener(this, 6))
        binding.iconEleven.setOnClickListener(PlayerOverlayListener(this, 8))
        binding.motionLayout.setTransitionListener(PlayerTransitionListener(this))
        binding.seriesActionView.setClickListener(SeriesActions(this))
        val scrollListener = ScrollPaginationListener(this)
        scrollChangedListener = scrollListener
        binding.recyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        binding.includedLayoutTwo.recycler.addOnScrollListener(ScrollHideListener(this))
        val focusListener = WindowFocusListener(this)
        windowFocusListener = focusListener
        binding.root.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        viewLifecycleOwner.lifecycleScope.launch(block = StartedLifecycleCollector(this))
        viewLifecycleOwner.lifecycleScope.launch { LifecycleFlowCollector(this@PlayerFragment).collectWhileStarted() }
        eventsDisposable = EventBus.observe(Event::class.java).subscribe { event ->
            if (event != null) PlayerCallback(this, 0).invoke(event)
        }
        binding.playerView.setExoPlayer()
        PlayerCallback(this, 1).invoke(true)
    }

    override fun onDestroyView() {
        eventsDisposable?.dispose()
        eventsDisposable = null
        // The view is already out of its window here (its own observer is a new, empty one), so the
        // listeners merged into the window's observer are removed from the window's.
        val windowObserver = activity?.window?.decorView?.viewTreeObserver
        if (windowObserver?.isAlive == true) {
            scrollChangedListener?.let { windowObserver.removeOnScrollChangedListener(it) }
            windowFocusListener?.let { windowObserver.removeOnWindowFocusChangeListener(it) }
        }
        scrollChangedListener = null
        windowFocusListener = null
        handler?.removeCallbacksAndMessages(null)
        autoPlayCountdown = null
        binding.playerView.release()
        super.onDestroyView()
    }

    /** Plays another series in this player (a similar series, or a new request from the host). */
    fun playSeries(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String?,
        extra: String?,
        show: Show?,
        index: Int? = null,
        isFromNotification: Boolean = false,
        seriesSlug: String? = null,
        sourceSuffix: String? = null
    ) {
        this.series = series
        this.show = show
        this.sourceScreen = (sourceScreen ?: "") + (sourceSuffix ?: "")
        this.sourceSection = sourceSection
        this.searchQuery = extra
        source = this.sourceScreen
        playerMetaData = (playerMetaData ?: SeriesPlayerMetaData())
            .copy(isFromNotification = isFromNotification, searchResultIndex = index, hasMediaUrl = false, mediaUrl = "")
        viewModel?.seriesSlug = seriesSlug
        parentSessionId = UUID.randomUUID().toString()
        handler?.removeCallbacksAndMessages(null)
        onAutoPlayFinished()
        currentVideo = null
        sectionType = 1
        canLoadMore = true
        seriesLoaded = false
        binding.motionLayout.transitionToState(R.id.base_state)
        PlayerCallback(this, 1).invoke(true)
    }

    /** Minimizes the player to its bottom bar. */
    fun collapse(animate: Boolean) {
        if (animate) {
            binding.motionLayout.transitionToState(R.id.bottom_player_state)
        } else {
            binding.motionLayout.jumpToState(R.id.bottom_player_state)
        }
    }

    fun isMinimized(): Boolean {
        val state = binding.motionLayout.currentState
        return state == R.id.bottom_player_state || state == R.id.pip_state
    }

    fun isVideoReady(): Boolean = binding.playerView.player?.playbackState == Player.STATE_READY

    fun isAdShowing(): Boolean = false

    fun isLastInQueue(): Boolean = AppUtils2.retryCount >= AppUtils2.pendingItems.size - 1

    /** The unit at the player's current index (AppUtils2.retryCount). */
    fun nextContentUnit(): VideoContentUnit? = AppUtils2.pendingItems.getOrNull(AppUtils2.retryCount) as? VideoContentUnit

    /** The index of the series' last watched unit among the loaded units, else the first. */
    fun findStartPosition(): Int {
        val last = series?.lastContentUnit ?: return 0
        val index = AppUtils2.pendingItems.indexOfFirst { (it as? VideoContentUnit)?.id?.toString() == last }
        return if (index >= 0) index else 0
    }

    fun isBeyondSeekLimit(position: Long, limit: Long?): Boolean = limit != null && position > limit

    fun buildSeriesEvent(series: Series, eventName: String): AnalyticsLogger.EventBundle =
        AnalyticsLogger.createEvent(eventName)
            .putParam("series_id", series.id)
            .putParam("series_slug", series.slug)
            .putParam("video_id", currentVideo?.id)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("meta", series.meta)
            .putParam("show_slug", show?.slug)

    /** Opens the comments of the playing series over the player. */
    fun openComments() {
        addFragment(CommentsFragment.newInstance(series, "video_player"), CommentsFragment.TAG)
    }

    fun logPlayerEvent(eventName: String) {
        series?.let {
            buildSeriesEvent(it, eventName)
                .putParam("auto_play_type", viewModel?.getTrackingName())
                .send()
        }
    }

    fun logVideoEvent(eventName: String, seconds: Number, videoId: Int) {
        AnalyticsLogger.createEvent(eventName)
            .putParam("series_id", series?.id)
            .putParam("video_id", videoId)
            .putParam("time", seconds)
            .putParam("playback_speed", playbackSpeed)
            .send()
    }

    fun logReportEvent(eventName: String, issue: ReportIssue?) {
        AnalyticsLogger.createEvent(eventName)
            .putParam("series_id", series?.id)
            .putParam("video_id", currentVideo?.id)
            .putParam("issue", issue?.slug)
            .putParam("source_screen", sourceScreen)
            .send()
    }

    fun seekBackward(multiplier: Int, status: String, isSeek: Boolean) {
        repeat(multiplier.coerceAtLeast(1)) { binding.playerView.rewind() }
        series?.let { buildSeriesEvent(it, status).putParam("is_seek", isSeek).putParam("count", multiplier).send() }
    }

    fun seekForward(multiplier: Int, status: String, isSeek: Boolean) {
        repeat(multiplier.coerceAtLeast(1)) { binding.playerView.forward() }
        series?.let { buildSeriesEvent(it, status).putParam("is_seek", isSeek).putParam("count", multiplier).send() }
    }

    /** Moves to the next unit; the player's own next_video event is left out for this move. */
    fun goToNextVideo(status: String) {
        val player = binding.playerView.player ?: return
        if (!player.hasNextMediaItem()) return
        series?.let { buildSeriesEvent(it, status).send() }
        suppressNavigationEvent = true
        player.seekToNextMediaItem()
    }

    fun goToPreviousVideo(status: String) {
        val player = binding.playerView.player ?: return
        if (!player.hasPreviousMediaItem()) return
        series?.let { buildSeriesEvent(it, status).send() }
        suppressNavigationEvent = true
        player.seekToPreviousMediaItem()
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        binding.iconEleven.isEnabled = enabled
        binding.iconEleven.alpha = if (enabled) 1f else 0.4f
    }

    fun setPrevButtonEnabled(enabled: Boolean) {
        binding.iconTen.isEnabled = enabled
        binding.iconTen.alpha = if (enabled) 1f else 0.4f
    }

    /** The more-options sheet (PlayerOverlayListener action 5) while it is up. */
    var bottomSheet: BottomSheetDialog? = null

    /** Leaves the player as the back key does. */
    fun exitPlayer(viaButton: Boolean) {
        activity?.onBackPressed()
    }

    fun trackPopupClick(status: String) {
        series?.let { buildSeriesEvent(it, status).send() }
    }

    /** Plays the given size's track; AUTO lets the player pick the size again. */
    fun pinVideoSize(size: VideoSizeEnum) {
        val group = size.trackGroup
        if (selectedQuality == VideoQualityEnum.AUTO || group == null) {
            binding.playerView.removeVideoTrackOverride()
        } else {
            binding.playerView.setTrackSelectionOverride(TrackSelectionOverride(group, size.index))
        }
    }

    /** The report reasons (remote config report_issue_reasons); the one picked is sent for the current unit. */
    fun reportVideoDialog() {
        val listType = Types.newParameterizedType(List::class.java, ReportIssue::class.java)
        val reasons = APIService.moshi.adapter<List<ReportIssue>>(listType)
            .fromJson(FirebaseRemoteConfigManager.getString("report_issue_reasons")) ?: emptyList()
        val items = ArrayList(reasons.map { FloatingBottomDialogItem(it.title) })
        val sheet = MediaBottomSheetDialog(items, layoutInflater, requireContext()) { _, position ->
            val issue = reasons[position]
            logReportEvent("report_content_dialog_submitted", issue)
            viewModel?.submitReport(ReportIssueRequestBody(currentVideo?.slug, issue.slug))
            dialog?.dismiss()
        }
        dialog = sheet
        sheet.show()
    }

    fun updateVideoDetails() {
        binding.primaryText.text = currentVideo?.title
        binding.secondaryText.text = series?.title
    }

    /** Leaves the loading look once the player is ready. */
    fun applyReadyState() {
        binding.loadingAnimation.visibility = View.GONE
        binding.uiComponentEmptyStates.hideEmptyState()
        homeScreenView?.hideLoading()
    }

    fun scaleVideo(scale: Float) {
        binding.playerView.scaleX = scale
        binding.playerView.scaleY = scale
    }

    fun hidePlaybackOverlay() {
        binding.playerView.hideControls()
        binding.overlayView.visibility = View.GONE
    }

    /** The controls just came up: they show the queue's current previous/next state. */
    fun onControllerShown() {
        controlsHidden = false
        updateControls()
    }

    fun showWatermarkLogo() {
        binding.watermarkLogo.visibility = View.VISIBLE
    }

    /** Back to plain playback after a replay: no autoplay card, replay icon or end screen. */
    fun resetPlayerState() {
        resetAutoPlay()
        hideReplayIcon()
        binding.secondaryContainer.visibility = View.GONE
        binding.playerView.setPlaybackSpeed(playbackSpeed)
    }

    fun shouldShowSubtitle(position: Long, titleEnabled: Boolean): Boolean =
        titleEnabled && isBeyondSeekLimit(position, resumeOnSeek)

    /** The bottom (mini) player look: its play/pause and close icons and the series line. */
    fun updateMiniPlayer() {
        binding.iconNine.visibility = View.VISIBLE
        binding.iconFour.visibility = View.VISIBLE
        binding.iconFourteen.visibility = View.VISIBLE
        binding.infoContainer.visibility = View.VISIBLE
        binding.infoTitle.text = series?.title
        binding.infoSubtitle.text = currentVideo?.title
    }

    /** The full player look, undoing updateMiniPlayer. */
    fun showExpandedContent() {
        binding.iconSeven.visibility = View.VISIBLE
        binding.iconEleven.visibility = View.VISIBLE
        binding.iconFour.visibility = View.GONE
        binding.iconFourteen.visibility = View.GONE
        binding.infoContainer.visibility = View.GONE
        binding.bodyContainer.visibility = View.VISIBLE
    }

    /** Enables previous/next by the position in the queue. */
    fun updateControls() {
        setPrevButtonEnabled(AppUtils2.retryCount > 0)
        setNextButtonEnabled(!isLastInQueue())
    }

    fun logTransition(state: String) {
        Log.d("PlayerFragment", "transition: $state")
    }

    /** Saves or unsaves the series in the library ("save" / "unsave"). */
    fun trackSaveAction(action: String) {
        val s = series ?: return
        s.isSaved = action == "save"
        s.id?.let { viewModel?.saveOrUnsaveSeries(it, action) }
        lifecycleScope.launch(block = SeriesSaveEmitter(action, this, s))
    }

    /** Shows the series' like, dislike and save state on the actions sidebar. */
    fun refreshSeriesState(s: Series) {
        lifecycleScope.launch { SeriesLikeEmitter(s, this@PlayerFragment).emitLikeState() }
        binding.seriesActionView.bindState(
            SeriesActionsUiState(s.isLiked == true, s.nLikes ?: 0, s.isDisLiked == true, s.isSaved, config?.showFeebackButton != true)
        )
    }

    fun hideReplayIcon() {
        binding.iconThirteen.visibility = View.GONE
    }

    /** Shows the creator-chat nudge (galleZa) at the given size in the given layout state. */
    fun showLandscapeState(width: Int, height: Int, stateId: Int) {
        binding.galleZa.layoutParams = binding.galleZa.layoutParams.apply {
            this.width = width
            this.height = height
        }
        binding.galleZa.visibility = View.VISIBLE
        binding.motionLayout.transitionToState(stateId)
    }

    fun clearNudge() {
        if (!galleZaShown) return
        galleZaShown = false
        binding.galleZa.visibility = View.GONE
        if (binding.motionLayout.currentState == R.id.landscape_state) {
            binding.motionLayout.transitionToState(R.id.base_state)
        }
    }

    fun isAutoPlayEnabled(): Boolean = (AppUtils2.seriesResponse?.autoplayDuration ?: 0) > 0

    /** Whether the end-of-series countdown to the next series is running. */
    fun isAutoPlayActive(): Boolean = autoPlayCountdown != null

    /** Starts the countdown (AutoPlayCountdown) to the next series. */
    fun startAutoPlayCountdown(seconds: Int) {
        handler?.removeCallbacksAndMessages(null)
        val countdown = AutoPlayCountdown(this, seconds)
        autoPlayCountdown = countdown
        handler?.post(countdown)
    }

    /** Stops a running countdown, e.g. when playback goes on. */
    fun resetAutoPlay() {
        autoPlayCountdown?.let { handler?.removeCallbacks(it) }
        onAutoPlayFinished()
    }

    fun onAutoPlayFinished() {
        autoPlayCountdown = null
        autoPlayShown = false
        if (::binding.isInitialized) binding.includedLayoutOne.root.visibility = View.GONE
    }

    /** Shows the seconds left on the autoplay card. */
    fun showNextVideoTimer(seconds: Int) {
        val total = AppUtils2.seriesResponse?.autoplayDuration ?: 0
        val prefix = AppUtils2.seriesResponse?.autoplayTitle
        binding.includedLayoutOne.autoPlayText.text =
            if (prefix != null) "$prefix $seconds" else "Next video playing in $seconds"
        if (total > 0) binding.includedLayoutOne.progressBar.progress = seconds * 100 / total
    }

    /** Opens the autoplay series (AppUtils2.seriesResponse) in this player. */
    fun openNextItem(status: String) {
        val next = AppUtils2.seriesResponse?.series ?: return
        AnalyticsLogger.createEvent("series_auto_play")
            .putParam("series_id", series?.id)
            .putParam("auto_play_series_id", next.id)
            .putParam("status", status)
            .putParam("auto_play_type", viewModel?.getTrackingName())
            .send()
        playSeries(next, "auto_play", sourceSection, searchQuery, show)
    }

    fun prepareForPip() {
        binding.bodyContainer.visibility = View.GONE
        binding.linearContainer.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
    }

    fun restoreAfterPip() {
        binding.playerView.setForPip(isInPipMode())
        if (!isInPipMode()) showBaseLayout()
    }

    fun showBaseLayout() {
        binding.bodyContainer.visibility = View.VISIBLE
        binding.linearContainer.visibility = View.VISIBLE
    }

    fun lockScreenUi() {
        binding.playerView.hideControls()
        binding.contentContainer.visibility = View.GONE
    }

    override fun onSeriesFetched(response: SeriesApiResponse) {
        onSeriesLoaded(response)
    }

    /**
     * A page of the series' units (the response's content_units, as the app's other unit pages
     * read them): they are queued and played from the last watched one, whose titles show.
     */
    override fun onSeriesLoaded(response: SeriesApiResponse) {
        val units = response.videoContentUnits ?: emptyList()
        canLoadMore = response.hasMore
        if (sectionType == 1) {
            response.series?.let { if (series == null) series = it }
            AppUtils2.pendingItems.clear()
            AppUtils2.pendingItems.addAll(units)
            seriesLoaded = true
            startPosition = findStartPosition()
            AppUtils2.retryCount = startPosition
            @Suppress("UNCHECKED_CAST")
            binding.playerView.loadPlaylist(
                AppUtils2.pendingItems as ArrayList<VideoContentUnit>,
                series,
                AppUtils2.retryCount,
                0L,
                !AppUtils2.isDarkMode,
                show
            )
            currentVideo = nextContentUnit()
            updateVideoDetails()
        } else {
            AppUtils2.pendingItems.addAll(units)
        }
        sectionType++
    }

    /** A page of similar series arrived (ScrollPaginationListener asked for it). */
    override fun onSeriesResponse(response: SeriesApiResponse, status: String?) {
        isPaginating = false
    }

    override fun onLoadError(code: Int, message: String) {
        isPaginating = false
    }

    override fun onBlockedSuccess(message: String, type: String) {
        if (isAdded) showToast(message, 0)
    }

    override fun onFetchError(code: Int, message: String) {
        onSeriesError(code, message)
    }

    override fun onSeriesError(code: Int, message: String) {
        if (!isAdded) return
        binding.loadingAnimation.visibility = View.GONE
        showToast(message, 0)
    }

    companion object {
        private var parentSessionId: String? = null

        @JvmStatic
        fun newInstance(
            series: Series?,
            sourceScreen: String?,
            sourceSection: String?,
            extra: String?,
            show: Show?,
            metaData: SeriesPlayerMetaData?
        ): PlayerFragment = PlayerFragment().apply {
            arguments = bundleOf(
                "series" to series,
                "source_screen" to sourceScreen,
                "source_section" to sourceSection,
                "extra" to extra,
                "show" to show,
                "series_player_meta_data" to metaData
            )
        }

        /** The id of the current play session, sent as parent_id with the player's events. */
        @JvmStatic
        fun parentId(): String? = parentSessionId

        /** Opens the creator chat over the player; closing it gives the player back its space. */
        @JvmStatic
        fun openGalleZa(fragment: PlayerFragment, metaData: GalleZaMetaData) {
            if (!fragment.isAdded) return
            val dialog = GalleZaDialog()
            dialog.arguments = bundleOf("creator_chat_metadata" to metaData)
            dialog.dismissListener = GalleZaDismisser(fragment, true)
            fragment.binding.playerView.setChatExpanded(true)
            fragment.homeScreenView?.setRefreshing(false)
            dialog.show(fragment.childFragmentManager, "creator_chat")
        }

        /** Every fifth second of playback: the daily media-played event and the watch-time milestones. */
        @JvmStatic
        fun onPlaybackSecond(fragment: PlayerFragment, seconds: Long) {
            fragment.lifecycleScope.launch {
                FiveSecondsEventLogger().logFiveSecondsEvent()
                WatchTimeReporter(fragment, seconds).reportWatchTime()
            }
        }

        @JvmStatic
        fun logRxEvent(eventType: String, handled: Boolean) {
            Log.d("PlayerFragment", "rx event $eventType handled=$handled")
        }

        @JvmStatic
        fun logVisibility(message: String, visible: Boolean) {
            Log.d("PlayerFragment", "$message visible=$visible")
        }
    }
}
