/*
 * Plays an intro video after payment, built from a SubsRestartPopup passed in the arguments under
 * "data". onViewCreated reads that popup, sends a payment_funnel viewed event and clears the
 * stored mandate start popup date. It then fills in the title, plan type and subtitle and loads
 * the video. The keep-screen-on flag is set in onViewCreated and cleared in onDestroyView.
 * Playback pauses in onPause, resumes in onResume, and the player is released when the view is
 * destroyed.
 */
package app.intro.video

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.elsator.android.data.model.SubsRestartPopup
import actions.ActionClickListener
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.container.BaseFragment
import app.preferences.AppPrefs
import app.viewbinding.PostPaymentVideoBinding

class PostPaymentVideoFragment : BaseFragment() {

    private lateinit var binding: PostPaymentVideoBinding

    /**
     * Null when no "data" argument was given, and every read of it below goes through a safe call.
     */
    private var restartPopup: SubsRestartPopup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PostPaymentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addFlags from onViewCreated, so the device may sleep again once this view is
        // gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.videoPlayer.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback without releasing the player, so onResume can start it again.
        binding.videoPlayer.player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (arguments != null && arguments!!.containsKey("data")) {
            restartPopup =
                arguments?.getParcelable("data")
        }
        AnalyticsLogger.newEvent("payment_funnel").apply {
            addProperty("status", "viewed")
            addProperty("screen", "welcome_elsator_plus_intro_video")
            addProperty("source_screen", "home")
            addProperty("source_section", "top_nav")
        }.send()
        val uri = Uri.parse(restartPopup?.mediaDetails?.videoUrl)
        // Cleared each time this view is created, whatever the popup holds.
        AppPrefs.setMandateStartPopupDate(null)

        restartPopup?.mediaDetails?.videoLoaderImageUrl?.let {
            ImageLoader.loadWithPlaceholder(
                binding.ivImage,
                it
            )
        }
        with(binding) {
            tvTitle.text = restartPopup?.title
            tvPlanType.text = restartPopup?.planTitle
            tvSubtitle.text = restartPopup?.subTitle
            // A missing duration becomes 0 seconds, widened to Long for loadVideo.
            videoPlayer.loadVideo(
                uri,
                (restartPopup?.mediaDetails?.videoDurationS ?: 0).toLong()
            )
            // The loader image fades out once playback starts; the end or an error closes the
            // screen, and the skip button shows after 4 s (VideoPlayerListener).
            videoPlayer.videoListener = VideoPlayerListener(this@PostPaymentVideoFragment, binding)
        }
        // This is actions.ActionClickListener, imported from another package, not the paywall
        // listener in this package, and 23 is the type it is given.
        binding.ivClose.setOnClickListener(ActionClickListener(this, 23))


    }

    companion object {
        /** The intro video screen for [popup], handed on under "data" as onViewCreated reads it. */
        fun newInstance(popup: SubsRestartPopup) = PostPaymentVideoFragment().apply {
            arguments = Bundle().apply { putParcelable("data", popup) }
        }
    }
}
