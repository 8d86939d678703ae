/*
 * Shows a subscription paywall: it reads launch extras to pick a layout variant, asks the view
 * model for premium plans, and draws plans, coupon state, a countdown timer, banners or a video,
 * and an FAQ list from the reply. Replies arrive through listener callbacks. onPlansRefreshed
 * builds the whole screen when the plan list has no adapter yet, and on later calls it merges the
 * new plans into the existing list by id. onPremiumPlansLoaded also merges by id, so it expects
 * plans to be set already. plans and selectedPlan are the shared state that setupPlanList,
 * updatePriceViews, the analytics events and applyCoupon all read. The banner auto-scroll
 * coroutine is cancelled on pause and restarted on resume.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CouponCodeAdapter
import app.adapters.PremiumPlanAdapter
import app.adapters.SpacingItemDecoration
import app.animation.ViewAnimator
import app.intro.video.BannerAdapter
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.model4.AppEvent
import app.viewbinding.ActivityPayWallBinding
import events2.Event
import events2.EventBus
import paywall.listeners.CouponSelectListener
import paywall.listeners.PayWallClickListener2
import paywall.listeners.PayWallFadeRunnable
import paywall.listeners.PayWallVideoListener2
import paywall.listeners.PaywallCountdownTimer
import paywall.listeners.PlanSelectListener
import paywall.listeners.PremiumQnAListener
import app.perf.ScreenLoadTracer
import app.perf.ScreenName
import app.perf.ScreenReadyTrace
import app.preferences.AppPrefs
import app.analytics2.AppUtils2
import app.analytics2.DateUtils3
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Deprecated APIs are used across the class, such as getParcelableExtra, onBackPressed,
 * Resources.getColor and the no-argument Handler, so deprecation warnings are silenced for the
 * whole class.
 */
