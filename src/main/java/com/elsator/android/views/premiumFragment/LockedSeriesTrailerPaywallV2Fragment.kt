/*
 * Shows a paywall for a locked series that combines a trailer video, a list of premium plans and a
 * buy button that opens the payment screen. onViewCreated reads the screen, source and series
 * arguments, gets a PremiumViewModel and wires the click handlers. The first onResume asks the
 * view model for plans for the series slug, and the result comes back through the
 * PremiumModule.Listener callbacks. A successful response fills the plan list, picks selectedPlan,
 * loads the trailer and shows the price; tapping a plan changes selectedPlan, which the buy button
 * passes to PaymentActivityV3. Most user actions and lifecycle steps log analytics events carrying
 * the same screen, source and series fields, and onDestroy reports the time spent since the view
 * was created.
 */
package com.elsator.android.views.premiumFragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular as SingularTracker

import androidx.media3.common.PlaybackException
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallTrailerBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentVideoPlayer3

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Implements PremiumModule.Listener so that plan and coupon results can be delivered back to this
 * fragment.
 */
class LockedSeriesTrailerPaywallV2Fragment : BaseFragment(), PremiumModule.Listener{
    /**
     * Holds a new ArrayList copy of the plans from the latest successful response, and the plan
     * adapter is built from it. setPlansAdapter reads it with !!, so it has to be set before that
     * call.
     */
    var plans: ArrayList<PremiumItemPlan>? = null
    private var series: Series? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var screen: String? = null
    /**
     * Plan whose price is shown and which is handed to the payment screen. A response plan marked
     * isSelected replaces it, and so does a tap on any plan not flagged isActivePlan.
     */
    var selectedPlan: PremiumItemPlan? = null
    private var cardColor: String? = null

    var screenType: String = ""

