/*
 * Shows the premium paywall: it asks PayWallViewModel for plans, renders them with coupon, banner
 * or video and optional extra sections, and hands the chosen plan to PaymentActivityV3. onCreate
 * reads the intent extras, wires the click handlers and starts the first plan request; the plan
 * and coupon responses are handled by the overridden PayWallModule.Listener methods. Those methods
 * refill plansData, plans and selectedPlan, then call setPlansAdapter and setPlanDetails, which
 * picks one of three coupon UI states. selectedPlan is the shared state that the buy button, the
 * coupon requests and every analytics event read. Requests are bracketed by binding.states
 * progress, which also blocks a second coupon request while one is pending.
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
import android.webkit.WebView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PlansData
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivePlanToastLayoutBinding
import com.elsator.android.databinding.ActivityPayWallV6Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PlanFeaturesAdapter
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV3Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import com.elsator.android.views.commonAdapter.ViewPager2FragmentStateAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import animation.animateView
import java.util.concurrent.TimeUnit

/**
 * Implements PayWallModule.Listener so the view model, built with a factory that receives this
 * activity, can report plan and coupon results back to it.
 */
class PayWallActivityV6 : BaseActivity(), PayWallModule.Listener {

    private lateinit var binding : ActivityPayWallV6Binding
    /**
     * Created in onCreate. Every call goes through ?. so a missing instance silently skips
     * requests instead of throwing.
     */
    var viewModel: PayWallViewModel? = null

    var series: Series? = null
    var course: Course? = null
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    /**
     * Last plans payload received, replaced wholesale by each plan or coupon response.
     */
    var plansData: PlansData? = null
    /**
     * Copy of plansData.plans in a fresh ArrayList. setPlansAdapter dereferences it with !!, so it
     * must be set before that call.
     */
    var plans: ArrayList<PremiumItemPlan>? = null
    /**
     * Plan whose price, duration, coupons and coupon validity drive the bottom bar and coupon UI,
     * and whose id is sent with coupon apply and remove requests. It stays null until a response
     * marks a plan as selected.
     */
    var selectedPlan: PremiumItemPlan? = null
    var trailerId = -1
    /**
     * Set first thing in onCreate and used in onDestroy to report how long the screen was open.
     */
    var startTime: Long = 0

    /**
     * Matched only by substring (contains). It decides skip and back behaviour, which banner is
     * shown and whether the extra tab sections load.
     */
    var sourceScreen = ""
    var screenType = ""
    var nextScreenType = ""
    var couponCode = ""

    var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    var viewPagerLockFirstCallback = false
    var currentFragment: PaywallVideoFragment? = null
    var currentPosition = 0

    /**
     * Holds the most recent custom toast raised by tapping an active or locked plan.
     */
    var toast: Toast? = null

