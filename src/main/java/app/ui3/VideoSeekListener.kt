/*
 * Handles slider drags on a video widget. On touch it records whether the video was playing. On
 * release it hides the still image, seeks, and resumes playback if needed.
 */
package app.ui3

import android.view.View
import com.google.android.material.slider.Slider
import com.elsator.android.views.widgets.UIComponentVideoPlayer2

class VideoSeekListener(private val player: UIComponentVideoPlayer2) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        if (player.playerView?.player?.isPlaying == true) {
            player.pendingPlay = true
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        try {
            player.videoImage?.visibility = View.GONE
            player.seekTime = slider.value.toLong()
            if (player.pendingPlay) {
                player.pendingPlay = false
                player.playVideo()
            }
            // The slider value is taken as seconds: 12.7 truncates to 12, seeking to 12000 ms.
            player.playerView?.let { it.player?.seekTo((player.seekTime * 1000)) }
        } catch (_: Exception) {}

    }
}
