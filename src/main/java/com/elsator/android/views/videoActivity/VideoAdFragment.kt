/*
 * Plays a single video, either an ad or a series preview, inside VideoActivity on top of a shared
 * player base class, and when playback ends it swaps to a blurred lock screen with a two-column
 * grid of similar series fetched through VideoAdFragmentViewModel. The arguments supply the video,
 * and the host activity supplies the source screen, section and series. The activity also drives
 * play and pause through RxBus events, which are handled on the UI thread after a 200 ms delay.
 * onViewCreated resolves the URL and builds the views; then onResume attaches the player listener
 * once, starts the media and restarts two interval timers that onPause disposes. Those timers
 * count played seconds and 100 ms ticks, which feed session analytics sent through
 * PlayerEventsManager under one lazily created session id.
 */
package com.elsator.android.views.videoActivity

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragmentPlayer
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.SeriesLockAdapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import com.elsator.android.views.widgets.blurry.Blurry
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Implements VideoAdFragmentModule.Listener, so similar-series results arrive through
 * onSimilarSeriesAPISuccess and onSimilarSeriesAPIFailure.
 */
class VideoAdFragment : BaseFragmentPlayer(), VideoAdFragmentModule.Listener{
    /**
     * Read from the VIDEO_ITEM argument in onViewCreated. If it stays null, onResume plays only on
     * the first resume, never starts the timers, and events report unit id -1.
     */
    private var videoItem: VideoContentUnit? = null
    private var videoRepo: VideoRepo? = null

    private var viewModel: VideoAdFragmentViewModel? = null
    /**
     * Holds the one-second progress subscription; it is disposed on pause, on destroy and at the
     * start of onViewCreated.
     */
    private val appDisposable = AppDisposable()
    /**
     * Holds the 100 ms health timer subscription; it is disposed on pause and on destroy.
     */
    private val timerAppDisposable = AppDisposable()
    private val videoDeleteDisposable = AppDisposable()
    private var series: Series? = null
    private var seriesAdapter: SeriesLockAdapter? = null
    /**
     * Set once, on the first ready state after onResume has cleared isVisibleToUser. Once set, it
     * stops playStartedTime from advancing and keeps video_started from being sent twice.
     */
    var isVideoStartedCalled = false
    /**
     * Count of 100 ms ticks from videoHealthMeasure until the video started; it is multiplied by
     * 100 when sent, so 12 ticks report 1200.
     */
    private var playStartedTime = 0L
    /**
     * Latest 100 ms tick seen while playing and not ended; it is reset on each resume because a
     * new interval restarts at tick 0.
     */
    private var playBufferTime = 0L
    private var seekbarMoved = false
    private var quizShowTime: Int = 0
    private var durationSet = false
    private var videoDuration: Long = 0
    private var playNextVideoOnComplete : Boolean = false
    /**
     * Seconds counted by updateVideoProgress while playing, or the position set by a
     * picture-in-picture event; multiplied by 1000, it is the millisecond position passed to
     * seekTo.
     */
    private var seekTime = 0L
    /**
     * While true, onResume neither resumes playback nor restarts the timers.
     */
    var isDeleteInAction = false

    /**
     * Null until the first recordVideoSessionEvents call; after that, the same random UUID tags
     * every later event from this fragment.
     */
    private var sessionId: String? = null

    /**
     * Stays -1 until saveCurrentItem copies the host activity's index, which happens on every
     * resume.
     */
    var currentItem = -1

