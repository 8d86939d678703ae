package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.ui.AspectRatioFrameLayout
import app.ui3.PlayButtonRunnable
import app.ui3.PlayerCallback
import app.ui3.PlayerClickListener
import app.ui3.WelvaNorPlayerListener
import app.ui3.WelvaNorSeekListener
import app.viewbinding.WelvaNorVideoPlayerBinding
import auth.DisposableHolder
import com.elsator.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class WelvaNorVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent and attached to this view by addView in init.
     */
    val binding: WelvaNorVideoPlayerBinding =
        WelvaNorVideoPlayerBinding.inflate(LayoutInflater.from(context))

    var videoUri: Uri? = null
    var startPositionMs = 0L
    var isPlayerReady = false
    var isPlaying = false
    var hidePlayButtonRunnable: PlayButtonRunnable? = null
    var videoPlayerListener: PlayerCallback? = null
    val disposable = DisposableHolder()
    var progressTimerRunning = false

    init {
        // Set click listeners
        binding.ivPlay.setOnClickListener(PlayerClickListener(this, 0))
        binding.ivClose.setOnClickListener(PlayerClickListener(this, 1))
        binding.playerView.setOnClickListener(PlayerClickListener(this, 2))

        // Add slider touch listener
        binding.playerSeekBar.addOnSliderTouchListener(WelvaNorSeekListener(this))

        addView(binding.root)

        // Keep the controls above the player
        binding.ivClose.bringToFront()
        binding.ivPlay.bringToFront()
        binding.playerSeekBar.bringToFront()

        // Initially hide the play button
        hidePlayButton()

        // Debug: Check if views are properly initialized
        Log.d("WelvaNorVideoPlayer", "Control icons visibility - Close: ${binding.ivClose.visibility}, Play: ${binding.ivPlay.visibility}, SeekBar: ${binding.playerSeekBar.visibility}")
    }

    fun setVideoUri(uri: Uri, startPosition: Long, imageUrl: String) {
        // A start of zero or less becomes 100 ms, so 0 is stored as 100.
        this.startPositionMs = if (startPosition > 0) startPosition else 100L  // Default to 100ms
        this.videoUri = uri
        binding.playerView.isVisible = true

        Log.d("WelvaNorVideoPlayer", "Setting video URI - Player ready: $isPlayerReady, URI: $uri")
        
        // Initialize player with video URI
        binding.playerView.loadMedia(uri)

        // Set player resize mode
        try {
            // Keep the video's height fixed to the view
            binding.playerView.mPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            Log.d("UIComponentVideoPlayerView", "Set to vertical crop with horizontal fit using RESIZE_MODE_FIT")
        } catch (e: Exception) {
            Log.w("UIComponentVideoPlayerView", "Error setting vertical crop mode: ${e.message}")
        }

        // Set up player listener
        binding.playerView.addListener(WelvaNorPlayerListener(this, startPosition))
        Log.d("WelvaNorVideoPlayer", "Video URI set: $uri")
    }

    fun startPlayback() {
        // Does nothing until the player is ready or while it is already playing.
        if (!isPlaying && isPlayerReady) {
            Log.d("WelvaNorVideoPlayer", "Starting video playback")
            binding.playerView.play()
            isPlaying = true
            binding.ivPlay.setImageResource(R.drawable.icon_pause)
            
            // Start progress updates only if not already running
            if (!progressTimerRunning) {
                progressTimerRunning = true
                disposable.add(
                    Observable.interval(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val player = binding.playerView.player
                            val currentPosition = player?.currentPosition?.toFloat() ?: 0f
                            val duration = player?.duration?.toFloat() ?: 0f
                            // The seek bar takes a fraction from 0 to 1: 2500 ms of 10000 ms gives
                            // 0.25. An unknown or non-positive duration gives 0.
                            binding.playerSeekBar.value = if (duration > 0f) currentPosition / duration else 0f
                        }
                )
            }
            
            videoPlayerListener?.pausePlayback()
            
            // Hide play icon when playing
            hidePlayButton()
        } else {
            Log.d("WelvaNorVideoPlayer", "Cannot play: isPlaying=$isPlaying, isPlayerReady=$isPlayerReady")
        }
    }

    /**
     * Reset the player to initial state - not playing
     */
    fun resetPlayer() {
        // Reset to initial state without seeking to 0
        binding.playerView.player?.playWhenReady = false
        isPlaying = false
        
        // Reset UI to initial state
        binding.ivPlay.setImageResource(R.drawable.icon_play)
        
        // Stop progress tracking if running
        if (progressTimerRunning) {
            progressTimerRunning = false
            disposable.clear()
        }
        
        videoPlayerListener?.showBuffering()
        
        // Hide play button
        hidePlayButton()
    }

    /**
     * resetPlayer runs before release, so the UI and timer are reset while the player still
     * exists. Afterwards isPlayerReady is false, so startPlayback does nothing until the player
     * reports ready again.
     */
    fun releaseVideo() {
        // Reset video state before releasing
        resetPlayer()
        
        // Stop progress tracking
        if (progressTimerRunning) {
            progressTimerRunning = false
            disposable.clear()
        }
        
        // Release the player
        binding.playerView.release()
        
        // Reset state variables
        videoUri = null
        isPlayerReady = false
        progressTimerRunning = false
        
        // Show thumbnail
        binding.ivVideoImage.visibility = View.VISIBLE
        
        // Reset UI to initial state
        binding.ivPlay.setImageResource(R.drawable.icon_play)
        
        disposable.clear()
    }

    /**
     * Show play button temporarily for 3 seconds
     */
    fun showPlayButtonTemporarily() {
        // Cancel any existing hide runnable
        hidePlayButtonRunnable?.let { removeCallbacks(it) }
        
        // Show play button
        binding.ivPlay.visibility = VISIBLE
        binding.lightOverlay.visibility = VISIBLE
        binding.lightOverlay.animate()
            .alpha(1f)
            .setDuration(200)
            .start()
        
        Log.d("WelvaNorVideoPlayer", "Play button shown temporarily (timer reset)")
        
        // Create new runnable to hide after 3 seconds
        hidePlayButtonRunnable = PlayButtonRunnable(this, 1)
        
        // Hide after 3 seconds - this will reset the timer
        postDelayed(hidePlayButtonRunnable!!, 3000)
    }

    /**
     * Hide the play button
     */
    fun hidePlayButton() {
        // Cancel any pending hide runnable
        hidePlayButtonRunnable?.let { removeCallbacks(it) }
        // Set to null so a later call does not try to remove a runnable that has already run.
        hidePlayButtonRunnable = null
        
        // Hide play button immediately
        binding.ivPlay.visibility = GONE
        // The overlay fades to 0 over 200 ms, while the play icon disappears at once.
        binding.lightOverlay.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction(PlayButtonRunnable(this, 0))
            .start()
        
        Log.d("WelvaNorVideoPlayer", "Play button hidden")
    }

    /**
     * Set background thumbnail image using drawable
     */
    fun setBackgroundThumbnail(imageUrl: String) {
        // Set default placeholder drawable
        binding.ivVideoImage.setImageResource(R.drawable.ic_place_holder_channel)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
