/*
 * A FrameLayout that shows a video with a poster image, a progress bar, a play/pause icon and a
 * seek bar, and drives the player through playerView. setVideo loads a uri and attaches a state
 * listener and a seek listener, both built with this view. The play icon toggles playback and
 * records userPaused, and playVideo honours that flag, so an automatic play call does not undo a
 * pause the user chose. resetPlayer releases the player and clears the flag. The last four
 * functions only delegate to the main ones under the names the paywall screens call.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

import com.google.android.material.slider.Slider
import com.elsator.android.R

import app.setup.StyleableAttributes
import com.elsator.android.databinding.UiComponentVideoPlayer2Binding
import app.ui3.SelectionCallbacks
import app.ui3.VideoPlayerStateListener
import app.ui3.VideoSeekListener
import auth.DisposableHolder

class UIComponentVideoPlayer2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var videoUri: Uri? = null
    var pendingPlay = false
    /**
     * Set true only when the play icon pauses a playing video. It is cleared when the icon resumes
     * or when resetPlayer runs. pausePlayback leaves it unchanged.
     */
    var userPaused = false
    var seekTime = 0L

    val playerView: UIComponentVideoPlayerView?

    val videoImage: AppCompatImageView?
    val progressBar: ProgressBar?
    val playIcon: AppCompatImageView?
    private val clickView: View?
    val seekBar: Slider?
    var playPauseClickListener: SelectionCallbacks? = null

    private val disposables = DisposableHolder()
    var playable: Boolean = true

    /**
     * The binding is inflated with no parent and attachToRoot false, then its root is added as
     * this view's only child. The styled attributes are obtained and recycled without any value
     * being read.
     */
    init {
        val binding = UiComponentVideoPlayer2Binding.inflate(LayoutInflater.from(this.context), null, false)

        val view = binding.root

        playerView = binding.playerView
        videoImage = binding.ivVideoImage
        progressBar = binding.progressBar
        playIcon = binding.ivPlay
        clickView = binding.clickView
        seekBar = binding.playerSeekBar
        // The branch follows the player's isPlaying. With no player attached, isPlaying is not
        // true, so a tap takes the play branch. The icon always shows the action the next tap will
        // take.
        playIcon?.setOnClickListener {
            if (playerView?.player?.isPlaying == true) {
                userPaused = true
                playerView?.pause()
                playIcon?.setImageResource(R.drawable.exo_icon_play)
            } else {
                userPaused = false
                playerView?.play()
                playIcon?.setImageResource(R.drawable.exo_icon_pause)
            }
        }

        addView(view)
        context.obtainStyledAttributes(
            attrs, StyleableAttributes.videoPlayer
        ).recycle()
    }

    // Loads the uri into the player view and hooks up the state and seek bar listeners
    fun setVideo(
        uri: Uri,
        videoId: Long,
        imageUrl: String,
        pause: Boolean = true,
        enablePlayPause: Boolean,
    ) {
        // The uri is stored before loading, so videoUri is already set while the player view loads
        // it.
        videoUri = uri

        if (uri != null) {
            playerView?.loadMedia(uri)

            // Listeners are added without removing earlier ones, so calling setVideo twice leaves
            // two state listeners and two seek listeners registered.
            playerView?.addListener(VideoPlayerStateListener(this))

            seekBar?.addOnSliderTouchListener(VideoSeekListener(this))
        }
    }

    fun pausePlayback() {
        // Clearing playWhenReady pauses through the player itself and leaves userPaused unchanged,
        // so a later playVideo can resume playback.
        playerView?.player?.playWhenReady = false
        playIcon?.setImageResource(R.drawable.exo_icon_play)
    }

    fun playVideo() {
        // If the user paused, automatic play requests are ignored until the icon is tapped again
        // or resetPlayer runs.
        if (userPaused) return

        if (playerView?.player?.isPlaying != true) {
            userPaused = false
            playerView?.play()
            playIcon?.setImageResource(R.drawable.exo_icon_pause)
        }
    }

    /**
     * Pauses before releasing, then clears videoUri and userPaused and shows the poster image
     * again. Every subscription held in disposables is disposed.
     */
    fun resetPlayer() {
        pausePlayback()
        playerView?.release()
        videoUri = null
        userPaused = false
        videoImage?.isVisible = true
        playIcon?.setImageResource(R.drawable.exo_icon_play)
        this.disposables.clear()
    }

    // The paywall screens call the player by these names.
    fun setVideoUri(uri: Uri, startPosition: Long, imageUrl: String) =
        setVideo(uri, startPosition, imageUrl, enablePlayPause = true)

    fun play() = playVideo()

    fun pause() = pausePlayback()

    fun releaseExoPlayer() = resetPlayer()

    /** Hides the play/pause icon and the seek bar, leaving the bare video. */
    fun hideControls() {
        playIcon?.isVisible = false
        seekBar?.isVisible = false
    }

}
