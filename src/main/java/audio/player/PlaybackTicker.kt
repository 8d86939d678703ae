/*
 * Each run shows the player position in position and time text, using 0 at the end, then reposts
 * itself 1000 ms later until callbacks are removed.
 */
package audio.player

import app.chat.ui3.ChatDateFormatter

class PlaybackTicker(
        val viewModel: AudioPlayerViewModel
) : Runnable {

    override fun run() {
        with(viewModel) {
            val pos = if (mediaPlayer.currentPosition == mediaPlayer.duration) 0 else mediaPlayer.currentPosition
            position.value = pos
            timeText.value = ChatDateFormatter.formatDurationSeconds(pos.toLong())
            handler.value.postDelayed(this@PlaybackTicker, 1000)
        }
    }
}
