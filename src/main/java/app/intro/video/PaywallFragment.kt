/*
 * Shows a paid-plan offer screen whose content comes from a trial-plan response. onViewCreated
 * reads the launch arguments into fields, sets paywallType from the screen name, shows a loading
 * state and wires the buttons. The first onResume asks the PaymentCallbackBridge view model for
 * the trial plan. onTrialPlanLoaded then builds the header, prices, benefits, testimonials and FAQ
 * from that response, while other callbacks refetch, report errors or adjust the CTA containers.
 * The fields sourceScreen, sourceSection, series and paywallType are shared by these steps:
 * callbacks change them, and later fetches and analytics events read them.
 */
package app.intro.video

import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlanFeatureV3Adapter
import app.adapters.PremiumBenefitsAdapter
import app.adapters.PremiumBenefitsAdapter2
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.preferences.AppPrefs
import app.viewbinding.PayWallBinding
import com.elsator.android.R
import com.elsator.android.data.model.AutopayInfo
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import extensions.hide
import java.util.concurrent.TimeUnit
import paywall.listeners.TestimonialPagerAdapter

/**
 * Fragment that acts as both a ScopedListener and a PaymentViewCallbacks target. Its overrides are
 * the entry points where outside code hands it screen names, plans and results.
 */
@StabilityInferred(parameters = 0)
class PaywallFragment : BaseFragment(), ListenerBridge.ScopedListener, PaymentViewCallbacks {
    companion object Factory {
        /**
         * Only non-null arguments go into the Bundle, and onViewCreated checks containsKey for
         * each one. An omitted value therefore leaves the field default in place: with no
         * sourceScreen, for example, the field stays "premium_tab". sourceSectionIndex has no
         * default value, so callers must pass it, even if they pass null.
         */
        fun newInstance(series: Series? = null, show: Show? = null, sourceSectionIndex: Int?, screen: String? = null, sourceScreen: String? = null, sourceSection: String? = null) =
            PaywallFragment().apply {
                arguments = Bundle().apply {
                    sourceScreen?.let { putString("source_screen", it) }
                    sourceSection?.let { putString("source_section", it) }
                    sourceSectionIndex?.let {putInt("source_section_index", it)}
                    screen?.let{putString("screen",it)}
                    series?.let{putParcelable("series",it)}
                    show?.let{putParcelable("show",it)}
                }
            }
    }

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, which the try block in onDestroy tolerates.
     */
    lateinit var binding: PayWallBinding
    /**
     * Replaced with the cancelPopup of each trial-plan response that arrives while the fragment is
     * attached.
     */
    private var cancelPopup: PremiumCta? = null
    /**
     * Lets onResume fetch the plan and send the view events only once per fragment instance. It is
     * not saved in the instance state, so a recreated fragment starts again from false.
     */
    private var viewTracked = false
    /**
     * Defaults to "premium_tab" until an argument, openWebLink, showPlanDialog or
     * openSeriesPayment replaces it. Because this default contains "tab", ivMandarClose is hidden
     * when no source screen is passed in.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    private var sourceSectionIndex: Int? = null
    var subscriptionBreakdown: SubscriptionBreakdown? = null
    /**
     * Set in onViewCreated. onDestroy subtracts it from the current time to get the time_spent
     * duration.
     */
    private var startTime: Long = 0
    var series: Series? = null
    var show: Show? = null
    var screen: String? = null
    var plan: PremiumItemPlan? = null
    private var viewModel: PaymentCallbackBridge? = null
    var autopayInfo: AutopayInfo? = null
    /**
     * Becomes "tab" or "series" in onViewCreated. Any other screen leaves it empty, so onResume
     * sends no view events and the celebrity-image header falls back to the tab banner image.
     */
    var paywallType = ""
    /**
     * The latest payment reference, set by trackEvent or showPlanDialog. showPlanDialog uses it to
     * choose the error flag of its fetch.
     */
    private var paymentRef: String? = null
    /**
     * Runs on the main looper so the testimonial auto-scroller can touch views. onDestroyView
     * clears it so nothing runs after the views are gone.
     */
    val handler: Handler = Handler(Looper.getMainLooper())


