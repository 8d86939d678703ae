/*
 * Shows a subscription paywall: it loads premium plans through PayWallViewModel, lets the user
 * pick a plan and apply, pick or remove a coupon, and hands the chosen plan to PaymentActivityV3
 * when buy is tapped. Plan and coupon responses are handled by the PayWallModule.Listener
 * overrides, which store the list in plans, choose selectedPlan, refresh the plan grid and then
 * call setPlanDetails to redraw the price and coupon panel. The coupon panel has three states
 * chosen from selectedPlan.isCouponValid. The progress indicator in binding.states also acts as a
 * busy flag: requests show it, responses hide it, and applyCouponCode will not start while it is
 * shown. Most actions send a payment_funnel analytics event with the same source, series, coupon,
 * deep-link and campaign values.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import animation.animateView

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular as SingularTracker

import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV3Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * Implements PayWallModule.Listener so the view model's plan and coupon results land in the
 * on...Success and on...Failure overrides below.
 */
class PayWallActivityV3 : BaseActivity(), PayWallModule.Listener {

    companion object {
        val TAG = "PayWallActivityV3"
        /**
         * Each argument is added as an extra only when it is non-null, under the same keys
         * onCreate checks with hasExtra; an omitted sourceScreen therefore leaves the default
         * "paywall" in place.
         */
        fun startActivity(
            context: Context,
            sourceScreen: String? = null,
            series: Series? = null,
            course: Course? = null,
            sourceSection: String? = null
        ) {
            val intent = Intent(context, PayWallActivityV3::class.java)
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            series?.let { intent.putExtra("series", it) }
            course?.let { intent.putExtra("course", it) }
            sourceSection?.let { intent.putExtra("source_section", it) }
            context.startActivity(intent)

        }
    }
    /**
     * Inflated in onCreate before any listener is attached, so every handler and callback can use
     * it without a check.
     */
    private lateinit var binding: ActivityPayWallV3Binding
    /**
     * Read from shared preferences on create and replaced by the value in a plan response when
     * that response carries one; sent with every analytics event.
     */
    var campaignUri:String? = null
    private var fbDeepLink: String? = null
    private var singularDeepLink: String? = null
    /**
     * The plan whose price, coupons and id drive the price label, the coupon panel, the coupon
     * request and the payment screen; null until the first plan response arrives.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Set at the start of onCreate; onDestroy subtracts it to report how long the screen was open.
     */
    var startTime: Long = 0L
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup:String? = null
    var countDownTimer: CountDownTimer?=null
    var viewModel: PayWallViewModel? = null
    /**
     * Decides the exit route and which header is shown: "signup" blocks the system back button,
     * routes exits to onboarding or MainActivity, and allows the banner video.
     */
    var sourceScreen: String = "paywall"
    var sourceSection: String = ""
    /**
     * Only read in this class, so its events carry whatever value it holds, empty by default.
     */
    var nextScreenType: String = ""
    var series: Series? = null
    var course: Course? = null
    /**
     * Last code passed to applyCouponCode; the coupon panel falls back to it when selectedPlan has
     * no appliedCouponCode.
     */
    var couponCode:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before any other setup so the time_spent event in onDestroy covers the whole
        // visit.
        startTime = System.currentTimeMillis()
        // Keeps the display awake while this window is visible, which matters while the banner
        // video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityPayWallV3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        viewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(this)
        )[PayWallViewModel::class.java]

        // Both markers are written on every launch of this screen, before any plan data is loaded.
        SharedPreferenceManager.setPayWallShown()
        SharedPreferenceManager.setDailyPaywallShowDate()
        campaignUri = SharedPreferenceManager.getCampaignUri()
        // Each extra is copied only when present, so fields keep their defaults (sourceScreen
        // "paywall", sourceSection empty, series and course null) when the caller left them out.
        if (intent.hasExtra("source_screen")) {
            this.sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if (intent.hasExtra("source_section")) {
            this.sourceSection = intent.getStringExtra("source_section")!!
        }
        if (intent.hasExtra("series")) {
            this.series = intent.getParcelableExtra<Series>("series")!!
        }
        if (intent.hasExtra("course")) {
            this.course = intent.getParcelableExtra<Course>("course")!!
        }
        // The stored deep-link and campaign values are cached once here and attached to every
        // analytics event this screen sends.
        singularDeepLink = SharedPreferenceManager.getSingularDeepLink()
        fbDeepLink = SharedPreferenceManager.getFBAppLink()
        campaignUri = SharedPreferenceManager.getCampaignUri()

        binding.ivBack.setOnClickListener {
            this@PayWallActivityV3.onBackClick(it)
        }

        // The progress state stays up until a plan response hides it; while it is shown,
        // applyCouponCode ignores coupon taps.
        binding.states.showProgress()
        binding.buyNowBtn.setOnClickListener {
            this@PayWallActivityV3.onBuyClick(it)
        }
        binding.tvFreeSeries.setOnClickListener {
            this@PayWallActivityV3.onFreeSeriesClick(it)
        }

        // Turns off remote debugging of WebView contents for the whole process, not just this
        // screen.
        WebView.setWebContentsDebuggingEnabled(false)
        // Starts the first plan load; onPremiumPlanAPISuccess or onPremiumPlanAPIFailure handles
        // the result.
        viewModel?.getPremiumPlanDetails(true, true)

        binding.couponLayout.ivRemoveCouponCode.setOnClickListener {
            this@PayWallActivityV3.onCouponRemoveClick(it)
        }
        // These coupon views are nullable in the binding, so their listeners are attached only
        // when the views exist.
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener {
            this@PayWallActivityV3.onRemoveWrongCouponClick(it)
        }


        binding.couponLayout.tvApply?.setOnClickListener {
            this@PayWallActivityV3.onApplyCouponClick(it)
        }
    }
    /**
     * Sends a closed event, then finishes. The signup check here is case-sensitive: only an exact
     * "signup" opens onboarding (when the user config asks for track-based onboarding) or
     * MainActivity first; any other source just returns to whatever screen is underneath.
     */
    private fun onBackClick(view:View){
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", "paywall")
            .addProperty("status", "closed")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        // The route matters because onBackPressed blocks the system back button for signup, so
        // this button and the free-series link are the ways out of that flow.
        if (sourceScreen.equals("signup", false)) {
            if (userConfig?.showTrackBasedOnboarding == true) {
                OnboardingActivityV5.startActivity(this, "signup", intent)
            } else {
                MainActivity.startActivity(this)
            }
        }
        finish()

    }
    /**
     * Handles dismissing an invalid coupon: it logs the removal with the current plan's prices and
     * reloads plans, so the panel returns to the state the fresh response reports.
     */
    private fun onRemoveWrongCouponClick(view:View){
        // Shown before the reload so that coupon taps are ignored until onPremiumPlanAPISuccess
        // hides it again.
        binding.states.showProgress()
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", "removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        viewModel?.getPremiumPlanDetails(true)
    }

    /**
     * Drops an applied coupon by reloading plans with the current plan id. If the response flags
     * no plan, onPremiumPlanAPISuccess keeps the plan with that same id, so the user stays on the
     * plan they chose.
     */
    private fun onCouponRemoveClick(view:View){
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "removed")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()

        binding.states.showProgress()
        viewModel?.getPremiumPlanDetails(true, false, null, selectedPlan?.id)

    }

    private fun onApplyCouponClick(view:View){
        // The edit text is nullable, so a missing view yields the text "null", which passes the
        // emptiness check.
        val code = binding.couponLayout.etCouponCode?.text.toString()
        // Only a non-empty code is logged and sent. An empty field just shows a toast and sends no
        // request.
        if (CommonUtil.textIsNotEmpty(code)) {
            CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "entered")
                .addProperty("screen", "paywall")
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_code", code)
                .addProperty("series_id", series?.id)
                .addProperty("singular_deep_link", singularDeepLink)
                .addProperty("facebook_deep_link", fbDeepLink)
                .addProperty("campaign_uri", campaignUri)
                .sendToWebEngageAsWell()
                .send()

            // applyCouponCode may still drop this request if a plan or coupon request is already
            // in progress.
            applyCouponCode(code)

        } else {
            showToast("Coupon code enter karen", 0)
        }
    }

    /**
     * Handles the free-series link the same way as the back button: a free_series_clicked event,
     * the same case-sensitive signup routing, then finish.
     */
    private fun onFreeSeriesClick(view: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "free_series_clicked")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        if (sourceScreen.equals("signup", false)) {
            if (userConfig?.showTrackBasedOnboarding == true) {
                OnboardingActivityV5.startActivity(this, "signup", intent)
            } else {
                MainActivity.startActivity(this)
            }
        }
        finish()
    }


    /**
     * Logs two events and a Singular add-to-cart, then opens the payment screen with whatever plan
     * is currently selected. This activity is not finished, so returning from payment comes back
     * here.
     */
    private fun onBuyClick(view:View) {


        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen",sourceScreen)
            .addProperty("source_section",sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .sendToWebEngageAsWell()
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .sendToWebEngageAsWell()
            .send()
        // Singular attributes describe the paywall and the series it was opened for. With no
        // series, the id and title are null.
        val addToCartAttributes = JSONObject()
        addToCartAttributes.put(Attributes.sngAttrContentType.toString(), "paywall")
        addToCartAttributes.put(Attributes.sngAttrContentId.toString(), series?.id)
        addToCartAttributes.put(Attributes.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(
            Events.sngAddToCart.toString(),
            addToCartAttributes
        )

        // The plan is passed as it stands, including any applied coupon carried on the
        // PremiumItemPlan object.
        PaymentActivityV3.start(this, selectedPlan, series, "paywall", sourceScreen, null)

    }


    /**
     * Handles every plan load, including the reloads after a coupon is removed. It stores the
     * list, picks selectedPlan, refreshes the grid, then shows either the banner-video layout or
     * the image header before calling setPlanDetails.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {

        binding.states.hideProgress()
        // Copied into an ArrayList because setPlansAdapter and the grid adapter take that type.
        plans = response.plans?.let { ArrayList(it) }
        // A campaign URI in the response replaces the cached one and is persisted, so later events
        // and sessions report it.
        if(response.campaignUri != null) {
            this.campaignUri = response.campaignUri
            SharedPreferenceManager.setCampaignUri(response.campaignUri!!)
        }
        // Picks the plan the response flags as selected; if several are flagged, the last one
        // wins. With no flag, the plan with the previously selected id is used if present, else
        // the first plan. With an empty list, selectedPlan keeps its previous value.
        plans?.takeIf {
            // Example: plans [A id 1, B id 2 isSelected] with previous id 1 picks A first, then
            // the loop replaces it with B. With no flags and a previous id 3 that is not in the
            // list, plan A at index 0 is used.
            it.isNotEmpty()
        }?.apply {
            val previousPlanId = selectedPlan?.id
            selectedPlan = plans?.firstOrNull { it.id == previousPlanId }
            plans?.forEach {
                if(it.isSelected){
                    selectedPlan = it
                }
            }
            if(selectedPlan == null) {
                selectedPlan = plans?.get(0)
            }
        }

        response.cta?.let {
            binding.tvBuyNowColor.text = it
        }

        response.benefitsTitle?.takeIf {
            it.isNotBlank()
        }?.let {
            binding.tvBenefitsHeading.text = response.benefitsTitle
        }
        // An existing grid showing a single plan is updated in place. Any other count, or no grid
        // yet, builds a new adapter, layout manager and spacing.
        if(binding.rcvPlans.adapter != null){
            if (plans?.size == 1){
                val item = plans?.get(0)
                (binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItem(item!!)
            } else {
                plans?.let { setPlansAdapter(it) }
            }
        } else {
            plans?.let { setPlansAdapter(it) }
        }

        // The bottom CTA is revealed only after plans exist, so buy cannot be tapped from the
        // loading state.
        binding.ctaCont?.visibility = View.VISIBLE

        // This check ignores case, unlike the exit routing. The video layout is used only when the
        // response also has a non-empty bannerVideo; in that case viewed events are sent and the
        // method returns early.
        if (sourceScreen.equals("signup", true)) {
            if (CommonUtil.textIsNotEmpty(response.bannerVideo)) {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status","viewed")
                    .addProperty("screen", "paywall")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("singular_deep_link", singularDeepLink)
                    .addProperty("facebook_deep_link", fbDeepLink)
                    .addProperty("campaign_uri", campaignUri)
                    .sendToWebEngageAsWell()
                    .send()

                EventsManager.setEventName("paywall_viewed")
                    .addProperty("screen", "paywall")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("singular_deep_link", singularDeepLink)
                    .addProperty("facebook_deep_link", fbDeepLink)
                    .addProperty("campaign_uri", campaignUri)
                    .sendToWebEngageAsWell()
                    .send()

                val addToCartAttributes = JSONObject()
                addToCartAttributes.put(Attributes.sngAttrContentType.toString(), "paywall")
                addToCartAttributes.put(Attributes.sngAttrContentId.toString(), series?.id)
                addToCartAttributes.put(Attributes.sngAttrContent.toString(), series?.title)
                // Unlike onBuyClick, this sends Singular's content-view event; the attribute
                // object is only named for add-to-cart.
                SingularTracker.eventJSON(
                    Events.sngContentView.toString(),
                    addToCartAttributes
                )

                binding.mainCont?.visibility = View.VISIBLE
                if (CommonUtil.textIsNotEmpty(response
                    .bannerVideo)
                ) {
                    binding.videoPlayer?.visibility = View.VISIBLE
                    // The parsed URI is handed to the player with a start position of 0.
                    val videoUri = Uri.parse(response.bannerVideo)
                    if (videoUri != null) {
                        binding.videoPlayer?.setVideoUri(videoUri, 0L, "")
                    }
                }

                setPlanDetails()
                return
            }
        }
        // Layout for every other case: the background is cleared, the image header is shown, and
        // both the video player and the free-series link are hidden.
        binding.topCont.setBackgroundResource(0)
        binding.topImgCont.root.visibility = View.VISIBLE
        binding.topImgCont.ivVideoBg.visibility = View.VISIBLE
        binding.videoPlayer.visibility = View.GONE
        binding.tvFreeSeries.visibility = View.GONE
        binding.mainCont?.visibility = View.VISIBLE
        setPlanDetails()
        return
    }

    /**
     * Only sets the empty-state title from the server message. Plans, selectedPlan and the CTA are
     * left unchanged.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        binding.states.setEmptyStateTitleV2(message)
    }



    /**
     * The banner video pauses when the screen leaves the foreground and resumes in onResume,
     * including on the first resume after onCreate.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.play()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Example: opened at 10,000 ms and destroyed at 105,400 ms gives 95,400 ms, reported as 95
        // because toSeconds drops the remainder.
        val totalDuration = System.currentTimeMillis() - startTime
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(totalDuration))
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        // Releases the player last, after the time_spent event has been sent.
        binding.videoPlayer.releaseExoPlayer()
    }

    override fun onBackPressed() {
        // Back is disabled when the paywall is shown right after signup
        if (sourceScreen == "signup") {
            return
        }
        super.onBackPressed()

    }

    /*----------------------------------------------------
     _____                   _   _
    |  ___|   _ _ __   ___| |_(_) ___  _ __  ___
    | |_ | | | | '_ \ / __| __| |/ _ \| '_ \/ __|
    |  _|| |_| | | | | (__| |_| | (_) | | | \__ \
    |_|   \__,_|_| |_|\___|\__|_|\___/|_| |_|___/

    --------------------------------------------------*/
    fun setPlanDetails() {
        setCouponsAdapter()
        // The price label always shows the discounted price. With no plan, the argument is null.
        binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

        if(selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied","@@@@@")
            couponSuccessState()
        } else if(selectedPlan?.isCouponValid == false) {
            Log.d("couponApplied","%%%%%")
            couponFailedState()
        } else{
            Log.d("couponApplied","&&&&&&")
            enterCounponState()
        }
    }


    /**
     * Latest plan list from either response handler. Both handlers replace it rather than merge
     * into it.
     */
    var plans:ArrayList<PremiumItemPlan>?=null
    fun setPlansAdapter(plans: ArrayList<PremiumItemPlan>) {
        // Removes the single decoration added by an earlier call, so repeated rebuilds do not
        // stack spacing.
        if(binding.rcvPlans.itemDecorationCount > 0){
            binding.rcvPlans.removeItemDecorationAt(0)
        }
        // Both branches yield the plan count, so all plans sit in one row. For example, 3 plans
        // give 3 columns, and 1 plan gives a single full-width column.
        val maxColumn = if (plans.size == 1) {
            1
        } else {
            plans.size
        }
        val adapter = PremiumPlanItemV1Adapter(this, plans, "login_paywall")
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE
        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(this, maxColumn)
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                maxColumn,
                resources?.getDimensionPixelSize(R.dimen._8sdp)!!,
                false
            )
        )
        // Tapping a plan only changes the local selection and redraws; no request is sent, so any
        // coupon state shown comes from that plan object's own fields.
        adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
            override fun onItemClick(item: PremiumItemPlan, pos: Int) {
                selectedPlan = item
                (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(item)
                setPlanDetails()
            }
        })
    }
