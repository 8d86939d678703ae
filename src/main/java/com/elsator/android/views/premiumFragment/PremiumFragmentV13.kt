/*
 * Shows a paywall for one series. It reads its entry context from the fragment arguments, asks
 * PremiumViewModel for premium plans, and receives the answer through the PremiumModule.Listener
 * callbacks. On success it fills in the series and call-to-action texts, and it either plays a
 * trailer or shows the series image. When the trailer ends, or runs past the trailer's duration,
 * showEndScreen freezes playback behind a blurred frame and swaps which call-to-action container
 * is visible. The playStoped flag is shared by the lifecycle callbacks and the video listener, so
 * a stopped preview stays stopped. Analytics events are sent on view, close, skip, buy, end screen
 * and destroy.
 */
package com.elsator.android.views.premiumFragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ActivityPayWallV13Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.blurKit.BlurKit
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.widgets.UIComponentVideoPlayer4

import java.util.concurrent.TimeUnit

class PremiumFragmentV13 : BaseFragment(), PremiumModule.Listener {

    private var binding: ActivityPayWallV13Binding? = null
    private var show: Show? = null
    private var series: Series? = null
    private var audioUrl: String = ""
    /**
     * Becomes true only in showEndScreen and is never reset. After that, onPause and onResume stop
     * touching the player, and onVideoProgress stops re-triggering the end screen.
     */
    private var playStoped: Boolean = false

    var selectedPlan: PremiumItemPlan? = null
    var viewModel: PremiumViewModel? = null
    /**
     * Set in onViewCreated. onDestroy subtracts it from the current time to report time spent on
     * the screen.
     */
    var startTime: Long = 0
    var sourceSection: String? = null
    /**
     * Keeps this default unless the arguments contain "source_screen". newInstance leaves that key
     * out when it is given null, so a null argument does not overwrite the default.
     */
    var sourceScreen: String? = "premium_tab"
    var screenType: String = ""
    var screen: String? = null
    var couponCode: String = ""
    var currentPosition = 0
    var campaignUri: String? = null
    /**
     * Makes the viewed events in onResume fire only on the first resume of this instance, even
     * though onResume runs every time the fragment returns to the foreground.
     */
    var eventInitiated: Boolean = false
    var toast: Toast? = null
    /**
     * Derived from the "screen" argument: "premium_tab" maps to "tab" and "series_content_preview"
     * maps to "series". Any other value leaves it empty. It is passed as the first argument of
     * getPremiumPlans and also decides whether onViewCreated sends the viewed events itself.
     */
    var apiSource: String = ""
    /**
     * Trailer duration from the plans response, with -1 meaning no cutoff. onVideoProgress only
     * compares against it when it is positive.
     */
    var sDuration = -1

