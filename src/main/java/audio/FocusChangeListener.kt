package audio

import android.media.AudioManager
import com.elsator.android.services.mediaSessionPlayback.PlaybackService

/**
 * Audio focus listener of PlaybackService: playback pauses when another app takes the focus and
 * resumes when a transient loss ends.
 */
class FocusChangeListener(
    private val service: PlaybackService,
    private val kind: Int,
) : AudioManager.OnAudioFocusChangeListener {
    private var pausedByFocusLoss = false

    override fun onAudioFocusChange(focusChange: Int) {
        val player = PlaybackService.sharedPlayer ?: return
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                pausedByFocusLoss = player.isPlaying
                player.pause()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (pausedByFocusLoss) player.play()
                pausedByFocusLoss = false
            }
        }
    }
}
