/*
 * Writes each media3 playback-state change to the debug log and labels any value it does not
 * recognise as unknown.
 */
package ui

import android.util.Log
import androidx.media3.common.Player

class PlayerStateLogger : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> log("ExoPlayer.STATE_BUFFERING -")
            Player.STATE_ENDED -> log("ExoPlayer.STATE_ENDED     -")
            Player.STATE_IDLE -> log("ExoPlayer.STATE_IDLE      -")
            Player.STATE_READY -> log("ExoPlayer.STATE_READY     -")
            else -> log("UNKNOWN_STATE             -")
        }
    }

}

/**
 * Top-level helper used by every label above. Each message goes out under the same tag with a
 * fixed prefix.
 */
fun log(msg: String){
    Log.d("VideoTestActivity", "changed state to " + msg)
}
