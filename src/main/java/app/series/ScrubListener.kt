/*
 * Applies a finished, uncancelled scrub on the series player's time bar by storing the position in
 * seekTime and seeking the underlying player. Start and move events are ignored.
 */
package app.series

import android.util.Log
import androidx.media3.ui.TimeBar

class ScrubListener(private val fragment: SeriesFragment) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (!canceled) {
            val player = fragment.binding.mPlayer
            player.seekTime = position
            player.player?.seekTo(position)
            Log.d("v", "Seeked to position: $position" + "ms")
        }
    }
}