    /**
     * Returns an empty string when no screen argument was given.
     */
    override fun getScreenName(): String = this@PaywallFragment.screen ?: ""

    /**
     * Only records the screen as the source for later fetches and events; nothing is opened here.
     */
    override fun openWebLink(screen: String) {
        sourceScreen = screen
    }

    /**
     * Records where the request came from, shows the loading state and fetches the trial plan
     * again for planId. The result arrives through onTrialPlanLoaded.
     */
    override fun showPlanDialog(
        planId: Int?,
        screen: String?,
        store: String?,
        paymentRef: String?,
    ) {
        this.paymentRef = paymentRef
        this.sourceScreen = screen
        this.sourceSection = store
        binding.apply {
            states.showLoading()
        }
        // The two calls differ only in the error flag. With a non-null reference such as "ref1",
        // the call passes error=false and "ref1" as error_message. With null, it passes error=true
        // and a null error_message.
        if (this.paymentRef != null) {
            viewModel?.fetchTrialPlan(
                paywallType = paywallType,
                error = false,
                error_message = paymentRef,
                plan_id = planId,
                sourceScreen = screen,
                sourceSection = store,
                sourceSectionIndex = sourceSectionIndex
            )
        } else {
            viewModel?.fetchTrialPlan(
                paywallType = paywallType,
                error = true,
                error_message = paymentRef,
                plan_id = planId,
                sourceScreen = screen,
                sourceSection = store,
                sourceSectionIndex = sourceSectionIndex
            )
        }

    }

    /**
     * Only stores the reference; the next showPlanDialog call reads it.
     */
    override fun trackEvent(paymentRef: String) {
        this.paymentRef = paymentRef
    }

    /**
     * Sends the message through the two-argument showToast with the short duration.
     */
    override fun showToast(message: String) = showToast(message, Toast.LENGTH_SHORT)

    /**
     * Changes the source section that the next fetch or analytics event will report.
     */
    fun updateSourceSection(screen: String?) {
        sourceSection = screen


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The binding is stored before the root is returned, because every later lifecycle method
        // reads binding.
        binding = PayWallBinding.inflate(inflater, container)
        val view = binding.root
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The condition is true for any screen other than "premium_tab", including null. For
        // example, "locked_series" logs time_spent, while "premium_tab" does not.
        if (screen == null || screen != "premium_tab") {
            // The elapsed milliseconds are converted to whole seconds with truncation, so 4500 ms
            // becomes 4.
            val totalDuration = (System.currentTimeMillis() - startTime)

            AnalyticsLogger.createEvent("payment_funnel")
                ?.putParam("status", "time_spent")
                ?.putParam("screen", screen)
                ?.putParam("source_screen", sourceScreen)
                ?.putParam("source_section", sourceSection)
                ?.putParam("is_curated_series", series?.isCuratedSeries)
                ?.putParam(
                    "total_duration",
                    TimeUnit.MILLISECONDS.toSeconds(totalDuration)
                )
                ?.putParam("series_id", series?.id)
                ?.putParam("show_slug", show?.slug)?.send()
        }
        // Any exception from the player reset is ignored, so onDestroy still finishes. This
        // covers, for example, a binding that was never inflated.
        try {
            binding.videoPlayer.resetPlayer()
        } catch (e: Exception) {
        }


    }

