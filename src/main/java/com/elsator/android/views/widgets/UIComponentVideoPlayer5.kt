/*
 * A FrameLayout around a media3 PlayerView that loops a video and adds a play/pause icon.
 * setupVideo creates the ExoPlayer on first use, then on every call sets the media item, prepares
 * it and swaps in a fresh PlayerEventListener. The playable flag, set through setPlayable, makes
 * the icon's play action pause again straight away. releasePlayer disposes the polling
 * subscriptions and drops the player, so the next setupVideo builds a new one.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.elsator.android.R

import app.setup.StyleableAttributes
import com.elsator.android.databinding.UiComponentVideoPlayer4Binding
import analytics4.ImageLoader
import auth.DisposableHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class UIComponentVideoPlayer5 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val playerView: PlayerView?

    private val videoImage: AppCompatImageView?
    val progressBar: ProgressBar?
    val playIcon: AppCompatImageView?

    @set:JvmName("assignVideoListener")
    var videoListener: VideoListener? = null

    var videoUri: Uri? = null
    var player: ExoPlayer? = null
    var seekPosition = 0L
    var playRequested = false
    private var playerEventListener: Player.Listener? = null
    private val disposables = DisposableHolder()
    /**
     * When false, an icon tap still calls play and then pauses at once, so the video stays paused.
     */
    private var playable: Boolean = true
    val isPlayable: Boolean get() = playable

    init {
        val binding = UiComponentVideoPlayer4Binding.inflate(LayoutInflater.from(this.context), null, false)

        playerView = binding.playerView
        videoImage = binding.ivVideoImage
        progressBar = binding.progressBar
        playIcon = binding.ivPlay

        // The branch follows the player's isPlaying. With no player, both player calls do nothing
        // and only the icon changes.
        playIcon?.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()
                playIcon?.setImageResource(R.drawable.exo_icon_play)
            } else {
                player?.play()
                if (!playable) player?.pause()
                playIcon?.setImageResource(R.drawable.exo_icon_pause)
            }
        }

        addView(binding.root)
        context.obtainStyledAttributes(
            attrs, StyleableAttributes.videoPlayer
        ).recycle()
    }

    /**
     * Both methods default to doing nothing, so an implementer overrides only what it needs.
     */
    interface VideoListener {
        fun onVideoCompleted(userControl: Boolean) {}
        fun onVideoPlayAgain() {}
    }

    fun setupVideo(
        uri: Uri,
        videoId: Long,
        imageUrl: String,
        playWhenReady: Boolean = true,
        pause: Boolean = false,
    ) {
        // The videoId argument is kept as seekPosition.
        seekPosition = videoId
        // The player is built only on the first call, so playWhenReady takes effect only then.
        setExoPlayer(playWhenReady)
        videoUri = uri
        // Unlike UIComponentVideoPlayer4.loadVideo, nothing guards against an earlier load. Each
        // call replaces the media item on the existing player and prepares it again.
        uri?.let {
            videoUri = uri
            val mediaItem = MediaItem.Builder().setUri(videoUri).build()
            player?.setMediaItem(mediaItem)
            player?.prepare()
            // Replaces any PlayerEventListener registered by an earlier call.
            playerEventListener?.let { player?.removeListener(it) }
            playerEventListener = PlayerEventListener(this).also { player?.addListener(it) }
        }
    }

    @OptIn(UnstableApi::class)
    private fun setExoPlayer(playWhenReady: Boolean) {
        if (playerView?.player == null) {
            val exoPlayer = ExoPlayer.Builder(context).build()

            playerView?.player = exoPlayer
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                .setMaxVideoSizeSd()
                .build()

            // REPEAT_MODE_ALL restarts the media when it ends, so the video loops.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            exoPlayer.playWhenReady = playWhenReady

            player = exoPlayer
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
     * Truncates to whole seconds, so 4 999 ms gives 4. With no player it gives 0.
     */
    val playerCurrentPosition: Int
        get() = TimeUnit.MILLISECONDS.toSeconds(player?.currentPosition ?: DEFAULT_VALUE.toLong())
            .toInt()

    @OptIn(UnstableApi::class)
    fun getTextureBitmap(): Bitmap? {
        // Returns the TextureView's current frame, or null while there is no video surface.
        return if (playerView?.videoSurfaceView != null) {
            (playerView?.videoSurfaceView as TextureView).bitmap
        } else {
            null
        }
    }

    // Ticks once a second on the main looper while subscribed
    fun getVideoProgress() {
        // Each call adds another subscription to disposables, and all of them are disposed by
        // releasePlayer.
        Observable.interval(1L, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.from(context?.mainLooper))
            .subscribeOn(AndroidSchedulers.from(context?.mainLooper))
            .subscribe({

            }, {})
            .let {
                this.disposables.add(it)
            }
    }

    fun releasePlayer() {
        // Subscriptions are disposed before the player is released. Nulling the view's player lets
        // setExoPlayer build a new one on the next setupVideo.
        disposables.clear()
        player?.release()
        player = null
        playerView?.player = null
    }

    fun setPlayable(k: Boolean) {
        playable = k
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
