/*
 * Shows a trial-subscription paywall. onCreate reads the entry extras, derives a contentType from
 * them, logs view analytics and asks the view model for plans while a loading state covers the
 * screen. Results come back through the overridden callbacks: onTrialPlanLoaded fills the header
 * image or video, prices, benefits, trial steps, FAQ and testimonial slider from the response,
 * onListLoaded reacts to the payment-app list, and onOrderError closes the screen. Fields such as
 * plan, series, screen, sourceScreen and sourceSection are written in these steps and read again
 * by onDestroy's analytics and by exitPaywall.
 */
package com.elsator.android.views.payout

import app.adapters.PremiumBenefitsAdapter
import app.adapters.PremiumBenefitsAdapter2
import app.adapters.PlanFeatureV3Adapter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import events2.Event
import events2.EventBus
import com.elsator.android.R
import com.elsator.android.data.model.AutopayInfo
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import app.viewbinding.PayWallBinding
import analytics4.ImageLoader
import analytics4.AnalyticsLogger
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.model4.AppEvent
import paywall.listeners.FaqClickListener
import paywall.listeners.PayWallAutoScrollTask
import paywall.listeners.PayWallClickListener
import paywall.listeners.PayWallPageChangeListener
import paywall.listeners.PayWallVideoListener
import paywall.listeners.TestimonialPagerAdapter
import paywall.listeners.TrialPlanClickListener
import app.preferences.AppPrefs
import com.elsator.android.utils.StatusBarUtil

/**
 * Click handling lives in separate listener objects that receive this activity, which is why
 * several fields and exitPaywall are public or internal rather than private.
 */
class PayWallActivityV10 : BasePaymentActivity(), PayoutListenerWrapper.Listener {
    companion object {
        // The starter StoriesActivity/SeriesPlayerFragment call; PayWallActivityV8.launch puts the
        // extras this screen reads. The last argument (the paywall's "series"/"category" entry)
        // has no extra here.
        fun startActivity(
            context: android.content.Context,
            screen: String? = null,
            sourceScreen: String? = null,
            series: Series? = null,
            sourceSection: String? = null,
            @Suppress("UNUSED_PARAMETER") entry: String? = null
        ) = PayWallActivityV8.launch(true, context, screen, sourceScreen, series, sourceSection)
    }

    /**
     * Assigned in onCreate before any other use, so every callback and lifecycle method here
     * relies on onCreate having run first.
     */
    lateinit var binding: PayWallBinding
    /**
     * Obtained from ViewModelProvider with this activity's store, so the same instance is returned
     * across a recreation of the activity.
     */
    private var viewModel: PayoutListenerImpl? = null
    /**
     * Still null while onCreate runs, so the plan and coupon values logged there are null. It is
     * set from the response in onTrialPlanLoaded and logged again by onDestroy.
     */
    var plan: PremiumItemPlan? = null
    var subscriptionBreakdown: SubscriptionBreakdown? = null
    /**
     * cancelPopup and autopayInfo are replaced only when the response carries a non-null value, so
     * a later response without them keeps the earlier values.
     */
    var cancelPopup: PremiumCta? = null
    var autopayInfo: AutopayInfo? = null
    /**
     * Read by onResume: while true, coming back to the screen leaves the video paused instead of
     * restarting it.
     */
    var playerPaused: Boolean = false

    /**
     * Set at the start of onCreate. onDestroy subtracts it from the current time to report how
     * long the screen was open.
     */
    private var startTimeMillis: Long = 0
    var series: Series? = null
    /**
     * Drives most branching. A "signup" substring changes back handling, deep-link reading, the
     * rating header and the celebrity-image block, and "series" or "for_you" makes contentType
     * "series".
     */
    internal var sourceScreen: String = ""
    /**
     * Read from preferences only for signup entries, so other entries log it as null.
     */
    var facebookDeepLink: String? = null
    var campaignUri: String? = null

