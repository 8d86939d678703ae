package app.ui3

import android.view.View
import com.elsator.android.views.widgets.WelvaNorVideoPlayer

/**
 * WelvaNorVideoPlayer's taps: kind 0 is the play/pause button, kind 1 the close button (the video
 * is released and the player hidden), kind 2 a tap on the video, which shows the play button.
 */
class PlayerClickListener(private val player: WelvaNorVideoPlayer, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> if (player.isPlaying) player.resetPlayer() else player.startPlayback()
            1 -> {
                player.releaseVideo()
                player.visibility = View.GONE
            }
            else -> player.showPlayButtonTemporarily()
        }
    }
}