    /**
     * Makes sure the plan request and the viewed events in onResume run once per fragment
     * instance, not on every resume after a pause.
     */
    var eventInitiated: Boolean = false
    /**
     * Set in onViewCreated and subtracted in onDestroy to get the time spent on the paywall.
     */
    var startTime: Long = 0
    private lateinit var binding: ActivityPayWallTrailerBinding
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    /**
     * Set by the player's onVideoStarted callback. Until then, taps on the player itself do
     * nothing.
     */
    var isVideoStarted: Boolean = false
    /**
     * Passed as the first argument of getPremiumPlans.
     */
    var apiSource: String = "series"
    var viewModel: PremiumViewModel? = null
    var toast: Toast? = null
    var currentPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = ActivityPayWallTrailerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Elapsed milliseconds since view creation. For example, 95,400 ms is sent as 95, because
        // toSeconds truncates.
        val time = System.currentTimeMillis() - startTime
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(time))
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .sendToWebEngageAsWell()
            .send()
        // Releases the trailer player; any exception thrown here is caught and ignored, so
        // onDestroy still finishes.
        try {
            binding.videoPlayer.releaseExoPlayer()
        }catch (e: Exception){

        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the trailer while the fragment is not in the foreground; onResume starts it again.
        binding.videoPlayer.pause()
    }

    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        // The response can arrive after the fragment has left its activity. In that case the
        // callback returns before touching the binding.
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return
        binding.states.hideViewItself()
        // A non-null adapter means plans are already on screen from an earlier response, so they
        // stay and only a toast is shown. Otherwise the message fills the empty state.
        if (binding.rcvPlans.adapter != null) {
            showToast(message, Toast.LENGTH_SHORT)
        } else {
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return

        binding.states.hideProgress()
        binding.mainCont.visibility = View.VISIBLE
        // When the response has no cta, the button keeps the text it already has.
        if (response.cta != null) {
            binding.tvBuyNowColor.text = response.cta
        }
        binding.apply {
            // The CTA icon is shown only when the response gives an icon URL; otherwise it is
            // removed from the layout.
            response.ctaIcon?.let {
                ImageManager.loadImage(ivCtaIcon, it)
                binding.ivCtaIcon.visibility = View.VISIBLE
            } ?: run {
                binding.ivCtaIcon.visibility = View.GONE
            }
        }

        // A null plan list stays null rather than becoming an empty list.
        plans = response.plans?.let { ArrayList(it) }
        if (!plans.isNullOrEmpty()) {
            // keep the current selection when no plan is marked as selected
            plans?.find { it.isSelected }?.let {
                selectedPlan = it
            }
        }
        setPlansAdapter()
        binding.tvTitle.text = response.seriesPaywallData?.title?.replace("\n", "\n")
        val trailer = response.seriesPaywallData?.trailerInfo
        // The trailer is set up only when trailer info is present; its URL is parsed and passed
        // with durationS to the player.
        trailer?.let { Uri.parse(it.mediaUrl) }?.let { uri ->
            binding.videoPlayer.setVideoUri(uri, trailer.durationS, "")
            binding.videoPlayer.setVideoListener(object: UIComponentVideoPlayer3.Listener{
                override fun onVideoEnded() {
                    EventsManager.setEventName("locked_series_trailer")
                        .addProperty("status", "video_ended")
                        .addProperty("screen", screen)
                        .addProperty("series_id", series?.id)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                    // Shows the play icon when the trailer finishes so the user can replay it.
                    binding.ivPlay.visibility = View.VISIBLE
                }

                override fun onVideoStarted() {
                    EventsManager.setEventName("locked_series_trailer")
                        .addProperty("status", "video_started")
                        .addProperty("screen", screen)
                        .addProperty("series_id", series?.id)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                    // From now on, taps on the player toggle between play and pause.
                    isVideoStarted = true
                }

                override fun onVideoBuffering() {
                    EventsManager.setEventName("locked_series_trailer")
                        .addProperty("status", "video_buffering")
                        .addProperty("screen", screen)
                        .addProperty("series_id", series?.id)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                }

                override fun onVideoError(error: PlaybackException) {
                    EventsManager.setEventName("locked_series_trailer")
                        .addProperty("status", "video_play_error")
                        .addProperty("screen", screen)
                        .addProperty("series_id", series?.id)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("error_message", error.message)
                        .send()
                }

            })
        }
        // Runs after selectedPlan has been chosen above, so the price and duration shown match the
        // selection.
        setPlanDetails()
        binding.ctaCont.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Hides the play icon and resumes the trailer every time the fragment comes back to the
        // foreground.
        binding.ivPlay.visibility = View.GONE
        binding.videoPlayer.play()
        if (eventInitiated.not()) {
            // The plan request is sent here rather than in onViewCreated, so it happens once, on
            // the first resume; the series slug comes from the "series" argument.
            viewModel?.getPremiumPlans(apiSource, true, null, null, series?.slug)
            eventInitiated = true
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .send()

            EventsManager
                .setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .send()

            // Builds a Singular content-view event with the screen as content type and the series
            // id and title as content.
            val singularArgs = JSONObject().apply {
                put(Attributes.sngAttrContentType.toString(), screen)
                put(Attributes.sngAttrContentId.toString(), series?.id)
                put(Attributes.sngAttrContent.toString(), series?.title)
            }

            SingularTracker.eventJSON(Events.sngContentView.toString(), singularArgs)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start of the time-spent measurement reported in onDestroy.
        startTime = System.currentTimeMillis()

        // Scoped to this fragment, so later lookups in the same scope return the same
        // PremiumViewModel.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(this)
        )[PremiumViewModel::class.java]

        // Each argument is read only if its key is present, so a missing key leaves the field
        // null. The keys match those written by newInstance.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        // Logs a closed event and then finishes the whole host activity, not just this fragment.
        binding.ivBack?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", screen)
                .addProperty("status", "closed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .sendToWebEngageAsWell()
                .send()
            activity?.finish()
        }
        // The progress indicator stays until a plan callback hides it.
        binding.states.showProgress()
        // Sends two funnel events and a Singular add-to-cart event, then opens payment with
        // whatever plan is selected at that moment.
        binding.buyNowBtn.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .send()

            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .send()

            val singularArgs = JSONObject().apply {
                put(Attributes.sngAttrContentType.toString(), screen)
                put(Attributes.sngAttrContentId.toString(), series?.id)
                put(Attributes.sngAttrContent.toString(), series?.title)
            }

            SingularTracker.eventJSON(Events.sngAddToCart.toString(), singularArgs)

            PaymentActivityV3.start(
                requireContext(),
                selectedPlan,
                series,
                screen,
                sourceScreen,
                sourceSection
            )
        }
        // This is a static WebView setting, so it applies to every WebView in the app process, not
        // only to this screen.
        WebView.setWebContentsDebuggingEnabled(false)
        // Toggles playback and keeps the play icon in step with it: the icon is visible while
        // paused and hidden while playing.
        binding.videoPlayer.setOnClickListener {
            // toggle playback only once the trailer has actually started
            if (isVideoStarted) {
                if (binding.videoPlayer?.isPlaying() == true) {
                    binding.videoPlayer?.pause()
                    binding.ivPlay.visibility = View.VISIBLE
                } else {
                    binding.videoPlayer?.play()
                    binding.ivPlay.visibility = View.GONE
                }
            }
        }

        // A tap on the play icon logs video_started itself, then hides the icon and plays, for
        // example after the trailer has ended.
        binding.ivPlay.setOnClickListener {
            EventsManager.setEventName("locked_series_trailer")
                .addProperty("status", "video_started")
                .addProperty("screen", screen)
                .addProperty("series_id", series?.id)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            binding.ivPlay.visibility = View.GONE
            binding.videoPlayer.play()
        }
    }

    /**
     * Shows the selected plan's price and duration. For example, a discountedPrice of 299 is
     * passed as "299" into the R.string.amount1 format.
     */
    fun setPlanDetails() {
        binding.tvAmount1.text = getString(
            R.string.amount1, selectedPlan?.discountedPrice?.toString()
        )
        binding.tvAmountType.text = selectedPlan?.durationText
    }


    /**
     * Runs after every successful response. The first item decoration is removed before a new one
     * is added, so the spacing does not stack when the list is rebuilt.
     */
    fun setPlansAdapter() {
        if (binding.rcvPlans.itemDecorationCount > 0) binding.rcvPlans.removeItemDecorationAt(
            0
        )
        // A new adapter is created from the current plans each time, replacing any earlier one.
        val adapter = PremiumPlanItemV1Adapter(
            requireContext(),
            plans!!,
            cardColor
        )
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE
        binding.rcvPlans.layoutManager =
            WrapContentLinearLayoutManager(requireContext())
        // Adds item spacing taken from the _4sdp and _8sdp dimension resources.
        binding.rcvPlans.addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen._4sdp),
                0,
                resources.getDimensionPixelSize(R.dimen._8sdp)
            )
        )
        adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
            override fun onItemClick(item: PremiumItemPlan, position: Int) {
                // Taps on a plan flagged isActivePlan are ignored, so selectedPlan and the shown
                // price stay unchanged.
                if (item.isActivePlan) return
                selectedPlan = item

                // Reads the adapter back from the RecyclerView. This shadows the outer local, but
                // it is the same instance set on the RecyclerView above.
                val adapter = binding.rcvPlans.adapter as PremiumPlanItemV1Adapter
                adapter.updateItems(item)

                // Refreshes the price and duration for the plan that was just tapped.
                setPlanDetails()

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "premium_plan_selected")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .send()
            }
        })
    }

    override fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return
    }

    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        val activity = activity ?: return
        if (activity.isFinishing || isAdded.not()) return
    }

    companion object {
        val TAG = LockedSeriesTrailerPaywallV2Fragment::class.java.simpleName
        /**
         * Each non-null argument is stored under the key that onViewCreated reads back; source is
         * stored under "screen". For example, newInstance(source = "home") sets screen to "home"
         * and leaves the other fields null.
         */
        fun newInstance(
            source: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            course: Course? = null
        ): LockedSeriesTrailerPaywallV2Fragment {
            val fragment = LockedSeriesTrailerPaywallV2Fragment()
            val bundle = Bundle()
            sourceScreen?.let {
                bundle.putString("source_screen", it)
            }
            sourceSection?.let {
                bundle.putString("source_section", it)
            }
            source?.let {
                bundle.putString("screen", it)
            }
            series?.let {
                bundle.putParcelable("series", it)
            }
            course?.let {
                bundle.putParcelable("course", it)
            }
            // Storing the values as fragment arguments rather than constructor fields lets the
            // framework recreate the fragment with the same values.
            fragment.arguments = bundle
            return fragment
        }
    }
}
