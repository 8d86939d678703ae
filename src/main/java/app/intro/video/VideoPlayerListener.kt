/*
 * Connects the intro video player's callbacks to the payment funnel. Each callback except end
 * sends a payment_funnel event with the same screen and source parameters and its own status. End
 * and error both close the fragment.
 */
package app.intro.video

import analytics4.AnalyticsLogger
import android.view.View
import app.animation.ViewAnimator
import app.viewbinding.PostPaymentVideoBinding
import com.elsator.android.views.widgets.UIComponentVideoPlayer4

class VideoPlayerListener(
    val fragment: PostPaymentVideoFragment,
    val binding: PostPaymentVideoBinding
) : UIComponentVideoPlayer4.VideoListener {
    override fun onPlay() {
        AnalyticsLogger.createEvent("payment_funnel").putParam("status", "video_buffering").putParam("screen", "welcome_elsator_plus_intro_video").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
    }

    /**
     * Pausing fades out the cover image over 500 ms and reports the video_started status.
     */
    override fun onPause() {
        ViewAnimator.animate(binding.ivImage, "FADE_OUT", 500L)
        AnalyticsLogger.createEvent("payment_funnel").putParam("status", "video_started").putParam("screen", "welcome_elsator_plus_intro_video").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
    }

    override fun onEnd() {
        fragment.closeFragment()
    }

    override fun onSeek(currentTimeSeconds: Int) {
        // This fires on every seek report past 4 seconds, for example at 5 and again at 6. Each
        // time it resends skip_cta_viewed and shows the close button.
        if (currentTimeSeconds > 4) {
            AnalyticsLogger.createEvent("payment_funnel").putParam("status", "skip_cta_viewed").putParam("screen", "welcome_elsator_plus_intro_video").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
            binding.ivClose.visibility= View.VISIBLE
        }
    }

    override fun onError() {
        AnalyticsLogger.createEvent("payment_funnel").putParam("status", "video_play_failed").putParam("screen", "welcome_elsator_plus_intro_video").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
        // The video container is hidden before the fragment is closed.
        binding.videoContainer.visibility= View.GONE
        fragment.closeFragment()
    }
}
