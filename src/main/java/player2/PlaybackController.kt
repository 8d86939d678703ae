/*
 * Holds player state shared with ProgressTicker. isPlaying and playbackSpeed control how often the
 * ticker reposts itself on the main-thread handler, and progressCallback receives each progress
 * update.
 */
package player2

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import com.zomato.commons.network.SwitchFunction3

class PlaybackController(val player: ExoPlayer) {
    var isPlaying = false
    var playbackSpeed = 1f
    var progressCallback: SwitchFunction3? = null

    val handler = Handler(Looper.getMainLooper())
    /**
     * The ticker keeps this controller, and reposting this same instance is how the ticks repeat.
     */
    val progressTicker = ProgressTicker(this)

    enum class SpeedOption(val speed: Float, val displayName: String) {
        HALF(0.5f, "0.5x"),
        THREE_QUARTER(0.75f, "0.75x"),
        NORMAL(1.0f, "1x"),
        ONE_QUARTER(1.25f, "1.25x"),
        ONE_HALF(1.5f, "1.5x"),
        ONE_THREE_QUARTER(1.75f, "1.75x")
    }
}
