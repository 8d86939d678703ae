/*
 * Seeks a custom video widget by slider percentage. A drag resets the player if video is playing,
 * and release turns the percentage into a position.
 */
package app.ui3

import com.google.android.material.slider.Slider
import android.util.Log
import com.elsator.android.views.widgets.WelvaNorVideoPlayer

class WelvaNorSeekListener(private val player: WelvaNorVideoPlayer) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        // Only reset if playing
        if (player.isPlaying) {
            player.resetPlayer()
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        try {
            val percentage = slider.value
            val duration = player.startPositionMs

            if (duration > 0 && percentage >= 0f && percentage <= 100f) {
                // Position is startPositionMs times percentage over 100: 60000 at 25 seeks to
                // 15000; a non-positive length or a value outside 0 to 100 skips seeking.
                val seekTimeMillis = (duration * (percentage / 100f)).toLong()
                player.binding.playerView.player?.seekTo(seekTimeMillis)

                // Only auto-start if it was playing before
                if (player.isPlaying) {
                    player.startPlayback()
                }
            }
        } catch (error: Exception) {
            // Failures are logged, not rethrown.
            Log.e("WelvaNorVideoPlayer", "Seek error: " + error.message)
        }
    }
}
