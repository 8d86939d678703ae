/*
 * Hosts one home-feed video item, with a player view, preview image, title, gradient and control
 * buttons inflated from a layout. releasePlayer takes the item out of playback: it pauses the
 * attached player, shows the preview in place of the video overlays, restores the volume, and
 * detaches both the listener and the player. HomeFeedVideosView calls it when a scroll starts or
 * when playback is disabled.
 */
package com.elsator.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elsator.android.R
import home.HomeFeedVideosClickListener
import home.PlaybackStateListener
import app.viewbinding.HomeFeedVideoBinding

class HomeFeedVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    val binding: HomeFeedVideoBinding
    private val playerListener: PlaybackStateListener
    /**
     * Volume restored on release; in Media3 volume runs from 0 to 1, so 1F is full volume.
     */
    val playerVolume = 1F

    init {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // this FrameLayout's only child before binding.
        binding = HomeFeedVideoBinding.bind(
            LayoutInflater
                .from(context)
                .inflate(R.layout.view_home_feed_video, this, false)
                .also { addView(it) }
        )

        // Built with this view as its argument; releasePlayer removes it from the player again.
        playerListener = PlaybackStateListener(this)

        binding.audioBtn.setOnClickListener {
        }
        binding.fullscreenBtn.setOnClickListener {
        }
        binding.replayBtn.setOnClickListener {
        }
        binding.replayText.setOnClickListener {
        }
        binding.ctaBtn.setOnClickListener {
        }
    }

    fun setClickListeners(clickListeners: HomeFeedVideosClickListener) {
    }

    fun releasePlayer() {
        binding.playerView.player?.pause()
        binding.ivPreview.visibility = View.VISIBLE
        // INVISIBLE keeps the title's space in the layout, while GONE below frees the space of the
        // gradient and the fullscreen button.
        binding.title.visibility = View.INVISIBLE
        binding.backgroundGradient.visibility = View.GONE
        binding.fullscreenBtn.visibility = View.GONE

        // Volume and listener are handled before player is set to null; after that the view no
        // longer holds the player, so neither call could reach it.
        binding.playerView.apply {
            player?.setVolume(playerVolume)
            player?.removeListener(playerListener)
            player = null
        }
    }
}
