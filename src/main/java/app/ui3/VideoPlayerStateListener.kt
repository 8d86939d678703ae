/*
 * Updates a video widget from player state. The progress bar shows while buffering, and hides with
 * playback starting when ready. At the end the video rewinds and replays, so it loops.
 */
package app.ui3

import android.view.View
import androidx.media3.common.Player
import com.elsator.android.views.widgets.UIComponentVideoPlayer2

class VideoPlayerStateListener(private val player: UIComponentVideoPlayer2) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_BUFFERING -> {
                player.progressBar?.visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                player.progressBar?.visibility = View.GONE
                player.playerView?.play()
            }
            Player.STATE_ENDED -> {
                // Rewinding to zero first makes the following play restart the video.
                player.playerView?.player?.seekTo(0)
                player.playerView?.play()
            }
        }
    }
}
