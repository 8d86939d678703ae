/*
 * Wraps a Media3 ExoPlayer in a FrameLayout that holds a player view and a buffering spinner, and
 * turns the player's events into callbacks and screen updates. The calls are meant to run in this
 * order: setExoPlayer builds the player, and setPlayerListener attaches one Player.Listener to it.
 * loadPlaylist queues the playable units, with addUris appending later pages. play and pause drive
 * playback, and release tears everything down so setExoPlayer can build again. The listener sends
 * plain callbacks to a Listener, and for a VideoPlaybackListener it updates that listener's
 * fragment views, list position and analytics directly. currentItem records the item index the
 * view last saw, so a change in the player's index at a track change is reported as a move to the
 * next or previous unit. A user-pause flag stored in AppUtils2.isDarkMode gates play(); it lives
 * outside this view, pause(true) sets it, and play(false) or release clears it.
 */
package com.elsator.android.views.widgets

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.OptIn
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.elsator.android.services.mediaSessionPlayback.PlaybackService
import com.google.common.util.concurrent.ListenableFuture
import session.PlayerWrapper
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import app.player2.AutoPlayCountdown
import app.player2.PlayerFragment
import app.player2.VideoPlaybackListener
import app.setup.StyleableAttributes
import app.analytics2.AppUtils
import app.analytics2.AppUtils2
import app.viewbinding.PlayerBinding
import player2.PlaybackController
import analytics4.AnalyticsLogger
import analytics4.SeriesAutoPlayPrefs
import auth.DisposableHolder
import app.popularshows.ActionDispatcher
import app.ui3.ListenerAdapter
import com.zomato.commons.network.SwitchFunction3
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.enums.VideoSizeEnum
import com.elsator.android.enums.VideoQualityEnum
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