    var sourceSection: String = ""
    /**
     * Derived once in onCreate. It is passed to fetchPlans and later chooses which header image
     * the celebrity-image layout loads.
     */
    private var contentType: String = ""
    var screen: String = ""
    /**
     * Bound to the main looper so tasks posted to it can touch views. onTrialPlanLoaded uses it to
     * start the testimonial auto-scroll.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taken before the layout is built, so the reported time spent also covers inflation and
        // plan loading.
        startTimeMillis = System.currentTimeMillis()
        // Keeps the display awake while the paywall, and any banner video, is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = PayWallBinding.inflate(layoutInflater, null)
        setContentView(binding.root)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        applyTopBarInsets(binding.mainCont)
        applyBottomBarInsets(binding.root)

        // Each extra is read only when its key is present, so missing keys keep the empty-string
        // or null defaults. A present key whose value is null makes the !! throw
        // NullPointerException.
        intent.let {
            if (it.hasExtra("source_screen"))
                sourceScreen = it.getStringExtra("source_screen")!!
            if (it.hasExtra("screen"))
                screen = it.getStringExtra("screen")!!
            if (it.hasExtra("source_section"))
                sourceSection = it.getStringExtra("source_section")!!
            if (it.hasExtra("series"))
                series = it.getParcelableExtra<Series>("series")!!
            if (it.hasExtra("paywall_data")) {
                val paywallData = it.getParcelableExtra<PaywallData>("paywall_data")
            }
            if (it.hasExtra("category"))
                category = it.getParcelableExtra<Category>("category")

            // Series-related entry points request the series paywall; others use the source screen
            contentType = if (sourceScreen.contains("series") || sourceScreen.contains("for_you")) {
                "series"
            } else if (screen.contains("category")) {
                "series"
            } else if (screen.contains("top_nav")) {
                "series"
            } else if (screen.contains("show")) {
                "series"
            } else {
                // Substring checks are case-sensitive and sourceScreen is tested before screen.
                // For example, sourceScreen "series_player" gives "series", while sourceScreen
                // "home" with screen "banner" falls through and gives "home".
                sourceScreen
            }
        }

        // The factory is given this activity, and plan loading starts later in this method through
        // fetchPlans.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[PayoutListenerImpl::class.java]
        if (sourceScreen.contains("signup")) {
            facebookDeepLink = AppPrefs.getFbAppLink()
        }
        campaignUri = AppPrefs.getCampaignUri()

        // Runs on every onCreate, including a recreation after a configuration change, so the
        // stored date is refreshed each time.
        AppPrefs.setDailyPaywallShownDate()
        binding.ivPlusLogo.setImageResource(R.drawable.ic_plus_logo1)

        getAttributionLib().eventCheckoutInitiated(screen, sourceScreen, sourceSection)

        // A premium user gets an "invalid_paywall" event, but the screen still loads and is shown.
        // plan_id is always null at this point.
        if (selfUser?.isPremium == true) {
            AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "invalid_paywall")
                .putParam("screen_class", "paywallactivity10")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id", series?.id)
                .putParam("is_locked", series?.isLocked)
                .putParam("plan_id", plan?.id)
                .send()
        }

        // Together with the next event, this is sent on every creation with the same context
        // values. Plan-derived values are still null here.
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("screen", screen)
            .putParam("status", "viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", plan?.appliedCouponCode)
            .putParam("series_id", series?.id)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .send()

        AnalyticsLogger.createEvent("paywall_viewed")
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", plan?.appliedCouponCode)
            .putParam("series_id", series?.id)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .send()

        // Every clickable view shares the PayWallClickListener class and is told apart only by the
        // integer passed with the activity. Keep these values distinct when adding views.
        binding.ivClose.setOnClickListener(PayWallClickListener(this, 0))
        binding.ivMandarClose.setOnClickListener(PayWallClickListener(this, 1))
        // The base class gets the same states view that shows loading here, so billing progress
        // and the initial loading use a single widget.
        mBillingProgressBar = binding.states
        binding.ivClose1.setOnClickListener(PayWallClickListener(this, 2))
        binding.tvBottomCta.setOnClickListener(PayWallClickListener(this, 3))
        // Loading is shown before the fetch starts. onTrialPlanLoaded hides it and reveals
        // mainCont, and onOrderError writes its message into it.
        binding.states.showLoading()
        binding.buyNowBtn.setOnClickListener(PayWallClickListener(this, 4))
        // No coupon is sent on this first request. The series id is null unless a "series" extra
        // was provided.
        viewModel?.let { it.fetchPlans(contentType, true, series_id = series?.id, sourceScreen = sourceScreen, sourceSection = sourceSection, couponCode = null) }
        binding.videoPlayer.playPauseClickListener = PayWallVideoListener(this)
        // The "signup" check here is an exact match, unlike the substring checks elsewhere. A
        // sourceScreen such as "signup_flow" still gets this layout.
        if (userConfig?.enableMandarPaywallImage == true && sourceScreen != "signup") {
            binding.headerCont.visibility = View.GONE
            binding.limitedOffCont1.visibility = View.GONE
            binding.mandarView.visibility = View.VISIBLE
            binding.ivPlusLogo1.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.icLock.visibility = View.GONE
            binding.tvTitle.text = getString(R.string.unlock_all_videos)
            // Loads a fixed banner first. onTrialPlanLoaded replaces it with the response image
            // when the same config flag is on.
            ImageLoader.loadWithPlaceholder(binding.ivBanner, "https://cdn.example/show-banner/800x480/27b77e0ecf5b45c0b2364b03f8ede5ce.jpeg")
            // Clones the current constraints of mainRoot, moves infoCont's top to the bottom of
            // mandar_view and applies them back. The info block then sits under the banner that
            // replaces the hidden header.
            var constraintSet = ConstraintSet()
            constraintSet.clone(binding.mainRoot)
            constraintSet.connect(R.id.infoCont, ConstraintSet.TOP, R.id.mandar_view, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.mainRoot)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The difference in milliseconds is truncated to whole seconds for the event; for example,
        // 95,400 ms is logged as 95.
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTimeMillis

        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "time_spent")
            .putParam("total_duration", TimeUnit.MILLISECONDS.toSeconds(totalTime))
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("coupon_code", plan?.appliedCouponCode)
            .putParam("plan_id", plan?.id)
            .putParam("series_id", series?.id)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .send()

        // Any exception from resetting the player is swallowed, so it cannot escape onDestroy
        // after the event has been sent.
        try {
            binding.videoPlayer.resetPlayer()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback always pauses when the screen leaves the foreground. onResume decides whether
        // it restarts.
        binding?.videoPlayer?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        if (playerPaused.not())
            binding.videoPlayer.playVideo()
    }

    /**
     * Skips all view work when the activity is already finishing, since the response can arrive
     * after the user has left.
     */
    override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
        if (isFinishing.not()) {
            response.cancelPopup?.let {
                cancelPopup = it
            }
            response.autopayInfo?.let {
                autopayInfo = it
            }
            // From here on the loaded content replaces the loading state. plan and
            // subscriptionBreakdown are overwritten even when the response holds null.
            binding.states.hide()
            binding.mainCont.visibility = View.VISIBLE
            plan = response.plan
            subscriptionBreakdown = response.subscriptionBreakdown
            // Header priority is tab banner image, then daily paywall image, then series paywall
            // image, then banner video. For example, a response with both a daily and a series
            // image shows the daily one.
            if (response.tabBannerData?.imageUrl != null) {
                ImageLoader.loadWithPlaceholder(binding.ivTopImg, response.tabBannerData!!.imageUrl)
                if (userConfig?.enableMandarPaywallImage == true)
                    ImageLoader.loadWithPlaceholder(binding.ivBanner, response.tabBannerData!!.imageUrl)
                binding.videoCont.visibility = View.GONE
                binding.ivPlusLogo.visibility = View.VISIBLE
                binding.space1.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
                if ("com.elsator.android".contains("seekhoai")) {
                    binding.ivClose1.visibility = View.GONE
                    binding.tvCancelSubscription.visibility = View.GONE
                    binding.tvCancelTitle.visibility = View.GONE
                    binding.ivTopImg.visibility = View.INVISIBLE
                    binding.ivTopImg.layoutParams.height = resources.getDimensionPixelSize(R.dimen._120sdp)
                } else {
                    binding.ivClose1.visibility = View.VISIBLE
                    binding.ivTopImg.visibility = View.VISIBLE
                }
            }
            else if (response.dailyPaywallData?.imageUrl != null) {
                ImageLoader.loadWithPlaceholder(binding.ivTopImg, response.dailyPaywallData!!.imageUrl)
                if (userConfig?.enableMandarPaywallImage == true)
                    ImageLoader.loadWithPlaceholder(binding.ivBanner, response.dailyPaywallData!!.imageUrl)
                binding.videoCont.visibility = View.GONE
                binding.ivTopImg.visibility = View.VISIBLE
                binding.ivPlusLogo.visibility = View.VISIBLE
                binding.space1.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
                binding.ivClose1.visibility = View.VISIBLE
            } else {
                if (response.seriesPaywallData?.imageUrl != null) {
                    ImageLoader.loadWithPlaceholder(binding.ivTopImg, response.seriesPaywallData?.imageUrl)
                    if (userConfig?.enableMandarPaywallImage == true)
                        ImageLoader.loadWithPlaceholder(binding.ivBanner, response.seriesPaywallData?.imageUrl)
                    binding.videoCont.visibility = View.GONE
                    binding.ivTopImg.visibility = View.VISIBLE
                    binding.ivPlusLogo.visibility = View.VISIBLE
                    binding.space1.visibility = View.GONE
                    binding.ivClose.visibility = View.GONE
                    binding.ivClose1.visibility = View.VISIBLE
                } else {
                    // The video container is shown only when a video URL exists. With no video,
                    // the top image and logo are still hidden, leaving no header media.
                    if (response.bannerVideo != null) {
                        binding.videoCont.visibility = View.VISIBLE
                        val uri = Uri.parse(response.bannerVideo)
                        // bannerVideoDuration is passed through with the URI. The close button on
                        // the video header replaces ivClose1.
                        if (uri != null)
                            binding.videoPlayer.setVideoUri(uri, response.bannerVideoDuration, "")
                        binding.ivClose.visibility = View.VISIBLE
                        binding.ivClose1.visibility = View.GONE
                    }
                    binding.ivTopImg.visibility = View.GONE
                    binding.ivPlusLogo.visibility = View.GONE
                    binding.space1.visibility = View.GONE
                }
            }
            // Clears the text when there is no subscription title, so stale text from a previous
            // response is not kept.
            if (response.trialData?.subscriptionTitle != null) {
                response.trialData?.subscriptionTitle?.let { binding.tvCancelSubscription.setText(it) }
            } else {
                binding.tvCancelSubscription.setText("")
            }
            // The autopay chip needs both a popup and the server flag. Otherwise it is hidden and
            // keeps no click listener from this call.
            if (response.autopayPopup != null && response.isAutopayDetailsOnPaywallEnabled) {
                binding.tvAutopayChip.visibility = View.VISIBLE
                binding.tvAutopayChip.setOnClickListener(TrialPlanClickListener(this, response))
            } else {
                binding.tvAutopayChip.visibility = View.GONE
            }
            binding.tvCancelTitle.setText(response.trialData?.cancelTitle)
            binding.sevenDaysCommCont.tvTitle.setText(response.trialData?.durationTitle)
            // A ready-made price title from the server wins. Otherwise the numeric trial price is
            // formatted through the amount1 string resource.
            if (response.trialData?.trialPriceTitle != null) {
                binding.sevenDaysCommCont.tvAmount.setText(response.trialData?.trialPriceTitle)
            } else {
                binding.sevenDaysCommCont.tvAmount.setText(getString(R.string.amount1, response.trialData?.trialPrice.toString()))
            }
            binding.tvLimited1.text = response.limitedOffer?.title
            ImageLoader.loadWithPlaceholder(binding.ivLimited, response.limitedOffer?.icon)
            // The cancel-info and cancel-title click listeners are attached only when a buy CTA
            // exists. Without one, those views keep whatever handlers they had before.
            if (response.buyCta != null) {
                if (response.buyCta?.cancelTitle != null) {
                    binding.tvCancelInfo.visibility = View.VISIBLE
                    val textWithBreaks = response.buyCta?.cancelTitle?.replace("\n", "\n")
                    // The cancel text is parsed as HTML in compact mode, so server markup such as
                    // bold or links is rendered, not shown as raw tags.
                    binding.tvCancelInfo.text = Html.fromHtml(textWithBreaks, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.tvCancelInfo.visibility = View.GONE

                }
                binding.tvBuyNow.setText(response.buyCta?.title)
                binding.tvAmount1.text = getString(R.string.amount1, response.buyCta?.trialPrice.toString())
                binding.tvCancelInfo.setOnClickListener(PayWallClickListener(this, 5))
                binding.tvCancelTitle.setOnClickListener(PayWallClickListener(this, 6))
            }
            // The bottom skip button takes its label directly from the response and is hidden when
            // the response has none.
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
            val benefitsList = response.benefits?.benefitsList
            // The benefits list is shown only when present. When it is absent the view's
            // visibility is left unchanged, not hidden.
            if (benefitsList != null) {
                val benefitsListAdapter = PlanFeatureV3Adapter(this, benefitsList)
                binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(this)
                binding.rcvBenefits.adapter = benefitsListAdapter
                binding.rcvBenefits.visibility = View.VISIBLE
            }
            val benefitsDetails = response.benefits?.benefitsDetails
            // Detailed benefits use PremiumBenefitsAdapter2 in a vertical list. Trial steps below
            // reuse PremiumBenefitsAdapter for their own list.
            if (benefitsDetails != null) {
                binding.benefitsCont.visibility = View.VISIBLE
                val premiumBenefitsAdapter = PremiumBenefitsAdapter2(this, benefitsDetails)
                binding.rcvOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rcvOptions.adapter = premiumBenefitsAdapter
            }
            val trialSteps = response.trialSteps?.steps
            if (trialSteps != null) {
                binding.tvTrailDetails.text = response.trialSteps?.title
                binding.trialDetailCont.visibility = View.VISIBLE
                val trialStepAdapter = PremiumBenefitsAdapter(this, trialSteps)
                binding.rcvTrailDetails.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.rcvTrailDetails.adapter = trialStepAdapter
            }
            // The cancel link is revealed only when its title exists. Its TrialPlanClickListener
            // is built with the response first, the reverse of the autopay chip's listener.
            if (response.trialSteps?.cancelCta?.title != null) {
                binding.tvCancel.visibility = View.VISIBLE
                val textWithBreaks = response.trialSteps?.cancelCta?.title?.replace("\n", "\n")
                binding.tvCancel.text = Html.fromHtml(textWithBreaks, Html.FROM_HTML_MODE_COMPACT)
                binding.tvCancel.setOnClickListener(TrialPlanClickListener(response, this))
            }

            // Both CTA containers are made visible on every successful load, whatever the response
            // contains.
            binding.ctaCont.visibility = View.VISIBLE
            binding.bottomCtaCont.visibility = View.VISIBLE

            // The discounted case swaps in the V2 card, showing trial validity, the new trial
            // price and the original price. With price-anchor data both cards are hidden.
            // Otherwise only V2 is hidden, and the first card keeps its current visibility.
            if (response.showTrialDiscountedPrice) {
                binding.sevenDaysCommCont.root.visibility = View.GONE
                binding.sevenDaysCommContV2.root.visibility = View.VISIBLE
                binding.ctaCancelledAmountCont.visibility = View.VISIBLE
                binding.sevenDaysCommContV2.tvDaysLabel.text = response.plan?.trialValidity.toString()
                binding.sevenDaysCommContV2.tvAmountDays.text = response.trialData?.trialDurationTitle.toString()
                binding.sevenDaysCommContV2.tvAmount.text = getString(R.string.amount1, response.buyCta?.trialPrice.toString())
                binding.sevenDaysCommContV2.tvCanceledAmount.text = getString(R.string.amount1, response.trialData?.originalTrialPrice.toString())
                binding.tvCanceledAmount1.text = getString(R.string.amount1, response.trialData?.originalTrialPrice.toString())
            } else if (response.priceAnchorData != null) {
                binding.sevenDaysCommCont.root.visibility = View.GONE
                binding.sevenDaysCommContV2.root.visibility = View.GONE
            } else {
                binding.sevenDaysCommContV2.root.visibility = View.GONE
            }

            response.faq?.let { faq ->
                if (faq.faqList.isNullOrEmpty().not()) {
                    // The FAQ list is built only when its RecyclerView has no adapter, so a second
                    // response never replaces the first FAQ content.
                    if (binding.faqLayout.rcvQuestions.adapter == null) {
                        binding.faqLayout.root.visibility = View.VISIBLE
                        binding.faqLayout.tvFaqsTitle.text = faq.title
                        val clickListener = FaqClickListener(this)
                        val adapter = PremiumQnaAdapter(this, clickListener)
                        // The list is cast to ArrayList<Any> and handed over with its size, which
                        // is 0 when the list is null.
                        adapter.addItems(faq.faqList as ArrayList<Any>, false, faq.faqList?.size ?: 0)

                        binding.faqLayout.rcvQuestions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                        binding.faqLayout.rcvQuestions.adapter = adapter
                        binding.faqLayout.rcvQuestions.setItemViewedEvents()
                    }
                }
            }
            val sliderData = response.userTestimonialsList
            // Testimonials also tighten the layout: the price card gets a 12sdp top margin and the
            // subscription title loses its top margin, which is assigned back so the new params
            // take effect.
            if (sliderData.isNotEmpty()) {
                if (!sourceScreen.contains("signup")) {
                    binding.starRatingLayout.ratingHeader.visibility = View.GONE
                    // The rating bar falls back to 4.5 when feedback details or their rating are
                    // missing.
                    binding.starRatingLayout.ratingBar.rating = response.feedbackDetails?.rating ?: 4.5F
                    binding.starRatingLayout.tvRating.text = response.feedbackDetails?.rating.toString()
                    binding.starRatingLayout.tvReview.text = response.feedbackDetails?.subTitle.toString()
                }

                binding.sevenDaysCommCont.root.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(R.dimen._12sdp)
                    layoutParams = params
                }
                binding.tvCancelSubscription.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = 0
                    layoutParams = params
                }
                binding.sliderParent.visibility = View.VISIBLE
                val adapter = TestimonialPagerAdapter(sliderData)
                binding.testimonialSlider.adapter = adapter
                // The value is a pixel margin between pages. Being negative, it draws neighbouring
                // testimonial cards in so they overlap the edges of the current one.
                binding.testimonialSlider.pageMargin = -220
                binding.testimonialIndicator.setupWithViewPager(binding.testimonialSlider, true)
                binding.testimonialSlider.addOnPageChangeListener(PayWallPageChangeListener(this, adapter))

                // The auto-scroll task is posted once, 4000 ms after the slider is set up. Any
                // later scrolling depends on the task itself.
                val autoScrollTask = PayWallAutoScrollTask(this, adapter)
                handler.postDelayed(autoScrollTask, 4000L)
            } else {
                binding.sliderParent.visibility = View.GONE
            }
        }

        // Runs after the finishing check's block, for any non-signup entry with the celebrity
        // image flag on. It enlarges the top image into a full-width backdrop.
        if (!sourceScreen.contains("signup")) {
            if (response.isPaywallCelebrityImageEnabled) {
                binding.limitedOffContainer.visibility = View.VISIBLE
                val topImgParams = binding.ivTopImg.layoutParams as ConstraintLayout.LayoutParams
                binding.sevenDaysCommCont.root.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(R.dimen._10sdp)
                    layoutParams = params
                }
                binding.tvCancelSubscription.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = 0
                    layoutParams = params
                }
                binding.ivPlusLogo.apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(R.dimen._60sdp)
                    layoutParams = params
                }

                // Update layout width and height
                topImgParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // The image is 360sdp tall and pinned to all four parent edges. FIT_XY with
                // adjustViewBounds off stretches the bitmap to fill that box exactly.
                topImgParams.height = resources.getDimensionPixelSize(R.dimen._360sdp)

                // Apply constraints to parent
                topImgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topImgParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topImgParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topImgParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                // Apply layout params to the image
                binding.ivTopImg.layoutParams = topImgParams
                binding.ivTopImg.scaleType = ImageView.ScaleType.FIT_XY
                binding.ivTopImg.adjustViewBounds = false
                binding.ivTopImg.visibility = View.VISIBLE

                // Load image based on content type
                when {
                    // The image source follows contentType from onCreate. For example, a
                    // sourceScreen of exactly "daily" that matches none of the series rules gives
                    // "daily" and loads the daily paywall image.
                    contentType == "series" -> {
                        ImageLoader.loadWithPlaceholder(binding.ivTopImg, response.seriesPaywallData?.imageUrl)
                        binding.ivClose.visibility = View.VISIBLE
                    }
                    contentType == "daily" -> {
                        ImageLoader.loadWithPlaceholder(binding.ivTopImg, response.dailyPaywallData?.imageUrl)
                        binding.ivClose.visibility = View.GONE
                    }
                    else -> {
                        ImageLoader.loadWithPlaceholder(binding.ivTopImg, response.tabBannerData?.imageUrl)
                        binding.ivClose.visibility = View.GONE
                    }
                }
                binding.ivClose.visibility = View.VISIBLE
                binding.ivClose1.visibility = View.GONE
                binding.limitedOffCont1.visibility = View.GONE
                // Set Title
                binding.tvLimitedTime1.text = response.limitedOffer?.title
            }
        }
    }

    /**
     * Entries other than signup use the default back behaviour. For signup entries the press is
     * not passed on, and only the nested checks can exit or finish.
     */
    override fun onBackPressed() {
        if (sourceScreen.contains("signup")) {
            if ("com.elsator.android".contains("seekhoai")) {
                if (sourceSection.contains("aichat").not()) {
                    exitPaywall()
                }
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The upgrade branch is checked only when sourceScreen lacks "signup", and when neither
     * matches the method does nothing. The signup branch opens MainActivity without finishing
     * here, so callers finish the screen themselves when needed.
     */
    internal fun exitPaywall() {
        if (sourceScreen.contains("signup")) {
            binding.videoPlayer.pausePlayback()
            MainActivity.startActivity(this)
        } else if (sourceSection.contains("upgrade")) {
            AppPrefs.setUpgradePlanCtaShownDate()
            EventBus.post(Event(AppEvent.HIDE_UPGRADE_PLAN_CTA))
            finish()
        }
    }

    /**
     * Shows the message both in the states view and as a short toast, runs exitPaywall's
     * entry-specific steps, then finishes. The upgrade path therefore calls finish twice.
     */
    override fun onOrderError(code: Int, message: String) {
        if (isFinishing.not()) {
            binding.states.setEmptyStateTitleV2(message)
            showToast(message, Toast.LENGTH_SHORT)
            exitPaywall()
            finish()
        }
    }

    override fun onListLoaded(items: ArrayList<*>) {
        // When the list is not empty, its first item must be a UPIAppDetail, or the cast throws
        // ClassCastException before any view changes.
        if (items.isEmpty().not()) {
            items[0] as UPIAppDetail


            binding.bottomCtaCont.visibility = View.VISIBLE
            AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "upi_cta_viewed")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id", series?.id)
                .putParam("is_curated_series", series?.isCuratedSeries)
                .send()
        } else {
            // An empty list is logged separately and still shows both CTA containers, so the
            // purchase buttons remain reachable without payment-app entries.
            AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "upi_cta_view_empty")
                .putParam("screen", screen)
                .putParam("source_screen", sourceScreen)
                .putParam("source_section", sourceSection)
                .putParam("series_id", series?.id)
                .putParam("is_curated_series", series?.isCuratedSeries)
                .send()
            binding.ctaCont.visibility = View.VISIBLE
            binding.bottomCtaCont.visibility = View.VISIBLE
        }
    }
}
