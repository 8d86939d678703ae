/*
 * Shows a premium subscription paywall: it reads its launch arguments, asks PremiumViewModel for
 * plans, and lays out the returned PremiumPlansResponse in onPremiumPlanAPISuccess. Plans are
 * requested from onViewCreated, refresh and setSeriesInfo, and results come back through the
 * PremiumModule.Listener success and failure methods this class overrides. The fields series,
 * show, screen, sourceScreen and sourceSection hold the context that every analytics event copies,
 * and the methods above can change them between requests. The "viewed" events fire once, from
 * onViewCreated when the paywall is series-sourced or from onResume when it is tab-sourced.
 * binding must be inflated in onCreateView before any other method touches it.
 */
package com.elsator.android.views.premiumFragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ActivityPayWallV10Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.PlanBenefitsV5Adapter
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.TrialBenefitsItemAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.HowToCancelAutopayBottomSheetDialog

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular

import org.json.JSONObject

import java.util.concurrent.TimeUnit

class PremiumFragmentV10 : BaseFragment(), PremiumModule.Listener {
    var couponCode: String = ""
    /**
     * Assigned only in onCreateView, so any method that runs before then and reads it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPayWallV10Binding
    /**
     * Replaced by response.plan on each successful load, which can also set it to null. The buy
     * click passes whatever it holds at click time.
     */
    var selectedPlan: PremiumItemPlan? = null

    /**
     * series and show come from the launch arguments. setSeriesInfo can later replace series, but
     * only with a non-null value.
     */
    private var series: Series? = null
    private var show: Show? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    var viewModel: PremiumViewModel? = null
    var toast: Toast? = null

    private var planResponse: PremiumPlansResponse? = null
    /**
     * Keeps the default "premium_tab" when the arguments have no "source_screen" key. refresh and
     * setSeriesInfo overwrite it unconditionally, null included.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null

    var screen: String? = null
    var screenType: String = ""
    /**
     * Derived from screen in onViewCreated: "premium_tab" maps to "tab" and "locked_series" maps
     * to "series". Any other screen leaves it "". It decides which lifecycle method sends the
     * viewed events and is passed to every plan request.
     */
    var apiSource: String = ""
    var callApiOnResume: Boolean = true
    /**
     * Set in onViewCreated. onDestroy subtracts it from the current time to report time spent.
     */
    var startTime: Long = 0L
    var currentPosition: Int = 0
    var enteredCouponCodeViaURI: String? = null
    var enteredCouponTimerViaURI: String? = null

    /**
     * Copied from a response only when the response carries one, so an older value survives a
     * response without it. The close events report it.
     */
    var campaignUri: String? = null
    /**
     * Makes the tab-sourced viewed events in onResume fire once per fragment instance, not on
     * every resume.
     */
    var eventInitiated = false

    // Flag to track if coupon was removed
    var couponRemoved: Boolean = false

