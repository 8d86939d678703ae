/*
 * Runs a paywall screen that shows a looping, swipeable carousel of trailer videos above a grid of
 * premium plans and a coupon box. PayWallViewModel loads plans and applies coupons, and reports
 * back through the PayWallModule.Listener callbacks implemented here. onCreate shows a progress
 * state and requests plans; onPremiumPlanAPISuccess fills the plan grid, picks selectedPlan,
 * builds the video pager once and then calls setPlanDetails. setPlanDetails draws one of three
 * coupon states from selectedPlan.isCouponValid. Applying or removing a coupon shows progress
 * again and re-requests data, and the result comes back through the success or failure callbacks.
 * Each user action, page change and the screen's destruction sends a payment_funnel event built
 * from the shared fields currentPosition, trailerId, screenType, sourceScreen and selectedPlan.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import animation.animateView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PaywallVideo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.databinding.ActivityPayWallV5Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.ViewPager2FragmentStateAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Receives plan and coupon results from the view model through PayWallModule.Listener; every
 * callback touches binding, which is only set in onCreate.
 */
class PayWallActivityV5 : BaseActivity(), PayWallModule.Listener {
    var countDownTimer: CountDownTimer? = null

    private lateinit var binding: ActivityPayWallV5Binding
    var viewModel: PayWallViewModel? = null

    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    /**
     * Plan that the buy button and coupon requests use; the API callbacks set it and tapping a
     * plan card replaces it.
     */
    var selectedPlan: PremiumItemPlan? = null
    var plans: ArrayList<PremiumItemPlan>? = null
    /**
     * Wall-clock time at creation, used by onDestroy to report how long the screen was open.
     */
    var startTime: Long = 0
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    /**
     * Index into the padded seriesItems list, not into the server's video list, so the same
     * trailer appears at several indices.
     */
    var currentPosition = 0
    /**
     * Fragment whose playback position is attached to events; it can stay pointing at an earlier
     * page when the new page's fragment is not found yet.
     */
    var currentFragment: PaywallVideoFragment? = null
    var viewPagerLockFirstCallback = false
    /**
     * Server videos repeated seven times, plus one wrap-around copy at each end; filled once, when
     * the pager is first built.
     */
    var seriesItems = ArrayList<PaywallVideo>()
    var sourceScreen = ""
    var screenType = ""
    var nextScreenType = ""
    var couponCode = ""
    /**
     * Main-thread handler; the coupon dialog timers below create their own Handler instead of
     * using this one.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    var runnable: Runnable? = null
    var trailerId: Int = -1


    companion object {
        val TAG = "PayWallActivityV5"

        /**
         * Starts the paywall with a bare intent, so the event fields stay at their defaults: empty
         * strings, trailer id -1, index 0.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PayWallActivityV5::class.java)
            context.startActivity(intent)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before any UI work so the reported time includes layout and loading.
        startTime = System.currentTimeMillis()
        // Keeps the screen awake while trailers play without touches.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityPayWallV5Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[PayWallViewModel::class.java]

        SharedPreferenceManager.setPayWallShown()
        SharedPreferenceManager.setDailyPaywallShowDate()

        // Closing logs the funnel event first, then opens MainActivity and finishes, so back
        // navigation from there does not return to the paywall.
        binding.ivBack?.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("screen", "paywall_trailer")
                .addProperty("status", "closed")
                .addProperty("trailer_id", trailerId)
                .addProperty("index", currentPosition)
                .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                .addProperty("screen_type",screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .send()
            MainActivity.startActivity(this)
            finish()
        }

        // Skip leaves the same way as close but reports status free_series_clicked instead of
        // closed.
        binding.tvSkip?.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("screen", "paywall_trailer")
                .addProperty("status", "free_series_clicked")
                .addProperty("index", currentPosition)
                .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                        .addProperty("trailer_id", trailerId)
                        .addProperty("screen_type", screenType)
                        .addProperty("next_screen_type", nextScreenType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                        .send()
            MainActivity.startActivity(this)
                finish()

        }
        // The progress state stays until a plan callback hides it or replaces it with an error
        // title.
        binding.states?.showProgress()

        // Opens payment for the current selectedPlan without finishing, so returning from payment
        // lands back on this screen.
        binding.buyNowBtn?.setOnClickListener {
            EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "buy_click")
                        .addProperty("screen", "paywall_trailer")
                        .addProperty("index", currentPosition)
                .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                .addProperty("trailer_id", trailerId)
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .send()
            PaymentActivityV3.start(this, selectedPlan, null,"paywall_trailer",sourceScreen )
        }

        // This is a static WebView setting, so it applies to every WebView in the app process, not
        // only this screen.
        WebView.setWebContentsDebuggingEnabled(false)

        // Starts the first load; the result arrives in onPremiumPlanAPISuccess or
        // onPremiumPlanAPIFailure.
        viewModel?.getPremiumPlanDetails(true, true)


        // Removing an applied coupon re-requests plans with a null third argument and the current
        // plan id; the response re-renders through onPremiumPlanAPISuccess.
        binding.couponLayout?.ivRemoveCouponCode?.setOnClickListener {

            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "removed")
                .addProperty("screen", "paywall_trailer")
                .addProperty("index", currentPosition)
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                .sendToWebEngageAsWell()
                .send()
            binding.states?.showProgress()
            // selectedPlan is read before the response replaces it, so the request carries the
            // plan that had the coupon.
            viewModel?.getPremiumPlanDetails(true, false, null, selectedPlan?.id)
        }

        // Clears a rejected coupon by re-requesting plans with only the first flag; the event is
        // built from the plan that held the invalid code.
        binding.couponLayout?.ivRemoveCouponWrong?.setOnClickListener {

            binding.states?.showProgress()
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", "paywall_trailer")
                .addProperty("screen_type", screenType)
                .addProperty("index", currentPosition)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_status", "removed")
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                .sendToWebEngageAsWell()
                .send()
            // Progress is already shown above, before the event is sent, so another apply cannot
            // start while this request runs.
            viewModel?.getPremiumPlanDetails(true)
        }


        // Manual coupon entry logs the typed code and then goes through applyCouponCode, which
        // ignores the tap while a request is in progress.
        binding.couponLayout?.tvApply?.setOnClickListener {
            // This local shadows the couponCode field; the field is not changed here.
            val couponCode = binding.couponLayout?.etCouponCode?.text.toString()

            // An empty field gives only a toast and sends no request.
            if (CommonUtil.textIsNotEmpty(couponCode)) {
                CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "entered")
                    .addProperty("screen", "paywall_trailer")
                    .addProperty("index", currentPosition)
                    .addProperty("trailer_id", trailerId)
                    .addProperty("screen_type", screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", couponCode)
                    .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                    .sendToWebEngageAsWell()
                    .send()
                applyCouponCode(couponCode)
            } else {
                showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
            }
        }

    }

    /**
     * Reports time on screen as whole seconds, truncated; for example, 95,400 ms becomes 95.
     */
    override fun onDestroy() {
        super.onDestroy()
        val endTime = System.currentTimeMillis()
        val timeSpent = (endTime - startTime)
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", "paywall_trailer")
            .addProperty("index", currentPosition)
            .addProperty("screen_type",screenType)
            .addProperty("trailer_id", trailerId)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(timeSpent.toLong()))
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
            .sendToWebEngageAsWell()
            .send()
    }


    /**
     * Handles each plan response, from the first load and from later re-requests such as removing
     * a coupon; the pager is built only if it has no adapter yet.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {


        binding.states?.hideProgress()
        // Copies the response plans into a new ArrayList, so later updates through updateItems act
        // on this copy.
        plans = response?.plans?.let { ArrayList(it) }
        var benefitsTitle = response.benefitsTitle

        if (!plans.isNullOrEmpty()) {

            // If several plans are marked selected, the last one wins; if none is, the first plan
            // is used.
            for (pack in plans!!) {
                if (pack.isSelected) selectedPlan = pack
            }
            if (selectedPlan == null) selectedPlan = plans?.get(0)
        }
        if (response.cta != null){
            binding.tvBuyNowColor?.text = response.cta
        }

        if (benefitsTitle != null && !benefitsTitle.isNullOrBlank()){
            binding.tvBenefitsHeading?.text = response.benefitsTitle

        }

        // With exactly one plan and an existing adapter, that card is updated in place; any other
        // count rebuilds the grid through setPlansAdapter.
        if (binding.rcvPlans.adapter != null && plans != null && plans?.size == 1) {
            val plan = plans?.get(0)
            (binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItem(plan!!)
        }
        else{
            setPlansAdapter(plans!!)
        }

        binding.ctaCont?.visibility = View.VISIBLE


        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", "paywall_trailer")
            .addProperty("index", currentPosition)
            .addProperty("screen_type",screenType)
            .addProperty("trailer_id", trailerId)
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .send()

        val paywallVideos = response.paywallVideos

        // Only the first response that finds the pager without an adapter builds the carousel;
        // later responses leave the pager and seriesItems unchanged.
        if (binding.viewPager.adapter == null) {

            // With no videos the pager is never given an adapter, so a later response can still
            // build it.
            if (!paywallVideos.isNullOrEmpty() && !paywallVideos.isNullOrEmpty()) {
                val list = ArrayList<PaywallVideo>()

                // Start index offset. With 2 videos, n is 6 and the pager opens on item 7, which
                // is the first video of the fourth repetition, so there is room to swipe either
                // way.
                val n = (paywallVideos.size) * 3

                // Number of times the whole video list is repeated before padding; with 2 videos
                // the list holds 14 items and seriesItems holds 16.
                val m = 7
                for (i in 0 until m) {
                    for (item in paywallVideos) {
                        list.add(item)
                    }
                }

                // After padding, index 0 repeats the last real item and the last index repeats the
                // first. The scroll callback below relies on this to jump seamlessly.
                seriesItems.addAll(list)
                // Pad both ends with a copy of the opposite end so the pager can loop
                seriesItems.add(0, list [list.size - 1])
                seriesItems.add(list.get(0))

                // Applied before the adapter is set so the first layout already uses the margin
                // and scaling.
                setUpTransformer()

                // One fragment is created for every padded item up front, so the count of adapter
                // fragments equals seriesItems.size.
                viewPagerAdapter = ViewPager2FragmentStateAdapter(supportFragmentManager, lifecycle)

                for (i in seriesItems.indices) {
                    // The cast reads the Java class's static Companion field (the bare name is its nested class).
                    viewPagerAdapter?.addFragment((PaywallVideoFragment.Companion as PaywallVideoFragment.Companion).newInstance(seriesItems[i]), "trailer_fragment_${i}")
                }


                binding.viewPager.offscreenPageLimit = 3 // Load multiple pages at once
                binding.viewPager.setClipToPadding(false)
                binding.viewPager.setClipChildren(false)
                binding.viewPager.adapter = viewPagerAdapter

                binding.viewPager.visibility = View.VISIBLE
                // Registered once, together with the adapter; the callbacks keep currentPosition,
                // trailerId and currentFragment in step with the visible page.
                binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                    override fun onPageScrollStateChanged(state: Int) {
                        // Jumps only once scrolling has settled, so the swap does not show
                        // mid-animation.
                        if (state == ViewPager2.SCROLL_STATE_IDLE){
                            // On the last item, which copies item 1's video, the pager moves to 1
                            // without animation. With 16 items, settling on 15 goes to 1, and
                            // settling on 0 goes to 14.
                            if (currentPosition == (binding.viewPager.adapter?.itemCount ?: 0) - 1) {
                                Log.d("onPageSelected", "this is currentPosition")
                                binding.viewPager.setCurrentItem(1, false)
                            } else if (currentPosition == 0) {
                                // Item 0 copies the video at itemCount - 2, so jumping there keeps
                                // the same trailer on screen.
                                binding.viewPager.setCurrentItem((binding.viewPager.adapter?.itemCount ?: 0) - 2, false)
                            }

                        }



                    }
                    // Also fires for the silent wrap-around jumps and the initial setCurrentItem,
                    // so each of those sends a trailer_viewed event as well.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        currentPosition = position
                        // Trailers without an id are reported as -1.
                        trailerId = seriesItems[currentPosition].id ?: -1


                        // Looks up the fragment by the tag FragmentStateAdapter gives each page,
                        // which is "f" followed by the item id; this matches the position only
                        // when item ids equal positions.
                        val fragment = supportFragmentManager.findFragmentByTag("f${currentPosition}")

                        // If the fragment is not created yet, currentFragment keeps the previous
                        // page's fragment, and the event below reads that page's playback
                        // position.
                        if (fragment != null) {
                            currentFragment = fragment as PaywallVideoFragment
                        }
                        EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", "trailer_viewed")
                            .addProperty("trailer_id", trailerId)
                            .addProperty("index", currentPosition)
                            .addProperty("screen", "paywall_trailer")
                            .addProperty("screen_type", screenType)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                            .send()
                    }

                })
                // Jumps without animation to the start index; this still triggers onPageSelected
                // for that item.
                binding.viewPager.setCurrentItem(n + 1, false)

            }
        }


        // Runs on every response, including when the pager was already built, so coupon UI and
        // price always follow the newest selectedPlan.
        setPlanDetails()
        binding.bottomCont?.visibility = View.VISIBLE

        val couponMillis = response.couponTimer

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


        /**
         * Rebuilds the plan grid with a new adapter each time it is called; selecting a card
         * updates selectedPlan and redraws price and coupon state.
         */
        fun setPlansAdapter(plans: ArrayList<PremiumItemPlan>) {
        // Removes the previous spacing decoration first, because repeated calls would otherwise
        // stack the spacing.
        if (binding.rcvPlans.itemDecorationCount > 0) {
            binding.rcvPlans.removeItemDecorationAt(0)
        }

        // The span count equals the number of plans, one column per plan, so all plans share a
        // single row; for example, 3 plans give 3 spans.
        val spanCount = if (plans.size == 1) 1 else plans.size

        val adapter = PremiumPlanItemV1Adapter(this, plans, "login_paywall_v5")
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE
        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(this,spanCount)
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(spanCount, resources?.getDimensionPixelSize(R.dimen._8sdp)!!, false)
        )

        // A tap moves the selection marker in the adapter and re-renders price and coupons for the
        // tapped plan; it sends no request.
        adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
            override fun onItemClick(item: PremiumItemPlan, position: Int) {
                selectedPlan = item
                val plansAdapter = binding.rcvPlans.adapter as PremiumPlanItemV1Adapter
                plansAdapter.updateItems(item)
                setPlanDetails()
            }
        })
    }

    /**
     * Renders everything that depends on selectedPlan: the coupon chips, the price on the buy
     * button, and one of three coupon states. True gives the success state, false gives the failed
     * state, and null gives the empty entry state.
     */
    fun setPlanDetails() {
        // Also called from enterCounponState, so the coupon chips can be rebuilt twice in a single
        // render.
        setCouponsAdapter()
        binding.tvBuyNowAmountColor?.text = (getString(
                                R.string.amount1,
                            selectedPlan?.discountedPrice?.toString()
        ))

        if (selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied", "@@@@@")
            couponSuccessState()
        } else if (selectedPlan?.isCouponValid == false) {
            Log.d("couponApplied", "%%%%%")
            couponFailedState()
        } else {
            Log.d("couponApplied", "&&&&&&")
            enterCounponState()
        }
    }




    override fun onResume() {
        super.onResume()


    }

    override fun onPause() {
        super.onPause()

    }

        /**
         * A plan load failure only replaces the progress with an empty-state title carrying the
         * server message; no retry is started here.
         */
        override fun onPremiumPlanAPIFailure(statusCode: Int, message: String) {
        binding.states?.setEmptyStateTitleV2(message)
    }

    /**
     * Handles the response after a coupon is applied; when the activity is finishing, nothing is
     * touched, so the progress is not hidden either.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {


        // Skipping work while finishing avoids starting the delayed dialog animations on a closing
        // screen.
        if (!isFinishing) {
            binding.states?.hideProgress()
            if (!response.plans.isNullOrEmpty()){
                plans = response.plans?.let { ArrayList(it) }
                // Starts from the first plan, then any plan marked selected overrides it, and the
                // last marked plan wins.
                selectedPlan = plans?.get(0)
                for (pack in plans!!) {
                    if (pack.isSelected) selectedPlan = pack
                }
                // Same one-plan-update-or-rebuild rule as in onPremiumPlanAPISuccess.
                if (binding.rcvPlans.adapter != null && plans != null && plans?.size == 1) {
                    val plan = plans?.get(0)
                    (binding.rcvPlans.adapter as PremiumPlanItemV1Adapter).updateItem(plan!!)
                }else{
                    setPlansAdapter(plans!!)
                }
                // The savings dialog appears only when the server marks the coupon valid; an
                // invalid coupon goes straight to setPlanDetails and the failed state.
                if (selectedPlan?.isCouponValid == true){

                    // Savings equal originalPrice minus discountedPrice; for example, 299 and 199
                    // give 100 in the string.
                    binding.couponAppliedSuccessDialog?.tvAmountSaved1?.text = getString(
                        R.string._save_percent1,
                        (selectedPlan?.originalPrice?.let {
                            selectedPlan?.discountedPrice?.let { it1 ->
                                it.minus(it1)
                            }
                        }).toString()
                    )

                    // Starts the fade-in, then makes the view visible so it shows during the
                    // animation.
                    binding.couponAppliedSuccessDialog?.root?.animateView("FADE_IN", 300)
                    binding.couponAppliedSuccessDialog?.tvAppliedTitle?.text = getString(R.string.newbie_applied, selectedPlan?.appliedCouponCode)
                    binding.couponAppliedSuccessDialog?.root?.visibility = View.VISIBLE
                     // The dialog stays for 2000 ms, fades out for 300 ms, and is then set to
                     // GONE, about 2.3 s in total.
                     Handler().postDelayed({
                         binding.couponAppliedSuccessDialog?.root?.animateView("FADE_OUT", 300)

                         Handler().postDelayed({
                             binding.couponAppliedSuccessDialog?.root?.visibility = View.GONE
                         }, 300)
                     }, 2000)
                }
                setPlanDetails()

            }
        }
    }

    /**
     * Hides the progress even while finishing, but shows the toast only on a live screen; the
     * coupon UI keeps its previous state.
     */
    override fun onCouponCodeAppliedFailure(statusCode: Int, message: String) {
        binding.states?.hideProgress()
        if (!isFinishing)showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Requests are sent only when progress is not showing, which blocks duplicate taps; if the
     * states view is absent, the comparison is false and nothing is sent.
     */
    fun applyCouponCode(couponCode: String){

        if (binding.states?.isProgressShown() == false){

            binding.states?.showProgress()
            CommonUtil.hideKeyboard(this)
            // The outcome arrives in onCouponCodeAppliedSuccess or onCouponCodeAppliedFailure, and
            // both hide the progress again.
            viewModel?.applyCouponCode("paywall", couponCode, selectedPlan?.id)

        }

    }
    /**
     * Builds a fresh horizontal chip list from the selected plan's coupons; if the plan has none,
     * it returns early and leaves any earlier adapter in place.
     */
    fun setCouponsAdapter(){
                if (selectedPlan?.coupons.isNullOrEmpty())return


                    val coupons = selectedPlan?.coupons
                    val couponAdapter = CouponCodeAdapter(this,coupons!!)
                    binding.couponLayout.itemsCouponRcv?.adapter = couponAdapter
                    binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
                    binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)


                // Tapping a chip fills the text field and applies the code immediately, with no
                // press on Apply.
                couponAdapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                    override fun onItemClick(item: Coupon, position: Int) {
                        binding.couponLayout.etCouponCode?.setText(item.code)

                       EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", "selected")
                            .addProperty("screen", "paywall_trailer")
                            .addProperty("trailer_id", trailerId)
                            .addProperty("index", currentPosition)
                            .addProperty("screen_type",screenType)
                            .addProperty("next_screen_type", nextScreenType)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                            .addProperty("coupon_code", item.code)
                            .sendToWebEngageAsWell()
                            .send()
                        // A chip without a code passes an empty string, which is still sent,
                        // because applyCouponCode does not check for empty input.
                        applyCouponCode(item.code ?: "")
                    }
                })

    }
    /**
     * Shows the entry form: the field is cleared before its text is copied into tvAppliedCoupon,
     * so that label ends up empty as well.
     */
    fun enterCounponState(){
                binding.couponLayout.etCouponCode?.setText("")
                binding.couponLayout?.enterCouponCodeCont?.visibility = View.VISIBLE
                binding.couponLayout?.couponSuccessAppliedState?.visibility = View.GONE
                binding.couponLayout?.couponFailedAppliedState?.visibility = View.GONE
                binding.couponLayout?.ivRemoveCouponCode?.visibility = View.GONE
                binding.couponLayout?.tvAppliedCoupon?.text = binding.couponLayout?.etCouponCode?.text.toString()
                binding.couponLayout?.itemsCouponRcv?.visibility = View.VISIBLE
                setCouponsAdapter()


    }
    /**
     * Shows the applied state with the coupon code and the amount saved, hides the chips, and logs
     * the coupon as applied.
     */
    fun couponSuccessState(){
                binding.couponLayout?.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
                // Prefers the server's applied code and falls back to the couponCode field when
                // the server sends none.
                binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
                binding.couponLayout?.enterCouponCodeCont?.visibility = View.GONE
                binding.couponLayout?.couponSuccessAppliedState?.visibility = View.VISIBLE
                binding.couponLayout?.couponFailedAppliedState?.visibility = View.GONE
                binding.couponLayout?.ivRemoveCouponCode?.visibility = View.VISIBLE
                binding.couponLayout?.tvAppliedCoupon?.text = binding.couponLayout?.etCouponCode?.text.toString()
                binding.couponLayout?.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
                binding.couponLayout?.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))

                // INVISIBLE rather than GONE keeps the chips' space, so the layout does not jump
                // between states.
                binding.couponLayout?.itemsCouponRcv?.visibility = View.INVISIBLE
                binding.couponLayout?.tvAmountSaved?.text = getString(R.string._save_percent1, (selectedPlan?.originalPrice?.let {
                    selectedPlan?.discountedPrice?.let { it1 ->
                        it.minus(it1)
                    }
                }).toString())
                // The coupon_status is default_applied while the view model's isPlanLoaded is
                // false, which marks a coupon applied by the server on first load; after that it
                // is applied.
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "paywall_trailer")
                    .addProperty("trailer_id", trailerId)
                    .addProperty("screen_type",screenType)
                    .addProperty("index", currentPosition)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_status",if (viewModel?.isPlanLoaded == false) "default_applied" else "applied")
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
                // Set after the event, so only the first coupon state rendered after loading is
                // reported with the default_ prefix.
                viewModel?.isPlanLoaded = true

    }

    /**
     * Shows the rejected state with the code and a remove button; removing it goes through the
     * ivRemoveCouponWrong handler.
     */
    fun couponFailedState(){
                binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
                binding.couponLayout?.enterCouponCodeCont?.visibility = View.GONE
                binding.couponLayout?.couponSuccessAppliedState?.visibility = View.GONE
                binding.couponLayout?.couponFailedAppliedState?.visibility = View.VISIBLE
                binding.couponLayout?.ivRemoveCouponCode?.visibility = View.VISIBLE
                binding.couponLayout?.tvDeniedCoupon?.text = binding.couponLayout?.etCouponCode?.text.toString()
                binding.couponLayout?.itemsCouponRcv?.visibility = View.INVISIBLE


                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "paywall_trailer")
                    .addProperty("trailer_id", trailerId)
                    .addProperty("index", currentPosition)
                    .addProperty("screen_type",screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("video_seek_position", currentFragment?.getCurrentPosition())
                    .addProperty("coupon_status",if (viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
                // Same first-render flag as in couponSuccessState; whichever of the two states
                // runs first consumes it.
                viewModel?.isPlanLoaded = true

    }






        /**
         * Combines an 80-pixel gap between pages with vertical scaling, so neighbouring trailers
         * appear as smaller cards at the sides.
         */
        private fun setUpTransformer(){
        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(80))
        // Position is the page's offset from the centre in page widths. Offset 0 gives scale 0.99,
        // offset ±1 gives 0.85, and offset ±0.5 gives 0.92.
        transformer.addTransformer { page, position ->
            val r = (1 - Math.abs(position))
            page.scaleY = 0.85f + r * 0.14f

        }
        binding.viewPager.setPageTransformer(transformer)
    }

    /**
     * Reads playback from the fragment the adapter holds for currentPosition, and returns 0 when
     * there is no such fragment or it reports no position.
     */
    fun getCurrentVideoPosition(): Long {

        val currentFragment = viewPagerAdapter?.getFragment(currentPosition) as PaywallVideoFragment?

        return currentFragment?.getCurrentPosition()?:0
    }
    /**
     * Advances the carousel one page with animation. At a padded end it moves to the matching real
     * item instead, using the same index pairs as the scroll-state callback.
     */
    fun gotoNextItem(){
        var itemCount = 0

        if (binding.viewPager != null && binding.viewPager?.adapter != null) {
            itemCount = binding.viewPager?.adapter!!.itemCount
        }
        // An empty or missing adapter leaves itemCount at 0, so nothing moves.
        if (itemCount > 0) {
            val currentItem: Int = binding.viewPager.currentItem
            if (currentPosition == itemCount - 1) {
                binding.viewPager.setCurrentItem(1,true)
            } else if (currentPosition == 0){
                binding.viewPager.setCurrentItem((binding.viewPager.adapter?.itemCount ?: 0) - 2,true)
            }
            else {
                // Uses the pager's own currentItem, not currentPosition; the two match once
                // onPageSelected has run for the current page.
                binding.viewPager.setCurrentItem(currentItem + 1, true)
            }
        }
    }

}
