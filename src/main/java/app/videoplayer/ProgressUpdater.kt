package app.videoplayer

import app.player.seekbar.SeekBarBinding

/**
 * Moves the player view's seek bar to the playback position, again every second while playing
 * (PlaybackEventListener posts it on play and clears the handler on pause).
 */
class ProgressUpdater(private val controller: VideoPlaybackController) : Runnable {
    override fun run() {
        val player = controller.player ?: return
        (controller.view.seekBarViewHelper as? SeekBarBinding)?.seekBar?.progress = player.currentPosition.toInt()
        if (player.isPlaying) {
            controller.handler.postDelayed(this, 1000L)
        }
    }
}