@OptIn(UnstableApi::class)
class ElsatorVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val logTag = "ElsatorVideoPlayer"
    /**
     * hideDelayMs minus 3000, so 7000 ms, is how long the first-run swipe hint stays on screen
     * after STATE_READY.
     */
    private val hideDelayMs = 10000L

    private var adjustViewBounds: Boolean = false

    var playerView: CustomExoPlayerView? = null
    /**
     * Built by setExoPlayer and set back to null by release; every control below reaches it
     * through safe calls, so calls made before setExoPlayer or after release do nothing.
     */
    var player: ExoPlayer? = null
    var mProgressBar: ProgressBar? = null
    var videoItem: VideoContentUnit? = null

    var listener: PlayerCallback? = null
    var playerListener: Player.Listener? = null
    var controllerVisibilityListener: PlayerView.ControllerVisibilityListener? = null

    var repeatMode: Boolean = false

    /**
     * Holds the one-second interval subscription added in setExoPlayer; release clears it.
     */
    private val playerState = DisposableHolder()

    /**
     * The media item index the view believes is playing. onTracksChanged compares the player's
     * index with it to detect next and previous moves, and seekTo sets it first so its own jump is
     * not reported as a move.
     */
    var currentItem: Int = INITIAL_FLAG
    /**
     * Set to currentItem at each track change that has media items, just before currentItem may be
     * updated.
     */
    var oldItem: Int = 0
    /**
     * Held in seconds: loadPlaylist multiplies it by 1000 for the player, and a seek stores the
     * player's millisecond position converted down.
     */
    var seekTime: Long = 0
    var sourceScreen: String? = null
    var sourceSection: String? = null

    var visibilityChange: Int = View.GONE
    /**
     * Width in pixels of the playing video, read at STATE_READY; onTracksChanged turns it into the
     * single AUTO quality entry.
     */
    var playingVideoSize: Int = 0
    var elapsedTime = 0L
    /**
     * Its tick chain is started and stopped from onIsPlayingChanged, so it runs only while the
     * player is actually playing.
     */
    private var playbackTicker: PlaybackController? = null

    init {
        val binding: PlayerBinding?
        val root = LayoutInflater.from(getContext()).inflate(R.layout.elsator_video_player, null, false);

        val playerViewId = R.id.playerView;
        val playerView = ViewBindings.findChildViewById<CustomExoPlayerView>(root, playerViewId);
        if (playerView == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(playerViewId));
        }
        val progressBarId = R.id.progressBar;
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, progressBarId);
        if (progressBar == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(progressBarId));
        }
        binding = PlayerBinding(root as ConstraintLayout, playerView, progressBar);
        binding.playerView.setShutterBackgroundColor(
            ContextCompat.getColor(context, R.color.seriesPlayerBg)
        )
        // The view clears the old frame when the player is reset, instead of showing the previous
        // item's last picture over the new one.
        binding.playerView.setKeepContentOnPlayerReset(false)
        this.playerView = binding.playerView
        mProgressBar = binding.progressBar

        Log.d("VideoPlayerView", "initView")
        addView(binding.root)
        // Posted so that it runs after the view is attached. From then on a tap on the video hides
        // visible controls, and the controls start out hidden.
        this.playerView?.post(Runnable {
            playerView.controllerHideOnTouch = true
            playerView.hideController()
        })

        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttributes.playerAttrs)
        typedArray.recycle()
    }

    /**
     * Builds the ExoPlayer this view plays through, once (release() drops it); call it before
     * setPlayerListener. The progress ticker reports every fifth second (SwitchFunction3 kind 1)
     * and a one-second tick gives the listener the position (ActionDispatcher kind 16).
     */
    fun setExoPlayer() {
        // An existing player is kept along with its listeners, so calling this again does nothing;
        // release() must run first before a new player can be built.
        if (player != null) return
        val exoPlayer = ExoPlayer.Builder(context).build()
        playerView?.player = exoPlayer
        player = exoPlayer
        playbackTicker = PlaybackController(exoPlayer).apply { progressCallback = SwitchFunction3(this@ElsatorVideoPlayer, 1) }
        playerState.add(
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListenerAdapter(ActionDispatcher(this, 16), 3))
        )
    }

    /**
     * Builds one Player.Listener and sends each event on according to the callback's type. Only
     * Listener and VideoPlaybackListener are handled, and for the latter the listener works on its
     * fragment directly. setExoPlayer must run first; with no player the listener is built but
     * never attached.
     */
    fun setPlayerListener(callback: PlayerCallback) {
        this.listener = callback
        // A series played next in the same player replaces the earlier series' listener.
        playerListener?.let { player?.removeListener(it) }
        playerListener = object : Player.Listener {

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, i: Int) {
                // Only seeks report here: for example, a position of 65400 ms becomes seekTime 65,
                // which goes to both listener kinds as the new progress.
                if (i == Player.DISCONTINUITY_REASON_SEEK) {
                    seekTime = TimeUnit.MILLISECONDS.toSeconds(getPlayerCurrentPosition())
                    (listener as? VideoPlaybackListener)?.onProgress(seekTime)
                    (listener as? Listener)?.onVideoProgress(seekTime)
                }

                Log.d(logTag, "onPositionDiscontinuity ----$i $")
            }

            override fun onEvents(player: Player, events: Player.Events) {
                // Batches with no media loaded, or with none of these three events, are ignored. A
                // change in suppression reason alone therefore also re-sends played or paused,
                // according to playWhenReady.
                if (player.mediaItemCount <= 0 || !events.containsAny(
                        Player.EVENT_PLAY_WHEN_READY_CHANGED,
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED,
                    )
                ) return

                // This reports what the player intends to do, not whether frames are moving, so an
                // item that is still buffering with playWhenReady true counts as played.
                if (player.playWhenReady) {
                    (listener as? VideoPlaybackListener)?.onVideoPlayed()
                    (listener as? Listener)?.onVideoPlayed()
                } else {
                    (listener as? VideoPlaybackListener)?.onVideoPaused()
                    (listener as? Listener)?.onVideoPaused()
                }

            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    playbackTicker?.let {
                        // The ticker starts only when it is not already running, so a chain of
                        // posted ticks is never doubled. The first tick waits 1000 ms divided by
                        // the speed, for example 500 ms at speed 2.
                        if (!it.isPlaying) {
                            it.isPlaying = true
                            val interval = (1000L / it.playbackSpeed).toLong()
                            it.handler.postDelayed(it.progressTicker, interval)
                        }
                    }
                    (listener as? VideoPlaybackListener)?.onVideoPlayed()

                } else {
                    playbackTicker?.let {
                        // Removing the pending tick stops progress reports while playback is
                        // paused or stalled.
                        it.isPlaying = false
                        it.handler.removeCallbacks(it.progressTicker)
                    }
                    (listener as? VideoPlaybackListener)?.onVideoPaused()

                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // With no items loaded, for example after clearAllMediaItems, state changes are
                // ignored entirely.
                if ((player?.mediaItemCount ?: 0) <= 0) return

                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Log.d(logTag, "STATE_IDLE ----")
                    }

                    Player.STATE_BUFFERING -> {
                        // The spinner shown here is hidden again at STATE_READY.
                        mProgressBar?.visibility = View.VISIBLE
                        Log.d(logTag, "STATE_BUFFERING ----")
                        (listener as? Listener)?.onVideoBuffering()
                        (listener as? VideoPlaybackListener)?.let { cb ->
                            val fragment = cb.fragment
                            // iconEight stays hidden until the fragment reports the video ready;
                            // STATE_READY makes it visible again.
                            if (!fragment.isVideoReady()) {
                                fragment.binding.iconEight.visibility = View.INVISIBLE
                            }
                            AnalyticsLogger.createEvent("video_session").apply {
                                putParam("status", "buffering")
                                putParam("series_id", fragment.series?.id)
                                putParam("video_id", fragment.currentVideo?.id)
                                putParam("meta", fragment.series?.meta)
                                putParam("has_media_url", !fragment.playerMetaData?.mediaUrl.isNullOrEmpty())
                                putParam("parent_id", PlayerFragment.parentId())
                                putParam("search_uuid", fragment.playerMetaData?.searchUUID)
                            }.send()
                            fragment.logPlayerEvent("video_buffering")
                        }
                    }

                    Player.STATE_READY -> {
                        // Records the width, for example 1280, or 0 when the player is gone; the
                        // quality list uses it for its AUTO entry.
                        playingVideoSize = player?.videoSize?.width ?: 0
                        mProgressBar?.visibility = View.GONE
                        Log.d(logTag, "STATE_READY ----$playingVideoSize")
                        (listener as? Listener)?.onVideoReady()
                        (listener as? VideoPlaybackListener)?.let { cb ->
                            val fragment = cb.fragment
                            // The swipe hint is shown once: the flag is stored before the hint
                            // appears. On tablets the flag is never stored, so this check repeats
                            // on each ready state. The animation loops (repeatCount -1) until the
                            // delayed hide runs 7000 ms later.
                            if (!SharedPrefsHelper.getBooleanValue("is_swipe_up_shown", false)) {
                                if (!AppUtils.isTablet()) {
                                    SharedPrefsHelper.putBooleanValue("is_swipe_up_shown", true)
                                    fragment.binding.lottieAnimationView.visibility = VISIBLE
                                    fragment.binding.lottieAnimationView.playAnimation()
                                    fragment.binding.lottieAnimationView.repeatCount = -1
                                    fragment.binding.lottieAnimationView.postDelayed(Runnable {
                                        fragment.binding.lottieAnimationView.visibility = GONE
                                    }, hideDelayMs - 3000)
                                }
                            }
                            // The current unit is taken from the fragment again each time an item
                            // becomes ready, so the analytics below name the unit that is now
                            // playing.
                            fragment.currentVideo = fragment.nextContentUnit()
                            if (fragment.sectionType == 1) {
                                fragment.binding.uiComponentEmptyStates.hideProgress()
                                fragment.binding.bottomContainer.visibility = GONE
                                fragment.scaleVideo(0.88f)
                                fragment.binding.iconFive.visibility = VISIBLE
                                fragment.binding.iconOne.visibility = VISIBLE
                                fragment.binding.infoContainer.visibility = GONE
                                fragment.binding.actionContainer.visibility = VISIBLE
                            }
                            if (fragment.isVideoReady()) {
                                fragment.applyReadyState()
                            }
                            fragment.binding.iconEight.visibility = View.VISIBLE
                            fragment.binding.iconNine.visibility = View.VISIBLE
                            AnalyticsLogger.createEvent("video_session").apply {
                                putParam("status", "ready")
                                putParam("series_id", fragment.series?.id)
                                putParam("video_id", fragment.currentVideo?.id)
                                putParam("meta", fragment.series?.meta)
                                putParam("search_uuid", fragment.playerMetaData?.searchUUID)
                            }.send()

                            // The start event fires once per unit, through a flag kept on the
                            // unit. A null currentVideo skips it, because null does not equal
                            // false.
                            if (fragment.currentVideo?.videoStartEventFired == false) {
                                fragment.currentVideo?.videoStartEventFired = true
                                fragment.logPlayerEvent("video_started")
                                fragment.logVideoEvent("video_started", 0, fragment.currentVideo?.id ?: -1)
                                fragment.appsFlyerTracker.logEvent(
                                    "af_content_view", mapOf(
                                        "af_content_id" to fragment.currentVideo?.id,
                                        "af_content" to fragment.currentVideo?.title,
                                        "af_content_type" to fragment.contentType,
                                    )
                                )
                            }
                            if (fragment.viewModel?.isRefreshing?.value == true) {
                                fragment.binding.playerView.setPlaybackSpeed(fragment.playbackSpeed)
                            }
                            // Clearing this lets the next STATE_ENDED auto-advance again.
                            fragment.skipNextAutoPlay = false
                        }
                    }

                    Player.STATE_ENDED -> {
                        Log.d(logTag, "STATE_ENDED ----")
                        (listener as? Listener)?.onVideoEnded()
                        (listener as? VideoPlaybackListener)?.let { cb ->
                            val fragment = cb.fragment
                            AnalyticsLogger.createEvent("video_session").apply {
                                putParam("status", "ended")
                                putParam("series_id", fragment.series?.id)
                                putParam("video_id", fragment.currentVideo?.id)
                                putParam("meta", fragment.series?.meta)
                                putParam("search_uuid", fragment.playerMetaData?.searchUUID)
                            }.send()

                            val cTime = AppUtils2.lastSyncTime.toInt()
                            fragment.logVideoEvent("video_play_completed", cTime, fragment.currentVideo?.id ?: -1)
                            val eventStore = SeriesAutoPlayPrefs.eventStore
                            val events = eventStore.countEvents()
                            if (events >= 3) {
                                eventStore.loadEvents(SeriesAutoPlayPrefs.autoPlayEventType)
                            }
                            AnalyticsLogger.createEvent("series_auto_play")
                                .apply {
                                    putParam("series_id", fragment.series?.id)
                                    putParam("auto_play_series_id", AppUtils2.seriesResponse?.series?.id)
                                    putParam("video_id", fragment.currentVideo?.id)
                                    putParam("is_curated_series", fragment.series?.isCuratedSeries)
                                    putParam("source_screen", fragment.sourceScreen)
                                    putParam("source_section", fragment.sourceSection)
                                    putParam("search_query", fragment.searchQuery)
                                    putParam(
                                        "status",
                                        "time_finished"
                                    )
                                    putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                                    putParam("show_slug", fragment.show?.slug)
                                    putParam("is_locked", fragment.series?.isLocked)
                                }
                                .send()

                            // At the end of an item the next step depends on the like state and on
                            // whether a next series exists. If the user has not liked it and a
                            // next series exists with auto-play not skipped, that series opens.
                            // Otherwise the queue either restarts at its first item or pauses
                            // behind the secondary container. If the user has liked it, the same
                            // restart or pause happens and the countdown starts too, but only when
                            // a next series exists.
                            if (fragment.viewModel?.isLiked != true) {
                                if (AppUtils2.seriesResponse?.series != null && !fragment.skipNextAutoPlay) {
                                    fragment.openNextItem("auto_play_next")
                                } else {
                                    if (fragment.isLastInQueue()) {
                                        // At the end of the queue, the index is reset to 0 and
                                        // playback seeks back to the first item.
                                        AppUtils2.retryCount = 0
                                        fragment.currentVideo = fragment.nextContentUnit()
                                        fragment.binding.playerView.seekTo(AppUtils2.retryCount)
                                    } else {
                                        // pause(true) sets the user-pause flag, so later play()
                                        // calls without false do nothing until it is cleared.
                                        fragment.binding.playerView.pause(true)
                                        fragment.hidePlaybackOverlay()
                                        fragment.binding.secondaryContainer.visibility = VISIBLE
                                        fragment.setNextButtonEnabled(false)
                                    }
                                }
                            } else {
                                if (AppUtils2.seriesResponse?.series != null) {
                                    if (fragment.isLastInQueue()) {
                                        AppUtils2.retryCount = 0
                                        fragment.currentVideo = fragment.nextContentUnit()
                                        fragment.binding.playerView.seekTo(AppUtils2.retryCount)
                                    } else {
                                        fragment.binding.playerView.pause(true)
                                        fragment.hidePlaybackOverlay()
                                        fragment.binding.linearContainer.visibility = View.GONE
                                        fragment.binding.secondaryContainer.visibility = VISIBLE
                                        fragment.binding.bodyContainer.visibility = GONE
                                        fragment.setNextButtonEnabled(false)
                                    }

                                    val timer = Ref.IntRef()
                                    timer.element = 5
                                    // Anything still queued on the old handler, such as an earlier
                                    // countdown, is dropped before a new main-thread handler
                                    // starts the countdown from 5.
                                    fragment.handler?.removeCallbacksAndMessages(null)
                                    fragment.handler = Handler(Looper.getMainLooper())
                                    fragment.startAutoPlayCountdown(timer.element)
                                } else {
                                    fragment.hidePlaybackOverlay()
                                    fragment.binding.secondaryContainer.visibility = VISIBLE
                                    fragment.binding.bodyContainer.visibility = GONE
                                }
                            }
                            // While the list is still loading and the included layout shows
                            // without its title, the overlay is swapped for the secondary
                            // container.
                            if (fragment.viewModel?.isLoading?.value == true && fragment.binding.includedLayoutTwo.root.visibility == VISIBLE) {
                                if (fragment.binding.includedLayoutTwo.titleView.visibility != VISIBLE) {
                                    fragment.hidePlaybackOverlay()
                                    fragment.binding.secondaryContainer.visibility = VISIBLE
                                }
                            }
                        }
                    }

                    else -> {
                        Log.d(logTag, "onPlaybackStateChanged ----$playbackState")
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                (listener as? Listener)?.onVideoError(error)
                (listener as? VideoPlaybackListener)?.let { cb ->
                    val fragment = cb.fragment
                    AnalyticsLogger.createEvent("video_session").apply {
                        putParam("status", "error")
                        putParam("series_id", fragment.series?.id)
                        putParam("error_message", error.message)
                        putParam("video_id", fragment.currentVideo?.id)
                        putParam("meta", fragment.series?.meta)
                        putParam("search_uuid", fragment.playerMetaData?.searchUUID)
                    }.send()

                    // Two events are sent for an error: the video_session error record and a
                    // series-level event that carries the same error message.
                    fragment.buildSeriesEvent(fragment.series!!, "video_play_back_error")
                        .apply {
                            putParam("auto_play_series_id", AppUtils2.seriesResponse?.series?.id)
                            putParam("search_query", fragment.searchQuery)
                            putParam("is_locked", fragment.series?.isLocked)
                            putParam("error_message", error.message)
                        }
                        .send()
                }
            }

            override fun onTimelineChanged(timeline: Timeline, num: Int) {
                Log.d("onTimelineChanged", getPlayerCurrentPosition().toString())
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                (listener as? VideoPlaybackListener)?.let { cb ->
                    val fragment = cb.fragment
                    AnalyticsLogger.createEvent("video_session").apply {
                        putParam("status", "first_frame_rendered")
                        putParam("series_id", fragment.series?.id)
                        putParam("video_id", fragment.currentVideo?.id)
                        putParam("meta", fragment.series?.meta)
                        putParam("has_media_url", !fragment.playerMetaData?.mediaUrl.isNullOrEmpty())
                        putParam("search_uuid", fragment.playerMetaData?.searchUUID)
                    }.send()

                    // The series page is requested here on the first rendered frame, but only when
                    // the fragment asks for it.
                    if (fragment.shouldReportFirstFrame) {
                        fragment.viewModel?.fetchSeriesPage(
                            fragment.sectionType,
                            fragment.series?.slug!!,
                            fragment.series?.lastContentUnit,
                            fragment.sourceScreen
                        )
                    }
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                if ((player?.mediaItemCount ?: 0) > 0) {
                    (listener as? Listener)?.onTracksChanged(tracks)
                    (listener as? VideoPlaybackListener)?.let { cb ->
                        val fragment = cb.fragment
                        // qualityOptions is rebuilt from scratch on each track change. AUTO holds
                        // a single entry taken from the playing width, and each supported video
                        // track is filed under the quality that its width maps to. ADVANCED
                        // collects every entry that is not AUTO. For example, three supported
                        // tracks give ADVANCED three entries, and the quality icon is then shown.
                        val qualityMap = fragment.qualityOptions
                        qualityMap.clear()
                        val autoList = ArrayList<VideoSizeEnum>()
                        val defaultOption = VideoSizeEnum.getSizeByQuality(fragment.binding.playerView.playingVideoSize)
                        autoList.add(defaultOption)
                        qualityMap[VideoQualityEnum.AUTO] = autoList
                        tracks.groups.forEach { group ->
                            if (group.type == C.TRACK_TYPE_VIDEO) {
                                for (i in 0 until group.length) {
                                    if (group.isTrackSupported(i)) {
                                        val option = VideoSizeEnum.getSizeByQuality(group.mediaTrackGroup.getFormat(i).width)
                                        option.trackGroup = group.mediaTrackGroup
                                        option.index = i
                                        if (qualityMap.containsKey(option.qualityEnum)) {
                                            qualityMap[option.qualityEnum]?.add(option)
                                        } else {
                                            val list = ArrayList<VideoSizeEnum>()
                                            list.add(option)
                                            qualityMap[option.qualityEnum] = list
                                        }
                                    }
                                }
                            }
                        }
                        val advanced = ArrayList<VideoSizeEnum>()
                        qualityMap.forEach { (quality, options) ->
                            if (quality != VideoQualityEnum.AUTO) advanced.addAll(options)
                        }
                        qualityMap[VideoQualityEnum.ADVANCED] = advanced
                        // With two or fewer advanced options the quality icon stays hidden, and
                        // the icon-viewed event is sent only when it is shown.
                        if (advanced.size > 2) {
                            fragment.binding.iconTwelve.visibility = View.VISIBLE
                            fragment.buildSeriesEvent(fragment.series!!, "video_track_icon_viewed")
                                .apply {
                                    putParam("series_id", fragment.series?.id)
                                    putParam("video_id", fragment.currentVideo?.id)
                                    putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                                    putParam("show_slug", fragment.show?.slug)
                                }
                                .send()
                        } else {
                            fragment.binding.iconTwelve.visibility = View.GONE
                        }
                    }

                    // Index tracking runs after the quality work and only when items are loaded.
                    // For example, if currentItem is 2 and the player is now at 3, the next branch
                    // runs; a smaller index runs the previous branch.
                    oldItem = currentItem
                    val newItemIndex = player?.currentMediaItemIndex ?: 0
                    if (newItemIndex > currentItem) {
                        // A new item starts from its beginning, so the stored seek position is
                        // reset.
                        seekTime = 0
                        currentItem = newItemIndex
                        Log.d(logTag, "next clicked ----$currentItem $")
                        player?.mediaItemCount
                        (listener as? Listener)?.onNextVideo(currentItem, false)
                        (listener as? VideoPlaybackListener)?.let { cb ->
                            val index = currentItem
                            val fragment = cb.fragment
                            Log.d("autoplay1", "onNextVideo")
                            // The chosen quality is reset on every move, so a pinned size does not
                            // carry over to the next unit.
                            AppPrefs.resetVideoQuality()
                            AppUtils2.retryCount = index
                            fragment.currentVideo = fragment.nextContentUnit()
                            // suppressNavigationEvent silences exactly one move event and is then
                            // cleared.
                            if (!fragment.suppressNavigationEvent) {
                                fragment.buildSeriesEvent(fragment.series!!, "next_video")
                                    .apply {
                                        putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                                    }
                                    .send()
                            }
                            fragment.suppressNavigationEvent = false
                            // Details and prev/next buttons are refreshed while the new index is
                            // within the list.
                            if (AppUtils2.retryCount < AppUtils2.pendingItems.size) {
                                fragment.updateVideoDetails()
                                fragment.setPrevButtonEnabled(true)
                                // Next is disabled on the last index when there is no next series
                                // to fall through to; for example, with 10 pending items this
                                // happens at index 9.
                                if (AppUtils2.seriesResponse?.series == null && AppUtils2.retryCount >= AppUtils2.pendingItems.size - 1) {
                                    fragment.setNextButtonEnabled(false)
                                } else {
                                    fragment.setNextButtonEnabled(true)
                                }
                            }
                            // Request the next page once the second-to-last video is reached
                            if (fragment.canLoadMore && AppUtils2.retryCount >= AppUtils2.pendingItems.size - 2) {
                                // The flag is cleared before the request, so later moves do not
                                // request again while it stays false.
                                fragment.canLoadMore = false
                                fragment.viewModel?.fetchSeriesPage(
                                    fragment.sectionType,
                                    fragment.series?.slug!!,
                                    null,
                                    fragment.sourceScreen
                                )
                            }
                        }
                    } else if (newItemIndex < currentItem) {
                        // A move back only updates the index, the current unit and the event; it
                        // neither changes the button states nor loads a page.
                        seekTime = 0
                        currentItem = newItemIndex
                        Log.d(logTag, "prev clicked ----$currentItem $")
                        (listener as? Listener)?.onPrevVideo(currentItem)
                        (listener as? VideoPlaybackListener)?.let { cb ->
                            val index = currentItem
                            val fragment = cb.fragment
                            AppPrefs.resetVideoQuality()
                            AppUtils2.retryCount = index
                            fragment.currentVideo = fragment.nextContentUnit()
                            if (!fragment.suppressNavigationEvent) {
                                fragment.buildSeriesEvent(fragment.series!!, "prev_video")
                                    .apply {
                                        putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                                    }
                                    .send()
                            }
                            fragment.suppressNavigationEvent = false
                        }
                    }
                }
            }

        }

        Log.d("g", "addListener ------- playerListener $player")
        player?.addListener(playerListener!!)
        // Reports each visibility change to a Listener. Whenever the controller is enabled and the
        // player is not playing, the controls are hidden again, so while paused they do not stay
        // visible.
        controllerVisibilityListener = PlayerView.ControllerVisibilityListener {
            (listener as? Listener)?.isPlayerControlVisible(it)
            if (playerView?.useController == true && player != null && player?.isPlaying == false) {
                playerView?.hideController()
            }
        }
        playerView?.setControllerVisibilityListener(controllerVisibilityListener!!)
    }


    fun hideControls() {
        playerView?.hideController()
    }

    fun showController() {
        playerView?.showController()
    }

    fun isPlaying(): Boolean {
        // Returns false when there is no player.
        return player?.isPlaying ?: false
    }

    /** The property form most callers use. */
    val isPlaying: Boolean
        /**
         * The JVM name differs so that this getter does not clash with the isPlaying() function,
         * which has the same signature.
         */
        @JvmName("isPlayingValue") get() = isPlaying()

    fun seekTo(position: Int) {
        // currentItem is updated before the seek, so onTracksChanged finds no index change and
        // raises no next or previous callbacks. Playback starts at 0 ms of item position.
        currentItem = position
        player?.seekTo(position, 0)
    }

    fun pause(isUserAction: Boolean = false) {
        // Only a user pause sets the shared flag; pause(false) leaves it as it is.
        if (isUserAction) AppUtils2.isDarkMode = isUserAction
        player?.playWhenReady = false
    }

    /** Sets or clears the user-pause flag that pause(true) sets: while set, play() does nothing. */
    fun setUserPauseClicked(clicked: Boolean) {
        AppUtils2.isDarkMode = clicked
    }

    fun play(newMediaAvailable: Boolean? = null) {
        // play(false) clears the flag first and so always resumes; play() or play(true) respects a
        // user pause.
        if (newMediaAvailable == false) {
            AppUtils2.isDarkMode = false
            Log.d("g", "---------play 11111111")
        }
        if (!AppUtils2.isDarkMode) {
            player?.playWhenReady = true
        }
    }

    @VisibleForTesting
    fun getDuration(): Long {
        // Returns 0 without a player; the player itself may report C.TIME_UNSET while the duration
        // is still unknown.
        return player?.duration ?: 0
    }

    fun getPlayerCurrentPosition(): Long {
        // The position in milliseconds of the current item, or 0 without a player.
        return player?.currentPosition ?: 0
    }

    /**
     * Releases the notification controller first. The listener is removed before stop(), so the
     * idle state that stop() causes reaches no callbacks. The ticker's queued work is dropped so
     * that no tick runs against the released player. Afterwards the flags and index are reset, and
     * player becomes null so setExoPlayer can build again.
     */
    fun release() {
        notificationController?.let { MediaController.releaseFuture(it) }
        notificationController = null
        player?.let { exPlayer ->
            playerListener?.let {
                listener = null
                exPlayer.removeListener(it)
                controllerVisibilityListener = null
            }
            exPlayer.stop()
            exPlayer.playWhenReady = false
            exPlayer.release()
        }
        playbackTicker?.let { ticker ->
            val handler = ticker.handler
            ticker.isPlaying = false
            handler.removeCallbacks(ticker.progressTicker)
            handler.removeCallbacksAndMessages(null)
        }
        AppUtils2.isDarkMode = false
        currentItem = INITIAL_FLAG
        playerState.clear()
        playerView?.player = null

        player = null
    }

    fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        // Does nothing when the value is unchanged. Otherwise false gives a black background, true
        // removes it, and the layout is requested again.
        if (this.adjustViewBounds == adjustViewBounds) {
            return
        }
        this.adjustViewBounds = adjustViewBounds
        if (adjustViewBounds) {
            background = null
        } else {
            setBackgroundColor(Color.BLACK)
        }
        requestLayout()
    }

    /** The media controller that holds PlaybackService (the notification player) on this player. */
    private var notificationController: ListenableFuture<MediaController>? = null

    /**
     * The notification player: PlaybackService's media session takes this player as its shared
     * player, and a media controller connecting to the service starts it; the notification's buttons
     * come back to the player screen as MEDIA_* events.
     */
    @OptIn(UnstableApi::class)
    fun setNotificationPlayerEnabled(enabled: Boolean) {
        val exoPlayer = player
        // Does nothing when disabling, when there is no player, or when a controller already
        // exists; release() clears the controller, so a rebuilt player can enable it again.
        if (!enabled || exoPlayer == null || notificationController != null) return
        PlaybackService.sharedPlayer = exoPlayer
        // A service still running from an earlier player moves its session to this one.
        PlaybackService.sharedSession?.player = PlayerWrapper(exoPlayer)
        notificationController = MediaController.Builder(context, SessionToken(context, ComponentName(context, PlaybackService::class.java))).buildAsync()
    }

    fun setForPip(enabled: Boolean) {
    }

    /** Whether the creator chat is open over the player; the controls stay hidden while it is. */
    var chatExpanded: Boolean = false
        private set

    fun setChatExpanded(expanded: Boolean) {
        chatExpanded = expanded
        // Only expanding hides the controls; collapsing leaves them as they are.
        if (expanded) hideControls()
    }

    fun setTrackSelectionOverride(trackSelectionOverride: TrackSelectionOverride) {
        // Replaces the override for that track's type and keeps all other selection parameters;
        // with no player nothing changes.
        val parameters = player?.trackSelectionParameters
            ?.buildUpon()
            ?.setOverrideForType(trackSelectionOverride)
            ?.build()

        parameters?.let {
            player?.trackSelectionParameters = it
        }
    }

    /** Moves playback 5 seconds ahead (a double tap on the right half). */
    fun forward() {
        player?.let { it.seekTo(it.currentPosition + SEEK_STEP_MS) }
    }

    /** Moves playback 5 seconds back, not before the start. */
    fun rewind() {
        // For example, at 3000 ms this clamps to 0 rather than seeking to -2000.
        player?.let { it.seekTo((it.currentPosition - SEEK_STEP_MS).coerceAtLeast(0L)) }
    }

    /** Drops a pinned video track, so the player picks the size again (the AUTO quality). */
    fun removeVideoTrackOverride() {
        val parameters = player?.trackSelectionParameters
            ?.buildUpon()
            ?.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            ?.build()
        parameters?.let {
            player?.trackSelectionParameters = it
        }
    }

    fun setPlaybackSpeed(newSpeed: Float) {
        // The speed is matched exactly as a float, so 1.25 gives ONE_QUARTER, while any unlisted
        // value such as 2.0 gives NORMAL for the ticker. The last line then sets the player to
        // newSpeed itself, so the player runs at 2.0 while the ticker keeps NORMAL's speed.
        val displaySpeed = when (newSpeed) {
            0.5f -> PlaybackController.SpeedOption.HALF
            0.75f -> PlaybackController.SpeedOption.THREE_QUARTER
            1.25f -> PlaybackController.SpeedOption.ONE_QUARTER
            1.5f -> PlaybackController.SpeedOption.ONE_HALF
            1.75f -> PlaybackController.SpeedOption.ONE_THREE_QUARTER
            else -> PlaybackController.SpeedOption.NORMAL
        }
        playbackTicker?.let {
            it.playbackSpeed = displaySpeed.speed
            it.player.setPlaybackSpeed(displaySpeed.speed)
        }
        player?.setPlaybackParameters(PlaybackParameters(newSpeed))
    }

    fun setPlaybackVisibility(isVisible: Boolean) {
        fun setVisibility(isVisible: Boolean) {
            playerView?.visibility = if (isVisible) VISIBLE else INVISIBLE
        }
        // Posted so the change runs on the view's thread after pending work. INVISIBLE keeps the
        // view's layout space, unlike GONE.
        playerView?.post { setVisibility(isVisible) }
    }

    fun loadPlaylist(
        playlist: ArrayList<VideoContentUnit>,
        series: Series?,
        position: Int,
        seekTime: Long,
        playWhenReady: Boolean,
        show: Show?,
    ) {

        // Both values are overwritten even when nothing in the list is playable, in which case the
        // player keeps its old items.
        currentItem = position
        this.seekTime = seekTime
        Log.d("safeSeekTime 0", seekTime.toString())


        val mediaItems = ArrayList<MediaItem>()


        if (show?.title != null) {
            show.title
        } else {
            series?.creator?.name
        }


        // Units without a playable URL are left out without re-indexing, so each skip shifts the
        // later units down by one position in the player's list.
        for (content in playlist) {
            val url = getPlayableUrl(content)
            if (url == null) {
                continue
            }
            val mediaItemBuilder = MediaItem.Builder().setTag(series?.id)
            mediaItemBuilder.setUri(url)
            mediaItems.add(mediaItemBuilder.build())
        }

        if (mediaItems.isNotEmpty()) {
            // Ensure index is within bounds
            val startIndex = if (currentItem < 0 || currentItem >= mediaItems.size) 0 else currentItem
            // Negative seconds become 0; otherwise 12 seconds becomes a start of 12000 ms.
            val startSeekTime = if (this.seekTime < 0) 0 else this.seekTime
            Log.d("safeSeekTime 1", startSeekTime.toString())
            // Any exception from setMediaItems leads to a second attempt at the first item's
            // start.
            try {
                player?.setMediaItems(mediaItems, startIndex, startSeekTime * 1000)
            } catch (e: Exception) {
                // Fallback if seek fails
                player?.setMediaItems(mediaItems, 0, 0L)
            }
            // prepare() starts loading the new list, and the controls are hidden so it opens
            // without them.
            player?.playWhenReady = playWhenReady
            player?.prepare()
            hideControls()
        }
    }

    companion object {
        const val SEEK_STEP_MS = 5000L

        /**
         * currentItem's starting value, restored by release().
         */
        private const val INITIAL_FLAG = 0

        @JvmStatic
        fun getPlayableUrl(item: VideoContentUnit): String? {
            // An HLS URL is preferred over the plain URL. A missing, empty or whitespace-only
            // result gives null, so callers skip the unit.
            val content = item.content
            val url =
                if (content?.hlsMediaURL != null) content.hlsMediaURL
                else if (content?.url != null) content.url
                else ""

            val safeUrl = url.orEmpty()

            return safeUrl.ifBlank { null }
        }
    }

    fun setProgressObsAdded(isAdded: Boolean) {
    }

    /**
     * Callbacks are sent only by casting to Listener or VideoPlaybackListener, so any other
     * implementation receives nothing.
     */
    interface PlayerCallback

    /** The series player's (SeriesPlayerFragmentV2's) callbacks: playback state, position ticks and moves in the list. */
    interface Listener : PlayerCallback {
        fun isPlayerControlVisible(visibility: Int)
        fun onFiveSecondsPlayed(position: Long)
        fun onNextVideo(index: Int, fromAutoPlay: Boolean)
        fun onPrevVideo(index: Int)
        fun onTenSecondsPlayed(position: Long)
        fun onTracksChanged(tracks: Tracks)
        fun onVideoBuffering()
        fun onVideoEnded()
        fun onVideoError(error: PlaybackException)
        fun onVideoPaused()
        fun onVideoPlayed()
        fun onVideoProgress(position: Long)
        fun onVideoReady()
    }

    /** Adds a further page of units to the end of the list being played. */
    fun addUris(playlist: ArrayList<VideoContentUnit>, series: Series?, show: Show?) {
        for (content in playlist) {
            val url = getPlayableUrl(content) ?: continue
            player?.addMediaItem(MediaItem.Builder().setTag(series?.id).setUri(url).build())
        }
    }

    /** Empties the list being played, before another series is loaded. */
    fun clearAllMediaItems() {
        // Afterwards mediaItemCount is 0, so the listener ignores state and track events until new
        // items are loaded.
        player?.clearMediaItems()
    }

}