    companion object {
        /**
         * VIDEO_ITEM and is_self are always stored, but list_type only when given and
         * source_screen only when non-empty, so readers must expect those two keys to be missing.
         */
        fun newInstance(
            videoItem: VideoContentUnit,
            listType: Int? = null,
            isSelf: Boolean = false,
            sourceScreen: String? = null
        ): VideoAdFragment {
            val videoPlayerFragment = VideoAdFragment()
            val bundle = Bundle()
            bundle.putParcelable("VIDEO_ITEM", videoItem)
            bundle.putBoolean("is_self", isSelf)
            listType?.let {
                bundle.putInt("list_type", listType)
            }
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }
            videoPlayerFragment.arguments = bundle
            return videoPlayerFragment
        }
    }

 /**
  * Starts true and is cleared on the first resume. The ready-state handler sends video_started
  * only once this is false, so the start event cannot fire before the fragment has resumed.
  */
 var isVisibleToUser = true
    private var sourceScreen: String? = null
    private var sourceSection: String? = null

    /**
     * Integer division truncates, so a duration of 95,600 gives 95; with no player the result is
     * 0.
     */
    private fun getVideoDurationSeconds(): Int {
        val dur = exoPlayer?.duration?.toInt() ?: 0
        // Player reports milliseconds.
        return dur / 1000
    }

    /**
     * A fresh UUID is generated on every call but used only while sessionId is still null. Play
     * and buffer durations are counts of 100 ms ticks, hence the factor of 100. The type is series
     * whenever a series came from the activity.
     */
    fun recordVideoSessionEvents(eventName: String, seekSeconds: Int, unitId: Int) {
        val uuid = UUID.randomUUID().toString()

        PlayerEventsManager.sendEvent(
            eventName = eventName,
            sessionId = sessionId ?: uuid.also { sessionId = it },
            unitSeconds = seekSeconds,
            unitId = unitId,
            sourceScreen = sourceScreen,
            type = if (series != null) "series" else "video",
            seriesId = series?.id,
            playDuration = playStartedTime.toInt() * 100,
            bufferDuration = playBufferTime.toInt() * 100,
            playByUser = seekbarMoved
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val baseView = layoutInflater.inflate(R.layout.item_container_video_ads, container, false)
        val detailContainer: ConstraintLayout? = baseView.findViewById(R.id.detailContainer)
        // Disabling parent-hierarchy animation keeps the detail container's layout transitions
        // from also animating its ancestors.
        detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)

        return baseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // All four subscription containers, including the RxBus listener in rxDisposable, are
        // disposed before releaseExoPlayer is called.
        rxDisposable.dispose()
        appDisposable.dispose()
        timerAppDisposable.dispose()
        videoDeleteDisposable.dispose()
        releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Only the two timer containers are disposed here; rxDisposable is left to onDestroy.
        appDisposable.dispose()
        timerAppDisposable.dispose()
        pause()
    }

    /**
     * Set by the bottom-sheet pause code and cleared by its play code; while true, onResume does
     * not resume playback.
     */
    private var pauseClicked = false

    override fun onResume() {
        super.onResume()
        if(activity is VideoActivity) {
            (activity as VideoActivity).showSeriesProgressCont(false)
        }
        // The index is refreshed and the player view bound before the listener is attached,
        // because setExoplayerListener also starts loading the video URL the first time it runs.
        saveCurrentItem()

        setPlayerView(requireView().findViewById<PlayerView>(R.id.mPlayer))
        setExoplayerListener()


        // Runs only on the first resume. The flag is cleared before play, so the screen-viewed
        // event is sent once and later ready states can count as started.
        if (isVisibleToUser) {
            isVisibleToUser = false
            play()

            if(activity is VideoActivity) {
                (activity as VideoActivity).setEvent("video_screen_viewed")
            }
        }

        // Skipped entirely when there is no video, or when it is being deleted or marked deleted.
        // After the video has ended no timers are restarted, so the counters keep their final
        // values.
        if (!isDeleteInAction && videoItem != null && !videoItem!!.isDeleted) {
            if (!pauseClicked && !isVideoEnded) {
                play()
            }

            if (!isVideoEnded) {
                // The counters restart on every resume, the start time only until the video has
                // started. This is needed because onPause disposed
                // both interval subscriptions that are re-added below.
                if (!isVideoStartedCalled) playStartedTime = 0L
                playBufferTime = 0L
                updateVideoProgress()
                videoHealthMeasure()
            }
        }
    }

    /**
     * Outside VideoActivity, currentItem keeps its previous value.
     */
    fun saveCurrentItem() {
        if(activity is VideoActivity) {
            currentItem = (activity as VideoActivity).currentItem
        }
    }


    /**
     * Filled in onViewCreated with the HLS URL when non-empty, otherwise the plain content URL,
     * otherwise empty. It is also sent with playback error events.
     */
    private var videoUrl : String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repeatModeOff = false

        viewModel =
            ViewModelProvider(this, ViewModelFactory(this@VideoAdFragment))[VideoAdFragmentViewModel::class.java]

        appDisposable.dispose()

        val args = arguments
        // getParcelable runs only when the key exists; without it, videoItem stays null.
        videoItem = args?.takeIf {
            it.containsKey("VIDEO_ITEM")
        }?.getParcelable("VIDEO_ITEM")

        // isSelf is decided in three steps, each overriding the last: the argument, then the
        // activity's flag (null counts as false), then, if the video has a creator, whether that
        // creator's id equals the stored user's id.
        this.isSelf = args?.getBoolean("is_self", false) ?: false

        if (activity is VideoActivity) {
            (activity as VideoActivity).run {
                this@VideoAdFragment.sourceScreen = this.sourceScreen
                this@VideoAdFragment.sourceSection = this.sourceSection
                this@VideoAdFragment.series = this.series
                this@VideoAdFragment.isSelf = this.isSelf == true
            }
        }

        if (videoItem?.creator != null) {
            isSelf = videoItem?.creator?.id == SharedPreferenceManager.getUser()?.id
        }

        // The result returns through the Listener callbacks below; the request asks for page 1
        // with the current series slug, which may be null.
        viewModel?.fetchSimilarSeries(page = 1, seriesSlug = this.series?.slug)
        if(CommonUtil.textIsNotEmpty(videoItem?.content?.hlsMediaURL)) {
            videoUrl = videoItem?.content?.hlsMediaURL ?: ""
        }

        if(CommonUtil.textIsEmpty(videoUrl)) {
            videoUrl = videoItem?.content?.url ?: ""
        }

        // Every action event is handled on the UI thread after a 200 ms delay; only two event
        // types are acted on and the rest are ignored.
        rxDisposable.run {
            val disposable = RxBus.listen(RxEvent.Action::class.java).subscribe {
                activity?.runOnUiThread {
                    Handler().postDelayed(
                        {
                            when(it.eventType) {
                                RxEventType.BOTTOM_SHEET_STATE -> {
                                    // items[0] carries the action code, and items[1] carries the
                                    // id that is compared with this video's id.
                                    val videoId = it.items[0] as Int
                                    val currentSeries = it.items[1] as Int
                                    if (currentSeries == videoItem?.id) {
                                        // play or pause requested for this video
                                        if(videoItem?.activityAdded
                                            == false && (videoItem?.isSeriesFeedback == null || videoItem?.isSeriesFeedback == false)) {
                                            // Code 5 clears pauseClicked and plays; code 3 sets it
                                            // and pauses; any other code changes nothing. The
                                            // activity is told the new pause state before the
                                            // player is touched. Videos with an activity added, or
                                            // marked as series feedback, ignore both codes.
                                            if (videoId == 5) {
                                                pauseClicked = false
                                                if(activity is VideoActivity) {
                                                    (activity as VideoActivity).setCurrentVideoPlayStatus(
                                                        pauseClicked
                                                    )
                                                }
                                                play()
                                            } else if (videoId == 3) {
                                                pauseClicked = true
                                                if(activity is VideoActivity) {
                                                    (activity as VideoActivity).setCurrentVideoPlayStatus(
                                                        pauseClicked
                                                    )
                                                }
                                                pause()
                                            }
                                        }
                                    }
                                    return@postDelayed
                                }
                                RxEventType.PICTURE_IN_PICTURE_MODE -> {
                                    if(activity !is VideoActivity) return@postDelayed

                                    // items[0] is a position in seconds and items[1] a slug
                                    // compared case-insensitively. A progress of 42 sets seekTime
                                    // to 42 and seeks to 42,000 ms, so the per-second counter
                                    // continues from there.
                                    val progress = it.items[0] as Long
                                    val videoSlug = it.items[1] as String
                                    if (videoSlug.equals(videoItem?.slug, ignoreCase = true)) {
                                        seekTime = progress
                                        exoPlayer?.seekTo(seekTime * 1000)
                                    }
                                    return@postDelayed
                                }
                                else -> return@postDelayed
                            }
                        }, 200
                    )
                }
            }

            add(disposable)
        }

        // Resets the views to the pre-completion layout before the grid adapter and the buy button
        // are wired up.
        setNormalview()
        setFeedbackSeriesAdapter()

        // The buy button acts only when hosted in VideoActivity, where it asks the activity to
        // create an order.
        val button:MaterialButton? =  requireView().findViewById(R.id.buyNowBtn)
        button?.setOnClickListener {
            if(activity is VideoActivity) {
                (activity as VideoActivity).createOrder()
            }
        }

    }

    /**
     * The isListenerAdded guard makes repeated resumes a no-op here, so only one listener is
     * attached and the URL is handed to playVideoFromUri only once.
     */
    fun setExoplayerListener() {
        if(!isListenerAdded) {
            isListenerAdded = true
            exoPlayer?.addListener(object : Player.Listener{
                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
                override fun onAudioSessionIdChanged(audioSessionId: Int) {}
                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
                override fun onCues(cues: MutableList<Cue>) {}
                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                override fun onEvents(player: Player, events: Player.Events) {}
                override fun onIsLoadingChanged(isLoading: Boolean) {}
                override fun onIsPlayingChanged(isPlaying: Boolean) {}
                override fun onLoadingChanged(isLoading: Boolean) {}
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
                override fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {}
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
                override fun onPlaybackStateChanged(playbackState: Int) {}
                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
                override fun onRenderedFirstFrame() {}
                override fun onRepeatModeChanged(repeatMode: Int) {}
                override fun onSeekProcessed() {}
                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
                override fun onStaticMetadataChanged(metadataList: MutableList<com.google.android.exoplayer2.metadata.Metadata>) {}
                override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
                override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
                override fun onVideoSizeChanged(videoSize: VideoSize) {}
                override fun onVolumeChanged(volume: Float) {}

                override fun onPositionDiscontinuity(reason: Int) {
                }

                // Only the ready, buffering and ended states are handled; ready and buffering both
                // toggle the loader's visibility.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // ready
                        3 -> {
                            val loader: ProgressBar? =  requireView().findViewById(R.id.videoProgressLoader)
                            loader?.visibility = View.GONE

                            // video_started needs both the one-shot flag unset and isVisibleToUser
                            // already cleared by onResume; it is recorded with the current
                            // seekTime.
                            if(!isVideoStartedCalled) {
                                if(!isVisibleToUser) {
                                    isVideoStartedCalled = true
                                    if(activity is VideoActivity) {
                                        (activity as VideoActivity).setEvent("video_started")
                                        recordVideoSessionEvents(
                                            eventName = "video_started",
                                            seekSeconds = seekTime.toInt(),
                                            unitId = videoItem?.id ?: -1
                                        )
                                    }
                                }
                            }
                        }

                        // buffering
                        2 ->{
                            val loader: ProgressBar? =  requireView().findViewById(R.id.videoProgressLoader)
                            loader?.visibility = View.VISIBLE
                        }

                        // ended
                        4 -> {
                            // isVideoEnded ignores repeated ended callbacks. Playback is stopped
                            // first and the completion events sent, then the player is parked at
                            // seekTime seconds (for example, 30 becomes 30,000 ms) and the
                            // recommendation grid is shown.
                            if(!isVideoEnded) {
                                exoPlayer?.playWhenReady = false
                                if(activity is VideoActivity) {
                                    (activity as VideoActivity).setEvent("video_play_completed")
                                    recordVideoSessionEvents(
                                        eventName = "video_play_completed",
                                        seekSeconds = seekTime.toInt(),
                                        unitId = videoItem?.id ?: -1
                                    )
                                }

                                isVideoEnded = true
                                exoPlayer?.seekTo(seekTime * 1000)
                                setListView()
                            }
                        }
                    }
                }

                // Only reports the failure with the video's id, slug, title, error message and
                // URL; no retry or UI change happens here.
                override fun onPlayerError(error: ExoPlaybackException) {
                    EventsManager.setEventName("video_playback_error")
                        .addProperty("id", videoItem?.id)
                        .addProperty("slug", videoItem?.slug)
                        .addProperty("title", videoItem?.title)
                        .addProperty("error_message", error.message?: "")
                        .addProperty("video_url", videoUrl).send()
                }
            })

            val videoUri = Uri.parse(videoUrl)
            playVideoFromUri(videoUri)
        }
    }

    /**
     * A tapped Series opens a new VideoActivity for it, logs series_open with its grid position
     * and finishes the current activity, but only when openPayWall returns false. Items that are
     * not a Series are ignored.
     */
    fun setFeedbackSeriesAdapter() {
        seriesAdapter = SeriesLockAdapter(requireContext(), object : SeriesLockAdapter.Listener {
            override fun onItemClick(position: Int, item: Any) {
                (item as? Series)?.let {
                    if (!openPayWall(it, "video_play", "recommendation")) {
                        val intent = VideoActivity.newInstance(
                            activity!!,
                            -1,
                            -1,
                            false,
                            null,
                            null,
                            "video_play",
                            "recommendation",
                            it
                        )

                        EventsManager.setEventName("series_open")
                            .addProperty("series_id", it.id)
                            .addProperty("series_title", it.title)
                            .addProperty("series_slug", it.slug)
                            .addProperty("source_screen", "recommendation")
                            .addProperty("index", position)
                            .send()

                        startActivity(intent)
                        activity?.finish()
                    }
                }
            }

            override fun onScrollBack(isScrollback: Boolean) {}

            override fun onPagination(page: Int, limit: Int) {

            }
        })

        // Two columns, matching the spanCount of the spacing decoration below; the 16sdp gaps
        // include the outer edges.
        requireView().findViewById<RecyclerView?>(R.id.rcvItems)?.layoutManager =
            WrapContentGridLayoutManager(activity!!, 2)

        val itemDecoration = GridSpacingItemDecoration(
            spanCount = 2,
            spacing = activity?.resources?.getDimensionPixelSize(R.dimen._16sdp)!!,
            includeEdge = true
        )

        requireView().findViewById<RecyclerView?>(R.id.rcvItems)
            ?.addItemDecoration(itemDecoration)
        val recyclerView: RecyclerView? = requireView().findViewById(R.id.rcvItems)
        recyclerView?.adapter = seriesAdapter

    }

    /**
     * Shows the grid, the series lock-screen CTA as the list title, and the logo. The title is
     * made invisible rather than gone, so it keeps its space.
     */
    fun setListView() {
        requireView().findViewById<RecyclerView?>(R.id.rcvItems)?.visibility = View.VISIBLE

        requireView().findViewById<AppCompatTextView?>(R.id.tvListTitle)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView?>(R.id.tvListTitle)?.text = series?.lockScreenCTA

        requireView().findViewById<LinearLayout?>(R.id.logoCont)?.visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView?>(R.id.titleTv)?.visibility = View.INVISIBLE

        val handler = Handler()
        // After 500 ms, captures the video container, blurs it with radius 25, sampling 4 and a
        // translucent tint, and shows the result in ivBlurImage. Both the delayed task and the
        // async callback check isAdded and view first, because the fragment may be detached by
        // then.
        handler.postDelayed(
            {
                if (!isAdded || view == null) return@postDelayed
                Blurry.with(requireContext())
                    .radius(25)
                    .sampling(4)
                    .color(Color.argb(66, 255, 255, 0))
                    .capture(requireView().findViewById(R.id.videoCont))
                    .getAsync { bitmap ->
                        if (!isAdded || view == null) return@getAsync
                        requireView().findViewById<AppCompatImageView>(R.id.ivBlurImage)!!
                            .setImageDrawable(
                                BitmapDrawable(
                                    resources,
                                    bitmap
                                )
                            )
                        requireView().findViewById<AppCompatImageView?>(R.id.ivBlurImage)?.visibility = View.VISIBLE
                    }
            }, 500
        )
    }

    /**
     * The inverse of setListView. The title and buy button text come from series and are set to
     * null text when no series was supplied.
     */
    fun setNormalview() {
        requireView().findViewById<RecyclerView?>(R.id.rcvItems)?.visibility = View.GONE

        requireView().findViewById<AppCompatTextView?>(R.id.tvListTitle)?.visibility = View.GONE
        requireView().findViewById<AppCompatTextView?>(R.id.titleTv)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout?>(R.id.logoCont)?.visibility = View.GONE

        requireView().findViewById<AppCompatTextView?>(R.id.titleTv)?.text = series?.title
        requireView().findViewById<MaterialButton?>(R.id.buyNowBtn)?.text = series?.buyCTA
    }

    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        if (isAdded && activity != null && !activity!!.isFinishing) {
            if (seriesAdapter == null || seriesAdapter?.itemCount == 0) {
            }
        }
    }

    /**
     * Ignored once the fragment is detached or the activity is finishing; a null or empty item
     * list adds nothing.
     */
    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {
        if (isAdded && activity != null && !activity!!.isFinishing) {
            response.items?.takeIf { it.isNotEmpty() }?.let {
                // Only the first response item's categorySeries fills the grid. Without that list
                // nothing is added.
                val homeDataItem = response.items!![0]
                (homeDataItem.categorySeries as? ArrayList<Any>)?.let { list ->
                    seriesAdapter?.addItems(list, false, homeDataItem.categorySeries?.size ?: 4)
                }
            }
        }
    }

    /**
     * Ticks once a second on the main looper and counts only while isPlaying. The milestone checks
     * run before the increment: at seekTime 0 both events fire, at 5 only the five-second one, at
     * 10 both. Then seekTime is incremented and pushed to the activity along with the player's
     * duration. Errors are only logged.
     */
    fun updateVideoProgress() {
        appDisposable.add(
            Observable.interval(1,1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribe(
                    Consumer {
                        if (isPlaying) {
                            if(activity is VideoActivity) {
                                (activity as VideoActivity).setVideoDurationAndSeek(exoPlayer?.duration ?: 0L)
                            }

                            if (seekTime % 5 == 0L) {
                                recordVideoSessionEvents(
                                    eventName = "five_seconds_media_played",
                                    seekSeconds = seekTime.toInt(),
                                    unitId = videoItem?.id ?: -1
                                )
                            }

                            if (seekTime % 10 == 0L) {
                                recordVideoSessionEvents(
                                    eventName = "ten_seconds_media_played",
                                    seekSeconds = seekTime.toInt(),
                                    unitId = videoItem?.id ?: -1
                                )
                            }

                            seekTime ++
                            (activity as VideoActivity).setVideoSeekTime(seekTime)
                        }
                    }, Consumer { throwable ->
                        Log.e("PlayingPartsAdapter", " => ${throwable.localizedMessage}")
                    }
                )
        )
    }

    /**
     * The interval emits 0, 1, 2 and so on every 100 ms, and each value is stored directly as a
     * tick count. playStartedTime follows it until the video starts, and playBufferTime follows it
     * while playing and not ended. A start after 1.2 s leaves playStartedTime at 12.
     */
    fun videoHealthMeasure() {
        timerAppDisposable.add(
            Observable.interval(100,100, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(activity?.mainLooper))
                .subscribe(
                    Consumer {
                        if (!isVideoStartedCalled) {
                            playStartedTime = it
                        }

                        if(!isVideoEnded) {
                            if(isPlaying) {
                                playBufferTime = it
                                Log.d("playBufferTime","${playStartedTime * 100} ${playBufferTime * 100}")
                            }
                        }
                    }, Consumer { throwable ->
                        run {
                            Log.e("PlayingPartsAdapter", " => ${throwable.localizedMessage}")
                        }
                    }
                )
        )
    }
}
