/*
 * Updates a home feed video cell's overlays from player events. On the first rendered frame it
 * swaps the thumbnail for controls, the mute icon and the progress bar. When playback ends it
 * shows the replay and end-info views and releases the player.
 */
package home

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import com.elsator.android.home.HomeFeedVideoView

class PlaybackStateListener(
    @JvmField val feedView: HomeFeedVideoView
) : Player.Listener {
    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        val binding = feedView.binding
        super.onPlaybackStateChanged(playbackState)
        // State 4 is the media3 ended state.
        if (playbackState == 4) {
            binding.replayButton.visibility = View.VISIBLE
            binding.endTitleView.visibility = View.VISIBLE
            binding.endDurationView.visibility = View.VISIBLE
            binding.endInfoView.visibility = View.VISIBLE
            // The player is released only after the end overlay is made visible.
            feedView.releasePlayer()
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        Log.d("HomeFeedVideo", "onFirstFrameRendered: ")
        val binding = feedView.binding
        // The thumbnail stays visible until real video frames are drawn.
        binding.thumbnailView.visibility = View.GONE
        binding.controlsView.visibility = View.VISIBLE
        binding.muteIcon.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }
}