    var handler = Handler(Looper.getMainLooper())
    var runnable: Runnable? = null
    var countDownTimer: CountDownTimer? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before any setup so the reported time_spent includes layout inflation and loading.
        startTime = System.currentTimeMillis()
        // Keeps the display awake while the paywall, which may play a banner video, is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityPayWallV6Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(
            this,
            resources.getColor(R.color.statusBar)
        )
        // Each extra is read only when present, so otherwise the defaults stay: an empty
        // sourceScreen and null series and course. startActivity writes these keys only for
        // non-null values.
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")!!
        }
        if (intent.hasExtra("course")) {
            course = intent.getParcelableExtra("course")!!
        }
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(PayWallViewModel::class.java)
        SharedPreferenceManager.setPayWallShown()
        SharedPreferenceManager.setDailyPaywallShowDate()
        // Sent before any plans load, so selectedPlan is still null here and coupon_code goes out
        // as null.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", "paywall_3_month_plan")
            .addProperty("status", "viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // The system back press is ignored for signup sources (see onBackPressed), so this icon
        // and tvSkip are the way out. For signup they open MainActivity before finishing so the
        // user does not leave the app.
        binding.ivBack.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("screen", "paywall_3_month_plan")
                .addProperty("status", "closed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("course_id", course?.id)
                .send()
            if(sourceScreen.contains("signup")){
                MainActivity.startActivity(this)
            }
            finish()
        }
        // Skip is offered only when the paywall was reached from a signup flow.
        if (sourceScreen.contains("signup")) {
            binding.tvSkip.visibility = View.VISIBLE
        } else {
            binding.tvSkip.visibility = View.GONE
        }
        binding.tvSkip.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("screen", "paywall_3_month_plan")
                .addProperty("status", "skip_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("course_id", course?.id)
                .send()
            if(sourceScreen.contains("signup")){
                MainActivity.startActivity(this)
            }
            finish()
        }
        // Progress stays up until onPremiumPlanAPISuccess or onPremiumPlanAPIFailure hides it.
        // While it shows, applyCouponCode ignores taps.
        binding.states.showProgress()
            // Passes selectedPlan as it is at click time, which reflects the latest plan tap or
            // response. It can still be null if no plan in the response had isSelected set.
            binding.buyNowBtn.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status","buy_click")
                    .addProperty("screen","paywall_3_month_plan")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()
                PaymentActivityV3.start(
                    this,
                    selectedPlan,
                    series,
                    "paywall_3_month_plan",
                    sourceScreen,
                    null,
                )
            }
        // A process-wide WebView setting, applied here while the activity starts.
        WebView.setWebContentsDebuggingEnabled(false)
        // Initial load: the second argument is true only here. Coupon removal calls pass false, a
        // null code and the current plan id instead.
        viewModel?.getPremiumPlans(sourceScreen, true)
        // NEW COUPON CODE
        binding.couponLayout.ivRemoveCouponCode.setOnClickListener {
            // The event carries the code being removed, because selectedPlan is only replaced when
            // the new response arrives.
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status","removed")
                .addProperty("screen","paywall_3_month_plan")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("series_id", series?.id)
                .addProperty("course_id", course?.id)
                .send()

            binding.states.showProgress()
            // Removing a coupon is a fresh plan request with no code, keeping the current plan id
            // so the same plan can come back selected.
            viewModel?.getPremiumPlans(sourceScreen, false, null, selectedPlan?.id)
        }
        // invalid coupon code
        binding.couponLayout.ivRemoveCouponWrong.setOnClickListener {
            binding.states.showProgress()
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status","coupon")
                .addProperty("screen", "paywall_3_month_plan")
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_status", "removed")
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .addProperty("series_id", series?.id)
                .addProperty("course_id", course?.id)
                .send()
            viewModel?.getPremiumPlans(sourceScreen, false, null, selectedPlan?.id)
        }
        // applying coupon
        binding.couponLayout.tvApply.setOnClickListener {
            // Both typed codes and codes tapped in the coupon list end up in applyCouponCode. Only
            // this path logs the entered event.
            val code = binding.couponLayout.etCouponCode.text.toString()
            if (CommonUtil.textIsNotEmpty(code)) {
                CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "entered")
                    .addProperty("screen", "paywall_3_month_plan")
                    .addProperty("screen_type", screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", code)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .sendToWebEngageAsWell()
                    .send()
                applyCouponCode(code)
            } else {
                // A blank field makes no request, only a short toast.
                showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Converted with TimeUnit.toSeconds, which truncates: 95,400 ms is reported as 95 seconds.
        val timeSpent = System.currentTimeMillis() - startTime
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status","time_spent")
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(timeSpent))
            .addProperty("screen", "paywall_3_month_plan")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()
        // Frees the banner video player when the activity is destroyed. onPause and onResume only
        // pause and resume it.
        binding.videoPlayer.releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.play()
    }

    /**
     * Shared entry for typed and tapped coupons. The isProgressShown guard drops a request while
     * any load, including the first plan load, is still running. onCouponCodeAppliedSuccess or
     * onCouponCodeAppliedFailure hides progress again.
     */
    fun applyCouponCode(couponCode: String) {
        if (!binding.states.isProgressShown) {
            binding.states.showProgress()
            CommonUtil.hideKeyboard(this)
            viewModel?.applyCouponCode(sourceScreen, couponCode, selectedPlan?.id)
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // Callbacks can land after finish(). Updating views of a finishing activity is skipped.
        if (!isFinishing) {
            // set payment options adapter
            binding.states.hideProgress()
            binding.mainCont.visibility = View.VISIBLE
            plansData = response.plansData
            plans = plansData?.plans?.let { ArrayList(it) }
            // Takes the first plan flagged isSelected. If none is flagged, selectedPlan keeps its
            // previous value, which is null on the first load.
            if(!plans.isNullOrEmpty()){
                for(plan in plans!!){
                    if(plan.isSelected){
                        selectedPlan = plan
                        break
                    }
                }
            }
            if (response.cta != null) {
                binding.tvBuyNowColor?.text = response.cta
            }
            // With an adapter already in place and exactly one plan returned, that item is updated
            // in place. Any other count rebuilds the adapter so the grid span matches the new
            // count.
            if(binding.plansCont.rcvPlans.adapter!=null && plans?.size == 1){
                var newPlan = plans?.get(0)
                (binding.plansCont.rcvPlans.adapter as PremiumPlanItemV3Adapter).updateItem(newPlan!!)
            }else{
                setPlansAdapter()
            }
            // The features list is rebuilt from scratch on every successful response.
            if(binding.plansCont.rcvFeatures.adapter != null){
                binding.plansCont.rcvFeatures.adapter = null
            }
            var adapter = PlanFeaturesAdapter(this, plansData?.features!!)
            binding.plansCont.rcvFeatures.layoutManager = WrapContentLinearLayoutManager(this)
            binding.plansCont.rcvFeatures.adapter = adapter

            // Branches are checked in order and the first match wins. For example, "course_signup"
            // shows the course banner, not the signup video, and "series_tab" matches the third
            // branch. A branch whose data is null falls through to the next one.
            if(sourceScreen.contains("askguruji") && response.askgurujiPaywallData!=null){
                ImageManager.loadImage(binding.ivImage, response.askgurujiPaywallData?.imageUrl)
                binding.tvTitle.text = response.askgurujiPaywallData?.title?.replace("\n","\n")
                binding.imageCont.visibility = View.VISIBLE
            }else if(sourceScreen.contains("course") && response.courseBannerData!=null){
                ImageManager.loadImage(binding.ivImage, response.courseBannerData?.imageUrl)
                binding.tvTitle.text = response.courseBannerData?.title?.replace("\n","\n")
                binding.imageCont.visibility = View.VISIBLE
            } else if ((sourceScreen.contains("daily") ||
                    sourceScreen.contains("tab") ||
                    sourceScreen.contains("series")) &&
                response.seriesPaywallData != null) {
                ImageManager.loadImage(binding.ivImage, response.seriesPaywallData?.imageUrl)
                binding.tvTitle.text = response.seriesPaywallData?.title?.replace("\n","\n")
                binding.imageCont.visibility = View.VISIBLE
            } else if(sourceScreen.contains("signup") && response.bannerVideo!=null){
                binding.videoCont.visibility = View.VISIBLE
                binding.tvVideoTitle.visibility = View.VISIBLE
                binding.tvVideoTitle.text = response.benefitsTitle
                val mediaUri = Uri.parse(response.bannerVideo)
                if (mediaUri != null) binding.videoPlayer.setVideoUri(mediaUri,0L,"")
            }
            // Runs after selectedPlan is chosen so the price and coupon state describe that plan.
            setPlanDetails()

            // Extra marketing sections appear only for tab sources. Each setter builds its list
            // once (it checks for an existing adapter), so later responses do not duplicate them.
            if (sourceScreen?.contains("tab") == true) {
                setPostPreBenefits(response.benefits)
                setPremiumSeriesVideos(response.seriesItem)
                setTopCreatorVideos(response.creatorItem)
                setUserBanner(response.userItem)
                setFaq(response.faq)
                setContactUs()
            }
        }
    }

    override fun onPremiumPlanAPIFailure(statusCode: Int, message: String) {
        if (!isFinishing) {
            // The state view is hidden either way. If features were already shown by an earlier
            // success, the content stays and only a toast reports the error. Otherwise the message
            // becomes the empty-state title.
            binding.states.hideViewItself()
            if (binding.plansCont.rcvFeatures.adapter != null) {
                showToast(message, Toast.LENGTH_SHORT)
            } else {
                binding.states.setEmptyStateTitleV2(message)
            }
        }
    }

    /**
     * Handles the response to a coupon apply request, which carries the full plan list
     * recalculated for that code.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (!isFinishing) {
            binding.states.hideProgress()
            // A response without plansData leaves the current plans and UI as they are, apart from
            // hiding progress.
            if (response.plansData != null) {
                plansData = response.plansData
                plans = plansData?.plans?.let { ArrayList(it) }
                // Unlike the plan-load path, this defaults to the first plan and then lets the
                // last flagged plan win, because the loop has no break. With A and B both flagged,
                // B ends up selected.
                selectedPlan = plans?.get(0)
                for(plan in plans!!){
                    if(plan.isSelected){
                        selectedPlan = plan
                    }
                }
                // Uses the same rule as onPremiumPlanAPISuccess: update in place for a single
                // plan, otherwise rebuild the grid.
                if(binding.plansCont.rcvPlans.adapter!=null && plans?.size == 1){
                    var newPlan = plans?.get(0)
                    (binding.plansCont.rcvPlans.adapter as PremiumPlanItemV3Adapter).updateItem(newPlan!!)
                }else{
                    setPlansAdapter()
                }
                //applied coupon code animation
                if (selectedPlan?.isCouponValid == true) {
                    binding.couponAppliedSuccessDialog.tvAmountSaved1.text = getString(
                        R.string._save_percent1, (
                                selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)
                            ).toString()
                    )
                    binding.couponAppliedSuccessDialog.root?.animateView("FADE_IN", 300L)
                    binding.couponAppliedSuccessDialog.tvAppliedTitle.text =
                        getString(R.string.newbie_applied, selectedPlan?.appliedCouponCode)
                    binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                    // Timeline: fade in over 300 ms, hold until 2000 ms, fade out over 300 ms,
                    // then hide 300 ms later, about 2.3 s in total.
                    Handler().postDelayed({
                        binding.couponAppliedSuccessDialog.root?.animateView("FADE_OUT", 300L)
                        Handler().postDelayed({
                            binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                        }, 300)
                    }, 2000)
                }
                // Switches the coupon section to the success, failed or entry state based on the
                // new selectedPlan.
                setPlanDetails()
            }
        }
    }

    override fun onCouponCodeAppliedFailure(statusCode: Int, message: String) {
        if (!isFinishing) {
            // Hiding progress here reopens applyCouponCode so the user can try another code. Plans
            // and selection are left untouched.
            binding.states?.hideProgress()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Built at most once. A later call finds an adapter and returns, so the first non-empty list
     * stays. The cast requires seriesList to be an ArrayList at runtime.
     */
    fun setPremiumSeriesVideos(data: PremiumItemCommon?) {
        if (!data?.seriesList.isNullOrEmpty()) {
            if (binding.seriesLayout?.rcvSeries?.adapter == null) {
                binding.seriesLayout?.root?.visibility = View.VISIBLE
                binding.seriesLayout?.tvSectionTitle?.text = data?.title
                val adapter = PremiumSeriesAdapter(this, PayWallActivityV6PremiumSeriesListener())
                adapter.addItems(
                    data?.seriesList as ArrayList<Any>,
                    false,
                    data?.seriesList?.size ?: 0
                )
                // A horizontal list. The source screen is handed to the list before the adapter is
                // attached and item-viewed tracking is turned on.
                binding.seriesLayout?.rcvSeries?.apply {
                    layoutManager = LinearLayoutManager(this@PayWallActivityV6, LinearLayoutManager.HORIZONTAL, false)
                    setSourceScreen(this@PayWallActivityV6.sourceScreen)
                    this.adapter = adapter
                    setItemViewedEvents()
                }
            }
        }
    }

    /**
     * Mirrors setPremiumSeriesVideos for the creator list: shown only when it is non-empty, built
     * once, horizontal.
     */
    fun setTopCreatorVideos(data: PremiumItemCommon?) {
        if (!data?.creatorList.isNullOrEmpty()) {
            if (binding.creatorsLayout?.rcvCreators?.adapter == null) {
                binding.creatorsLayout?.root?.visibility = View.VISIBLE
                binding.creatorsLayout?.tvCreatorsTitle?.text = data?.title
                val adapter = PremiumCreators1Adapter(this, PayWallActivityV6TopCreatorListener())
                adapter.addItems(data?.creatorList as ArrayList<Any>, false, data?.creatorList?.size ?: 0)
                binding.creatorsLayout?.rcvCreators?.apply {
                    layoutManager = LinearLayoutManager(this@PayWallActivityV6, LinearLayoutManager.HORIZONTAL, false)
                    setSourceScreen(this@PayWallActivityV6.sourceScreen)
                    this.adapter = adapter
                    setItemViewedEvents()
                }
            }
        }
    }

    /**
     * A pager that cycles and auto-scrolls, built once. Listeners are cleared before the no-op
     * listener is added, and the dots indicator is bound to the same pager.
     */
    fun setUserBanner(data: PremiumItemCommon?) {
        if (!data?.userList.isNullOrEmpty()) {
            if (binding.userItemLayout?.viewPager?.adapter == null) {
                binding.userItemLayout?.root?.visibility = View.VISIBLE
                val pagerAdapter = PremiumUserListAdapter(this, data?.userList!!, PayWallActivityV6UserBannerAdapterListener())
                binding.userItemLayout?.tvCreatorSecTitle?.text = data?.title
                binding.userItemLayout?.viewPager?.adapter = pagerAdapter
                binding.userItemLayout?.viewPager?.setCycle(true)
                binding.userItemLayout?.viewPager?.startAutoScroll()
                binding.userItemLayout?.viewPager?.clearOnPageChangeListeners()
                binding.userItemLayout?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }
                })
                binding.userItemLayout.dotsIndicator.setViewPager(binding.userItemLayout.viewPager)
            }
        }
    }

    /**
     * FAQ entries use a vertical list but otherwise follow the same once-only setup as the other
     * sections.
     */
    fun setFaq(data: PremiumItemCommon?) {
        if (!data?.faqList.isNullOrEmpty()) {
            if (binding.faqLayout?.rcvQuestions?.adapter == null) {
                binding.faqLayout?.root?.visibility = View.VISIBLE
                binding.faqLayout?.tvFaqsTitle?.text = data?.title
                val adapter = PremiumQnaAdapter(this, PayWallActivityV6FaqListener())
                adapter.addItems(data?.faqList as ArrayList<Any>, false, data?.faqList?.size ?: 0)
                binding.faqLayout?.rcvQuestions?.apply {
                    layoutManager = LinearLayoutManager(this@PayWallActivityV6, LinearLayoutManager.VERTICAL, false)
                    setSourceScreen(this@PayWallActivityV6.sourceScreen)
                    this.adapter = adapter
                    setItemViewedEvents()
                }
            }
        }
    }

    /**
     * Benefits are shown once, in a vertical list drawn at 60% opacity.
     */
    fun setPostPreBenefits(data: PostPreExpiryBenefits?) {
        if (!data?.benefits.isNullOrEmpty()) {
            if (binding.benefitsLayout?.rcvOptions?.adapter == null) {
                binding.benefitsLayout?.tvTitle?.text = data?.title
                binding.benefitsLayout?.root?.visibility = View.VISIBLE
                val adapter = PostPreBenefitsItemAdapter(this, data?.benefits!!)
                binding.benefitsLayout?.rcvOptions?.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.benefitsLayout?.rcvOptions?.adapter = adapter
                binding.benefitsLayout?.rcvOptions?.alpha = .6f
            }
        }
    }

    /**
     * Refreshes the bottom price bar and coupon section from selectedPlan. A discountedPrice of
     * 749 is formatted through amount1 with "/" appended, and the duration text goes in a separate
     * view.
     */
    fun setPlanDetails() {
        setCouponsAdapter()
        binding.tvBuyNowAmount.text =
            getString(R.string.amount1, selectedPlan?.discountedPrice?.toString()) + "/"
        binding.tvBuyNowAmountType.text = selectedPlan?.durationText


        // Three states: true means the applied coupon is shown as a success, false means the code
        // is shown as denied, and null, including a null selectedPlan, resets to code entry.
        if (selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied","@@@@@")
            couponSuccessState()
        } else if(selectedPlan?.isCouponValid == false){
            Log.d("couponApplied","%%%%%")
            couponFailedState()
        }else{
            Log.d("couponApplied","&&&&&&")
            enterCounponState()
        }
    }

    /**
     * For signup sources the system back press does nothing, so the screen is left only through
     * the back icon or skip.
     */
    override fun onBackPressed() {
        if(!sourceScreen.contains("signup")){
            super.onBackPressed()
        }
    }

    fun setPlansAdapter() {
        // The old decoration is removed along with the adapter. Without this, every rebuild would
        // stack another spacing decoration on the grid.
        if (binding.plansCont.rcvPlans.adapter != null) {
            if (binding.plansCont.rcvPlans.itemDecorationCount > 0) binding.plansCont.rcvPlans.removeItemDecorationAt(
                0
            )
            binding.plansCont.rcvPlans.adapter = null
        }
        // Tapping an active or locked plan only shows a custom toast, using lockPlanMessage or a
        // default text. Any other plan becomes selectedPlan, the adapter highlights it and the
        // price and coupon section refresh.
        val adapter1 = PremiumPlanItemV3Adapter(this, plans!!, null, { plan, newPlanIndex ->
            if(plan.isActivePlan || plan.lockPlan == true){
                var bindingToast = ActivePlanToastLayoutBinding.inflate(layoutInflater)
                bindingToast.tvTitle.text = plan.lockPlanMessage ?: "Agle mahine se plan switch karein"
                toast = Toast(applicationContext)
                toast?.duration = Toast.LENGTH_SHORT
                toast?.view = bindingToast.root
                toast?.show()
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status","plan_clicked")
                    .addProperty("screen", "paywall_3_month_plan")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", plan.appliedCouponCode)
                    .addProperty("plan_id", plan.id)
                    .addProperty("plan_locked", plan.lockPlan)
                    .addProperty("plan_type", plan.planType)
                    .addProperty("plan_active", plan.isActivePlan)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()
            } else {
                selectedPlan = plan
                (binding.plansCont.rcvPlans.adapter as PremiumPlanItemV3Adapter).updateItems(plan)
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status","plan_clicked")
                    .addProperty("screen", "paywall_3_month_plan")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("plan_locked", selectedPlan?.lockPlan)
                    .addProperty("plan_type", selectedPlan?.planType)
                    .addProperty("plan_active", selectedPlan?.isActivePlan)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()
                setPlanDetails()
            }
        })
        // One column per plan, so all plans sit in a single row. Three plans give three columns,
        // and the decoration below uses the same span.
        binding.plansCont.rcvPlans.layoutManager = WrapContentGridLayoutManager(
            this,
            plans?.size ?: 3
        )
        binding.plansCont.rcvPlans.addItemDecoration(
            GridSpacingItemDecoration(
                plans?.size ?: 3,
                resources.getDimensionPixelSize(R.dimen._1sdp),
                true
            )
        )
        binding.plansCont.rcvPlans.adapter = adapter1
    }

    fun setCouponsAdapter() {
        // Coupons come from the selected plan only. The adapter is recreated on every call, and
        // with no coupons the list is hidden.
        var couponsAdapter: ArrayList<Coupon>? = selectedPlan?.coupons?.let { ArrayList(it) }
        if (couponsAdapter.isNullOrEmpty()) {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        } else {
            val adapter = CouponCodeAdapter(this,  couponsAdapter)
            binding.couponLayout?.itemsCouponRcv?.adapter = adapter
            binding.couponLayout?.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout?.itemsCouponRcv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener{
                override fun onItemClick(item: Coupon, position: Int) {
                    // A tapped coupon fills the text field, logs the selection and is applied
                    // exactly like a typed code.
                    binding.couponLayout.etCouponCode.setText(item.code)
                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status","selected")
                        .addProperty("screen","paywall_3_month_plan")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("coupon_code", item.code)
                        .addProperty("series_id", series?.id)
                        .addProperty("course_id", course?.id)
                        .send()
                    applyCouponCode(item.code ?: "")
                }
            })
        }
    }

    /**
     * Clears the field first, so tvAppliedCoupon is also set to an empty string. It calls
     * setCouponsAdapter again, which hides the list if the plan has no coupons even though it was
     * just made visible.
     */
    fun enterCounponState(){
        binding.couponLayout.etCouponCode.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
        setCouponsAdapter()
    }
    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        // Shows the plan's applied code, falling back to the couponCode field when the plan
        // reports none.
        binding.couponLayout.etCouponCode.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode.text.toString()
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        // Same savings formula as the success overlay: originalPrice minus discountedPrice, with a
        // null discount treated as 0.
        binding.couponLayout.tvAmountSaved?.text = getString(
            R.string._save_percent1, (
                    selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)
                ).toString()
        )
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status","coupon")
            .addProperty("screen", "paywall_3_month_plan")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()
        viewModel?.isPlanLoaded = true
    }

    fun couponFailedState() {
        // Mirrors couponSuccessState for a rejected code: it shows the code as denied, hides the
        // coupon list and logs default_invalid or invalid under the same isPlanLoaded rule.
        binding.couponLayout.etCouponCode.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status","coupon")
            .addProperty("screen", "paywall_3_month_plan")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Shown only for tab sources. The email line is built by putting the remote-config value
     * premium_support_mail into an HTML format string, rendered in legacy mode.
     */
    fun setContactUs() {
        binding.contactLayout.root.visibility = View.VISIBLE
        binding.contactLayout.sendMessage.setOnClickListener {
            val message = binding.contactLayout.input.text?.toString()
        }
        binding.contactLayout.tvEmailUs.text =
            HtmlCompat.fromHtml(String.format(getString(R.string.or_just_email_us_at),
                FirebaseRemoteConfigManager.getString("premium_support_mail")), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.contactLayout.tvEmailUs.setOnClickListener {
            val message = binding.contactLayout.input.text?.toString()
        }
    }


    companion object {
        val TAG = "PayWallActivityV6"
        /**
         * Every argument is optional, and only non-null values become extras under the keys
         * onCreate checks, so omitted ones leave the activity defaults in place.
         */
        fun startActivity(context: Context, sourceScreen: String? = null,
                          series: Series? = null, course: Course? = null) {
            val intent = Intent(context, PayWallActivityV6::class.java)
            if (sourceScreen != null) {
                intent.putExtra("source_screen", sourceScreen)
            }
            if (series != null) {
                intent.putExtra("series", series)
            }
            if (course != null) {
                intent.putExtra("course", course)
            }
            context.startActivity(intent)
        }
    }

}
