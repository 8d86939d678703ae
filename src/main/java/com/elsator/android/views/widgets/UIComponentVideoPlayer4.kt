/*
 * A FrameLayout around a media3 PlayerView that builds its own ExoPlayer on first use and reports
 * playback progress in seconds. loadVideo calls setExoPlayer, which creates the player, then sets
 * the media item, prepares it and attaches a VideoPlayerListener once. getVideoProgress polls the
 * position every second into the progress bar and both callback interfaces. releasePlayer undoes
 * all of this, which lets loadVideo run again. videoEnded blocks play until seekTo rewinds.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.google.android.material.progressindicator.LinearProgressIndicator

import app.setup.StyleableAttributes
import com.elsator.android.R
import com.elsator.android.databinding.UiComponentVideoPlayer4Binding
import analytics4.ImageLoader
import auth.DisposableHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UIComponentVideoPlayer4 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val playerView: PlayerView?

    private val videoImage: AppCompatImageView?
    val videoProgress: LinearProgressIndicator?
    val progressBar: ProgressBar?
    private val muteIcon: AppCompatImageView?
    /** The mute/volume icon, which the paywall screens show with the device volume state. */
    val volumeIcon: AppCompatImageView? get() = muteIcon

    /**
     * Renaming the setter keeps it from sharing the JVM signature setVideoListener(VideoListener)
     * with the explicit function below.
     */
    @set:JvmName("assignVideoListener")
    var videoListener: VideoListener? = null

    /** The callbacks the paywall and story screens register; see Listener. */
    var listener: Listener? = null
    /**
     * A non-null value means a listener is already on the player, so setExoplayerListener does not
     * add a second one. releasePlayer clears it so the next player gets its own.
     */
    private var playerListener: VideoPlayerListener? = null

    /**
     * Acts as the "already loaded" flag for loadVideo and is cleared by releasePlayer.
     */
    var videoUri: Uri? = null
    var player: ExoPlayer? = null
    /**
     * Holds the position argument of loadVideo. It is used as the progress maximum and as the
     * duration passed to onVideoProgress. For example, setVideoUri(uri, 30, …) gives a maximum of
     * 30.
     */
    var seekPosition = 0L
    private val disposables = DisposableHolder()
    /**
     * play does nothing while this is true, and seekTo clears it.
     */
    var videoEnded = false

    init {
        val binding = UiComponentVideoPlayer4Binding.inflate(LayoutInflater.from(this.context), null, false)

        playerView = binding.playerView
        videoImage = binding.ivVideoImage
        progressBar = binding.progressBar
        videoProgress = binding.videoProgress
        muteIcon = binding.ivMute

        addView(binding.root)
        context.obtainStyledAttributes(
            attrs, StyleableAttributes.videoPlayer
        ).recycle()
    }

    fun play() {
        if (!videoEnded) {
            player?.playWhenReady = true
        }
    }

    /**
     * The view's player is nulled along with the field, because setExoPlayer checks
     * playerView.player before it builds a new one.
     */
    fun releasePlayer() {
        player?.stop()
        player?.playWhenReady = false // pause the video
        player?.release()
        player = null
        playerView?.player = null
        videoUri = null
        playerListener = null
        videoImage?.isVisible = true
        this.disposables.clear()
    }

    fun loadVideo(uri: Uri, position: Long) {
        // A second call does nothing until releasePlayer runs, even with a different uri or
        // position.
        if (videoUri != null) return // already initialized
        seekPosition = position
        // seekPosition must be set first, because setExoPlayer reads it for the progress maximum
        // when it creates the player.
        setExoPlayer(true)
        this.videoUri = uri
        if (uri != null) {
            val mediaItem = MediaItem.Builder().setUri(this.videoUri).build()
            player?.setMediaItem(mediaItem)
            player?.prepare()
            setExoplayerListener()
        }
    }

    /**
     * Loads uri (duration in seconds sets the progress maximum) with the given play-when-ready and
     * mute state; a non-empty imageUrl is shown until the video draws.
     */
    fun setVideoUri(uri: Uri, duration: Long, imageUrl: String, playWhenReady: Boolean, mute: Boolean) {
        if (imageUrl.isNotEmpty()) setVideoImage(imageUrl)
        loadVideo(uri, duration)
        // This overrides the true that loadVideo passed to setExoPlayer.
        player?.playWhenReady = playWhenReady
        player?.volume = if (mute) 0f else 1f
    }

    /** Adds the state listener to the player once; loadVideo calls it too. */
    fun setExoplayerListener() {
        if (playerListener == null) {
            playerListener = VideoPlayerListener(this).also { player?.addListener(it) }
        }
    }

    fun setVideoListener(listener: Listener) {
        this.listener = listener
    }

    fun removeVideoListener() {
        listener = null
    }

    /** Whether the player's volume is off; setting it turns the volume off or back on. */
    var isMuted: Boolean
        get() = player?.volume == 0f
        set(value) { player?.volume = if (value) 0f else 1f }

    fun forceMute() {
        isMuted = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    /** Back to the start; an ended video can be played again. */
    fun seekTo() {
        player?.seekTo(0)
        videoEnded = false
    }

    fun releaseExoPlayer() {
        releasePlayer()
        // releasePlayer has already cleared playerListener, so this line adds nothing to it.
        playerListener = null
    }

    fun hidePlayPause() {
        // The lookup covers this view's hierarchy. If no view has that id, the call does nothing.
        findViewById<View>(R.id.ivPlay)?.isVisible = false
    }

    fun hideProgressCont() {
        findViewById<View>(R.id.progressCont)?.isVisible = false
    }

    @OptIn(UnstableApi::class)
    fun setExoPlayer(playWhenReady: Boolean) {
        // The check is on the PlayerView's player rather than the player field, so a player
        // attached from outside is kept.
        if (playerView?.player == null) {
            val exoPlayer = ExoPlayer.Builder(context).build()

            playerView?.player = exoPlayer
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // Track selection is capped at standard-definition video.
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoSizeSd()
                .build()

            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
            exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            exoPlayer.playWhenReady = playWhenReady

            player = exoPlayer
            // The maximum is set only when the player is created. For example, a position of 45
            // gives a bar running from 0 to 45, and getVideoProgress fills it in seconds.
            videoProgress?.max = seekPosition.toInt()
            videoProgress?.progress = 0
        } else {
            Log.d("VideoPlayerView", "exoplayer already init")
        }
    }

    fun setVideoImage(url: String) {
        ImageLoader.loadWithPlaceholder(videoImage!!, url)
    }

    fun setVideoListener(listener: VideoListener) {
        videoListener = listener
    }

    /**
     * Milliseconds are truncated to whole seconds: 12 900 ms gives 12, and no player gives 0.
     */
    val playerCurrentPosition: Int
        get() = TimeUnit.MILLISECONDS.toSeconds(player?.currentPosition ?: DEFAULT_VALUE.toLong())
            .toInt()

    @OptIn(UnstableApi::class)
    fun getTextureBitmap(): Bitmap? {
        // Returns a copy of the current frame from the TextureView, or null while the PlayerView
        // has no video surface.
        return if (playerView?.videoSurfaceView != null) {
            (playerView?.videoSurfaceView as TextureView).bitmap
        } else {
            null
        }
    }

    // Ticks once a second on the main looper while subscribed
    fun getVideoProgress() {
        // The first tick comes after one second. Each call starts another subscription, so two
        // calls update twice a second until releasePlayer clears the disposables.
        Observable.interval(1L, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.from(context?.mainLooper))
            .subscribeOn(AndroidSchedulers.from(context?.mainLooper))
            .subscribe({
                videoProgress?.progress = playerCurrentPosition
                videoListener?.onSeek(playerCurrentPosition)
                // seekPosition is reported as the duration and the polled position as the current
                // time, both in seconds.
                listener?.onVideoProgress(seekPosition.toInt(), playerCurrentPosition)
            }, {})
            .let {
                this.disposables.add(it)
            }
    }

    fun setPlayable(playable: Boolean) {

    }

    /** Playback callbacks in seconds: onVideoProgress gets the duration and the position. */
    interface Listener {
        fun onVideoStarted() {}
        fun onVideoPlayFailed() {}
        fun onVideoEnded() {}
        fun onVideoBuffering() {}
        fun onVideoProgress(duration: Int, currentPosition: Int) {}
    }

    /**
     * Unlike Listener, every method here is abstract and must be implemented.
     */
    interface VideoListener {
        fun onPlay()
        fun onPause()
        fun onEnd()
        fun onSeek(seconds: Int)
        fun onError()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
