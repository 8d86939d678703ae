package app.intro.video

import android.view.View
import app.animation.ViewAnimator
import app.viewbinding.PostPaymentVideoBinding
import com.elsator.android.views.widgets.UIComponentVideoPlayer4
import kotlin.reflect.jvm.internal.impl.types.a_2

class VideoPlayerListener(
    val fragment: PostPaymentVideoFragment,
    val binding: PostPaymentVideoBinding
) : UIComponentVideoPlayer4.VideoListener {
    /**
     * Every event here shares the same screen, source_screen and source_section; only the status
     * value differs.
     */
    override fun onPlay() {
        a_2.x(
            a_2.q("payment_funnel", "status", "video_buffering", "screen", "welcome_elsator_plus_intro_video"),
            "source_screen", "home",
            "source_section", "top_nav"
        )
    }

    override fun onPause() {
        ViewAnimator.animate(binding.ivImage, "FADE_OUT", 500L)
        a_2.x(
            a_2.q("payment_funnel", "status", "video_started", "screen", "welcome_elsator_plus_intro_video"),
            "source_screen", "home",
            "source_section", "top_nav"
        )
    }

    /**
     * Reaching the end closes the fragment without logging an event.
     */
    override fun onEnd() {
        fragment.closeFragment()
    }

    override fun onSeek(currentTimeSeconds: Int) {
        // The skip event is logged, and the button shown, on every seek report past 4 seconds, so
        // it can repeat.
        if (currentTimeSeconds > 4) {
            a_2.x(
                a_2.q("payment_funnel", "status", "skip_cta_viewed", "screen", "welcome_elsator_plus_intro_video"),
                "source_screen", "home",
                "source_section", "top_nav"
            )
            binding.skipButton.visibility= View.VISIBLE
        }
    }

    /**
     * The failure is logged, the video container hidden, then the fragment closed.
     */
    override fun onError() {
        a_2.x(
            a_2.q("payment_funnel", "status", "video_play_failed", "screen", "welcome_elsator_plus_intro_video"),
            "source_screen", "home",
            "source_section", "top_nav"
        )
        binding.videoContainer.visibility= View.GONE
        fragment.closeFragment()
    }
}
