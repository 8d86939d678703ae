/*
 * Reports playback of the autopay info video to the payment funnel and resets the player when the
 * video finishes. Each callback that acts sends an event tagged with the dialog's source screen
 * and section. Pause also warns about muted audio, guarded by a flag kept on the dialog. End
 * schedules a preference write on the dialog view's lifecycle scope and puts the player back in
 * its thumbnail state. Seek and error do nothing.
 */
package paywall.listeners

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.Toast
import analytics4.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import app.shows.AppDispatchers
import app.viewbinding.AutoplayVideoBinding
import com.elsator.android.views.payout.AutopayInfoDialog
import com.elsator.android.views.widgets.UIComponentVideoPlayer4
import kotlinx.coroutines.launch

class AutoplayVideoListener(
    private val fragment: AutopayInfoDialog,
    private val binding: AutoplayVideoBinding
) : UIComponentVideoPlayer4.VideoListener {
    override fun onPlay() {
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "autoplay_info_video_buffering")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.send()
    }

    override fun onPause() {
        try {
            val event = AnalyticsLogger.createEvent("payment_funnel")
            event.putParam("status", "autoplay_info_video_started")
            event.putParam("source_screen", fragment.sourceScreen)
            event.putParam("source_section", fragment.sourceSection)
            event.send()

            // wasPlaying lives on the dialog, so the volume check runs on the first pause and is
            // skipped while the flag stays true.
            if (!fragment.wasPlaying) {
                fragment.wasPlaying = true
                val audioManager = fragment.activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val isMuted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)

                // A muted music stream or a volume of 0 both produce the warning; an unmuted
                // stream with any nonzero volume shows nothing.
                if (isMuted || volume == 0) {
                    fragment.showToast("The volume is currently low or muted.", Toast.LENGTH_SHORT)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onSeek(position: Int) {}

    override fun onEnd() {
        val event = AnalyticsLogger.createEvent("payment_funnel")
        event.putParam("status", "autoplay_info_video_ended")
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", fragment.sourceSection)
        event.send()

        // The write runs on the IO dispatcher inside the view lifecycle scope, so it is cancelled
        // if the dialog's view is destroyed first, and the UI reset below does not wait for it.
        fragment.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.io) {
            ConfigFetchCoroutine()
        }

        // Seeking to 0 with playWhenReady false leaves the video paused at its start behind the
        // visible thumbnail until it is played again.
        binding.apply {
            container.isEnabled = true
            container.alpha = 1f
            thumbnail.visibility = View.VISIBLE
            videoPlayer.player?.seekTo(0)
            videoPlayer.player?.playWhenReady = false
        }
    }

    override fun onError() {}
}
