/*
 * Reacts to player events for a custom video widget. Buffering shows the progress bar and hides
 * the play button. When ready, it marks the widget ready, sizes the seek bar and starts playback.
 * At the end it notifies the widget's listener and loops from zero. Errors show the message in the
 * error text and hide the play button.
 */
package app.ui3

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.elsator.android.views.widgets.WelvaNorVideoPlayer

class WelvaNorPlayerListener(
    private val player: WelvaNorVideoPlayer,
    private val duration: Long
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        when (playbackState) {
            Player.STATE_BUFFERING -> {
                player.binding.playerView.mProgressBar?.visibility = View.VISIBLE
                Log.d("WelvaNorVideoPlayer", "Video buffering...")
                player.hidePlayButton()
            }
            Player.STATE_READY -> {
                player.binding.playerView.mProgressBar?.visibility = View.GONE
                player.isPlayerReady = true

                // Posted to the view's queue, so it runs after this callback returns.
                player.binding.playerView.post(PlayButtonRunnable(player, 2))

                // Setup seek bar with actual duration
                if (duration > 0) {
                    // A duration of 90000 gives a slider range of 0 to 90000; zero or negative
                    // falls back to 0 to 100.
                    player.binding.playerSeekBar.valueTo = duration.toFloat()
                    player.binding.playerSeekBar.valueFrom = 0f
                } else {
                    // Fallback to percentage
                    player.binding.playerSeekBar.valueTo = 100f
                    player.binding.playerSeekBar.valueFrom = 0f
                }

                Log.d("WelvaNorVideoPlayer", "Video ready to play")

                // Start playback
                player.startPlayback()
            }
            Player.STATE_ENDED -> {
                // Video finished: notify the callback once, then rewind
                if (player.isPlaying) {
                    // Clearing the flag stops repeated end events from calling pausePlayback again
                    // while it stays false.
                    player.isPlaying = false
                    player.videoPlayerListener?.pausePlayback()
                }
                player.binding.playerView.player?.seekTo(0L)
                player.binding.playerView.play()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        player.binding.errorText.visibility = View.VISIBLE
        player.binding.errorText.text = "Playback Error: ${error.message}"
        Log.e("WelvaNorVideoPlayer", "Player error: ${error.message}")
        player.hidePlayButton()
    }
}
