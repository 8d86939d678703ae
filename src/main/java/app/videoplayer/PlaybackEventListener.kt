/*
 * Reacts to player events for a VideoPlaybackController and keeps its view in step. When playback
 * starts, it shows the pause icon, starts the view's auto-hide timer and begins progress updates
 * on the controller's handler. When playback stops, it cancels both, syncs the seek bar and shows
 * the controls. The ready state sizes the seek bar, and the ended state rewinds and turns off
 * autoplay.
 */
package app.videoplayer

import android.os.Handler
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.player.seekbar.CircleIconBinding
import app.player.seekbar.SeekBarBinding
import app.resources.AppGlobals
import com.elsator.android.R

/**
 * Time in milliseconds before view.hideRunnable runs after playback starts.
 */
private const val AUTO_HIDE_DELAY_MS = 5000L

class PlaybackEventListener(
    val controller: VideoPlaybackController
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        val view = controller.view
        // This main-looper handler runs only progressUpdater, which keeps it apart from
        // view.handler, where the auto-hide timer lives.
        val handler = controller.handler as? Handler

        if (isPlaying) {
            // Start auto-hide timer
            view.handler.postDelayed(view.hideRunnable, AUTO_HIDE_DELAY_MS)

            // Pause icon
            val pauseBinding = view.playButtonViewHelper as CircleIconBinding
            pauseBinding.circleIcon?.setText(
                AppGlobals.getStringRes(R.string.icon_font_pause_circle_outline)
            )

            // Start progress updates
            handler?.removeCallbacksAndMessages(null)
            // Clearing the handler first leaves a single progressUpdater chain queued, even when
            // playing turns on repeatedly.
            handler?.post(controller.progressUpdater)
        } else {
            // Update seek bar
            val seekBarBinding = view.seekBarViewHelper as SeekBarBinding
            seekBarBinding.resetAnimation()
            // Position is in milliseconds truncated to Int, the same unit as the max set in
            // STATE_READY; it is 0 when the binding has no player.
            seekBarBinding.seekBar?.progress =
                (seekBarBinding.viewModel.player?.currentPosition ?: 0L).toInt()

            // Cancel all pending timers on the view's handler
            view.handler.removeCallbacksAndMessages(null)
            // The removal above also drops the pending hideRunnable, so the controls stay visible
            // while paused.
            view.hideableGroup?.visibility = View.VISIBLE

            // Play icon
            val playBinding = view.playButtonViewHelper as CircleIconBinding
            playBinding.circleIcon?.setText(
                AppGlobals.getStringRes(R.string.icon_font_play_outline)
            )

            // Stop progress updates
            handler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                controller.view.seekTo(controller.player?.currentPosition ?: 0L)
                val duration = controller.player?.duration
                controller.view.setPlayer(controller.player)
                val seekBarBinding = controller.view.seekBarViewHelper as SeekBarBinding
                val seekBar = seekBarBinding.seekBar
                duration?.let {
                    // The seek bar is enabled only with a known duration; a 90,000 ms clip gives a
                    // max of 90000.
                    seekBar?.max = it.toInt()
                    seekBar?.isEnabled = true
                }
                controller.view.updateVolumeIcon(controller.player?.volume ?: 0f)
            }
            Player.STATE_ENDED -> {
                // Clearing the controller flag as well keeps a later preparePlayer from
                // autoplaying, and seeking to 0 makes the next play start from the beginning.
                controller.playWhenReady = false
                controller.player?.playWhenReady = false
                controller.player?.seekTo(0)
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    /**
     * Shows the play icon and stops progress updates; the view's auto-hide timer is left pending.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        val playBinding = controller.view.playButtonViewHelper as CircleIconBinding
        playBinding.circleIcon?.setText(
            AppGlobals.getStringRes(R.string.icon_font_play_outline)
        )
        (controller.handler as? Handler)?.removeCallbacksAndMessages(null)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        controller.view.updateVolumeIcon(volume)
    }
}