    companion object {
        val TAG: String = "PremiumFragmentV13"

        /**
         * Only non-null values go into the bundle. onViewCreated checks each key with containsKey,
         * so any omitted value keeps the field's default.
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null
        ): PremiumFragmentV13 {
            val fragment = PremiumFragmentV13()
            val args = Bundle()
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            screen?.let { args.putString("screen", it) }
            series?.let { args.putParcelable("series", it) }
            show?.let { args.putParcelable("show", it) }
            fragment.arguments = args
            return fragment
        }
    }

    private fun logAddToCart() {
        attributionLib.logAddToCart(screen, series?.id, series?.title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Safe calls make these no-ops on the first creation. If an earlier binding is still held,
        // its player is paused and released before the new layout replaces the reference, so the
        // old player is not left running.
        binding?.videoPlayer?.pause()
        binding?.videoPlayer?.releaseExoPlayer()
        binding = ActivityPayWallV13Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val endTime = System.currentTimeMillis()
        // Elapsed milliseconds since onViewCreated. toSeconds truncates, so 65,900 ms is reported
        // as 65.
        val diff = endTime - startTime
        // The local copy allows smart casting. The event and the player release both happen only
        // when a binding exists.
        val binding = binding
        if (binding != null) {

            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "time_spent")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(diff))
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("seek_position", this.binding?.videoPlayer?.playerCurrentPosition)
                .addProperty("show_slug", show?.slug)
                .send()

            // Runs after the event so that seek_position is read from the live player before it is
            // paused and released.
            binding.videoPlayer.pause()
            binding.videoPlayer.releaseExoPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        val binding = binding
        // Once the end screen is showing, the player was already paused there, so pausing again is
        // skipped.
        if (binding != null && !playStoped) {
            binding.videoPlayer.pause()
        }
    }

    override fun onPremiumPlanAPIFailure(from: Int, error: String) {
        // The callback can arrive after the fragment was detached or while the activity is
        // finishing. In that case the UI work, back-stack pop and toast are all skipped.
        if (activity != null && activity?.isFinishing == false && isAdded) {
            binding?.states?.hideViewItself()
            // A failed plan load removes the loading state and leaves the paywall, then shows the
            // error text as a short toast.
            popBackStack()

            showToast(error, Toast.LENGTH_SHORT)
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity != null && activity?.isFinishing == false && isAdded) {
            // Returns silently if the view has already been torn down.
            val binding = this.binding ?: return
            binding.states.hideProgress()
            selectedPlan = response.plan
            // A response without a series keeps the series that came in through the arguments, so
            // later events still carry its id.
            if (response.series != null) {
                series = response.series
            }
            // A missing trailer or a missing durationS both give -1, which disables the progress
            // cutoff. A present duration is truncated to Int.
            sDuration = if (response.trailer != null) {
                response.trailer?.durationS?.toInt() ?: -1
            } else -1

            // The preview URL is preferred over the original. If neither exists, the else branch
            // below shows the static series image instead of a player.
            val videoUrl = if (response.trailer?.previewMediaUrl != null) {
                Uri.parse(response.trailer?.previewMediaUrl)
            } else if (response.trailer?.originalMediaUrl != null) {
                Uri.parse(response.trailer?.originalMediaUrl)
            } else {
                null
            }
            if (videoUrl != null) {
                binding.videoPlayer.setVideoUri(videoUrl, 0, "", true, false)
                binding.videoPlayer.hidePlayPause()
                binding.videoPlayer.play()
                binding.videoPlayer.visibility = View.VISIBLE
                binding.videoPlayer.setExoplayerListener()
                binding.videoPlayer.hideProgressCont()

                // Only the end and progress callbacks act. Start, buffering and play-failure are
                // ignored, so a failed video leaves the player view visible without switching to
                // the image.
                binding.videoPlayer.setVideoListener(object : UIComponentVideoPlayer4.Listener {
                    override fun onVideoStarted() {
                    }

                    override fun onVideoEnded() {
                        showEndScreen()
                    }

                    override fun onVideoBuffering() {
                    }

                    // For example, with sDuration 30 a progress report with totalTime 45 triggers
                    // the end screen. The playStoped check keeps later progress reports from
                    // calling showEndScreen again.
                    override fun onVideoProgress(playTime: Int, totalTime: Int) {
                        // Stop the preview once it runs past the trailer's allowed duration
                        if (sDuration > 0 && totalTime > sDuration && !playStoped) {
                            showEndScreen()
                        }
                    }

                    override fun onVideoPlayFailed() {
                    }

                })
            } else {
                // Without a video URL the series image is the only visual. It uses the same
                // ivImage view that showEndScreen later overwrites.
                ImageManager.loadImage(binding.ivImage, response.series?.image)
                binding.ivImage.visibility = View.VISIBLE
            }
            binding.tvSeriesTitle.text = response.series?.actualDisplayTitle

            // The description and category views are hidden when their values are null, rather
            // than left showing placeholder text.
            if (response.series?.description != null) {
                binding.tvDescription.text = response.series?.description
            } else {
                binding.tvDescription.visibility = View.GONE
            }

            if (response.series?.category?.title != null) {
                binding.tvCategory.text = response.series?.category?.title
            } else {
                binding.tvCategory.visibility = View.GONE
            }

            // Both title views get the same plan text up front, so whichever call-to-action
            // container is visible shows matching wording.
            binding.tvCtaTitle.text = response.plan?.premiumCta?.title
            binding.tvCtaTitle1.text = response.plan?.premiumCta?.title

            // The subtitle views are only made visible when durationText exists. Otherwise they
            // keep the visibility set in the layout.
            if (response.plan?.premiumCta?.durationText != null) {
                binding.tvCtaSubTitle.text = response.plan?.premiumCta?.durationText
                binding.tvCtaSubTitle.visibility = View.VISIBLE
                binding.tvCtaSubTitle1.text = response.plan?.premiumCta?.durationText
                binding.tvCtaSubTitle1.visibility = View.VISIBLE
            }
            // The first call-to-action container and the gradient appear once plans load.
            // showEndScreen hides both when it shows the second container.
            binding.ctaCont1.visibility = View.VISIBLE
            binding.gradient.visibility = View.VISIBLE
            // ivImage1 gets the series image whether or not a trailer is playing.
            ImageManager.loadImage(binding.ivImage1, response.series?.image)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!eventInitiated) {
            eventInitiated = true
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()

            EventsManager
                .setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
        }
        val binding = binding
        // Restarts the trailer when returning to the foreground, except after the end screen has
        // frozen it.
        if (binding != null && !playStoped) {
            binding.videoPlayer.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before showEndScreen calls BlurKit.getInstance() to blur the last frame.
        BlurKit.init(requireContext())
        startTime = System.currentTimeMillis()
        val factory = FragmentViewModelFactory(this)
        // The provider is scoped to this fragment, so the same PremiumViewModel instance is
        // returned across configuration changes.
        viewModel = ViewModelProvider(this, factory)[PremiumViewModel::class.java]

        // Each argument is read only if its key is present, so fields keep their defaults
        // otherwise.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        if (arguments?.containsKey("show") == true) {
            show = arguments?.getParcelable("show")
        }

        // Only these two screen values produce a non-empty apiSource. For example, "premium_tab"
        // gives "tab".
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
            if (screen != null) {
                if (screen == "premium_tab") {
                    apiSource = "tab"
                } else if (screen == "series_content_preview") {
                    apiSource = "series"
                }
            }
        }
        // When entered from the series preview, the viewed events are sent here during view
        // creation, before the plans have loaded.
        if (apiSource == "series") {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()

            EventsManager
                .setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
        }


        val binding = binding
        if (binding != null) {
            // The click handlers receive the non-null binding captured here rather than re-reading
            // the field.
            binding.ivBack?.setOnClickListener { onCloseClicked(it) }
            binding.buyNowBtn.setOnClickListener { onBuyNowClicked(binding, it) }
            binding.buyNowBtn1.setOnClickListener { onBuyNowSecondaryClicked(binding, it) }
            binding.tvBottomCta.setOnClickListener { onSkipClicked(binding, it) }

            // The progress state stays visible until onPremiumPlanAPISuccess hides it, or until
            // onPremiumPlanAPIFailure hides the whole states view.
            binding.states.showProgress()
            // The series slug comes from the arguments and may be null when no series was passed.
            viewModel?.getPremiumPlans(apiSource, true, null, null, series?.slug)
        }
    }

    /**
     * Logs a "closed" status with the current plan and series, then leaves the screen.
     * selectedPlan is null if plans never loaded.
     */
    private fun onCloseClicked(it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", screen)
            .addProperty("status", "closed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .send()
        popBackStack()
    }

    /**
     * Logs a "skip_clicked" status with the current playback position, then leaves the screen the
     * same way closing does.
     */
    private fun onSkipClicked(binding: ActivityPayWallV13Binding, it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", screen)
            .addProperty("status", "skip_clicked")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("campaign_uri", campaignUri)
            .addProperty("seek_position", binding.videoPlayer.playerCurrentPosition)
            .send()
        popBackStack()
    }

    /**
     * Sends the funnel "buy_click" status and a separate "buy_clicked" event, logs add-to-cart,
     * then opens the payment activity for a locked series. The fragment itself is not popped, so
     * it stays underneath.
     */
    private fun onBuyNowClicked(binding: ActivityPayWallV13Binding, it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("show_slug", show?.slug)
            .addProperty("seek_position", binding.videoPlayer.playerCurrentPosition)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("show_slug", show?.slug)
            .addProperty("seek_position", binding.videoPlayer.playerCurrentPosition)
            .send()

        logAddToCart()

        PayWallActivityV8.launch(
            false,
            requireContext(),
            screen,
            "locked_series",
            series,
            sourceSection
        )
    }

    /**
     * Sends the same events, logs add-to-cart and launches the same activity with the same
     * arguments as onBuyNowClicked. A change to one normally belongs in both.
     */
    private fun onBuyNowSecondaryClicked(binding: ActivityPayWallV13Binding, it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("show_slug", show?.slug)
            .addProperty("seek_position", binding.videoPlayer.playerCurrentPosition)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("show_slug", show?.slug)
            .addProperty("seek_position", binding.videoPlayer.playerCurrentPosition)
            .send()

        logAddToCart()

        PayWallActivityV8.launch(
            false,
            requireContext(),
            screen,
            "locked_series",
            series,
            sourceSection
        )
    }

    /**
     * Reached from the video end callback or from the duration cutoff in onVideoProgress. Guarded
     * like the API callbacks, so nothing happens once the fragment is detached or the activity is
     * finishing.
     */
    fun showEndScreen() {
        if (activity != null && activity?.isFinishing == false && isAdded) {
            // Set before anything else, so progress reports arriving during this work cannot enter
            // the end screen a second time.
            playStoped = true
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "video_end_cta_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("seek_position", binding?.videoPlayer?.playerCurrentPosition)
                .addProperty("show_slug", show?.slug)
                .send()

            binding?.let { binding ->
                binding.videoPlayer.pause()

                // Captures the frame currently on the player's texture, so the end screen shows a
                // blurred still of where playback stopped. The blur radius is 24.
                val lastFrame: Bitmap? = binding.videoPlayer.getTextureBitmap()
                if (lastFrame != null) {
                    // Any exception from blurring is swallowed. In that case ivImage keeps
                    // whatever it already held, such as the series image, or nothing if a trailer
                    // was playing.
                    try {
                        binding.ivImage.setImageBitmap(BlurKit.getInstance().blur(lastFrame, 24))
                    } catch (ex: Exception) {
                    }
                } else {
                    // With no frame available, the series image is loaded blurred instead.
                    ImageManager.loadImageWithBlur(binding.ivImage, series?.image)
                }

                binding.ivImage.visibility = View.VISIBLE
                // Swaps to the second call-to-action container and hides the first container and
                // the gradient that onPremiumPlanAPISuccess showed.
                binding.ctaCont2.visibility = View.VISIBLE
                binding.ctaCont1.visibility = View.GONE
                binding.gradient.visibility = View.GONE
            }
        }
    }
}