    companion object {

        /**
         * Only non-null values are put in the bundle. A missing key lets onViewCreated keep the
         * field default, so sourceScreen stays "premium_tab" unless a source screen is given.
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            show: Show? = null
        ): PremiumFragmentV10 {
            return PremiumFragmentV10().apply {
                val bundle = Bundle()
                sourceScreen?.let {
                    bundle.putString("source_screen", it)
                }
                sourceSection?.let {
                    bundle.putString("source_section", it)
                }
                screen?.let {
                    bundle.putString("screen", it)
                }
                series?.let {
                    bundle.putParcelable("series", it)
                }
                show?.let {
                    bundle.putParcelable("show", it)
                }
                arguments = bundle
            }
        }

        val TAG = "PremiumFragmentV10"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        this.binding = ActivityPayWallV10Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null screen also differs from "premium_tab", so the time-spent event is sent for every
        // screen except the tab.
        if (screen != "premium_tab") {
            val currentTime = System.currentTimeMillis()
            val startTime = startTime
            // Example: a startTime of 10000 ms and a destroy at 73500 ms give 63500 ms, which
            // toSeconds truncates to 63.
            val totalTime = currentTime - startTime
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "time_spent")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty(
                    "total_duration",
                    TimeUnit.MILLISECONDS.toSeconds(totalTime)
                )
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug).send()
        }
        // Exceptions are swallowed so destruction finishes even if releasing fails, for example
        // when binding was never inflated.
        try {
            binding.videoPlayer.releaseExoPlayer()
        } catch (e: Exception) {
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with play() in onResume, so the banner video only runs while the fragment is in
        // the foreground.
        binding.videoPlayer?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        // The ViewModel is scoped to this fragment's ViewModelStore and built through
        // FragmentViewModelFactory with this fragment passed in.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(
            PremiumViewModel::class.java
        )

        val bundle = arguments
        // Each key is checked before reading so that an absent argument does not overwrite a field
        // default with null.
        if (bundle != null && bundle.containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (bundle != null && bundle.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }
        if (bundle != null && bundle.containsKey("series")) {
            series = arguments?.getParcelable("series")
        }
        if (bundle != null && bundle.containsKey("show")) {
            show = arguments?.getParcelable("show")
        }
        if (bundle != null && bundle.containsKey("screen")) {
            screen = arguments?.getString("screen")
            // Only these two screens set apiSource. Any other value leaves it "", and then neither
            // viewed-event path fires.
            screen?.let {
                if (it == "premium_tab") {
                    apiSource = "tab"
                } else if (screen == "locked_series") {
                    apiSource = "series"
                }
            }
        }
        // These local copies shadow the fields for the viewed events below. The click listeners
        // deliberately read this.series and this.show so they see any later setSeriesInfo change.
        val series = series
        val show = show
        // Series-sourced paywalls log "viewed" here, once per view creation. Tab-sourced paywalls
        // log it in onResume instead.
        if (apiSource == "series") {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
            // selectedPlan is only assigned when a plan response arrives, so coupon_code here
            // reflects whatever was set on the field before the first load.
            EventsManager.setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
            // Singular content-view event, keyed by the SDK's Attributes names, carrying the
            // screen and the series id and title.
            val sngProperties = JSONObject()
            sngProperties.put(Attributes.sngAttrContentType.toString(), screen)
            sngProperties.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngProperties.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngContentView.toString(), sngProperties)
        }
        // The progress state stays up until onPremiumPlanAPISuccess hides it or
        // onPremiumPlanAPIFailure hides the whole states view.
        binding.states?.showProgress()
        // Logs the buy click to the funnel, to "buy_clicked" and to Singular as add-to-cart, then
        // hands the current selectedPlan and series to openPlayBillingOrPaymentScreen.
        binding.buyNowBtn?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", this.series?.id)
                .addProperty("is_curated_series", this.series?.isCuratedSeries)
                .addProperty("show_slug", this.show?.slug)
                .send()
            EventsManager.setEventName("buy_clicked")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("series_id", this.series?.id)
                .addProperty("is_curated_series", this.series?.isCuratedSeries)
                .addProperty("show_slug", this.show?.slug)
                .send()
            val sngProperties = JSONObject()
            sngProperties.put(Attributes.sngAttrContentType.toString(), screen)
            sngProperties.put(Attributes.sngAttrContentId.toString(), this.series?.id)
            sngProperties.put(Attributes.sngAttrContent.toString(), this.series?.title)
            Singular.eventJSON(Events.sngAddToCart.toString(), sngProperties)
            openPlayBillingOrPaymentScreen(
                selectedPlan,
                this.series,
                screen,
                sourceScreen,
                sourceSection
            )
        }

        //Click on closeCTA
        binding.ivClose?.setOnClickListener {
            // Navigation back only happens inside MainActivity. Under any other host the click
            // just logs the close.
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", screen)
                .addProperty("status", "closed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", this.series?.id)
                .addProperty("campaign_uri", campaignUri)
                .addProperty("is_curated_series", this.series?.isCuratedSeries)
                .addProperty("show_slug", this.show?.slug)
                .sendToWebEngageAsWell().send()
            if (activity is MainActivity) {
                (activity as MainActivity).onBackPressed()
            }
        }
        // Same behaviour as ivClose. onPremiumPlanAPISuccess decides which of the two close
        // buttons is visible.
        binding.ivClose1?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", screen)
                .addProperty("status", "closed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", this.series?.id)
                .addProperty("campaign_uri", campaignUri)
                .addProperty("is_curated_series", this.series?.isCuratedSeries)
                .addProperty("show_slug", this.show?.slug)
                .sendToWebEngageAsWell().send()
            if (activity is MainActivity) {
                (activity as MainActivity).onBackPressed()
            }
        }

        // This is a static WebView setting, so it applies to every WebView in the app process, not
        // just this screen.
        WebView.setWebContentsDebuggingEnabled(false)
        // Initial load, with the second argument true and no coupon code.
        viewModel?.getPremiumPlans(apiSource, true)
    }

    /**
     * Reloads plans with a new source context. Example: refresh("link", "banner", "ABC", null, 30)
     * calls getPremiumPlans(apiSource, false, "ABC", 30). Without a code it calls
     * getPremiumPlans(apiSource, true, null, 30).
     */
    fun refresh(
        from: String, type: String,
        enteredCouponCodeViaURI: String? = null,
        enteredCouponTimerViaURI: String? = null,
        timer: Int? = null
    ) {
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        sourceScreen = from
        sourceSection = type
        binding.states?.showProgress()
        this.enteredCouponCodeViaURI?.also { code ->
            viewModel?.getPremiumPlans(apiSource, false, code, timer)
        } ?: run {
            viewModel?.getPremiumPlans(apiSource, true, null, timer)
        }

    }

    override fun onPremiumPlanAPIFailure(statusCode: Int, message: String) {
        // The guard skips view work once the activity is finishing or the fragment is detached,
        // because the binding views and toast context are then unusable.
        if (activity?.isFinishing == false && isAdded) {
            // Hides the whole states view, not just the progress, and leaves the main content as
            // it was.
            binding.states.hideViewItself()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity?.isFinishing == false && isAdded) {
            binding.states.hideProgress()
            binding.mainCont.visibility = View.VISIBLE
            this.selectedPlan = response.plan
            response.campaignUri?.also {
                this.campaignUri = it
                SharedPreferenceManager.setCampaignUri(it)
            }
            // The top media is chosen in priority order: tab banner image, then series paywall
            // image, then daily paywall image, and only then the banner video. topImageUrl stays
            // "" in the video branch.
            var topImageUrl = ""
            if (response.tabBannerData?.imageUrl != null) {
                topImageUrl = response.tabBannerData?.imageUrl ?: ""
                ImageManager.loadImage(binding.ivTopImg, topImageUrl)
                binding.videoCont.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.ivPlusLogo.visibility = View.VISIBLE
                binding.space1.visibility = View.GONE
            } else if (response.seriesPaywallData?.imageUrl != null) {
                topImageUrl = response.seriesPaywallData?.imageUrl ?: ""
                ImageManager.loadImage(
                    binding.ivTopImg,
                    topImageUrl
                )
                binding.videoCont.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.ivPlusLogo.visibility = View.VISIBLE
                binding.space1.visibility = View.GONE
                // Series and daily paywalls use ivClose1. The tab-banner branch leaves both close
                // buttons as they were.
                binding.ivClose.visibility = View.GONE
                binding.ivClose1.visibility = View.VISIBLE
            } else if (response.dailyPaywallData?.imageUrl != null) {
                topImageUrl = response.dailyPaywallData?.imageUrl ?: ""
                ImageManager.loadImage(
                    binding.ivTopImg,
                    topImageUrl
                )
                binding.videoCont.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.ivPlusLogo.visibility = View.VISIBLE
                binding.space1.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
                binding.ivClose1.visibility = View.VISIBLE
            } else {
                // If bannerVideo is null too, no video is set up, and the image views are still
                // hidden below.
                response.bannerVideo?.let {
                    binding.videoCont.visibility = View.VISIBLE
                    val uri = Uri.parse(response.bannerVideo)
                    uri?.let {
                        binding.videoPlayer.setVideoUri(
                            it,
                            response.bannerVideoDuration,
                            ""
                        )
                    }
                    binding.ivClose.visibility = View.VISIBLE
                    binding.ivClose1.visibility = View.GONE
                }
                binding.ivTopImg.visibility = View.GONE
                binding.ivPlusLogo.visibility = View.GONE
                binding.space1.visibility = View.VISIBLE
            }
            // The list is copied into an ArrayList before being given to the adapter.
            // WrapContentLinearLayoutManager is used for this list.
            if (response.benefits?.benefitsList != null) {
                binding.limitedOfferSpace.visibility = View.VISIBLE
                val benefitsAdapter = PlanBenefitsV5Adapter(requireContext(),
                    ArrayList(response.benefits.benefitsList))
                binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
                binding.rcvBenefits.adapter = benefitsAdapter
                binding.rcvBenefits.visibility = View.VISIBLE
            }
            // These two assignments run for every response, so neither space1 nor
            // limitedOfferSpace stays visible after this method, whatever the branches above set.
            binding.space1.visibility = View.GONE
            binding.limitedOfferSpace.visibility = View.GONE
            binding.tvTitle2.text = response.trialData?.durationTitle
            binding.tvLimited1.text = response.limitedOffer?.title
            // The string template turns a null trialPrice into the text "null" before it is
            // formatted into R.string.amount1.
            binding.tvAmount3.text = getString(R.string.amount1, "${response.trialData?.trialPrice}")
            binding.tvCancelTitle.text = response.trialData?.cancelTitle
            binding.tvCancelSubscription.text = response.trialData?.subscriptionTitle
            // Only the second plan-info layout is used by this screen.
            binding.planInfoCont1.visibility = View.GONE
            binding.planInfoCont2.visibility = View.VISIBLE

            // When no video is shown, the chosen image moves from ivTopImg to ivTopImg1.
            if (binding.videoCont.visibility == View.GONE) {
                ImageManager.loadImage(binding.ivTopImg1, topImageUrl)
                binding.ivTopImg1.visibility = View.VISIBLE
                binding.ivTopImg.visibility = View.GONE
            }
            binding.tvAmount.text =
                getString(R.string.amount1, "${response.trialData?.trialPrice}")

            // tvBuyNow and tvAmount1 are only updated when buyCta is present. Otherwise they keep
            // their earlier text.
            if (response.buyCta != null) {
                if (response.buyCta?.cancelTitle != null) {
                    binding.tvCancelInfo.visibility = View.VISIBLE
                    binding.tvCancelInfo.text =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                response.buyCta?.cancelTitle
                                    ?.replace("\n", "\n"), Html.FROM_HTML_MODE_COMPACT
                            )
                        } else Html.fromHtml(response.buyCta?.cancelTitle?.replace("\n", "\n"))
                } else
                    binding.tvCancelInfo.visibility = View.GONE
                // The lambda captures this response, so the popup shows the cancelPopup from the
                // load that set up the listener. The click does nothing when cancelPopup is null.
                binding.tvCancelInfo.setOnClickListener {
                    if (response.cancelPopup != null) {
                        HowToCancelAutopayBottomSheetDialog.newInstance(response.cancelPopup!!)
                            .show(parentFragmentManager, HowToCancelAutopayBottomSheetDialog.TAG)
                    }
                }
                binding.tvCancelTitle.setOnClickListener {
                    if (response.cancelPopup != null) {
                        HowToCancelAutopayBottomSheetDialog.newInstance(response.cancelPopup!!)
                            .show(parentFragmentManager, HowToCancelAutopayBottomSheetDialog.TAG)
                    }
                }
                binding.tvBuyNow.text = response.buyCta?.title
                binding.tvAmount1.text = getString(
                    R.string.amount1, "${response.buyCta?.trialPrice}")
            }
            // skipCta is plain text, and the bottom CTA is hidden when it is missing.
            if (response.skipCta != null) {
                binding.tvBottomCta.visibility = View.VISIBLE
                binding.tvBottomCta.text = response.skipCta
            } else {
                binding.tvBottomCta.visibility = View.GONE
            }
            if (response.benefits?.title != null) {
                binding.tvBenefits.text = response.benefits?.title
                binding.tvBenefits.visibility = View.VISIBLE
            } else {
                binding.tvBenefits.visibility = View.GONE
            }
            // Unlike the benefits list above, benefitsDetails goes to the adapter as-is, without a
            // copy.
            if (response.benefits?.benefitsDetails != null) {
                binding.benefitsCont.visibility = View.VISIBLE
                val contentAdapter =
                    PostPreBenefitsItemAdapter(requireContext(), response.benefits.benefitsDetails!!)
                binding.rcvOptions.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

                binding.rcvOptions.adapter = contentAdapter
            }
            // The trial-steps title and list are shown only when the steps list is non-null. The
            // list is copied into a fresh ArrayList for the adapter.
            if (response.trialSteps?.steps != null) {
                binding.tvTrailDetails.text = response.trialSteps?.title
                binding.trialDetailCont.visibility = View.VISIBLE
                val contentAdapter =
                    TrialBenefitsItemAdapter(requireContext(), ArrayList(response.trialSteps!!.steps!!))
                binding.rcvTrailDetails.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

                binding.rcvTrailDetails.adapter = contentAdapter
            }
            // Same HTML handling as the buy CTA cancel text, with the same popup on click.
            if (response.trialSteps?.cancelCta?.title != null) {
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvCancel.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(response.trialSteps?.cancelCta?.title?.replace("\n", "\n"),
                        Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(response.trialSteps?.cancelCta?.title?.replace("\n", "\n"))
                }
                binding.tvCancel.setOnClickListener {
                    if (response.cancelPopup != null) {
                        HowToCancelAutopayBottomSheetDialog.newInstance(response.cancelPopup!!)
                            .show(parentFragmentManager, HowToCancelAutopayBottomSheetDialog.TAG)
                    }
                }
            }
            // setFaq builds the FAQ list only once, so later reloads keep the first FAQ content.
            setFaq(response.faq)
            // The CTA container is revealed last, after all content above has been filled.
            binding.ctaCont.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the banner video paused in onPause.
        binding.videoPlayer?.play()
        if (activity is MainActivity) {
            (activity as MainActivity).setupPip(false)
        }
        // Tab-sourced paywalls log "viewed" on the first resume only. Series-sourced ones already
        // logged in onViewCreated.
        if (!eventInitiated && apiSource == "tab") {
            eventInitiated = true
            val series = series
            val show = show
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
            EventsManager.setEventName("paywall_viewed")
                .addProperty("screen", screen)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .addProperty("show_slug", show?.slug)
                .send()
            val sngProperties = JSONObject()
            sngProperties.put(Attributes.sngAttrContentType.toString(), screen)
            sngProperties.put(Attributes.sngAttrContentId.toString(), series?.id)
            sngProperties.put(Attributes.sngAttrContent.toString(), series?.title)
            Singular.eventJSON(Events.sngContentView.toString(), sngProperties)
        }
    }

