/*
 * Resumes and releases the player held by the shared VideoPlaybackController as lifecycle
 * callbacks arrive. releasePlayer saves the current position into the controller before tearing
 * the player down, and onResume passes that position back to preparePlayer.
 */
package app.player.seekbar

import androidx.savedstate.TargetLifecycleObserver
import app.videoplayer.VideoPlaybackController

internal class PlayerLifecycleObserver(val viewModel: VideoPlaybackController) : LifeCycleHelper {
    val observer = TargetLifecycleObserver(this, 2)
    override fun onResume() {
        // Returns early while playing, so a running player is not prepared again.
        if (viewModel.isPlaying()) return
        viewModel.view.resumeVideo()
        viewModel.preparePlayer(viewModel.position)
    }

    override fun releasePlayer() {
        viewModel.player?.pause()
        viewModel.playWhenReady = false
        viewModel.view.pauseVideo()
        // Reading the position before stop and release keeps the last playback point.
        viewModel.player?.let {
            viewModel.position = it.currentPosition
        }
        viewModel.player?.stop()
        viewModel.player?.release()
        viewModel.player?.removeListener(viewModel.listener)
        // Once this is null, SeekBarAnimationListener treats the position as 0.
        viewModel.player = null
    }
}
