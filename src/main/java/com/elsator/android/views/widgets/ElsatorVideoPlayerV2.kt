/*
 * Hosts a media3 PlayerView inside a FrameLayout and turns events from an externally assigned
 * ExoPlayer into UI updates and analytics for a shorts fragment. The player has to be assigned to
 * the player field before setPlayerListener is called, because that method builds the
 * Player.Listener and attaches it only to the player held at that moment. Each callback casts the
 * stored PlayerCallback to PlayerEventForwarder and works on that forwarder's fragment and its
 * binding. That binding drives the play/pause icon, the overlay, the seek bar, the swipe-up hint
 * and the loop restart at the end of a clip. The fields seekTime, pauseClicked, currentItem and
 * oldItem hold state across callbacks and calls. onDestroy detaches the listener and releases the
 * player.
 */
package com.elsator.android.views.widgets

import analytics4.AnalyticsLogger
import analytics4.SeriesAutoPlayPrefs
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieDrawable
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import auth.DisposableHolder
import com.elsator.android.databinding.ElsatorVideoPlayerBinding
import app.preferences.AppPrefs
import app.setup.StyleableAttributes
import app.series.FragmentUpdateTask
import app.series.PlayerEventForwarder
import app.series.ShortsFragment
import app.analytics2.AppUtils
import app.analytics2.AppUtils2
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Opts the whole class into the media3 APIs marked UnstableApi that it calls on the player and the
 * view.
 */
@OptIn(UnstableApi::class)
class ElsatorVideoPlayerV2 : FrameLayout {
    val logTag = "SeekhoVideoPlayerV2"

    /**
     * Starts false, so a first call to setAdjustViewBounds(false) returns early and never sets the
     * black background.
     */
    private var adjustViewBounds = false

    /**
     * Once assigned, this view owns the player: onDestroy stops it, releases it and sets the field
     * to null.
     */
    var player: ExoPlayer? = null

    var videoItem: VideoContentUnit? = null

    /**
     * Every use inside the player listener casts this to PlayerEventForwarder, so callers must
     * pass that type or the first event throws ClassCastException.
     */
    var listener: PlayerCallback? = null
    var playerListener: Player.Listener? = null
    var controllerVisibilityListener: PlayerView.ControllerVisibilityListener? = null
    /**
     * Written only through setRepeatMode.
     */
    var repeatMode = false
        private set
    /**
     * onTracksChanged updates this pair: oldItem keeps the previous media item index and
     * currentItem the new one, so their order shows whether playback moved forward or back.
     */
    var currentItem = 0
    var oldItem = 0
    /**
     * Once pause(true) sets this, play() does nothing, and no method of this class sets it back to
     * false.
     */
    var pauseClicked = false
    /**
     * Holds the video width in pixels read at each STATE_READY, or 0 when the player reports no
     * size.
     */
    var playingVideoSize = 0
    /**
     * Collects subscriptions that onDestroy clears before the player is released.
     */
    private val helper = DisposableHolder()
    /**
     * Holds the last visibility value the controller reported, and starts as GONE before any
     * report.
     */
    var visibilityChange = View.GONE
    val playerView: CustomExoPlayerView
    var mProgressBar: ProgressBar? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated without a parent and then added as this view's only child by
        // initView.
        val binding = ElsatorVideoPlayerBinding.inflate(LayoutInflater.from(context))

        playerView = binding.playerView
        // Colors the shutter, which covers the video area before the first frame, with the series
        // background color.
        playerView.setShutterBackgroundColor(ContextCompat.getColor(context, R.color.seriesPlayerBg))
        // When the player is reset or replaced, the last frame is cleared and not kept on screen.
        playerView.setKeepContentOnPlayerReset(false)

        mProgressBar = binding.progressBar

        initView(binding.root)