    /**
     * Replaces series only when the new one is non-null. Both sources are replaced even with null.
     * It then shows progress and reloads plans without a coupon code or timer.
     */
    fun setSeriesInfo(series: Series?, sourceScreen: String?, sourceSection: String?) {
        series?.also {
            this.series = it
        }
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection
        this.binding.states?.showProgress()
        viewModel?.getPremiumPlans(apiSource, !couponRemoved, null, null)
    }

    fun scrollToPosition() = false

    /**
     * The adapter is built only when the list is non-empty and none exists yet, so repeated calls
     * after the first successful setup change nothing.
     */
    fun setFaq(faqList: PremiumItemCommon?) {
        if (!faqList?.faqList.isNullOrEmpty() && binding.faqLayout.rcvQuestions?.adapter == null) {
            binding.faqLayout.root.visibility = View.VISIBLE
            binding.faqLayout.tvFaqsTitle.text = faqList?.title
            val adapter = PremiumQnaAdapter(requireContext(), object : PremiumQnaAdapter.Listener {
                override fun onItemClick(position: Int, it: Any) {
                    if (it is PremiumQnA) {
                    }
                }

                override fun onPagination(position: Int, limit: Int) {

                }

                override fun onScrollBack(isSeenCompletely: Boolean) {
                    // Do nothing
                }
            })
            // The cast requires faqList to be an ArrayList at runtime, and any other List type
            // throws ClassCastException. The last argument passes the item count, or 0 when the
            // list is null.
            adapter.addItems(faqList?.faqList as ArrayList<Any>, false, faqList?.faqList?.size ?: 0)
            binding.faqLayout.rcvQuestions.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The source screen is captured when the FAQ list is first set up. A later refresh
            // with a new source does not update it.
            binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
            binding.faqLayout.rcvQuestions.adapter = adapter
            binding.faqLayout.rcvQuestions.setItemViewedEvents()
        }
    }
}