@Suppress("DEPRECATION")
class PayWallActivityV8 : BasePaymentActivity(),
    PayoutListenerWrapper.Listener {
    /**
     * Created in onCreate through ViewModelProvider with the activity's factory; it is null before
     * then, which is why every call on it is a safe call.
     */
    var viewModel: PayoutListenerImpl? = null
    /**
     * The plan whose prices, coupon state and id feed updatePriceViews, the analytics events and
     * applyCoupon. It is taken from a plan flagged isSelected in the latest reply and stays null
     * until plans arrive or when no plan is flagged.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * The list bound to rcvPlans. The first reply replaces it with a mutable copy, and later
     * replies overwrite its entries by matching id. setupPlanList and both merge loops dereference
     * it with !!, so it must be set before they run.
     */
    var plans: MutableList<PremiumItemPlan>? = null
    var series: Series? = null
    /**
     * Set at the start of onCreate; onDestroy subtracts it from the current time to report time
     * spent.
     */
    var startTimeMillis: Long = 0
    lateinit var binding: ActivityPayWallBinding
    /**
     * Coupon from the launch extra, or null when none was passed. It also serves as the fallback
     * text when the selected plan has no appliedCouponCode.
     */
    var couponCode: String? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Filled from preferences only when the source screen contains "signup", so it is null in
     * analytics for every other entry.
     */
    var facebookDeepLink: String? = null
    var campaignUri: String? = null
    /**
     * Layout and request key computed once in onCreate: "series" for a fixed set of entry points,
     * otherwise the raw source screen.
     */
    var pageType: String? = null
    lateinit var bannerAdapter: BannerAdapter
    /**
     * At most one auto-scroll loop runs at a time, because startBannerAutoScroll cancels this job
     * before it launches a new one.
     */
    var bannerJob: Job? = null
    var isLoading: Boolean = false
    /**
     * These default to empty strings so the contains checks used throughout are simply false when
     * an extra was not passed.
     */
    var sourceScreen = ""
    var sourceSection = ""
    val placeholder = ""
    var screen = ""
    val emptyValue = ""

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The load trace starts when the activity object is constructed, which is earlier than
     * onCreate; its first-draw listener is attached at the end of onCreate.
     */
    val paywallTracker = ScreenLoadTracer(ScreenName.Paywall).apply { startTrace() }
    /**
     * Started in onCreate with the user's premium flag, and stopped with "success" at the end of
     * onPlansRefreshed or with "failure" in onPlansError.
     */
    val eventTracker = ScreenReadyTrace(ScreenName.Paywall)


    companion object {

        /** The form the story and category screens call: the V8 paywall with these extras. */
        fun startActivity(
            context: Context,
            screen: String? = null,
            sourceScreen: String? = null,
            series: Series? = null,
            sourceSection: String? = null
        ) = launch(false, context, screen, sourceScreen, series, sourceSection)

        // Builds the paywall intent and starts it from the given context. Every argument except
        // isV10 and context is optional, and a null optional argument adds no extra.
        fun launch(
            isV10: Boolean,
            context: Context,
            screen: String? = null,
            sourceScreen: String? = null,
            series: Series? = null,
            sourceSection: String? = null,
            data: PaywallData? = null,
            couponCode: String? = null,
            category: Category? = null
        ) {

            // isV10 only decides which activity class the intent targets; the extras are the same
            // either way.
            val paywallIntent = if (isV10) {
                Intent(context, PayWallActivityV10::class.java)
            } else {
                Intent(context, PayWallActivityV8::class.java)
            }

            // Each extra is added only when its value is non-null. The keys must match those read
            // in onCreate, which treats a present key as a non-null value.
            screen?.let { paywallIntent.putExtra("screen", it) }
            sourceScreen?.let { paywallIntent.putExtra("source_screen", it) }
            series?.let { paywallIntent.putExtra("series", it) }
            sourceSection?.let { paywallIntent.putExtra("source_section", it) }
            couponCode?.let { paywallIntent.putExtra("coupon_code", it) }
            category?.let { paywallIntent.putExtra("category", it) }

            // paywall_data is always added, even when it is null, unlike the extras above.
            paywallIntent.putExtra("paywall_data", data)

            context.startActivity(paywallIntent)
        }
    }

    /**
     * Back is ignored entirely when the user came from signup. For an upgrade section it goes
     * through handleExit, and otherwise it uses the default behaviour. Signup is checked first, so
     * a source that matches both never reaches handleExit through back.
     */
    override fun onBackPressed() {
        if (sourceScreen.contains("signup")) return
        if (sourceSection.contains("upgrade")) {
            handleExit()
            return
        }
        super.onBackPressed()
    }

    /**
     * Exit path with two cases. From signup it pauses the video and opens MainActivity without
     * finishing this activity. From an upgrade section it records that the upgrade CTA was shown,
     * posts an event to hide it, and then finishes. For any other source it does nothing.
     */
    fun handleExit() {
        if (sourceScreen.contains("signup")) {
            binding.videoPlayer.pausePlayback()
            MainActivity.start(this)
        } else if (sourceSection.contains("upgrade")) {
            AppPrefs.setUpgradePlanCtaShownDate()
            EventBus.post(Event(AppEvent.HIDE_UPGRADE_PLAN_CTA))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before any other work so that the time_spent value in onDestroy covers the whole
        // visit.
        startTimeMillis = System.currentTimeMillis()

        // Keeps the display awake while this window is visible, for example while the banner video
        // plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityPayWallBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        StatusBarUtil.setColor(
            this,
            resources.getColor(R.color.statusBar)
        )

        // Applies top and bottom inset padding to the root after setContentView, so the content
        // stays clear of the system bars.
        applyTopBarInsets(binding.root)
        applyBottomBarInsets(binding.root)


        val data: PaywallData? = intent.getParcelableExtra("paywall_data")

        // Each extra is read only when its key is present. The !! then holds for intents built by
        // launch, which never adds a null value under these keys.
        if (intent.hasExtra("source_screen"))
            sourceScreen = intent.getStringExtra("source_screen")!!
        if (intent.hasExtra("screen"))
            screen = intent.getStringExtra("screen")!!
        if (intent.hasExtra("source_section"))
            sourceSection = intent.getStringExtra("source_section")!!
        if (intent.hasExtra("series"))
            series = intent.getParcelableExtra<Series>("series")!!
        if (intent.hasExtra("coupon_code"))
            couponCode = intent.getStringExtra("coupon_code")!!
        if (intent.hasExtra("category"))
            category = intent.getParcelableExtra<Category>("category")

        // Example: sourceScreen "for_you_feed" gives "series". With sourceScreen "daily_popup" and
        // screen "home", no condition matches, so pageType becomes "daily_popup".
        pageType =
            if (sourceScreen.contains("series") || sourceScreen.contains("for_you") ||
                screen.contains("category") || screen.contains("top_nav") || screen.contains("show") || sourceSection.contains("upgrade_plan") ||
                sourceScreen.contains("player")
            ) "series"
            else sourceScreen

        // ActivityViewModelFactory receives this activity; the ViewModelProvider keeps the same
        // instance across configuration changes.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[PayoutListenerImpl::class.java]

        if (sourceScreen.contains("signup"))
            facebookDeepLink = AppPrefs.getFbAppLink()
        campaignUri = AppPrefs.getCampaignUri()

        // Marks the daily paywall as shown on every open, whatever the entry point.
        AppPrefs.setDailyPaywallShownDate()

        getAttributionLib().eventCheckoutInitiated(screen, sourceScreen, sourceSection)

        // A premium user who reaches the paywall is reported with status invalid_paywall, but the
        // screen still loads as usual. No plans are loaded at this point, so selectedPlan is null.
        getSelfUser()?.let { user ->
            if (user.isPremium) {
                AnalyticsLogger.event("payment_funnel").apply {
                    addProperty("status", "invalid_paywall")
                    addProperty("screen_class", "paywallactivity8")
                    addProperty("screen", screen)
                    addProperty("source_screen", sourceScreen)
                    addProperty("source_section", sourceSection)
                    addProperty("series_id", series?.id)
                    addProperty("is_locked", series?.isLocked)
                    addProperty("plan_id", selectedPlan?.id)
                }.send()
            }
        }

        AnalyticsLogger.event("payment_funnel").apply {
            addProperty("screen", screen)
            addProperty("status", "viewed")
            addProperty("source_screen", sourceScreen)
            addProperty("source_section", sourceSection)
            addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            addProperty("series_id", series?.id)
            addProperty("facebook_deep_link", facebookDeepLink)
            addProperty("campaign_uri", campaignUri)
        }.send()

        AnalyticsLogger.event("paywall_viewed").apply {
            addProperty("screen", screen)
            addProperty("source_screen", sourceScreen)
            addProperty("source_section", sourceSection)
            addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            addProperty("series_id", series?.id)
            addProperty("facebook_deep_link", facebookDeepLink)
            addProperty("campaign_uri", campaignUri)
        }.send()

        // Each click listener receives this activity and a distinct integer, and the same listener
        // class handles every button.
        binding.ivBack.setOnClickListener(PayWallClickListener2(this, 0))

        // Hands the states view to the inherited mBillingProgressBar field, so the base payment
        // activity and this screen show progress in one place.
        mBillingProgressBar = binding.states

        binding.tvBottomCta.setOnClickListener(PayWallClickListener2(this, 1))

        // Swiping is disabled, so the banner pager moves only when startBannerAutoScroll advances
        // it.
        binding.banners.setUserInputEnabled(false)
        bannerAdapter = BannerAdapter()
        binding.banners.setAdapter(bannerAdapter)
        // The loading state shows until onPlansRefreshed hides it. applyCoupon also checks this
        // progress view to block overlapping requests.
        binding.states.showLoading()

        binding.buyCtaSep.setOnClickListener(PayWallClickListener2(this, 2))

        // A missing user counts as not premium for the ready trace.
        val isPremium: Boolean = getSelfUser()?.isPremium ?: false
        eventTracker.startReadyTrace(isPremium)

        Log.d("PATH_PAYMENT", couponCode + " 22222222")

        // The second argument is true exactly when no coupon extra was passed, and screen is sent
        // as null even when the screen extra is set. The reply comes back through the listener
        // callbacks below.
        viewModel?.fetchPremiumPlans(
            pageType,
            couponCode == null,
            couponCode,
            seriesId = series?.id,
            source_screen = sourceScreen,
            source_section = sourceSection,
            screen = null
        )

        binding.couponLayout.ivRemoveCouponCode.setOnClickListener(
            PayWallClickListener2(this, 3)
        )
        binding.couponLayout.ivRemoveCouponWrong.setOnClickListener(
            PayWallClickListener2(this, 4)
        )
        binding.couponLayout.tvApply.setOnClickListener(
            PayWallClickListener2(this, 5)
        )

        // Attached to the content view so that the load trace started at construction can end on
        // the first frame.
        paywallTracker.registerFirstDrawListener(findViewById(android.R.id.content))

        binding.videoPlayer.playPauseClickListener = PayWallVideoListener2(this)
    }

    /**
     * Shows the selected plan's coupons as a horizontal row, or hides the row when the plan is
     * null or has no coupons. A new adapter is built on each call, and CouponSelectListener is
     * attached to it after it is set on the list.
     */
    fun setupCoupons() {
        val coupons = selectedPlan?.coupons
        if (coupons.isNullOrEmpty()) {
            binding.couponLayout.itemsCouponRcv.setVisibility(View.GONE)
            return
        }
        val adapter = CouponCodeAdapter(null, coupons, this)
        binding.couponLayout.itemsCouponRcv.setAdapter(adapter)
        binding.couponLayout.itemsCouponRcv.setVisibility(View.VISIBLE)
        binding.couponLayout.itemsCouponRcv.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        adapter.selectListener = CouponSelectListener(this)
    }

    /**
     * this is updating faq ui and list
     */
    fun setupFaq(premiumItemCommon: PremiumItemCommon?) {
        if (premiumItemCommon == null) return
        if (premiumItemCommon.faqList.isNullOrEmpty()) return
        // The list is built only while rcvQuestions has no adapter. Once the first FAQ is shown,
        // later calls leave it unchanged even if the reply carries different questions.
        if (binding.faqLayout.rcvQuestions.adapter == null) {
            binding.faqLayout.root.setVisibility(View.VISIBLE)
            binding.faqLayout.tvFaqsTitle.text = premiumItemCommon.title
            val adapter = PremiumQnaAdapter(this, PremiumQnAListener(this))
            // The FAQ list is passed as an ArrayList of Any together with its size; a null list
            // was already excluded by the early return above.
            adapter.addItems(
                premiumItemCommon.faqList as ArrayList<Any>,
                false,
                premiumItemCommon.faqList?.size ?: 0
            )
            binding.faqLayout.rcvQuestions.setLayoutManager(
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            )
            binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
            binding.faqLayout.rcvQuestions.setAdapter(adapter)
            binding.faqLayout.rcvQuestions.setItemViewedEvents()
        }
    }

    /**
     * Redraws the price and coupon area from selectedPlan. isCouponValid chooses one of three
     * states: true shows the applied state with the amount saved, false shows the rejected state,
     * and null (or no selected plan) shows the empty entry field with the coupon suggestions.
     */
    fun updatePriceViews() {
        setupCoupons()
        // The discounted price is put into the amount1 string resource. Its text depends only on
        // selectedPlan, so it must be set before this call.
        binding.tvAmount1.text =
            getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
        binding.tvAmountType.text = selectedPlan?.durationText
        if (selectedPlan?.autopayTitle != null) {
            binding.tvAutopayTitle.setVisibility(View.VISIBLE)
            binding.tvAutopayTitle.text = selectedPlan?.autopayTitle
        } else {
            binding.tvAutopayTitle.setVisibility(View.GONE)
        }
        if (selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied", "@@@@@")
            binding.couponLayout.ivApplied.setImageResource(R.drawable.ic_coupon_applied_color)
            // The plan's own applied code is preferred. The code from the launch extra is shown
            // only when the plan has none.
            val codeVal = selectedPlan?.appliedCouponCode ?: couponCode
            binding.couponLayout.etCouponCode.setText(codeVal)
            binding.couponLayout.enterCouponCodeCont.setVisibility(View.GONE)
            binding.couponLayout.couponSuccessAppliedState.setVisibility(View.VISIBLE)
            binding.couponLayout.couponFailedAppliedState.setVisibility(View.GONE)
            binding.couponLayout.ivRemoveCouponCode.setVisibility(View.VISIBLE)
            binding.couponLayout.tvAppliedCoupon.text = binding.couponLayout.etCouponCode.text.toString()
            binding.couponLayout.tvAppliedCoupon.setTextColor(Color.parseColor("#ffffff"))
            binding.couponLayout.tvAmountSaved.setTextColor(Color.parseColor("#ffffff"))
            binding.couponLayout.itemsCouponRcv.setVisibility(View.GONE)

            // The saving is original minus discounted price. For example, 499 and 299 display as
            // "200" through the _save_percent1 resource.
            binding.couponLayout.tvAmountSaved.text = getString(
                R.string._save_percent1,
                (selectedPlan?.originalPrice?.minus(selectedPlan!!.discountedPrice!!)).toString()
            )

            AnalyticsLogger.event("payment_funnel").apply {
                addProperty("status", "coupon")
                addProperty("screen", screen)
                addProperty("source_screen", sourceScreen)
                addProperty("source_section", sourceSection)
                // While the view model's isProcessing is false, the event reads "default_applied".
                // Any other value, including a null view model, gives "applied".
                addProperty(
                    "coupon_status",
                    if (viewModel?.isProcessing == false) {
                        "default_applied"
                    } else {
                        "applied"
                    }
                )
                addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                addProperty("plan_id", selectedPlan?.id)
                addProperty("discounted_amount", selectedPlan?.discountedPrice)
                addProperty("original_amount", selectedPlan?.originalPrice)
                addProperty("series_id", series?.id)
                addProperty("facebook_deep_link", facebookDeepLink)
                addProperty("campaign_uri", campaignUri)
            }.send()

            // Setting the flag here means that only the first coupon result reported on this
            // screen is labelled as a default.
            viewModel?.isProcessing = true
        } else if (selectedPlan?.isCouponValid == false) {
            Log.d("couponApplied", "%%%%%")
            val codeVal = selectedPlan?.appliedCouponCode ?: couponCode
            binding.couponLayout.etCouponCode.setText(codeVal)
            binding.couponLayout.enterCouponCodeCont.setVisibility(View.GONE)
            binding.couponLayout.couponSuccessAppliedState.setVisibility(View.GONE)
            binding.couponLayout.couponFailedAppliedState.setVisibility(View.VISIBLE)
            binding.couponLayout.ivRemoveCouponCode.setVisibility(View.VISIBLE)
            binding.couponLayout.tvDeniedCoupon.text = binding.couponLayout.etCouponCode.text.toString()
            binding.couponLayout.itemsCouponRcv.setVisibility(View.GONE)

            AnalyticsLogger.event("payment_funnel").apply {
                addProperty("status", "coupon")
                addProperty("screen", screen)
                addProperty("source_screen", sourceScreen)
                addProperty("source_section", sourceSection)
                addProperty(
                    "coupon_status",
                    if (viewModel?.isProcessing == false) "default_invalid"
                    else "invalid"
                )
                addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                addProperty("plan_id", selectedPlan?.id)
                addProperty("discounted_amount", selectedPlan?.discountedPrice)
                addProperty("original_amount", selectedPlan?.originalPrice)
                addProperty("series_id", series?.id)
                addProperty("facebook_deep_link", facebookDeepLink)
                addProperty("campaign_uri", campaignUri)
            }.send()

            viewModel?.isProcessing = true
        } else {
            Log.d("couponApplied", "&&&&&&")
            binding.couponLayout.etCouponCode.setText("")
            binding.couponLayout.enterCouponCodeCont.setVisibility(View.VISIBLE)
            binding.couponLayout.couponSuccessAppliedState.setVisibility(View.GONE)
            binding.couponLayout.couponFailedAppliedState.setVisibility(View.GONE)
            binding.couponLayout.ivRemoveCouponCode.setVisibility(View.GONE)
            binding.couponLayout.tvAppliedCoupon.text = binding.couponLayout.etCouponCode.text.toString()
            binding.couponLayout.itemsCouponRcv.setVisibility(View.VISIBLE)
            setupCoupons()
        }
        // When present, a plan-level bannerTitle overrides whatever title the reply handlers set
        // earlier.
        if (selectedPlan?.bannerTitle != null) binding.tvTitle1.setText(selectedPlan?.bannerTitle)
    }

    /**
     * this is setting up plans adapter and listener
     */
    fun setupPlanList() {
        // The previous spacing decoration is removed first, so calling this on every refresh does
        // not stack spacing between items.
        if (binding.rcvPlans.getItemDecorationCount() > 0)
            binding.rcvPlans.removeItemDecorationAt(0)
        // A new adapter is built over the current plans list on every call, so it needs plans to
        // be non-null.
        val adapter = PremiumPlanAdapter(this, plans!!)
        binding.rcvPlans.setAdapter(adapter)
        binding.rcvPlans.setVisibility(View.VISIBLE)
        binding.rcvPlans.setLayoutManager(
            WrapContentLinearLayoutManager(
                this@PayWallActivityV8,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        // Each item gets the small spacing below it, and the last item gets the larger one.
        val smallSpacing = resources.getDimensionPixelSize(R.dimen._4sdp)
        val largeSpacing = resources.getDimensionPixelSize(R.dimen._8sdp)

        binding.rcvPlans.addItemDecoration(
            SpacingItemDecoration(
                left = 0,
                right = 0,
                top = 0,
                bottom = smallSpacing,
                lastItemBottom = largeSpacing,
                firstItemTop = 0
            )
        )
        // Plan taps are routed to PlanSelectListener, which receives this activity.
        adapter.clickListener = PlanSelectListener(this)
    }

    /**
     * Runs on lifecycleScope, so the loop also ends when the activity is destroyed. onPause
     * cancels it directly.
     */
    fun startBannerAutoScroll() {
        bannerJob?.cancel()
        bannerJob = lifecycleScope.launch {
            // moves the banner pager to the next image in a loop
            while (true) {
                delay(3000L)
                val count = bannerAdapter.items.size
                if (count > 0) {
                    // The pager advances with wrap-around. For example, with 3 images, item 2
                    // moves to (2 + 1) % 3 = 0, the first image. An empty adapter leaves the pager
                    // where it is.
                    binding.banners.currentItem = (binding.banners.currentItem + 1) % count
                }
            }
        }
    }

    /**
     * Ignored once the activity is finishing. If plans are already on screen, the error is shown
     * as a toast. Otherwise it becomes the empty-state title, because there is nothing to keep
     * showing.
     */
    override fun onPlansError(errorCode: Int, errorMessage: String) {
        if (isFinishing) return
        binding.states.hideEmptyState()
        if (binding.rcvPlans.getAdapter() != null) {
            this.showToast(errorMessage, 0)
        } else {
            binding.states.setEmptyStateTitleV2(errorMessage)
        }
        // Ends the ready trace as failed; it was started in onCreate.
        eventTracker.stopReadyTrace("failure")
    }


    /**
     * Merges a plans reply into the existing list. It requires plans and response.plans to be
     * non-null, and plans is only set once onPlansRefreshed has handled its first reply.
     */
    override fun onPremiumPlansLoaded(response: PremiumPlansResponse) {
        if (isFinishing) return
        isLoading = false
        binding.states.hideEmptyState()

        // Cleared so the selection comes only from the merged list; if no plan is flagged,
        // updatePriceViews falls into its no-coupon state.
        selectedPlan = null
        // Entries are replaced by matching id, while the list's order and size are kept. Example:
        // with plans [A, B] and a reply of [B', C], the result is [A, B']; C is ignored and A
        // keeps its old data.
        for (i in plans!!.indices) {
            for (j in response.plans!!.indices) {
                if (plans!![i].id == response.plans!![j].id) {
                    plans!![i] = response.plans!![j]
                    break
                }
            }
        }
        // The first flagged plan wins, because the check only assigns while selectedPlan is still
        // null.
        for (j in plans!!.indices) {
            if (selectedPlan == null) {
                if (plans!![j].isSelected) {
                    selectedPlan = plans!![j]
                }
            }
        }

        // The title source follows the same order as the layout choice in onPlansRefreshed: daily
        // first, then the series page type, then signup with a video.
        if (sourceScreen.contains("daily")) {
            binding.tvTitle1.setText(response.dailyPaywallData?.title)
        } else if (pageType?.contains("series") == true) {
            binding.tvTitle1.setText(response.seriesPaywallData?.title)
        } else if (sourceScreen.contains("signup") && response.bannerVideo != null) {
            binding.tvTitle1.visibility = View.VISIBLE
            binding.tvTitle1.setText(response.benefitsTitle)
        }
        // The list is rebuilt before the price views, because updatePriceViews reads the
        // selectedPlan chosen above.
        setupPlanList()
        updatePriceViews()
        // When a valid coupon is on the selected plan, a success dialog fades in over 300 ms and
        // shows the amount saved and the applied code.
        if (selectedPlan?.isCouponValid == true) {
            binding.couponAppliedSuccessDialog.tvAmountSaved1.text = getString(
                R.string._save_percent1,
                selectedPlan?.originalPrice?.minus(selectedPlan!!.discountedPrice!!).toString()
            )
            ViewAnimator.animate(binding.couponAppliedSuccessDialog.root, "FADE_IN", 300L, null)
            binding.couponAppliedSuccessDialog.tvAppliedTitle.text = getString(
                R.string.newbie_applied, selectedPlan?.appliedCouponCode
            )
            Log.d("CouponCode", selectedPlan?.discountPercentage?.toString() ?: "-----")
            binding.couponAppliedSuccessDialog.root.setVisibility(View.VISIBLE)
            // PayWallFadeRunnable receives this activity and the index 0, and runs 2 seconds after
            // the dialog becomes visible.
            Handler().postDelayed(PayWallFadeRunnable(this, 0), 2000L)
        }
    }

    /**
     * Main plans callback. It hides the progress view, shows the content, and then either builds
     * the screen for the first time or merges the new plans into the existing list.
     */
    override fun onPlansRefreshed(premiumPlansResponse: PremiumPlansResponse) {
        if (isFinishing) return
        binding.states.hideProgress()
        binding.mainCont.setVisibility(View.VISIBLE)

        // A campaign URI in the reply replaces the current value and is also saved to preferences,
        // so later analytics carry it.
        if (premiumPlansResponse.campaignUri != null) {
            campaignUri = premiumPlansResponse.campaignUri
            AppPrefs.setCampaignUri(premiumPlansResponse.campaignUri!!)
        }

        if (premiumPlansResponse.benefitsTitle != null) {
            binding.tvTitle1.text = premiumPlansResponse.benefitsTitle!!.replace("\n", "\n").trim()
            binding.tvTitle1.visibility = View.VISIBLE
        }

        // A bound plans adapter means the screen was already built. In that case only the plans
        // and the title are updated, and the timer, CTA and media stay as they are.
        if (binding.rcvPlans.getAdapter() != null) {
            // update plans
            for (i in plans!!.indices) {
                for (j in premiumPlansResponse.plans!!.indices) {
                    if (plans!![i].id == premiumPlansResponse.plans!![j].id) plans!![i] =
                        premiumPlansResponse.plans!![j]
                }
                if (plans!![i].isSelected) selectedPlan = plans!![i]
            }
            setupPlanList()

            if (sourceScreen.contains("daily")) {
                binding.tvTitle1.setText(
                    premiumPlansResponse.dailyPaywallData?.title
                )
            } else if (pageType?.contains("series") == true) {
                binding.tvTitle1.setText(premiumPlansResponse.seriesPaywallData?.title)
            } else if (sourceScreen.contains("signup") && premiumPlansResponse.bannerVideo != null) {
                binding.tvTitle1.visibility = View.VISIBLE
                binding.tvTitle1.setText(premiumPlansResponse.benefitsTitle)
            }
        } else {
            // First build: the timer, CTA, plans and layout variant are all set up from this
            // reply.
            val countDownTime = premiumPlansResponse.countdownTimer
            if (countDownTime?.countdownTimer != null) {
                val timerDateStr = premiumPlansResponse.countdownTimer!!.countdownTimer
                val isTimerShowChange =
                    premiumPlansResponse.countdownTimer!!.showTimerChanges ?: false
                val lastMin = premiumPlansResponse.countdownTimer!!.lastNMinutes

                val countDownDate = DateUtils3.parseCalendar(timerDateStr!!)
                val currentDate = Calendar.getInstance()

                // The time left is the deadline minus now. For example, a deadline of 10:30 read
                // at 10:00 gives 1,800,000 ms. A deadline that has passed gives zero or less, and
                // then no timer or timer_started event appears.
                val difference = (countDownDate.timeInMillis - currentDate.timeInMillis)

                if (difference > 0) {
                    AnalyticsLogger.event("payment_funnel").apply {
                        addProperty("status", "timer_started")
                        addProperty("screen", screen)
                        addProperty("source_screen", sourceScreen)
                        addProperty("source_section", sourceSection)
                        addProperty("series_id", series?.id)
                        addProperty("timestamp", difference.toString())
                    }.send()

                    binding.timerCont.setVisibility(View.VISIBLE)
                    binding.tvTimerTitle.text = premiumPlansResponse.countdownTimer!!.title

                    // Any running timer is cancelled and dropped before the new one starts, so
                    // only one timer ever drives the timer views.
                    countDownTimer?.cancel()
                    countDownTimer = null

                    // When showTimerChanges is true, the hour field and its separator are hidden,
                    // and the title is dimmed and turned yellow.
                    if (isTimerShowChange) {
                        binding.hourCont.visibility = View.GONE
                        binding.tvTimeSep1.visibility = View.GONE
                        binding.tvTimerTitle.alpha = 0.8f
                        binding.tvTimerTitle.setTextColor(
                            ContextCompat.getColor(AppUtils2.app, R.color.premium_yellow)
                        )
                    }

                    // PaywallCountdownTimer receives the remaining milliseconds, this activity,
                    // the reply, the change flag and lastNMinutes; the started instance is kept so
                    // it can be cancelled later.
                    countDownTimer = PaywallCountdownTimer(difference, this, premiumPlansResponse, isTimerShowChange, lastMin)
                        .start()
                }
            }

            if (premiumPlansResponse.cta != null) {
                binding.tvBuyNowColor.text = premiumPlansResponse.cta
            }
            if (premiumPlansResponse.ctaIcon != null) {
                ImageLoader.loadWithPlaceholder(binding.ivCtaIcon, premiumPlansResponse.ctaIcon)
                binding.ivCtaIcon.setVisibility(View.VISIBLE)
            } else {
                binding.ivCtaIcon.setVisibility(View.GONE)
            }

            val pp = premiumPlansResponse.planDurationPopup
            val up = premiumPlansResponse.unlimitedContentPopup
            val cp = premiumPlansResponse.categoriesPopup
            val pr = premiumPlansResponse.newSeriesCategoryRow
            val wp = premiumPlansResponse.whatsappPopup

            // plans becomes a mutable copy so that later replies can overwrite its entries by
            // index. The first flagged plan becomes selectedPlan.
            plans = premiumPlansResponse.plans?.toMutableList()
            if (plans != null && plans!!.isNotEmpty()) {
                for (i in plans!!.indices) {
                    if (plans!![i].isSelected) {
                        selectedPlan = plans!![i]
                        break
                    }
                }
            }
            setupPlanList()

            // The layout variant is chosen by the daily source first, then the series page type,
            // then a signup source. Other sources keep the default layout, without banners, a
            // video or an FAQ.
            if (sourceScreen.contains("daily")) {

                binding.ivBack.setVisibility(View.VISIBLE)
                binding.videoCont.setVisibility(View.GONE)
                binding.tvTitle1.setText(
                    premiumPlansResponse.dailyPaywallData?.title
                )
                binding.tvBottomCta.visibility = View.GONE
                // A list of banner images means the pager with auto-scroll. Without it, a single
                // top image is shown, using offerImageUrl when present and imageUrl otherwise.
                if (premiumPlansResponse.dailyPaywallData?.imageUrls != null) {
                    binding.banners.setVisibility(View.VISIBLE)
                    bannerAdapter.items = premiumPlansResponse.dailyPaywallData?.imageUrls!!
                    bannerAdapter.notifyDataSetChanged()
                    startBannerAutoScroll()
                } else {
                    bannerJob?.cancel()
                    binding.ivTopImg.visibility = View.VISIBLE
                    if (premiumPlansResponse.dailyPaywallData?.offerImageUrl != null) ImageLoader.loadWithPlaceholder(
                        binding.ivTopImg,
                        premiumPlansResponse.dailyPaywallData?.offerImageUrl
                    ) else ImageLoader.loadWithPlaceholder(
                        binding.ivTopImg,
                        premiumPlansResponse.dailyPaywallData?.imageUrl
                    )
                }

                setupFaq(premiumPlansResponse.faq)
            } else if (pageType?.contains("series") == true) {

                binding.ivBack.setVisibility(View.GONE)
                binding.videoCont.setVisibility(View.GONE)
                binding.tvTitle1.setText(
                    premiumPlansResponse.seriesPaywallData?.title
                )
                binding.tvBottomCta.visibility = View.GONE
                // Series pages fall back from banner images to a banner video. When there is no
                // video either, a single offer image or plain image is shown instead.
                if (premiumPlansResponse.seriesPaywallData?.imageUrls != null) {
                    binding.banners.setVisibility(View.VISIBLE)
                    bannerAdapter.items = premiumPlansResponse.seriesPaywallData?.imageUrls!!
                    bannerAdapter.notifyDataSetChanged()
                    startBannerAutoScroll()
                } else {
                    Log.d("bannerVideo", "-----1")
                    if (premiumPlansResponse.seriesPaywallData?.bannerVideo != null) {
                        binding.ivBack.setVisibility(View.VISIBLE)
                        binding.videoCont.setVisibility(View.VISIBLE)
                        binding.tvTitle1.setVisibility(View.VISIBLE)
                        binding.ivTopImg.setVisibility(View.GONE)
                        binding.banners.setVisibility(View.GONE)
                        val bannerVideo =
                            Uri.parse(premiumPlansResponse.seriesPaywallData?.bannerVideo)
                        // The video is loaded from position 0 with an empty image URL.
                        if (bannerVideo != null) {
                            Log.d("bannerVideo", "-----2")
                            binding.videoPlayer.setVideoUri(
                                uri = bannerVideo,
                                startPosition = 0L,
                                imageUrl = ""
                            )
                        }
                    } else {
                        bannerJob?.cancel()
                        binding.ivTopImg.visibility = View.VISIBLE
                        if (premiumPlansResponse.seriesPaywallData?.offerImageUrl != null) ImageLoader.loadWithPlaceholder(
                            binding.ivTopImg,
                            premiumPlansResponse.seriesPaywallData?.offerImageUrl
                        ) else ImageLoader.loadWithPlaceholder(
                            binding.ivTopImg,
                            premiumPlansResponse.seriesPaywallData?.imageUrl
                        )
                    }
                }
            } else {
                // A signup entry shows the back button, the benefits title and the bottom CTA. The
                // banner video is preferred, and the static image is used when there is no video.
                if (sourceScreen.contains("signup")) {
                    binding.ivBack.setVisibility(View.VISIBLE)
                    binding.tvTitle1.setVisibility(View.VISIBLE)
                    binding.tvTitle1.text = premiumPlansResponse.benefitsTitle
                    binding.banners.setVisibility(View.GONE)
                    binding.tvBottomCta.visibility = View.VISIBLE
                    if (premiumPlansResponse.bannerVideo != null) {
                        binding.videoCont.setVisibility(View.VISIBLE)
                        val bannerVideo = Uri.parse(premiumPlansResponse.bannerVideo)
                        if (bannerVideo != null) {
                            binding.videoPlayer.setVideoUri(
                                uri = bannerVideo,
                                startPosition = 0L,
                                imageUrl = ""
                            )
                        }
                        binding.ivTopImg.setVisibility(View.GONE)
                    } else if (premiumPlansResponse.image != null) {
                        binding.ivTopImg.setVisibility(View.VISIBLE)
                        binding.videoCont.setVisibility(View.GONE)
                        ImageLoader.loadWithPlaceholder(binding.ivTopImg, premiumPlansResponse.image)
                    }

                    setupFaq(premiumPlansResponse.faq)
                }
            }
        }
        // Runs on both the first-build and refresh paths, so the coupon area always reflects the
        // current selectedPlan.
        updatePriceViews()

        if (premiumPlansResponse.allPlansCta != null) {
            binding.tvBottomCta.text = premiumPlansResponse.allPlansCta
        }
        // The CTA container is shown only once a reply has been handled, and the ready trace is
        // then closed as a success.
        binding.ctaCont.setVisibility(View.VISIBLE)
        eventTracker.stopReadyTrace("success")
    }

    /**
     * Ignored once the activity is finishing. Otherwise it clears the progress view and shows the
     * message as a toast.
     */
    override fun onRefundError(errorCode: Int, errorMessage: String) {
        if (isFinishing) return
        binding.states?.hideProgress()
        this.showToast(errorMessage, 0)
    }

    /**
     * Reports the visit length in whole seconds; toSeconds truncates, so 95,500 ms is sent as 95.
     */
    override fun onDestroy() {
        super.onDestroy()
        val diff = System.currentTimeMillis() - startTimeMillis

        AnalyticsLogger.event("payment_funnel").apply {
            addProperty("status", "time_spent")
            addProperty(
                "total_duration",
                TimeUnit.MILLISECONDS.toSeconds(diff)
            )
            addProperty("screen", screen)
            addProperty("source_screen", sourceScreen)
            addProperty("source_section", sourceSection)
            addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            addProperty("plan_id", selectedPlan?.id)
            addProperty("series_id", series?.id)
            addProperty("facebook_deep_link", facebookDeepLink)
            addProperty("campaign_uri", campaignUri)
        }.send()

        // Any exception from the timer or player teardown is dropped, so onDestroy always
        // completes.
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            binding.videoPlayer.resetPlayer()
        } catch (e: Exception) {
        }
    }

    /**
     * The video is paused and the banner loop stopped while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pausePlayback()
        bannerJob?.cancel()
    }

    /**
     * The video is resumed, and auto-scroll restarts only if banner images were loaded by
     * onPlansRefreshed.
     */
    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.playVideo()
        if (bannerAdapter.items.isNotEmpty())
            startBannerAutoScroll()
    }

    /**
     * Does nothing while the progress view is visible, so a second tap cannot send an overlapping
     * request. Otherwise it shows loading, hides the keyboard, and asks the view model to apply
     * the code to the selected plan's id.
     */
    fun applyCoupon(couponCode: String) {
        if (!binding.states.isProgressVisible()) {
            binding.states.showLoading()
            AppUtils2.hideKeyboard(this)
            viewModel?.applyCoupon(selectedPlan?.id, sourceScreen, couponCode)
        }
    }
}