        /*values from XML*/
        val ta = context.obtainStyledAttributes(attrs, StyleableAttributes.ElsatorVideoPlayerV2)
        ta.recycle()
    }

    private fun initView(root: View) {
        Log.d("VideoPlayerView", "initView")
        addView(root)
    }

    /**
     * If player is null when this runs, the listener is built but never registered, and the
     * removal in onDestroy has nothing to remove.
     */
    fun setPlayerListener(callback: PlayerCallback) {
        this.listener = callback
        playerListener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // Skips every event while the player has no media items, so an empty playlist
                // never touches the fragment's views.
                if (player.mediaItemCount > 0) {
                    if (events.containsAny(
                            Player.EVENT_PLAY_WHEN_READY_CHANGED,
                            Player.EVENT_PLAYBACK_STATE_CHANGED,
                            Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED
                        )
                    ) {
                        // The icon follows playWhenReady, not isPlaying: while buffering with
                        // playWhenReady true, the overlay stays hidden and the pause icon shows.
                        val playing: Boolean = player.playWhenReady
                        if (playing) {
                            listener?.let {
                                (it as PlayerEventForwarder).fragment.binding.apply {
                                    playOverlay.visibility = GONE
                                    ivPlayPause.setImageResource(R.drawable.icon_32_pause)
                                }
                            }
                        } else {
                            listener?.let {
                                (it as PlayerEventForwarder).fragment.binding.apply {
                                    playOverlay.visibility = VISIBLE
                                    ivPlayPause.setImageResource(R.drawable.icon_32_play)
                                }
                            }
                        }
                    }
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Reads this view's player field, not a callback argument, so a null player counts
                // as zero items and the whole callback is skipped.
                if ((player?.mediaItemCount ?: 0) > 0) {
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            Log.d(logTag, "STATE_IDLE ----")
                        }

                        Player.STATE_BUFFERING -> {
                            // Shows this view's own progress bar; the controller listener below
                            // turns off the PlayerView's built-in buffering indicator.
                            mProgressBar?.visibility = VISIBLE
                            Log.d(logTag, "STATE_BUFFERING ----")
                            listener?.let {
                                (it as PlayerEventForwarder)
                                    .fragment.apply {
                                        val videoPosition = 0
                                        // Requires a series with at least one content unit: a null
                                        // series or list throws NullPointerException, and an empty
                                        // list throws IndexOutOfBoundsException.
                                        val unit = series?.contentUnits!![0]
                                        val source = "shorts"
                                        val eventType = "video_buffering"
                                        // When selectedLanguage is null, each event gets a new
                                        // random UUID, so events from the same video do not share
                                        // a batch id.
                                        val batch_id = AppUtils2.selectedLanguage
                                            ?: UUID.randomUUID().toString()
                                        SeriesAutoPlayPrefs.sendVideoEvent(
                                            eventType, batch_id, videoPosition, unit.id ?: -1, source,
                                            "", "series", series?.id, 0, 0, false, "", "reels", null
                                        )
                                        AnalyticsLogger.createEvent("elsator_shorts").run {
                                            putParam("status", "shorts_video_buffering")
                                            putParam("series_id", series?.id)
                                            putParam("series_slug", series?.slug)
                                            putParam("show_id", series?.show?.id)
                                            putParam("show_slug", series?.show?.slug)
                                            putParam("source_screen", sourceScreen)
                                            putParam("source_section", sourceSection)
                                            send()
                                        }
                                    }
                            }
                        }

                        Player.STATE_READY -> {
                            // The video width in pixels, or 0 when the player or its size is
                            // missing.
                            val dur = player?.videoSize?.width ?: 0
                            playingVideoSize = dur
                            mProgressBar?.visibility = GONE
                            Log.d(logTag, "STATE_READY ----$playingVideoSize")
                            listener?.let {
                                (it as PlayerEventForwarder).apply {
                                    val videoPosition = 0
                                    player?.duration
                                    val parent = fragment.parentFragment
                                    // The swipe-up hint is shown only on the first page inside a
                                    // ShortsFragment, only while the stored flag is false, and
                                    // never while shorts are live.
                                    if (parent is ShortsFragment) {

                                        if (fragment.index == 0) {
                                            if (!AppPrefs.getBooleanValue("is_swipe_up_shown", false)) {
                                                if (!AppUtils.isShortsLive()) {
                                                    // The flag is stored before the animation starts, so
                                                    // the hint appears at most once for as long as the
                                                    // preference persists.
                                                    AppPrefs.putBooleanValue("is_swipe_up_shown", true)
                                                    parent.binding.apply {
                                                        swipUp.visibility = VISIBLE
                                                        swipUp.playAnimation()
                                                        swipUp.repeatCount =
                                                            LottieDrawable.INFINITE
                                                        // The animation loops without end until the posted
                                                        // FragmentUpdateTask, built with the parent and 2,
                                                        // runs 7000 ms later on the swipUp view.
                                                        swipUp.postDelayed(
                                                            FragmentUpdateTask(parent, 2), 7000
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                    }
                                    val batch_id = AppUtils2.selectedLanguage
                                        ?: UUID.randomUUID().toString()
                                    val unit = fragment.series?.contentUnits!![0]
                                    val source = "shorts"
                                    val eventType = "video_started"
                                    SeriesAutoPlayPrefs.sendVideoEvent(
                                        eventType, batch_id, videoPosition, unit.id ?: -1, source,
                                        "", "series", fragment.series?.id, 0, 0, false, "", "reels", null
                                    )
                                    AnalyticsLogger.createEvent("elsator_shorts").run {
                                        putParam("status", "shorts_video_started")
                                        putParam("series_id", fragment.series?.id)
                                        putParam("series_slug", fragment.series?.slug)
                                        putParam("show_id", fragment.series?.show?.id)
                                        putParam("show_slug", fragment.series?.show?.slug)
                                        putParam("source_screen", fragment.sourceScreen)
                                        putParam("source_section", fragment.sourceSection)
                                        send()
                                    }
                                    // Hides the placeholder image once the video is ready to play.
                                    fragment.binding.ivYtPlaceholder.visibility = GONE
                                }
                            }
                        }

                        Player.STATE_ENDED -> {
                            Log.d(logTag, "STATE_ENDED ----")
                            listener?.let {
                                (it as PlayerEventForwarder)
                                    .fragment.apply {
                                        val videoPosition = 0
                                        val unit = series?.contentUnits!![0]
                                        val source = "shorts"
                                        val eventType = "video_play_completed"
                                        val batch_id = AppUtils2.selectedLanguage
                                            ?: UUID.randomUUID().toString()
                                        SeriesAutoPlayPrefs.sendVideoEvent(
                                            eventType, batch_id, videoPosition, unit.id ?: -1, source,
                                            "", "series", series?.id, 0, 0, false, "", "reels", null
                                        )

                                        AnalyticsLogger.createEvent("elsator_shorts").run {
                                            putParam("status", "shorts_video_ended")
                                            putParam("series_id", series?.id)
                                            putParam("series_slug", series?.slug)
                                            putParam("show_id", series?.show?.id)
                                            putParam("show_slug", series?.show?.slug)
                                            putParam("source_screen", sourceScreen)
                                            putParam("source_section", sourceSection)
                                            send()
                                        }

                                        // the fragment's binding may not be set up yet; then no restart
                                        val fragmentBinding = try {
                                            binding
                                        } catch (e: UninitializedPropertyAccessException) {
                                            null
                                        }
                                        // A restart happens only when the app is not paused, so a
                                        // clip that ends in the background stays at its end.
                                        if (fragmentBinding != null && !AppUtils2.isPaused) {
                                            try {
                                                // Sets seekTime to 0, seeks to the start and plays
                                                // again, so the clip loops; any failure is logged
                                                // and not rethrown.
                                                fragmentBinding.mPlayer.apply {
                                                    seekTime = 0
                                                    player?.seekTo(0)
                                                    play()
                                                }
                                                Log.d("v", "Video restarted from beginning")

                                            } catch (e: Exception) {
                                                Log.e("v", StringBuilder("Error restarting video: ").append(e).toString())
                                            }
                                        }
                                    }
                            }
                        }

                        else -> Log.d(logTag, "onPlaybackStateChanged ----$playbackState")
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {

            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // Only seeks update the seek bar. The position is cut to whole seconds and then
                // scaled back to ms, for example 12,750 ms becomes 12 s and then 12,000 ms.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    val pos = getPlayerCurrentPosition()
                    seekTime = TimeUnit.MILLISECONDS.toSeconds(pos)

                    listener?.let {
                        (it as PlayerEventForwarder).fragment.binding.seekBar.setPosition(seekTime * 1000)
                    }
                }
                Log.d(
                    logTag,
                    "onPositionDiscontinuity ----$reason $"
                )
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()

                // Runs only while the fragment is added, so a detached fragment's views are not
                // touched.
                listener?.let { forwarder ->
                    val fragment = (forwarder as PlayerEventForwarder).fragment
                    if (fragment.isAdded) {
                        // Like state is bound only when the fragment has a series.
                        fragment.series?.let { fragment.bindLikeState(it) }

                        fragment.binding.apply {
                            tvOpenApplyButton.visibility = VISIBLE
                            seekBar.visibility = VISIBLE

                            val duration = mPlayer.getDuration()

                            // Skipped while the duration is not yet known or is zero, so the seek
                            // bar never gets a duration of zero or less.
                            if (duration > 0) {
                                seekBar.setDuration(duration)
                            }
                        }
                    }
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }

            override fun onTracksChanged(tracks: Tracks) {
                if ((player?.mediaItemCount ?: 0) > 0) {
                    // For example, moving from index 2 to index 3 makes oldItem 2 and currentItem
                    // 3, which takes the forward branch and resets seekTime to 0.
                    oldItem = currentItem
                    currentItem = player?.currentMediaItemIndex ?: 0
                    if (currentItem > oldItem) {
                        seekTime = 0
                        Log.d(
                            logTag,
                            "next clicked ----$currentItem $"
                        )
                        if (player != null) {
                            player!!.mediaItemCount
                            if (listener != null) {
                                currentItem
                                currentItem
                            }
                        }
                    } else if (currentItem < oldItem) {
                        // A move back to an earlier index also resets seekTime, so the stored
                        // position never carries over to another item.
                        seekTime = 0
                        Log.d(
                            logTag,
                            "prev clicked ----$currentItem $"
                        )
                        if (listener != null) {
                            currentItem
                        }
                    }
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                Log.d("onTimelineChanged", getPlayerCurrentPosition().toString() + "")
            }
        }
        Log.d("g", "addListener ------- playerListener " + player)
        player?.addListener(playerListener!!)
        // On each controller visibility change, the PlayerView's buffering indicator is set to
        // never show and the new visibility is stored.
        controllerVisibilityListener = PlayerView.ControllerVisibilityListener { visibility: Int ->
            playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            visibilityChange = visibility
        }
        playerView.setControllerVisibilityListener(controllerVisibilityListener)
    }

    /**
     * pause(false) leaves pauseClicked as it is, so only an explicit pause(true) blocks later
     * play() calls.
     */
    fun pause(pauseClicked: Boolean = false) {
        if (pauseClicked) {
            this.pauseClicked = pauseClicked
        }
        // Setting playWhenReady to false pauses without releasing the player or dropping its
        // media.
        player?.playWhenReady = false
    }

    /** The subscriptions tied to this view's player (e.g. the progress tick), cleared in onDestroy. */
    fun getHelper() = helper

    /** Releases the player when the host view is destroyed; a new one is built on the next setup. */
    fun onDestroy() {
        // Subscriptions are cleared first. The listener is removed before stop(), so the state
        // change stop() causes never reaches the fragment.
        helper.clear()
        player?.let {
            playerListener?.let { l -> it.removeListener(l) }
            it.stop()
            it.release()
        }
        // Detaching the view from the player before dropping the reference means the view holds no
        // released player.
        playerView.player = null
        player = null
    }

    fun play() {
            // Does nothing after pause(true), whatever the player's state.
            if (pauseClicked)
                return

            player?.playWhenReady = true

    }

    fun getDuration(): Long {
        // Returns 0 when there is no player; otherwise media3 returns C.TIME_UNSET, a negative
        // value, while the duration is unknown.
        return player?.duration ?: 0L
    }

    fun getPlayerCurrentPosition() : Long {
        return player?.currentPosition ?: 0L
    }

    fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        // Returns early when nothing changes, which avoids an extra layout pass.
        if (this.adjustViewBounds == adjustViewBounds) {
            return
        }
        this.adjustViewBounds = adjustViewBounds
        // true removes the background so only the video area is drawn, and false fills the view
        // with black; both then request a new layout.
        if (adjustViewBounds) {
            background = null
        } else {
            setBackgroundColor(Color.BLACK)
        }
        requestLayout()
    }

    fun setRepeatMode(repeatMode: Boolean) {
        // Stores the flag only; the player's own repeat mode is not changed here.
        this.repeatMode = repeatMode
    }

    fun setTrackSelectionOverride(trackSelectionOverride: TrackSelectionOverride) {
        // Builds new parameters from the current ones and replaces only the override for that
        // track type. With no player, parameters is null and nothing changes.
        val parameters = player?.trackSelectionParameters?.buildUpon()
            ?.setOverrideForType(trackSelectionOverride)
            ?.build()
        if (parameters != null) {
            player?.trackSelectionParameters = parameters
        }
    }

    fun setProgressObsAdded(progressObsAdded: Boolean) {
    }

    fun setForPip(forPip: Boolean) {
    }

    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Holds whole seconds, not ms. It is set on seeks, reset to 0 when the item changes or when a
     * clip restarts, and multiplied by 1000 for the seek bar.
     */
    var seekTime : Long = 0
    /**
     * Declares no members; the code in this class casts every callback to PlayerEventForwarder.
     */
    interface PlayerCallback
}
