/*
 * Shows a premium paywall: it reads its launch arguments, requests premium plans through a view
 * model and fills the header, trial steps, benefits list and FAQ from the response. onViewCreated
 * records the start time and reads the bundle keys that newInstance writes. It maps "screen" to
 * apiSource, wires the buy and close buttons, shows progress and requests plans. The
 * PremiumModule.Listener callbacks then render the result or a toast, and both return early once
 * the fragment is detached. refresh and setSeriesInfo reset the source fields and request plans
 * again, while the lifecycle methods drive video playback and report analytics.
 */
package com.elsator.android.views.premiumFragment

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ActivityPayWallV11Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.PlanBenefitsV5Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.HowToCancelAutopayBottomSheetDialog
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class PremiumFragmentV11 : BaseFragment(), PremiumModule.Listener {
    private lateinit var binding: ActivityPayWallV11Binding
    var currentPosition = 0
    var enteredCouponCodeViaURI: String? = null
    var enteredCouponTimerViaURI: String? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    var screen: String? = null
    var sourceSection: String? = null
    var toast: Toast? = null
    /**
     * Set in onViewCreated and read in onDestroy to report how long the screen was open.
     */
    var startTime: Long = 0
    /**
     * Makes the tab "viewed" events in onResume fire once per fragment instance; nothing in this
     * class resets it, so later resumes send nothing.
     */
    var eventInitiated = false
    /**
     * setSeriesInfo passes the negation of this flag as the second argument to getPremiumPlans, so
     * while it is false that argument is true.
     */
    var couponRemoved = false

    private var planResponse: PremiumPlansResponse? = null
    private var show: Show? = null
    private var series: Series? = null
    /**
     * Overwritten by each successful plan response and sent as plan_id on buy click; it is null
     * until the first response arrives.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Defaults to "premium_tab" when the arguments carry no "source_screen"; refresh and
     * setSeriesInfo overwrite it, even with null.
     */
    var sourceScreen: String? = "premium_tab"
    var screenType: String = ""
    var couponCode: String = ""
    /**
     * Set only when the "screen" argument is "premium_tab" ("tab") or "locked_series" ("series");
     * any other screen leaves it empty, so it is sent as "" and neither group of view events
     * fires.
     */
    var apiSource: String = ""
    var callApiOnResume = true
    /**
     * Filled from series.lockAudio in onViewCreated only when that value is non-empty.
     */
    private var audioUrl: String = ""
    var campaignUri: String? = null
    var viewModel: PremiumViewModel? = null

    /**
     * Hides the whole state view rather than only its progress, then shows the server message; the
     * guard skips UI work once the activity is finishing or the fragment is detached.
     */
    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.states.hideViewItself()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Builds the paywall from the response. Sections whose data is null keep whatever state the
     * layout gave them, except benefits, which are hidden explicitly.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }

        binding.states.hideProgress()
        binding.mainCont.visibility = View.VISIBLE
        // Replaced even when response.plan is null, so the next buy click can carry a null plan.
        selectedPlan = response.plan
        if (response.campaignUri != null) {
            campaignUri = response.campaignUri
            // Stored both here and in preferences; the close-button event reads the field.
            SharedPreferenceManager.setCampaignUri(response.campaignUri!!)
        }

        //Header
        if (response.banner?.bannerVideo != null) {
            // The player becomes visible only when a video is given; the duration is passed along
            // with an empty string as the last argument.
            binding.videoPlayer.visibility = View.VISIBLE
            Uri.parse(response.banner.bannerVideo)?.let { url ->
                binding.videoPlayer.setVideoUri(
                    url,
                    response.banner.bannerVideoDurationS,
                    ""
                )
            }
        }

        if (response.banner?.imageUrl != null) {
            ImageManager.loadImage(binding.ivBg, response.banner?.imageUrl)
        }


        //Plan
        binding.tvBuyNow.text = response.buyCta?.title

        //Trial Steps
        if (response.trialSteps != null) {
            // The cancel title opens the cancel popup for this same response, because each success
            // replaces the click listener.
            binding.tvCancelTitle.text = response.trialSteps?.cancelTitle
            binding.tvTitle.text = response.trialSteps?.title
            binding.tvCancelTitle.setOnClickListener { onCancelPopupClick(response) }
            val steps = response.trialSteps?.steps
            if (!steps.isNullOrEmpty()) {
                // Only indices 0 to 2 have slots, so extra steps are ignored. For example, with
                // two steps the step1 and step2 containers are shown, and step3 keeps its layout
                // visibility.
                for (i in steps.indices) {
                    when (i) {
                        0 -> {
                            binding.step1Cont.visibility = View.VISIBLE
                            binding.tvStep1Title.text = steps[i].title
                            binding.tvStep1Subtitle.text = steps[i].subTitle
                        }

                        1 -> {
                            binding.step2Cont.visibility = View.VISIBLE
                            binding.tvStep2Title.text = steps[i].title
                            binding.tvStep2Subtitle.text = steps[i].subTitle
                        }

                        2 -> {
                            binding.step3Cont.visibility = View.VISIBLE
                            binding.tvStep3Title.text = steps[i].title
                            binding.tvStep3Subtitle.text = steps[i].subTitle
                        }
                    }
                }
            }
        }

        //Benefits
        if (response.benefits != null) {
            binding.benefitsCont.visibility = View.VISIBLE
            binding.tvBenefits.text = response.benefits?.title
            if (response.benefits?.benefitsList != null) {
                // A new adapter over a copy of the list is attached on every successful response,
                // so the benefits are replaced rather than appended.
                val benefitsAdapter =
                    PlanBenefitsV5Adapter(requireContext(), ArrayList(response.benefits?.benefitsList!!))
                binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
                binding.rcvBenefits.adapter = benefitsAdapter
                binding.rcvBenefits.visibility = View.VISIBLE
            }
        } else {
            // When benefits are null, the section is hidden, which also clears it after an earlier
            // response that had benefits.
            binding.benefitsCont.visibility = View.GONE
        }

        //FAQ
        setFaq(response.faq)

        // The buy area appears only after a successful response, so a failure leaves no buy button
        // visible.
        binding.ctaCont.visibility = View.VISIBLE
    }

    private fun onCancelPopupClick(planResponse: PremiumPlansResponse) {
        // Does nothing when the response has no cancel popup.
        if (planResponse.cancelPopup != null) {
            HowToCancelAutopayBottomSheetDialog.newInstance(planResponse.cancelPopup!!)
                .show(parentFragmentManager, HowToCancelAutopayBottomSheetDialog.TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every method that touches it must run after this point.
        binding = ActivityPayWallV11Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The time-spent event is skipped only for the tab screen; a null screen still reports it.
        // Duration is truncated to whole seconds, for example 4,999 ms gives 4.
        if (screen != "premium_tab") {
            val diffInMillis: Long = System.currentTimeMillis() - startTime
            val diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "time_spent")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("total_duration", diffInSeconds)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug).send()
        }
        // Any exception from releasing the player is swallowed, so teardown continues.
        try {
            binding.videoPlayer.releaseExoPlayer()
        } catch (_: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.play()
        if (screen == "locked_series") {
            CommonUtil.textIsNotEmpty(audioUrl)
        }
        (activity as? MainActivity)?.setupPip(false)
        // Tab view events are sent on resume, while series view events are sent in onViewCreated.
        // Each path sends a funnel event, a paywall_viewed event and a Singular content-view
        // event.
        if (!eventInitiated && apiSource == "tab") {
            eventInitiated = true
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .sendToWebEngageAsWell().send()
            EventsManager
                .setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .sendToSingular()
            // The Singular payload holds the screen as content type and the series id and title as
            // content; absent series values go in as null.
            val sngObj = JSONObject()
            sngObj.put(Attributes.sngAttrContentType.toString(), screen)
            sngObj.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngObj.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngContentView.toString(), sngObj)
        }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        startTime = System.currentTimeMillis()
        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory(this@PremiumFragmentV11)
        )[PremiumViewModel::class.java]
        // These keys must match the ones newInstance writes, and a missing key keeps the field's
        // default.
        if (arguments?.containsKey("source_screen") == true) sourceScreen =
            arguments?.getString("source_screen")
        if (arguments?.containsKey("source_section") == true) sourceSection =
            arguments?.getString("source_section")
        if (arguments?.containsKey("series") == true) series =
            arguments?.getParcelable("series")
        if (arguments?.containsKey("show") == true) show =
            arguments?.getParcelable("show")
        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
            if (screen == "premium_tab") {
                apiSource = "tab"
            } else if (screen == "locked_series") {
                apiSource = "series"
            }
        }

        if (CommonUtil.textIsNotEmpty(series?.lockAudio)) {
            audioUrl = series?.lockAudio.orEmpty()
        }
        // selectedPlan is read here before this view's plan request, so coupon_code holds only a
        // plan kept from an earlier response, or null.
        if (apiSource == "series") {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .sendToWebEngageAsWell().send()
            EventsManager
                .setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .sendToSingular()
            val sngObj = JSONObject()
            sngObj.put(Attributes.sngAttrContentType.toString(), screen)
            sngObj.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngObj.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngContentView.toString(), sngObj)
        }

        // Every click sends the funnel, buy_clicked and Singular add-to-cart events before opening
        // payment with the current plan, which may be null if no response has arrived yet.
        binding.buyNowBtn?.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id).addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .sendToWebEngageAsWell().send()
            EventsManager
                .setEventName("buy_clicked")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .sendToSingular()
            val sngObj = JSONObject()
            sngObj.put(Attributes.sngAttrContentType.toString(), screen)
            sngObj.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngObj.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngAddToCart.toString(), sngObj)
            openPlayBillingOrPaymentScreen(
                selectedPlan,
                series,
                screen,
                sourceScreen,
                sourceSection
            )
        }
        // Only the series paywall gets a close button; it logs the close with the stored
        // campaignUri and, inside MainActivity, goes back.
        if (apiSource == "series") {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivClose.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("screen", screen)
                    .addProperty("status", "closed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("campaign_uri", campaignUri)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .addProperty("show_slug", show?.slug)
                    .sendToWebEngageAsWell().send()
                if (activity is MainActivity) {
                    (activity as MainActivity).onBackPressed()
                }
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            binding.ivClose.visibility = View.INVISIBLE
        }
        WebView.setWebContentsDebuggingEnabled(false)
        // Progress stays visible until one of the listener callbacks hides it.
        binding.states.showProgress()
        viewModel?.getPremiumPlans(apiSource, true)
    }

    /**
     * Re-requests plans with new source values. A coupon code passes false and the code; without
     * one it passes true and null. The integer is passed through in both cases.
     */
    fun refresh(
        from: String,
        type: String,
        enteredCouponCodeViaURI: String? = null,
        enteredCouponTimerViaURI: String? = null,
        integer: Int? = null
    ) {
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        sourceScreen = from
        sourceSection = type
        binding.states?.showProgress()
        if (this.enteredCouponCodeViaURI != null) {
            viewModel?.getPremiumPlans(
                apiSource,
                false,
                this.enteredCouponCodeViaURI,
                integer
            )
        } else {
            viewModel?.getPremiumPlans(apiSource, true, null, integer)
        }
    }

    /**
     * A null or empty FAQ list leaves the FAQ layout untouched.
     */
    fun setFaq(common: PremiumItemCommon?) {
        if (!common?.faqList.isNullOrEmpty()) {
            // The FAQ list is only set up once
            if (binding.faqLayout.rcvQuestions?.adapter == null) {
                binding.faqLayout.root.visibility = View.VISIBLE
                binding.faqLayout.tvFaqsTitle.text = common?.title
                val faqAdapter =
                    PremiumQnaAdapter(requireContext(), object : PremiumQnaAdapter.Listener {
                        override fun onItemClick(position: Int, i: Any) {
                            if (i is PremiumQnA) {
                            }
                        }

                        override fun onPagination(pageNo: Int, itemCount: Int) {
                        }

                        override fun onScrollBack(show: Boolean) {
                        }
                    })
                // The list is added whole, and its size is given as the count, or 0 when it is
                // null.
                faqAdapter.addItems(
                    common?.faqList as ArrayList<Any>,
                    false,
                    common?.faqList?.size ?: 0
                )
                binding.faqLayout.rcvQuestions.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // The source screen is set on the list before the adapter and viewed-event
                // tracking are attached.
                binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                binding.faqLayout.rcvQuestions.adapter = faqAdapter
                binding.faqLayout.rcvQuestions.setItemViewedEvents()
            }
        }
    }

    /**
     * A null seriesData keeps the current series, but both source fields are overwritten even with
     * null. The coupon argument is always null here.
     */
    fun setSeriesInfo(seriesData: Series?, from: String?, type: String?) {
        if (seriesData != null) {
            series = seriesData
        }
        sourceScreen = from
        sourceSection = type
        binding.states?.showProgress()
        viewModel?.getPremiumPlans(apiSource, !couponRemoved, null, null)
    }

    /**
     * Always returns false.
     */
    fun scrollToPosition(): Boolean {
        return false
    }

    companion object {
        val TAG = PremiumFragmentV11::class.java.simpleName
        /**
         * Only non-null arguments are put into the bundle, so omitted ones fall back to the field
         * defaults in onViewCreated; for example, no "from" leaves sourceScreen as "premium_tab".
         */
        fun newInstance(
            screen: String? = null,
            from: String? = null,
            type: String? = null,
            seriesData: Series? = null,
            show: Show? = null
        ): PremiumFragmentV11 {
            val fragment = PremiumFragmentV11()
            val bundle = Bundle()
            from?.let { bundle.putString("source_screen", it) }
            type?.let { bundle.putString("source_section", it) }
            screen?.let {
                bundle.putString("screen", it)
            }
            seriesData?.let {
                bundle.putParcelable("series", it)
            }
            show?.let {
                bundle.putParcelable("show", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
