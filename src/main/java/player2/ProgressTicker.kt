/*
 * Reports playback progress while the controller is playing, then reposts itself on the
 * controller's handler. Once isPlaying is false it stops reposting, so the loop ends, and ticking
 * resumes only when the ticker is posted again.
 */
package player2

import androidx.media3.common.Player

class ProgressTicker(val controller: PlaybackController) : Runnable {

    override fun run() {
        val p: Player = controller.player
        if (controller.isPlaying) {
            val currentPosition = p.currentPosition
            val duration = p.duration
            // For example, position 30000 of 120000 ms gives 25. A duration of zero or below gives
            // 0 instead of dividing by it.
            val progressPercentage = p.duration.let { if (it <= 0L) 0 else ((p.currentPosition * 100) / it).toInt() }

            controller.progressCallback?.invoke(currentPosition, duration, progressPercentage)
        }

        if (controller.isPlaying) {
            // Scales the tick to media time. At speed 1.5, 1000 / 1.5 truncates to 666 ms, so each
            // tick covers about one second of content.
            val interval = (INTERVAL / controller.playbackSpeed).toLong()
            controller.handler.postDelayed(controller.progressTicker, interval)
        }
    }

    companion object {
        private const val INTERVAL = 1000L
    }
}