    override fun onDestroyView() {
        // A null token removes every pending callback, including the PlanAutoScroller posted from
        // onTrialPlanLoaded.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Fills the whole layout from the response. Steps later in this method overwrite earlier ones,
     * so the order of the blocks decides what is finally shown.
     */
    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        super.onTrialPlanLoaded(response)
        activity?.let {
            // The whole update is skipped if the activity is finishing or the fragment is
            // detached, because the views and requireContext may no longer be usable.
            if (!it.isFinishing && isAdded) {
                binding.apply {
                    states.hideProgress()
                    mainCont.visibility = View.VISIBLE
                    // Kept so that a later premium-user event in onResume can report plan_id.
                    plan = response.plan
                    response.autopayInfo?.let { autopayInfo = it }
                    subscriptionBreakdown = response.subscriptionBreakdown
                    cancelPopup = response.cancelPopup
                    // Chooses the header in priority order: tab banner image, then series image,
                    // then daily image, then video. If a response has both a series and a daily
                    // image, only the series one is used. When enableMandarPaywallImage is on,
                    // ivBanner gets the same image as ivTopImg.
                    if (response.tabBannerData?.imageUrl != null) {
                        ImageLoader.loadWithPlaceholder(ivTopImg, response.tabBannerData?.imageUrl)
                        if (config?.enableMandarPaywallImage == true) {
                            ImageLoader.loadWithPlaceholder(
                                ivBanner,
                                response.tabBannerData?.imageUrl
                            )
                        }
                        // Image headers hide the video container and the spacer and show the logo
                        // over the image.
                        videoCont.visibility = View.GONE
                        ivTopImg.visibility = View.VISIBLE
                        ivPlusLogo.visibility = View.VISIBLE
                        space1.visibility = View.GONE

                    } else if (response.seriesPaywallData?.imageUrl != null) {
                        ImageLoader.loadWithPlaceholder(
                            ivTopImg,
                            response.seriesPaywallData?.imageUrl
                        )
                        if (config?.enableMandarPaywallImage == true) {
                            ImageLoader.loadWithPlaceholder(
                                ivBanner,
                                response.seriesPaywallData?.imageUrl
                            )
                        }
                        videoCont.visibility = View.GONE
                        ivTopImg.visibility = View.VISIBLE
                        ivPlusLogo.visibility = View.VISIBLE
                        space1.visibility = View.GONE
                        // Only the series and daily branches switch to ivClose1. The tab-banner
                        // branch leaves both close buttons as they were.
                        ivClose.visibility = View.GONE
                        ivClose1.visibility = View.VISIBLE
                    } else if (response.dailyPaywallData?.imageUrl != null) {
                        ImageLoader.loadWithPlaceholder(ivTopImg, response.dailyPaywallData?.imageUrl)
                        if (config?.enableMandarPaywallImage == true) {
                            ImageLoader.loadWithPlaceholder(
                                ivBanner,
                                response.dailyPaywallData?.imageUrl
                            )
                        }
                        videoCont.visibility = View.GONE
                        ivTopImg.visibility = View.VISIBLE
                        ivPlusLogo.visibility = View.VISIBLE
                        space1.visibility = View.GONE
                        ivClose.visibility = View.GONE
                        ivClose1.visibility = View.VISIBLE
                    } else {
                        // Without bannerVideo, this branch hides the image header but shows no
                        // video, and the close buttons keep their earlier visibility.
                        if (response.bannerVideo != null) {
                            binding.videoCont.visibility = View.VISIBLE
                            val uri = Uri.parse(response.bannerVideo)
                            uri?.let {
                                videoPlayer.setVideoUri(it, response.bannerVideoDuration, "")
                            }
                            ivClose.visibility = View.VISIBLE
                            ivClose1.visibility = View.GONE
                        }
                        ivTopImg.visibility = View.GONE
                        ivPlusLogo.visibility = View.GONE
                        space1.visibility = View.VISIBLE

                    }
                    // Writes an empty string when there is no title, so text from an earlier load
                    // does not stay on screen.
                    val s = response.trialData?.subscriptionTitle
                    if (s != null) {
                        tvCancelSubscription.text = s
                    } else {
                        tvCancelSubscription.text = ""
                    }
                    // The chip needs both an autopay popup and the server flag. Its listener
                    // receives the whole response.
                    if (response.autopayPopup != null && response.isAutopayDetailsOnPaywallEnabled) {
                        tvAutopayChip.visibility = View.VISIBLE
                        tvAutoPay.text = "autopay"
                        tvAutopayChip.setOnClickListener(TrialPlanClickListener(this@PaywallFragment, response))
                    } else {
                        tvAutopayChip.visibility = View.GONE
                    }

                    tvCancelTitle.text = response.trialData?.cancelTitle
                    sevenDaysCommCont.tvTitle.text = response.trialData?.durationTitle
                    // A preformatted trial price title takes precedence. Otherwise the raw
                    // trialPrice is put into the R.string.amount1 format.
                    if (response.trialData?.trialPriceTitle != null) {
                        sevenDaysCommCont.tvAmount.text = response.trialData?.trialPriceTitle
                    } else {
                        sevenDaysCommCont.tvAmount.text = getString(
                            R.string.amount1, "${response.trialData?.trialPrice}"
                        )
                    }
                    tvLimited1.text = response.limitedOffer?.title
                    ImageLoader.loadWithPlaceholder(
                        ivLimited,
                        response.limitedOffer?.icon
                    )
                    // Without buyCta, the bottom CTA and the cancel title get no click listener
                    // from this response. The third argument tells the shared
                    // TrialPlanClickListener which view was tapped.
                    if (response.buyCta != null) {
                        if (response.buyCta?.cancelTitle != null) {
                            tvBottomCta.visibility = View.VISIBLE
                            // Newlines become <br> so line breaks survive HTML rendering; compact
                            // mode keeps block spacing tight.
                            tvBottomCta.text = Html.fromHtml(
                                response.buyCta?.cancelTitle?.replace("\n", "<br>"),
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        } else {
                            tvBottomCta.visibility = View.GONE
                        }

                        tvBottomCta.setOnClickListener(TrialPlanClickListener(response, this@PaywallFragment, 1))
                        tvCancelTitle.setOnClickListener(TrialPlanClickListener(response, this@PaywallFragment, 2))
                        tvBuyNow.text = response.buyCta?.title
                        tvAmount1.text =
                            getString(R.string.amount1, "${response.buyCta?.trialPrice}")
                    }


                    // The skipCta text shown here is replaced further down by the original trial
                    // price when showTrialDiscountedPrice is true. Only the visibility set here
                    // remains in that case.
                    if (response.skipCta != null) {
                        tvCanceledAmount1.visibility = View.VISIBLE
                        tvCanceledAmount1.text = response.skipCta
                    } else {
                        tvCanceledAmount1.visibility = View.GONE
                    }

                    //Benefits Data
                    if (response.benefits?.title != null) {
                        tvBenefits.text = response.benefits?.title
                        tvBenefits.visibility = View.VISIBLE
                    } else {
                        tvBenefits.visibility = View.GONE
                    }
                    // The benefit list scrolls horizontally, and the wrap-content manager sizes
                    // the row to its items.
                    if (response.benefits?.benefitsList != null) {
                        val planAdapterV3 = PlanFeatureV3Adapter(
                            requireContext(),
                            response.benefits?.benefitsList!!
                        )

                        rcvBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL)
                        rcvBenefits.adapter = planAdapterV3
                        rcvBenefits.visibility = View.VISIBLE
                    }
                    // The detailed benefits use a separate vertical list inside benefitsCont.
                    if (response.benefits?.benefitsDetails != null) {
                        benefitsCont.visibility = View.VISIBLE
                        val benefitsAdapter = PremiumBenefitsAdapter2(
                            requireContext(),
                            response.benefits?.benefitsDetails!!
                        )
                        rcvOptions.layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        rcvOptions.adapter = benefitsAdapter

                    }
                    //Trial Benefits
                    if (response.trialSteps?.steps != null) {
                        tvTrailDetails.text = response.trialSteps?.title

                        trialDetailCont.visibility = View.VISIBLE
                        val benefitsAdapter = PremiumBenefitsAdapter(
                            requireContext(),
                            response.trialSteps?.steps!!
                        )
                        rcvTrailDetails.layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        rcvTrailDetails.adapter = benefitsAdapter
                    }
                    // The cancel text is rendered as HTML and uses click code 3 on the shared
                    // listener.
                    if (response.trialSteps?.cancelCta?.title != null) {
                        tvCancel.visibility = View.VISIBLE
                        tvCancel.text = Html.fromHtml(
                            response.trialSteps?.cancelCta?.title?.replace("\n", "<br>"),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                        tvCancel.setOnClickListener(TrialPlanClickListener(response, this@PaywallFragment, 3))
                    }
                    // There are three price layouts. With a discount, the V2 card shows the
                    // validity days, the trial price and the original price. With priceAnchorData,
                    // both cards are hidden. Otherwise only V2 is hidden, and the first card keeps
                    // whatever visibility it had.
                    if (response.showTrialDiscountedPrice) {
                        sevenDaysCommCont.root.visibility = View.GONE
                        sevenDaysCommContV2.root.visibility = View.VISIBLE
                        ctaCancelledAmountCont.visibility = View.VISIBLE

                        sevenDaysCommContV2.tvAmountDays.text = response.plan?.trialValidity.toString()
                        sevenDaysCommContV2.tvDaysLabel.text = response.trialData?.trialDurationTitle.toString()
                        sevenDaysCommContV2.tvAmount.text = getString(
                            R.string.amount1, "${response.buyCta?.trialPrice}"
                        )
                        sevenDaysCommContV2.tvCanceledAmount.text = getString(
                            R.string.amount1, "${response.trialData?.originalTrialPrice}"
                        )
                        // Overwrites the skipCta text with the original price, so both
                        // strikethrough spots show the same amount.
                        tvCanceledAmount1.text = getString(
                            R.string.amount1, "${response.trialData?.originalTrialPrice}"
                        )


                    } else if (response.priceAnchorData != null) {
                        sevenDaysCommCont.root.visibility = View.GONE
                        sevenDaysCommContV2.root.visibility = View.GONE
                    } else {
                        sevenDaysCommContV2.root.visibility = View.GONE
                    }
                    if (response.feedbackDetails != null) {
                        starRatingLayout.ratingHeader.visibility = View.GONE
                        // Falls back to a rating of 4.5 when feedbackDetails or its rating is
                        // null.
                        starRatingLayout.ratingBar.rating =
                            response.feedbackDetails?.rating ?: 4.5f
                        starRatingLayout.tvRating.text =
                            "${response.feedbackDetails?.rating}"
                        starRatingLayout.tvReview.text = "${response.feedbackDetails?.subTitle}"
                    } else {
                        starRatingLayout.ratingHeader.visibility = View.GONE
                    }

                    starRatingLayout.ratingBar.rating = response.feedbackDetails?.rating ?: 4.5f
                    starRatingLayout.tvRating.text = "${response.feedbackDetails?.rating}"
                    starRatingLayout.tvReview.text = "${response.feedbackDetails?.subTitle}"

                    // With testimonials present, the price card moves down by 12sdp and the
                    // subscription title loses its top margin to make room for the slider.
                    if (!response.userTestimonialsList.isNullOrEmpty()) {
                        sevenDaysCommCont.root.apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topMargin =
                                resources.getDimensionPixelSize(R.dimen._12sdp)
                            this.layoutParams = layoutParams

                        }

                        tvCancelSubscription.apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topMargin = 0
                            this.layoutParams = layoutParams
                        }
                        sliderParent.visibility = View.VISIBLE
                        val testimonialAdapter =
                            TestimonialPagerAdapter(response.userTestimonialsList)
                        testimonialSlider.adapter = testimonialAdapter
                        // A negative page margin lets neighbouring testimonial pages overlap the
                        // current one.
                        testimonialSlider.pageMargin =
                            -resources.getDimensionPixelSize(R.dimen.space_72)
                        testimonialIndicator.setupWithViewPager(testimonialSlider, true)
                        testimonialSlider.addOnPageChangeListener(
                            PlanPagerListener(testimonialAdapter, this@PaywallFragment)
                        )
                        // Each call posts a new scroller whose first run is 7000 ms later on the
                        // shared handler. onDestroyView removes it.
                        PlanAutoScroller(testimonialAdapter, this@PaywallFragment).apply {
                            handler.postDelayed(this, 7000)
                        }

                    } else {
                        sliderParent.visibility = View.GONE
                    }
                    // The CTA containers become visible only after all the content above has been
                    // set.
                    ctaCont.visibility = View.VISIBLE
                    bottomCtaCont.visibility = View.VISIBLE

                    // Celebrity-image mode overrides the header chosen earlier. The top image is
                    // pinned to all four parent edges at 360sdp high and stretched with FIT_XY.
                    // Its source is picked by paywallType rather than by which image data exists,
                    // so a "daily" type with no daily image loads null.
                    if (response.isPaywallCelebrityImageEnabled) {
                        ivBannerOverlay.visibility = View.VISIBLE
                        val topImgParams = ivTopImg.layoutParams as ConstraintLayout.LayoutParams
                        sevenDaysCommCont.root.apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topMargin =
                                resources.getDimensionPixelSize(R.dimen._10sdp)
                            this.layoutParams = layoutParams
                        }
                        tvCancelSubscription.apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topMargin = 0
                            this.layoutParams = layoutParams
                        }
                        ivPlusLogo.apply {
                            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topMargin =
                                resources.getDimensionPixelSize(R.dimen._60sdp)
                            this.layoutParams = layoutParams
                        }
                        // Stretch the top image over the whole header
                        topImgParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        topImgParams.height = resources.getDimensionPixelSize(R.dimen._360sdp)
                        topImgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        topImgParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topImgParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topImgParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        ivTopImg.layoutParams = topImgParams
                        ivTopImg.scaleType = ImageView.ScaleType.FIT_XY
                        ivTopImg.adjustViewBounds = false
                        ivTopImg.visibility = View.VISIBLE
                        // Only the series type keeps ivClose visible here; ivClose1 is hidden in
                        // every case.
                        if (paywallType == "series") {
                            ImageLoader.loadWithPlaceholder(
                                ivTopImg,
                                response.seriesPaywallData?.imageUrl
                            )
                            ivClose.visibility = View.VISIBLE
                        } else if (paywallType == "daily") {
                            ImageLoader.loadWithPlaceholder(
                                ivTopImg,
                                response.dailyPaywallData?.imageUrl
                            )
                            ivClose.visibility = View.GONE
                        } else {
                            ImageLoader.loadWithPlaceholder(
                                ivTopImg,
                                response.tabBannerData?.imageUrl
                            )
                            ivClose.visibility = View.GONE
                        }
                        ivClose1.visibility = View.GONE
                        // The first limited-offer container is hidden, and its title is moved to
                        // tvLimited2.
                        limitedOffCont1.visibility = View.GONE
                        tvLimited2.text = response.limitedOffer?.title
                    }

                    response.faq?.let { faq ->
                        if (!faq.faqList.isNullOrEmpty()) {
                            // The FAQ is set up only while the list has no adapter. A later
                            // response therefore does not replace questions that are already
                            // shown.
                            if (faqLayout.rcvQuestions.adapter == null) {
                                faqLayout.root.visibility = View.VISIBLE
                                faqLayout.tvFaqsTitle.text = faq.title
                                val questionAdapter = PremiumQnaAdapter(requireContext(), FaqClickListener(this@PaywallFragment))
                                // The FAQ items are passed as the list's own size, so all of them
                                // are added in one call.
                                questionAdapter.addItems(faq.faqList as ArrayList<Any>, false, faq.faqList?.size ?: 0)
                                faqLayout.rcvQuestions.layoutManager =
                                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                                // The source screen and item-view events are set on the list
                                // around the adapter assignment, using the current sourceScreen
                                // value.
                                faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                                faqLayout.rcvQuestions.adapter = questionAdapter
                                faqLayout.rcvQuestions.setItemViewedEvents()
                            }
                        }
                    }
                }

            }
        }

    }


    /**
     * Playback pauses whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pausePlayback()
    }

    /**
     * Playback resumes each time the fragment becomes active.
     */
    override fun onResume() {
        super.onResume()
        binding.videoPlayer.playVideo()
        // The bottom navigation is hidden only when the host is MainActivity.
        if (activity is MainActivity)
            (activity as MainActivity).hideBottomNavigation()
        if (!viewTracked) {
            // A premium user still gets the fetch below. The only difference is an extra
            // invalid_paywall event that records the screen class, the lock state and the current
            // plan id.
            if (user?.isPremium == true) {
                AnalyticsLogger.createEvent("payment_funnel").putParam("status", "invalid_paywall").putParam("screen_class", "paywallfragment10")?.putParam("screen", screen)
                    ?.putParam("source_screen", sourceScreen)
                    ?.putParam("source_section", sourceSection)
                    ?.putParam("series_id", series?.id)
                    ?.putParam("is_locked", series?.isLocked)
                    ?.putParam("plan_id", plan?.id)?.send()
            }
            // The first fetch sends error=true with no message or plan id. The series id comes
            // from the series launch argument.
            viewModel?.fetchTrialPlan(
                paywallType = paywallType,
                error = true,
                error_message = null,
                plan_id = null,
                series_id = series?.id,
                sourceScreen = sourceScreen,
                sourceSection = sourceSection,
                sourceSectionIndex = sourceSectionIndex
            )
            viewTracked = true
            // The initiated-checkout event is logged once, together with the fetch.
            appsFlyerTracker.logInitiatedCheckout(screen, sourceScreen, sourceSection)
            // Only the "tab" and "series" types send the viewed and paywall_viewed events. An
            // empty paywallType sends neither.
            if (paywallType == "tab") {

                AnalyticsLogger.createEvent("payment_funnel")
                    ?.putParam("status", "viewed")?.putParam(
                        "screen", screen
                    )?.putParam("source_screen", sourceScreen)
                    ?.putParam("is_curated_series", series?.isCuratedSeries)
                    ?.putParam("source_section", sourceSection)
                    ?.putParam("series_id", series?.id)
                    ?.putParam("show_slug", show?.slug)?.send()

                AnalyticsLogger.createEvent("paywall_viewed")
                    ?.putParam("screen", screen)?.putParam(
                        "source_screen", sourceScreen
                    )?.putParam("source_section", sourceSection)
                    ?.putParam("is_curated_series", series?.isCuratedSeries)
                    ?.putParam("series_id", series?.id)?.putParam(
                        "show_slug", show?.slug
                    )?.send()
                } else if (paywallType == "series") {
                    AnalyticsLogger.createEvent("payment_funnel")
                        ?.putParam("status", "viewed")?.putParam(
                            "screen", screen
                        )?.putParam("source_screen", sourceScreen)
                        ?.putParam("source_section", sourceSection)
                        ?.putParam("is_curated_series", series?.isCuratedSeries)
                        ?.putParam("series_id", series?.id)
                        ?.putParam("show_slug", show?.slug)?.send()
                    AnalyticsLogger.createEvent("paywall_viewed")
                        ?.putParam("screen", screen)?.putParam(
                            "source_screen", sourceScreen
                        )?.putParam("source_section", sourceSection)?.putParam(
                            "is_curated_series", series?.isCuratedSeries
                        )?.putParam("series_id", series?.id)?.putParam(
                            "show_slug", show?.slug
                        )?.send()

                }


        }
    }

    /**
     * Runs after onCreateView, so binding is ready. It must finish before onResume uses viewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks when the view was created, for the time_spent event in onDestroy.
        startTime = System.currentTimeMillis()
        AppPrefs.getUser()
        // The factory receives this fragment, and the view model is scoped to the fragment.
        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory2(this)
        ).get(PaymentCallbackBridge::class.java)
        // Each argument replaces its field only when its key is present, so defaults survive. A
        // sourceSectionIndex of 0 is kept, because getInt only runs when the key exists.
        arguments?.apply {
            if (containsKey("source_screen")){
                sourceScreen = getString("source_screen")
            }
            if (containsKey("source_section")) {
                sourceSection = getString("source_section")
            }
            if (containsKey("source_section_index")) {
                sourceSectionIndex = getInt("source_section_index")
            }
        }
        binding.ivPlusLogo.setImageResource(R.drawable.ic_plus_logo1)
        arguments?.let {
            if (it.containsKey("screen")) {
                screen = it.getString("screen")
                // Maps the screen name to the paywall type: "premium_tab" gives "tab",
                // "locked_series" gives "series", and anything else leaves it empty.
                if (screen == "premium_tab") {
                    paywallType = "tab"
                } else if (screen == "locked_series") {
                    paywallType = "series"
                    // System-bar insets become the view's padding, as the other paywalls apply them.
                    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                        // The insets are returned unconsumed, so child views still receive them.
                        insets
                    }
                }
            }
            if (it.containsKey("series")) {
                series = it.getParcelable("series")
            }

            if (it.containsKey("show")) {
                show = it.getParcelable("show")
            }
        }
        // For example, a default sourceScreen of "premium_tab" hides ivMandarClose, while "home"
        // keeps it.
        if (sourceScreen?.contains("tab") == true) {
           binding.ivMandarClose.hide(true)
        }


        binding.apply {
            // The loading state stays until onTrialPlanLoaded hides the progress or onOrderError
            // hides the empty state.
            states.showLoading()
            // A single listener class serves all four buttons. The integers 0 to 3 tell it which
            // button was pressed.
            buyNowBtn.setOnClickListener(ActionClickListener(this@PaywallFragment, 0))
            ivClose.setOnClickListener(ActionClickListener(this@PaywallFragment, 1))
            ivClose1.setOnClickListener(ActionClickListener(this@PaywallFragment, 2))
            ivMandarClose.setOnClickListener(ActionClickListener(this@PaywallFragment, 3))
            // With enableMandarPaywallImage, the usual header is swapped for mandarView, and a
            // fixed banner image is shown until a response supplies its own.
            if (config?.enableMandarPaywallImage == true) {
                headerCont.visibility=View.GONE
                limitedOffCont1.visibility=View.GONE
                mandarView.visibility=View.VISIBLE
                ivPlusLogo1.visibility=View.GONE
                tvTitle.apply {
                    visibility = View.GONE
                    text=getString(R.string.unlock_all_videos)
                }
                icLock.visibility=View.GONE
                ImageLoader.loadWithPlaceholder(
                    ivBanner,
                    "https://images.cdn.example/show-banner/800x480/27b77e0ecf5b45c0b2364b03f8ede5ce.jpeg"
                )
                // Clones the current constraints, moves the top of infoCont to the bottom of
                // mandar_view and applies the result back to mainRoot. Applying is what makes the
                // change take effect.
                val constraintSet = ConstraintSet().apply {
                    clone(mainRoot)
                    connect(R.id.infoCont,  ConstraintSet.TOP, R.id.mandar_view,  ConstraintSet.BOTTOM)
                    applyTo(mainRoot)
                }
            }

        }

    }

    /**
     * Hides the state view, shows the error message with duration 0 (Toast.LENGTH_SHORT) and
     * closes the fragment. All of this is skipped if the activity is finishing or the fragment is
     * detached.
     */
    override fun onOrderError(errorCode: Int, errorMessage: String) {
        super.onOrderError(errorCode, errorMessage)
        activity?.let {
            if (!it.isFinishing && isAdded) {
                binding.apply {
                    states.hideEmptyState()
                    showToast(errorMessage, 0)
                }
                closeFragment()
            }
        }
    }



    /**
     * A null series keeps the series stored earlier, so its id is still sent with the refetch.
     */
    override fun openSeriesPayment(
        series: Series?,
        screen: String?,
        store: String?,
    ) {
        if (series != null)
            this.series = series
        sourceScreen = screen
        sourceSection = store
        binding.apply {
            states.showLoading()
        }
        viewModel?.fetchTrialPlan(
            paywallType = paywallType,
            error = true,
            error_message = null,
            plan_id = null,
            series_id = this.series?.id,
            sourceScreen = screen,
            sourceSection = store,
            sourceSectionIndex = sourceSectionIndex
        )
    }

    /**
     * Only the size of the list is used here. A non-empty list shows the bottom CTA and logs
     * upi_cta_viewed.
     */
    override fun onListLoaded(list: ArrayList<*>) {
        val isEmpty = list.isEmpty()
        if (!isEmpty) {
            val appDetail = list[0]
            binding.bottomCtaCont.visibility = View.VISIBLE
            AnalyticsLogger.createEvent("payment_funnel")
                ?.putParam("status", "upi_cta_viewed")
                ?.putParam("screen", screen)
                ?.putParam("source_screen", sourceScreen)
                ?.putParam("source_section", sourceSection)
                ?.putParam("series_id", series?.id)
                ?.putParam("is_curated_series", series?.isCuratedSeries)
                ?.send()
        } else {
            // An empty list logs upi_cta_view_empty and shows both CTA containers.
            AnalyticsLogger.createEvent("payment_funnel")
                ?.putParam("status", "upi_cta_view_empty")
                ?.putParam("screen", screen)
                ?.putParam("source_screen", sourceScreen)
                ?.putParam("source_section", sourceSection)
                ?.putParam("series_id", series?.id)
                ?.putParam("is_curated_series", series?.isCuratedSeries)
                ?.send()
            binding.ctaCont.visibility = View.VISIBLE
            binding.bottomCtaCont.visibility = View.VISIBLE
        }
    }




}
