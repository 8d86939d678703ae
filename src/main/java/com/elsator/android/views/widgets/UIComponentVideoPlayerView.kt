/*
 * A FrameLayout that inflates a layout holding a PlayerView and a ProgressBar and wraps an
 * ExoPlayer that it creates lazily. initPlayer builds the player only when the PlayerView has
 * none. loadMedia and addListener call it first, so play, pause, seek and volume calls made before
 * either one find a null player and do nothing. release stops and frees the player, clears the
 * timer subscription and detaches the view, so the next loadMedia builds a new player.
 * setProgressListener runs a one-second main-thread timer, held in disposables until it is
 * replaced or released.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.popularshows.ActionDispatcher
import app.setup.StyleableAttributes
import app.ui3.ListenerAdapter
import com.elsator.android.databinding.UiComponentVideoPlayerViewBinding
import auth.DisposableHolder
import com.elsator.android.data.model.VideoContentUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UIComponentVideoPlayerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Holds the progress timer subscription; setProgressListener clears it before adding a new
     * one, and release clears it too.
     */
    private val disposables = DisposableHolder()
    var player: Player? = null
    var videoProgressListener: ProgressListener? = null
    private var playerListener: Player.Listener? = null
    var videoItem: VideoContentUnit? = null

    var seekTime: Long = 0
    /**
     * Reads 0 without a player; while the media length is still unknown, Media3 reports
     * C.TIME_UNSET instead.
     */
    val duration: Long
        get() = player?.duration ?: 0L
    val volume: Float
        get() = player?.volume ?: 0f

    var mPlayerView: PlayerView? = null
    var mProgressBar: ProgressBar? = null

    var sourceScreen: String? = null
    var sourceSection: String? = null

    init {
        // Root View
        val rootView = UiComponentVideoPlayerViewBinding.inflate(LayoutInflater.from(context), null, false)

        mPlayerView = rootView.playerView
        mProgressBar = rootView.progressBar

        Log.d(
            "VideoPlayerView", "initView"
        )

        // The binding was inflated without a parent, so its root is attached here as this layout's
        // child.
        addView(rootView.root)

        // Styled attributes are obtained but not read
        context.obtainStyledAttributes(attrs, StyleableAttributes.videoPlayerView).recycle()
    }


    /** Hears the playing position, in seconds, once a second. */
    interface ProgressListener {
        fun onVideoProgressListener(currentProgress: Long)
    }

    fun setProgressListener(listener: ProgressListener) {
        videoProgressListener = listener
        // Clearing first means a second call replaces the running timer instead of adding another
        // one.
        disposables.clear()
        // Emits 0, 1, 2 and so on, the first after one second and then once a second, observed on
        // the main looper.
        val observable =
            Observable.interval(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
        val cuConsumer = ListenerAdapter(ActionDispatcher(this, 21), 9)
        val errorConsumer = ListenerAdapter(androidx.room.AppCallbackDispatcher(9), 10)
        val disposable = observable.subscribe(cuConsumer::accept, errorConsumer::accept)
        this.disposables.add(disposable)
    }

    fun addListener(listener: Player.Listener?) {
        initPlayer()
        // Only the first listener is kept; while one is held, later calls still create the player
        // but attach nothing.
        if (playerListener == null) {
            playerListener = listener
            player?.addListener(listener!!)
        }


    }

    fun setForPip(forPip: Boolean) {
    }

    fun play() {
        player?.playWhenReady = true
    }

    /**
     * Prepares with playWhenReady false, so the media buffers but does not start until play() is
     * called.
     */
    fun loadMedia(uri: Uri) {
        initPlayer()
        val builder = MediaItem.Builder().setUri(uri)
        player?.setMediaItem(builder.build())
        player?.playWhenReady = false
        player?.prepare()
    }

    fun release() {
        if (player != null) {
            player?.stop()
            player?.playWhenReady = false
            player?.release()

            if (playerListener != null) {
                player?.removeListener(playerListener!!)
                playerListener = null
            }
        }
        disposables.clear()
        // Detaching the view lets initPlayer's null check pass again, so a fresh player can be
        // built.
        mPlayerView?.player = null

        player = null
    }

    fun initPlayer() {
        // The check uses the view's player rather than the field; release clears both.
        if (mPlayerView?.player == null) {
            Log.d(
                "VideoPlayerView", "init exoplayer"
            )
            val exoPlayer = ExoPlayer.Builder(context).build()

            mPlayerView?.player = exoPlayer
            mPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

            // Caps the video track selection at standard definition.
            exoPlayer.trackSelectionParameters =
                exoPlayer.trackSelectionParameters.buildUpon().setMaxVideoSizeSd().build()

            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            // Fills the surface and crops the overflow, matching the ZOOM resize mode set above.
            exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player = exoPlayer

        } else {
            Log.d(
                "VideoPlayerView", "exoplayer already init"
            )
        }
    }

    fun setPaused(paused: Boolean) {
    }


    fun setExoVolume(v: Float) {
        player?.volume = v
    }

    fun pause() {
        player?.playWhenReady = false
    }

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    /** positionMs in milliseconds. */
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /** Moves playback 5 seconds ahead (a double tap on the right half). */
    fun forward() {
        // For example, 12,000 ms moves to 17,000 ms.
        player?.let { it.seekTo(it.currentPosition + SEEK_STEP_MS) }
    }

    /** Moves playback 5 seconds back, not before the start. */
    fun rewind() {
        // For example, 3,000 − 5,000 = −2,000 is raised to 0, so playback restarts from the
        // beginning.
        player?.let { it.seekTo((it.currentPosition - SEEK_STEP_MS).coerceAtLeast(0L)) }
    }

    fun releasePlayer() = release()

    /** The screen that plays videoItem (source), which the player's events name. */
    fun updateVideoProgress(source: String) {
        sourceScreen = source
    }

    /** Loads uri and starts playing it, from startSeconds into it. */
    fun playVideoFromUri(uri: Uri, startSeconds: Long = 0L) {
        loadMedia(uri)
        // Converts seconds to milliseconds: 7 s seeks to 7,000 ms; 0 or a negative value skips the
        // seek.
        if (startSeconds > 0) seekTo(startSeconds * 1000)
        play()
    }

    val currentPosition: Long
        get() = if (player != null) player?.currentPosition!! else 0

    private companion object SeekStep {
        const val SEEK_STEP_MS = 5000L
    }
}