// --------------------------------------Coupons ---------------------------------------------


    fun setCouponsAdapter() {
       // With no coupons on the selected plan, the method returns before touching the list, so the
       // previous adapter and visibility stay as they were.
       val couponList = selectedPlan?.coupons
        if (couponList.isNullOrEmpty()) {
            return
        }
            val adapter = CouponCodeAdapter(this, couponList)
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                // A tapped coupon is written into the field, logged as selected and applied
                // immediately, so no separate Apply tap is needed. A null code is sent as an empty
                // string.
                override fun onItemClick(item: Coupon, pos: Int) {
                    binding.couponLayout.etCouponCode?.setText(item.code)
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "selected")
                        .addProperty("screen", "paywall")
                        .addProperty("next_screen_type", nextScreenType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", item.code)
                        .addProperty("series_id", series?.id)
                        .addProperty("singular_deep_link", singularDeepLink)
                        .addProperty("facebook_deep_link", fbDeepLink)
                        .addProperty("campaign_uri", campaignUri)
                        .sendToWebEngageAsWell()
                        .send()
                    applyCouponCode(item.code ?: "")
                }
            })


    }

    /**
     * Every coupon request passes through here, whether typed, picked from the list or triggered
     * in other ways; it stores the code so the panel can show it if the plan omits
     * appliedCouponCode.
     */
    fun applyCouponCode(couponCode: String) {
        // Ignore taps while a request is already in progress
        if (binding.states.isProgressShown()) {
            return
        }
        this.couponCode = couponCode
        // Showing progress here is what makes the guard above reject a second tap until a coupon
        // callback hides it.
        binding.states.showProgress()
        CommonUtil.hideKeyboard(this)
        viewModel?.applyCouponCode("paywall", couponCode, selectedPlan?.id)
    }

    /**
     * Progress is hidden even when the activity is finishing, so the busy flag clears; only the
     * toast is skipped.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        binding.states.hideProgress()
        if (!isFinishing) {
            showToast(message, 0)
        }

    }

    /**
     * Unlike the plan-load handler, it starts from the first plan rather than the previously
     * selected id, then lets the last flagged plan override it. An empty list returns after hiding
     * progress and leaves the previous plans and selection in place.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (!isFinishing) {
            binding.states.hideProgress()
            if (response.plans.isNullOrEmpty()) {
                return
            }

            plans = response.plans?.let { ArrayList(it) }
            selectedPlan = plans?.get(0)

            plans?.forEach {
                if(it.isSelected){
                    selectedPlan = it
                }
            }


            // Same grid refresh rule as onPremiumPlanAPISuccess: one plan updates the existing
            // adapter, any other count rebuilds it.
            if(binding.rcvPlans.adapter != null){
                if (plans?.size == 1){
                    val item = plans?.get(0)
                    (binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItem(item!!)
                } else {
                    setPlansAdapter(plans!!)
                }
            } else {
                setPlansAdapter(plans!!)
            }

            // The success dialog appears only when the chosen plan reports a valid coupon;
            // otherwise only setPlanDetails redraws the panel, which will show the invalid state
            // when isCouponValid is false.
            selectedPlan?.takeIf {
                it.isCouponValid == true
            }?.apply {
                // Saved amount is original minus discounted, with a missing discount counted as 0.
                // For example, 499 and 299 give "200" in the _save_percent1 string.
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(R.string._save_percent1, this.originalPrice?.minus(this.discountedPrice ?: 0).toString() )
                binding.couponAppliedSuccessDialog.root?.animateView("FADE_IN", 300L)
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(
                    R.string.newbie_applied, selectedPlan?.appliedCouponCode
                )
                binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                // Fade the success dialog out after it has been shown for a while
                Handler().postDelayed(
                    this@PayWallActivityV3::fadeOutCouponDialog,
                    2000
                )
            }

            setPlanDetails()
        }
    }

    /**
     * Runs about 2000 ms after the dialog appears. With the 300 ms fade-out and the 300 ms delay
     * below, the dialog is gone about 2.3 s after it was posted.
     */
    private fun fadeOutCouponDialog() {
        binding.couponAppliedSuccessDialog.root?.animateView("FADE_OUT", 300L)
        // Hide the dialog once the fade-out animation has finished
        Handler().postDelayed(
            this@PayWallActivityV3::hideCouponDialog,
            300
        )
    }
    private fun hideCouponDialog() {
        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
    }

    /**
     * Applied state: it fills the field with the plan's applied code, or the last code sent,
     * copies that text into the applied label, hides the entry box and suggestion list, and shows
     * the saving.
     */
    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.etCouponCode?.setText(
            selectedPlan?.appliedCouponCode ?: couponCode
        )
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        // Depends on the setText above running first, since the label copies the field's current
        // text.
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        binding.couponLayout.tvAmountSaved?.text  =
            getString( R.string._save_percent1, (selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)).toString())



        // Reports "default_applied" while the view model's isPlanLoaded is false. The line below
        // then sets it to true, so later events in this view model's lifetime report "applied".
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if(viewModel?.isPlanLoaded == false)  "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Invalid state: the rejected code is shown in the denied label with the remove button, and
     * the suggestion list is hidden; its event follows the same default_ prefix rule as
     * couponSuccessState.
     */
    fun couponFailedState() {
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if(viewModel?.isPlanLoaded == false)  "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Entry state: it clears the field and the applied label, hides both result views and the
     * remove button, then shows and rebuilds the coupon suggestions.
     */
    fun enterCounponState() {
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
       // setPlanDetails has already called setCouponsAdapter once before reaching here, so the
       // list is set up a second time with the same plan's coupons.
       setCouponsAdapter()
    }
}
