/*
 * Turns pay-wall video player callbacks into payment_funnel analytics events and UI changes. Each
 * pause logs video_started and, on the first call only, checks the device volume to show a volume
 * or mute icon. Play logs video_buffering, a seek past 4 seconds reveals the skip button, and an
 * error hides the player.
 */
package app.intro.video

import android.media.AudioManager
import android.view.View
import com.elsator.android.R
import com.elsator.android.views.widgets.UIComponentVideoPlayer4
import analytics4.AnalyticsLogger
import app.viewbinding.FragmentPayWallBinding

class VideoPlayerListener2(val fragment: PayWallFragment, val binding: FragmentPayWallBinding) :
    UIComponentVideoPlayer4.VideoListener {
    override fun onPause() {
        // Checks the device volume once and shows the matching volume icon
        try {
            // The flag is set before the lookup, so a failure inside the try still counts as
            // checked and is not retried.
            if (!fragment.isVolumeChecked) {
                fragment.isVolumeChecked = true
                val manager = fragment.activity?.getSystemService("audio") as AudioManager
                val streamVolume = manager.getStreamVolume(3)
                // The icon is shown either way; a muted stream or zero volume picks the mute icon
                // and also shows a toast.
                if (!manager.isStreamMute(3) && streamVolume != 0) {
                    val videoPlayer = fragment.binding.videoPlayer
                    videoPlayer.volumeIcon?.visibility = View.VISIBLE
                    videoPlayer.volumeIcon?.setImageResource(R.drawable.ic_volume)
                } else {
                    val videoPlayer = fragment.binding.videoPlayer
                    videoPlayer.volumeIcon?.visibility = View.VISIBLE
                    videoPlayer.volumeIcon?.setImageResource(R.drawable.ic_mute)
                    fragment.showToast("The volume is currently low or muted.", 0)
                }
            }
        } catch (e: Exception) {
        }
        // This sits outside the try, so the event is sent on every pause even if the volume check
        // threw.
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "video_started")
            putParam("screen", fragment.screen)
            putParam("source_screen", fragment.sourceScreen)
            putParam("plan_id", fragment.premiumPlan?.id)
        }.send()
    }

    override fun onEnd() {}

    override fun onPlay() {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "video_buffering")
            putParam("screen", fragment.screen)
            putParam("source_screen", fragment.sourceScreen)
            putParam("plan_id", fragment.premiumPlan?.id)
        }.send()
    }

    override fun onSeek(seconds: Int) {
        // Only seeks beyond 4 seconds count: 5 logs skip_cta_viewed and shows the skip button,
        // while 4 does nothing. Nothing in this class hides the button again.
        if (seconds > 4) {
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "skip_cta_viewed")
                putParam("screen", fragment.screen)
                putParam("source_screen", fragment.sourceScreen)
                putParam("plan_id", fragment.premiumPlan?.id)
            }.send()
            binding.skipCta.visibility = View.VISIBLE
        }
    }

    override fun onError() {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "video_play_failed")
            putParam("screen", fragment.screen)
            putParam("source_screen", fragment.sourceScreen)
            putParam("plan_id", fragment.premiumPlan?.id)
        }.send()
        // After a playback failure the player is logged and then removed from the layout.
        binding.videoPlayer.visibility = View.GONE
    }
}
