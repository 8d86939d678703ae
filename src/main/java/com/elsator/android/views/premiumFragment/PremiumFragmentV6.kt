/*
 * Runs a paywall screen that loads premium plans through PremiumViewModel, shows them with their
 * coupon state, and hands the chosen plan to the payment screen. Each plan or coupon request shows
 * the progress state first; the ViewModel then answers through one of the PremiumModule.Listener
 * callbacks. A success callback replaces plans and selectedPlan, rebuilds the plan list and calls
 * setPlanDetails, which redraws the price and picks one of three coupon states. Screens opened
 * from the tab also get benefits, series, creators, user banner, FAQ and contact sections, each
 * built at most once per view. Almost every user action also sends a payment_funnel analytics
 * event.
 */
package com.elsator.android.views.premiumFragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlansData
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ActivePlanToastLayoutBinding
import com.elsator.android.databinding.ActivityPayWallV6Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PlanFeaturesAdapter
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV3Adapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.videoActivity.VideoActivity
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

import animation.animateView

/**
 * Click handlers live in the companion and take the fragment as v; companion code can reach the
 * private binding, series and course. The listener callbacks return early once the activity is
 * gone or finishing, so late API answers don't touch a dead screen.
 */
class PremiumFragmentV6 : BaseFragment(), PremiumModule.Listener {

    /**
     * Created in onViewCreated; every plan and coupon request goes through it, and onDestroy
     * releases it.
     */
    var viewModel: PremiumViewModel? = null
    /**
     * Copy of plansData.plans, replaced on every successful plan or coupon response; the plan grid
     * is built from it.
     */
    var plans: ArrayList<PremiumItemPlan>? = null
    var plansData: PlansData? = null
    /**
     * The plan that drives the price text, the coupon list, the coupon state, the analytics values
     * and the plan passed on by Buy Now.
     */
    var selectedPlan: PremiumItemPlan? = null
    /**
     * Holds the last custom toast shown for an active or locked plan.
     */
    var toast: Toast? = null
    /**
     * Set to the wall-clock time in onViewCreated.
     */
    var startTime: Long = 0
    /**
     * Defaults to "premium_tab" and is replaced from the arguments, refresh or setSeriesInfo. Any
     * value containing "tab" also turns on the extra sections after a plan load.
     */
    var sourceScreen: String? = "premium_tab"

    /**
     * Set only by refresh and setSeriesInfo; the value "whatsapp_banner" in setSeriesInfo triggers
     * a plan reload.
     */
    var sourceSection: String? = null

    /**
     * Lateinit: assigned in onCreateView. refresh, setSeriesInfo and the API callbacks all touch
     * it, so they need the view to exist first.
     */
    private lateinit var binding: ActivityPayWallV6Binding
    var screenType = ""
    var callApiOnResume = true
    private var series: Series? = null
    private var course: Course? = null

    /**
     * Becomes true after the first visible onResume and is never reset, so onResume loads the
     * plans once per fragment instance.
     */
    private var isFirstTimeVisible = false

    /**
     * Fallback text for the coupon field when the selected plan reports no applied coupon code.
     */
    var couponCode = ""
    var enteredCouponCode: String? = null
    /**
     * Stored by refresh; only kept here in the code shown.
     */
    var enteredCouponTimerViaURI: String? = null
    /**
     * Set by refresh and read by onResume; when it's non-null, onResume passes it as the coupon
     * for the first plan load.
     */
    var enteredCouponCodeViaURI: String? = null
    private var planResponse: PremiumPlansResponse? = null
    private var isAPILoadEventCalled = false
    private var showWhatsappChatPopup = false
    var couponRemoved = false

    // current position of paywall carousal
    var currentPosition = 0
    /**
     * Not read or written elsewhere in this class.
     */
    var paymentInstrumentGroup: String? = null
    var paymentInstrument: String? = null

    // payment api source - tab or series
    var apiSource = ""

    /**
     * Holds the factory and the click handlers. Every handler takes the fragment as v and works
     * only through its fields.
     */
    companion object {

        val TAG = "PremiumFragmentV6"

        /**
         * Builds the fragment with its arguments; onViewCreated reads them back. Series and course
         * are put in only when non-null, so onViewCreated's containsKey checks leave the fields
         * null when none were given.
         */
        fun newInstance(
            sourceScreen: String?,
            series: Series? = null,
            course: Course? = null
        ): PremiumFragmentV6 {
            val fragment = PremiumFragmentV6()
            val bundle = Bundle()
            bundle.putString("source_screen", sourceScreen)
            if (series != null) {
                bundle.putParcelable("series", series)
            }
            if (course != null) {
                bundle.putParcelable("course", course)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Plays a 300 ms fade, then hides the root after the same 300 ms, so the view is made
         * invisible only once the fade has had its time.
         */
        private fun fadeOutCouponAppliedDialog(v: PremiumFragmentV6) {
            v.binding.couponAppliedSuccessDialog.root?.let {
                it.animateView("FADE_OUT", 300)
            }
            Handler().postDelayed({
                hideCouponAppliedDialog(v)
            }, 300)
        }

        /**
         * Sends the buy click event and opens the payment screen
         */
        private fun onBuyNowClicked(
            v: PremiumFragmentV6,
            view: View
        ) {
            // The screen label is always the source screen plus "_3_month_plan", whichever plan is
            // selected, e.g. "premium_tab_3_month_plan".
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "${v.sourceScreen}_3_month_plan")
                .addProperty("source_screen", v.sourceScreen)
                .addProperty("source_section", v.sourceSection)
                .addProperty("series_id", v.series?.id)
                .addProperty("series_title", v.series?.title)
                .addProperty("series_slug", v.series?.slug)
                .addProperty("course_id", v.course?.id)
                .addProperty("course_title", v.course?.title)
                .addProperty("course_slug", v.course?.slug)
                .addProperty("plan_id", v.selectedPlan?.id)
                .addProperty("discounted_amount", v.selectedPlan?.discountedPrice)
                .addProperty("original_amount", v.selectedPlan?.originalPrice)
                .send()
            // The course isn't passed on; the payment screen gets the selected plan, the series
            // and the same screen, source and section labels as the event.
            PaymentActivityV3.start(
                v.requireActivity(),
                v.selectedPlan,
                v.series,
                v.sourceScreen + "_3_month_plan",
                v.sourceScreen,
                v.sourceSection
            )
        }

        /**
         * - Used to remove the coupon code from this screen
         */
        private fun onRemoveCouponClicked(
            v: PremiumFragmentV6,
            view: View
        ) {
            // Records the code being removed before the reload replaces selectedPlan.
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "removed")
                .addProperty("screen", "${v.sourceScreen}_3_month_plan")
                .addProperty("source_screen", v.sourceScreen)
                .addProperty("coupon_code", v.selectedPlan?.appliedCouponCode)
                .addProperty("series_id", v.series?.id)
                .addProperty("series_title", v.series?.title)
                .addProperty("series_slug", v.series?.slug)
                .addProperty("plan_id", v.selectedPlan?.id)
                .addProperty("course_id", v.course?.id)
                .addProperty("course_title", v.course?.title)
                .addProperty("course_slug", v.course?.slug)
                .addProperty("discounted_amount", v.selectedPlan?.discountedPrice)
                .addProperty("original_amount", v.selectedPlan?.originalPrice)
                .send()
            // Removing the coupon is a fresh plan load with no coupon code and the flag false,
            // keeping the current plan's id. The answer comes back in onPremiumPlanAPISuccess,
            // which resets the coupon area through setPlanDetails.
            v.binding.states?.showProgress()
            v.viewModel?.getPremiumPlans(v.apiSource, false, null, v.selectedPlan?.id)
        }

        /**
         * - Used to remove the invalid coupon code from this screen
         */
        private fun onRemoveInvalidCouponClicked(
            v: PremiumFragmentV6,
            view: View
        ) {
            // Same reload as onRemoveCouponClicked, but the progress state is shown before the
            // event is sent, and the event reports coupon_status "removed".
            v.binding.states?.showProgress()

            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", "${v.sourceScreen}_3_month_plan")
                .addProperty("source_screen", v.sourceScreen)
                .addProperty("coupon_status", "removed")
                .addProperty("coupon_code", v.selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", v.selectedPlan?.id)
                .addProperty("series_id", v.series?.id)
                .addProperty("series_title", v.series?.title)
                .addProperty("series_slug", v.series?.slug)
                .addProperty("course_id", v.course?.id)
                .addProperty("course_title", v.course?.title)
                .addProperty("course_slug", v.course?.slug)
                .addProperty("discounted_amount", v.selectedPlan?.discountedPrice)
                .addProperty("original_amount", v.selectedPlan?.originalPrice)
                .send()
            v.viewModel?.getPremiumPlans(v.apiSource, false, null, v.selectedPlan?.id)
        }

        /**
         * Runs when the apply button is tapped. It reads the typed code, sends an "entered" event
         * and hands the code to applyCouponCode; empty input only shows a toast.
         */
        private fun onApplyCouponClicked(
            v: PremiumFragmentV6,
            view: View
        ) {
            // If the field view is missing, the safe call gives null and toString turns it into
            // "null", which still counts as text here.
            val couponCode = v.binding.couponLayout.etCouponCode?.text.toString()
            if (CommonUtil.textIsNotEmpty(couponCode)) {
                // Hides the keyboard before the request, so the progress state isn't covered.
                CommonUtil.hideKeyboard(v.binding.couponLayout.etCouponCode)

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "entered")
                    .addProperty("screen", "${v.sourceScreen}_3_month_plan")
                    .addProperty("source_screen", v.sourceScreen)
                    .addProperty("coupon_code", couponCode)
                    .addProperty("series_id", v.series?.id)
                    .addProperty("series_title", v.series?.title)
                    .addProperty("series_slug", v.series?.slug)
                    .addProperty("plan_id", v.selectedPlan?.id)
                    .addProperty("course_id", v.course?.id)
                    .addProperty("course_title", v.course?.title)
                    .addProperty("course_slug", v.course?.slug)
                    .addProperty("discounted_amount", v.selectedPlan?.discountedPrice)
                    .addProperty("original_amount", v.selectedPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()

                // The result arrives later in onCouponCodeAppliedSuccess or
                // onCouponCodeAppliedFailure.
                v.applyCouponCode(couponCode)
            } else {
                v.showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
            }
        }

        /**
         * Only a non-empty message is sent; the channel comes from the remote feedback URI, not
         * fixed to email.
         */
        private fun onSendMessageClicked(v: PremiumFragmentV6, view: View) {
            val message = v.binding.contactLayout.input.text?.toString()
            if (CommonUtil.textIsNotEmpty(message)) {
                v.launchSendFeedbackIntent1(message!!, false)
            } else {
                v.showToast("Please enter message", Toast.LENGTH_SHORT)
            }
        }

        private fun onEmailUsClicked(v: PremiumFragmentV6, view: View) {
            // Unlike the send button, this accepts an empty message and forces the email channel.
            v.launchSendFeedbackIntent1(v.binding.contactLayout.input.text?.toString() ?: "", true)
        }

        /**
         * Only hides the view; the alpha left by the fade-out stays as it is.
         */
        private fun hideCouponAppliedDialog(v: PremiumFragmentV6) {
            v.binding.couponAppliedSuccessDialog.root?.isVisible = false
        }

        /**
         * Splits a comma list and trims each part, e.g. " 111, 222 ,333" gives ["111", "222",
         * "333"]. Empty parts are kept: "a,,b" gives ["a", "", "b"], and an empty string gives one
         * empty entry.
         */
        private fun stringToWords(s: String): List<String> {
            return s
                .trim()
                .splitToSequence(',')
                .map { it.trim() }
                .toList()
        }
    }

    /**
     * Inflates the view binding and keeps it in the lateinit field. Listeners and arguments are
     * set up later, in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityPayWallV6Binding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ViewModel after the fragment's own teardown.
        viewModel?.destroy()
    }

    /**
     * Loads plans only on the first resume while the fragment is visible. A fragment resumed while
     * hidden waits until a later resume finds it visible.
     */
    override fun onResume() {
        super.onResume()

        // The flag is set before the load, so a quick second resume can't start a second request.
        if (!isFirstTimeVisible && isVisible) {
            isFirstTimeVisible = true

            binding.states?.showProgress()
            // The middle argument is true only when no link coupon was stored, e.g. refresh("x",
            // "y", "SAVE10") makes it false and passes "SAVE10".
            viewModel?.getPremiumPlans(
                apiSource,
                enteredCouponCodeViaURI == null,
                enteredCouponCodeViaURI
            )

            // The event runs right after the request starts, so selectedPlan is usually still null
            // here on the first load and the plan values go out empty.
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "${sourceScreen}_3_month_plan")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("course_id", course?.id)
                .addProperty("course_title", course?.title)
                .addProperty("course_slug", course?.slug)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .sendToWebEngageAsWell()
                .send()

            // A second, property-less event is sent alongside the funnel event on each first view.
            EventsManager.setEventName("premium_tab_viewed").send()
        }
    }

    /**
     * Sets up the ViewModel, reads the arguments and wires the coupon and buy buttons. Plan
     * loading waits for onResume.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // startTime is set here but not read again in this class.
        startTime = System.currentTimeMillis()

        // The factory gets this fragment, so ViewModel results reach the PremiumModule.Listener
        // callbacks below.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(this)
            )[PremiumViewModel::class.java]

        // apiSource becomes "tab" for "premium_tab" and "series" for "locked_series"; any other
        // screen leaves it as the empty string, which is then sent with every request.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
            sourceScreen?.let {
                if (it == "premium_tab") {
                    apiSource = "tab"
                } else if (it == "locked_series") {
                    apiSource = "series"
                }
            }
        }

        // Fills in the series and course that newInstance stored. They stay null when absent, and
        // the events then report null ids.
        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        if (arguments?.containsKey("course") == true) {
            course = arguments?.getParcelable("course")
        }

        // The skip link is always hidden on this screen.
        binding.tvSkip.isVisible = false

        // purpose - when user clicks on buy button
        binding.buyNowBtn?.setOnClickListener {
            // Buy Now sends whatever selectedPlan holds at tap time; before the first plan load
            // that is null.
            onBuyNowClicked(this, it)
        }

        // when user wants to remove the applied coupon
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener {
            onRemoveCouponClicked(this, it)
        }

        // when user wants to remove the invalid coupon
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener {
            onRemoveInvalidCouponClicked(this, it)
        }

        // when user tries to apply the coupon
        binding.couponLayout.tvApply?.setOnClickListener {
            onApplyCouponClicked(this, it)
        }
    }

    fun scrollToPosition(): Boolean {
        return false
    }

    /**
     * Reloads the plans for the given source, with the coupon passed through a link if any.
     */
    fun refresh(
        from: String,
        type: String,
        enteredCouponCodeViaURI: String? = null,
        enteredCouponTimerViaURI: String? = null,
        planId: Int? = null
    ) {
        // Stores the link coupon and timer, then reloads. The middle flag is false when a link
        // coupon is given and true otherwise; the plan id is passed on unchanged.
        this.enteredCouponCodeViaURI = enteredCouponCodeViaURI
        this.enteredCouponTimerViaURI = enteredCouponTimerViaURI
        this.sourceScreen = from
        this.sourceSection = type
        // Shown before the request; the success or failure callback hides it again.
        binding.states?.showProgress()
        // Both branches send the same code and plan id; they differ only in the boolean passed.
        if (this.enteredCouponCodeViaURI != null) {
            viewModel?.getPremiumPlans(
                apiSource,
                false,
                this.enteredCouponCodeViaURI,
                planId
            )
        } else {
            viewModel?.getPremiumPlans(
                apiSource,
                true,
                this.enteredCouponCodeViaURI,
                planId
            )
        }
    }

    /**
     * Lists the selected plan's offered coupons in a horizontal row. Tapping one fills the field
     * and applies it at once, through the same path as a typed code.
     */
    fun setCouponsAdapter() {
        val coupons = selectedPlan?.coupons
        // Null or empty coupons hide the row. A fresh adapter is made on every call, so the list
        // always matches the current selectedPlan.
        if (!coupons.isNullOrEmpty()) {

            val adapter = CouponCodeAdapter(
                requireContext(),
                coupons
            )
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
            binding.couponLayout.itemsCouponRcv?.isVisible = true
            // The layout manager is set after the adapter. RecyclerView lays out only once both
            // are present, so this order still works.
            binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(item: Coupon, position: Int) {

                    // The field is filled first, so it shows the chosen code while the request
                    // runs.
                    binding.couponLayout.etCouponCode?.setText(item.code)

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "selected")
                        .addProperty("screen", "${sourceScreen}_3_month_plan")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("coupon_code", item.code)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .addProperty("course_id", course?.id)
                        .addProperty("course_title", course?.title)
                        .addProperty("course_slug", course?.slug)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                        .addProperty("original_amount", selectedPlan?.originalPrice)
                        .send()

                    // A coupon with a null code is applied as an empty string rather than skipped.
                    applyCouponCode(item.code.orEmpty())
                }
            })
        } else {
            // Without offers only the row is hidden; the code entry field keeps its own
            // visibility.
            binding.couponLayout.itemsCouponRcv?.isVisible = false
        }
    }

    /**
     * Redraws everything that depends on selectedPlan. It is called after each plan or coupon
     * response and after each plan tap, so all three paths share one rendering.
     */
    fun setPlanDetails() {
        setCouponsAdapter()
        // The price goes through the amount1 string resource, and a slash is appended before the
        // duration text, e.g. a price string plus "/" followed by a duration text.
        binding.tvBuyNowAmount.text = "${getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())}/"
        binding.tvBuyNowAmountType.text = selectedPlan?.durationText

        // isCouponValid has three states: true shows the applied state, false the invalid state,
        // and null (no coupon) the empty entry state.
        if (selectedPlan?.isCouponValid == true) {
            couponSuccessState()
        } else {
            if (selectedPlan?.isCouponValid == false) {
                couponFailedState()
            } else {
                enterCounponState()
            }
        }
    }

    /**
     * Returns without a request if the progress state is already showing, so a second tap during
     * any load or apply sends nothing.
     */
    fun applyCouponCode(couponCode: String) {

        if (binding.states.isProgressShown()) {
            return
        }
        binding.states.showProgress()

        // Closes the keyboard whether the code came from typing or from tapping a coupon.
        CommonUtil.hideKeyboard(requireContext())

        // The coupon is checked against the selected plan's id. A null plan id is passed as is.
        viewModel?.applyCouponCode(apiSource, couponCode, selectedPlan?.id)
    }

    /**
     * Resets the coupon area for entry: it clears the field, shows the entry container and hides
     * both result states and the remove icon.
     */
    fun enterCounponState() {
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        // The field was just cleared, so the applied-code label is set to the empty text.
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
        // Rebuilds the coupon row for the current plan; setPlanDetails has already built it once
        // in the same pass.
        setCouponsAdapter()
    }

    /**
     * Shows the applied-coupon state with the code and the amount saved, then reports the applied
     * event.
     */
    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        // The plan's applied code wins; the field's fallback is used only when the plan gives
        // none.
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        // Saved amount is original minus discounted price, with a null discounted price counted as
        // 0. For example 999 and 699 give "300", formatted through _save_percent1.
        binding.couponLayout.tvAmountSaved?.text = getString(
            R.string._save_percent1,
            (selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)).toString()
        )

        // coupon_status is "default_applied" only while the ViewModel's isPlanLoaded is false. The
        // next line sets it to true, so later coupon states report "applied".
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "${sourceScreen}_3_month_plan")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("course_id", course?.id)
            .addProperty("course_title", course?.title)
            .addProperty("course_slug", course?.slug)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .send()

        // Marks that a coupon state has been shown; couponFailedState sets the same flag, so only
        // the first state shown gets the "default_" status.
        viewModel?.isPlanLoaded = true
    }

    /**
     * Shows the invalid-coupon state with the rejected code and the remove icon, and hides the
     * coupon row.
     */
    fun couponFailedState() {
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        // Copies the code just written to the field into the denied label, so both show the same
        // text.
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE

        // Uses the same isPlanLoaded rule as couponSuccessState: "default_invalid" before the
        // first state shown, "invalid" after.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "${sourceScreen}_3_month_plan")
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("course_id", course?.id)
            .addProperty("course_title", course?.title)
            .addProperty("course_slug", course?.slug)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .send()

        viewModel?.isPlanLoaded = true
    }

    /**
     * Handles a plan load. It stores the plans, picks the selected one, refreshes the plan grid
     * and features, and fills the header. It then renders the coupon state and, on tab screens,
     * the extra sections.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // requireActivity would throw with no activity, so the null check has to come first.
        if (activity == null || requireActivity().isFinishing) return

        binding.states?.hideProgress()
        binding.mainCont.visibility = View.VISIBLE

        // Plans are copied into a new ArrayList, so the adapter holds this list and not the
        // response's.
        plansData = response.plansData
        plans = plansData?.plans?.let { ArrayList(it) }
        // The first plan flagged isSelected wins. If none is flagged, the first plan is used; for
        // example flags false, true, true pick the second plan.
        if (!plans.isNullOrEmpty()) {
            for (plan in plans!!) {
                if (plan.isSelected) {
                    selectedPlan = plan
                    break
                }
            }
            // If the list is empty, selectedPlan keeps its previous value, which may belong to an
            // earlier response.
            if (selectedPlan == null) {
                selectedPlan = plans?.get(0)
            }
        }

        // The button label changes only when the response brings one; otherwise the last label
        // stays.
        if (response.cta != null) {
            binding.tvBuyNowColor?.text = response.cta
        }

        // With an adapter already set and exactly one plan, only that item is updated in place;
        // any other count rebuilds the whole grid.
        if (binding.plansCont.rcvPlans?.adapter != null) {
            if (plans != null && plans?.size == 1) {
                val p = plans?.get(0)
                val adapter: PremiumPlanItemV3Adapter =
                    binding.plansCont.rcvPlans.adapter as PremiumPlanItemV3Adapter
                adapter.updateItem(p!!)
            } else {
                setPlansAdapter()
            }
        } else {
            setPlansAdapter()
        }

        // The features list is always rebuilt. The old adapter is detached first, then a new one
        // is made from plansData.features.
        if (binding.plansCont.rcvFeatures?.adapter != null) {
            binding.plansCont.rcvFeatures.adapter = null
        }
        // The response must carry both plansData and its features here; a missing list makes the
        // !! throw.
        val adapter = PlanFeaturesAdapter(
            requireContext(),
            plansData?.features!!
        )
        binding.plansCont.rcvFeatures.layoutManager = WrapContentLinearLayoutManager(
            requireContext()
        )
        binding.plansCont.rcvFeatures.adapter = adapter

        // The header image and title come from seriesPaywallData, and the image container is shown
        // even when both are null.
        ImageManager.loadImage(binding.ivImage, response.seriesPaywallData?.imageUrl)
        binding.tvTitle.text = response.seriesPaywallData?.title?.replace("\n", "\n")
        binding.imageCont.visibility = View.VISIBLE

        // Runs after the grid is set, so the price and coupon state match the plan picked above.
        setPlanDetails()

        // Sections load only when sourceScreen contains "tab", e.g. "premium_tab". Each setter
        // returns early once its list already has an adapter, so a reload doesn't rebuild them.
        if (sourceScreen?.contains("tab") == true) {
            setPostPreBenefits(response.benefits)
            setPremiumSeriesVideos(response.seriesItem)
            setTopCreatorVideos(response.creatorItem)
            setUserBanner(response.userItem)
            setFaq(response.faq)
            setContactUs()
        }
    }

    /**
     * Handles a failed plan load. A screen that already has content keeps it and shows a toast; a
     * first load shows the message in the empty state.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing) return
        // Hides the state view itself, not only its progress. The empty-state title set below
        // relies on the state view's own handling.
        binding.states.hideViewItself()

        // A features adapter exists only after an earlier successful load, so it tells a failed
        // reload from a failed first load.
        if (binding.plansCont.rcvFeatures.adapter != null) {
            showToast(message, Toast.LENGTH_SHORT)
        } else {
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Handles an applied coupon. It replaces the plans with the repriced ones, updates the grid,
     * briefly shows the saved-amount dialog when the coupon is valid, and then redraws the plan
     * details.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (activity == null || requireActivity().isFinishing) return

        binding.states?.hideProgress()
        // A response with no plansData only clears the progress and changes nothing else.
        if (response.plansData != null) {
            plansData = response.plansData
            plans = plansData?.plans?.let { ArrayList(it) }

            // The default is the first plan, but the loop keeps overwriting it, so the last plan
            // flagged isSelected wins. This differs from onPremiumPlanAPISuccess, which keeps the
            // first flagged one.
            selectedPlan = plans?.get(0)
            // The plan list must not be null here, and get(0) above needs at least one plan.
            plans!!.forEach {
                if (it.isSelected) {
                    selectedPlan = it
                }
            }

            // Same grid update rule as after a plan load: update one item in place for a single
            // plan, otherwise rebuild.
            if (binding.plansCont.rcvPlans?.adapter != null) {
                if (plans != null && plans?.size == 1) {
                    val p = plans?.get(0)
                    val adapter: PremiumPlanItemV3Adapter =
                        binding.plansCont.rcvPlans.adapter as PremiumPlanItemV3Adapter
                    adapter.updateItem(p!!)
                } else {
                    setPlansAdapter()
                }
            } else {
                setPlansAdapter()
            }

            // The dialog shows only for a valid coupon. An invalid one reaches the failed state
            // through setPlanDetails below.
            if (selectedPlan?.isCouponValid == true) {
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                    R.string._save_percent1,
                    (selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice ?: 0)).toString()
                )

                // The fade-in starts, then the view is made visible. After 2000 ms the companion
                // fade-out runs and hides it 300 ms later.
                binding.couponAppliedSuccessDialog.root?.let {
                    it.animateView("FADE_IN", 300)
                }
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(
                    R.string.newbie_applied,
                    selectedPlan?.appliedCouponCode
                )
                binding.couponAppliedSuccessDialog.root?.isVisible = true
                // The posted action holds this fragment. It runs even if the view has been
                // replaced, and then uses the binding that is current at that time.
                Handler().postDelayed({
                    fadeOutCouponAppliedDialog(this)
                }, 2000)
            }

            // Redraws the price and coupon area for the newly selected plan.
            setPlanDetails()
        }
    }

    /**
     * A rejected request only clears the progress and shows the message. The coupon field and
     * state stay as they were, so the user can edit and retry.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing) return

        binding.states?.hideProgress()
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Sends feedback over the channel named by the remote feedback URI. The body holds device
     * details, the user's id and phone when signed in, and the message. sendViaEmail forces the
     * email channel whatever the URI says.
     */
    fun launchSendFeedbackIntent1(message: String, sendViaEmail: Boolean = false) {
        var userMsg = message
        // Both values come from remote config. The email address is the fallback recipient, and
        // the URI decides the channel and the target.
        val email = FirebaseRemoteConfigManager.getString("feedback_email_id")
        val premiumUri = FirebaseRemoteConfigManager.getString("feedback_uri")
        val uri = Uri.parse(premiumUri)
        val pathSegment = uri.pathSegments
        // The device block always leads the body; the user's text is appended under a Feedback
        // heading only when it is non-empty.
        var deviceDetails = "App Version - 1.10.97\nVersion Code - 210011097" +
            "\nDevice OS - " + Build.VERSION.RELEASE +
            "\nSDK version - " + Build.VERSION.SDK_INT +
            "\nDevice - " + Build.MANUFACTURER + " " + Build.MODEL
        // User id and phone are added only when selfUser has an id.
        if (selfUser?.id != null) {
            deviceDetails = "$deviceDetails\nUser Id - ${selfUser?.id}" +
                "\nUser Mobile - ${selfUser?.phone}"
        }
        if (!CommonUtil.textIsEmpty(userMsg)) {
            userMsg = "$deviceDetails\nFeedback:\n\n\n $userMsg"
        } else {
            userMsg = deviceDetails
        }
        // Every body ends with a newline, a space and another newline, whichever branch built it.
        userMsg = "$userMsg\n \n"
        // Nothing is launched unless a path segment equals "feedback". Segment 1 then names the
        // channel and segment 2 the target. For example, the path /feedback/phone/12345 dials
        // 12345.
        if (pathSegment != null && pathSegment.isNotEmpty()) {
            if (pathSegment.size > 0 &&
                pathSegment.contains("feedback")
            ) {
                // The channel name is lowercased, so "SMS" and "sms" both match below.
                var path = pathSegment[1].toString().lowercase()
                val id = pathSegment[2].toString().lowercase()
                if (sendViaEmail) {
                    path = "email"
                }
                // A channel name outside email, phone, sms and whatsapp makes the call do nothing.
                when (path) {
                    "email" -> {
                        // A mailto with no address limits the chooser to email apps; the recipient
                        // goes in EXTRA_EMAIL.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:") // only email apps should handle this
                        intent.putExtra(
                            Intent.EXTRA_EMAIL,
                            if (id.contains("@")) {
                                arrayOf(id)
                            } else {
                                arrayOf(email)
                            }
                        )
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                        intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                        intent.putExtra(Intent.EXTRA_TEXT, userMsg)
                        // Verify that the intent will resolve to an activity
                        if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                    "phone" -> {
                        // ACTION_DIAL only fills in the dialer and places no call. A
                        // SecurityException is shown as a toast.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$id") // only call apps should handle this
                        try {
                            startActivity(intent)
                        } catch (securityException: SecurityException) {
                            showToast(securityException.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        }
                    }
                    "sms" -> {
                        // An smsto URI with the target number; the body goes in the sms_body
                        // extra.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$id"))
                        intent.putExtra("sms_body", userMsg)
                        try {
                            startActivity(intent)
                        } catch (securityException: SecurityException) {
                            showToast(securityException.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        }
                    }
                    "whatsapp" -> {
                        // An empty target does nothing. Otherwise one comma-separated number is
                        // chosen at random, e.g. "111, 222" gives "111" or "222".
                        if (CommonUtil.textIsNotEmpty(id)) {
                            val stringToWords = stringToWords(id)
                            // pick one of the configured numbers at random
                            val randomValue = stringToWords[stringToWords.indices.random()]
                            // When the com.whatsapp package is installed, the message is
                            // URL-encoded into a web link for the chosen number; otherwise the
                            // same email intent as above is sent to the config address.
                            if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("http://api.whatsapp.com/send?phone=$randomValue&text=${Uri.encode(userMsg)}")
                                }
                                startActivity(intent)
                            } else {
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.data = Uri.parse("mailto:") // only email apps should handle this
                                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                                intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                                intent.putExtra(Intent.EXTRA_TEXT, userMsg)
                                // Verify that the intent will resolve to an activity
                                if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creator taps open that user's profile, but only when the model is a User and the host is
     * MainActivity; other taps are ignored.
     */
    private val creatorBannerHandlerBack = object : PremiumCreators1Adapter.Listener {
        override fun onItemClick(position: Int, model: Any) {
            if (model is User && activity is MainActivity) {
                val fragment = SelfProfileFragment.newInstance(
                    model,
                    "premium_tab",
                    "premium_creators"
                )
                (activity as MainActivity).addFragment(fragment, SelfProfileFragment.TAG)
            }
        }

        override fun onPagination(position: Int, count: Int) {
        }

        override fun onScrollBack(isScrollBack: Boolean) {
        }
    }

    /**
     * Builds the horizontal premium series row once. It does nothing for null assets or an empty
     * list, and returns early when the row already has an adapter.
     */
    fun setPremiumSeriesVideos(assets: PremiumItemCommon?) {
        if (assets != null) {
            if (!assets.seriesList.isNullOrEmpty()) {
                if (binding.seriesLayout.rcvSeries?.adapter != null) {
                    return
                }

                // The section stays hidden until data arrives, so an empty response leaves it
                // hidden.
                binding.seriesLayout?.root?.isVisible = true
                binding.seriesLayout.tvSectionTitle?.text = assets.title
                val adapter = PremiumSeriesAdapter(
                    requireContext(),
                    premiumSeriesHandlerBack
                )
                // The list is cast to ArrayList<Any>; the adapter gets the full list with the
                // pagination flag false and the list size as its count.
                adapter.addItems(assets.seriesList as ArrayList<Any>, false, assets.seriesList?.size ?: 0)
                binding.seriesLayout.rcvSeries?.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // The source screen is set before the adapter, so the viewed-item events started
                // after it carry the right screen.
                binding.seriesLayout.rcvSeries?.setSourceScreen(sourceScreen)
                binding.seriesLayout.rcvSeries?.adapter = adapter
                binding.seriesLayout.rcvSeries?.setItemViewedEvents()
            }
        }
    }

    /**
     * Updates the series and source labels. Only the "whatsapp_banner" section (case-sensitive)
     * triggers a plan reload here.
     */
    fun setSeriesInfo(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String?
    ) {
        // A null series leaves the current one in place, while the screen and section labels are
        // always overwritten, even with null.
        if (series != null) {
            this.series = series
        }

        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection

        if (sourceSection.equals("whatsapp_banner", false)) {
            showWhatsappChatPopup = true
            binding.states?.showProgress()
            // Reloads with no coupon and no plan id; the flag passed is the inverse of
            // couponRemoved.
            viewModel?.getPremiumPlans(apiSource, !couponRemoved, null, null)
        }
    }

    /**
     * Series taps: a locked series opens VideoActivity and an unlocked one opens the intro sheet.
     * Any other model type is ignored.
     */
    private val premiumSeriesHandlerBack = object : PremiumSeriesAdapter.Listener {
        override fun onPagination(position: Int, count: Int) {
            // do nothing
        }

        override fun onItemClick(position: Int, model: Any) {
            if (model is Series) {
                val m = model
                // activity!! assumes the fragment is still attached when the tap arrives.
                if (m.isLocked) {
                    startActivity(
                        VideoActivity.newInstance(
                            activity!!,
                            false,
                            "premium_tab",
                            "premium_series",
                            model
                        )
                    )
                } else {
                    // open the series intro bottom sheet
                    SeriesIntroDialogFragment.newInstance(
                        m,
                        "premium_tab",
                        "premium_series"
                    ).show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                }
            }
        }

        override fun onScrollBack(isScrollBack: Boolean) {

        }
    }

    /**
     * - Shows the top creators row, once.
     */
    fun setTopCreatorVideos(assets: PremiumItemCommon?) {
        // Same build-once rule as the series row. Null assets, an empty list or an existing
        // adapter leave the row as it is.
        if (assets != null) {
            if (!assets.creatorList.isNullOrEmpty()) {
                if (binding.creatorsLayout.rcvCreators?.adapter != null) {
                    return
                }

                binding.creatorsLayout.root.isVisible = true
                binding.creatorsLayout.tvCreatorsTitle?.text = assets.title
                val adapter =
                    PremiumCreators1Adapter(
                        requireContext(),
                        creatorBannerHandlerBack
                    )
                // Cast to ArrayList<Any>; the whole list is given at once, with no pagination.
                adapter.addItems(assets.creatorList as ArrayList<Any>, false, assets.creatorList?.size ?: 0)
                binding.creatorsLayout.rcvCreators?.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                binding.creatorsLayout.rcvCreators?.setSourceScreen(sourceScreen)
                binding.creatorsLayout.rcvCreators?.adapter = adapter
                binding.creatorsLayout.rcvCreators?.setItemViewedEvents()
            }
        }
    }

    /**
     * - Shows the auto scrolling user banner pager, once.
     */
    fun setUserBanner(assets: PremiumItemCommon?) {
        // Builds the user banner pager once and starts it cycling and auto-scrolling. It does
        // nothing without users or when the pager already has an adapter.
        if (assets != null) {
            if (!assets.userList.isNullOrEmpty()) {
                if (binding.userItemLayout.viewPager?.adapter != null) {
                    return
                }

                binding.userItemLayout.root.isVisible = true
                val adapter =
                    PremiumUserListAdapter(
                        requireContext(),
                        assets.userList!!,
                        userBannerAdapterListener
                    )
                binding.userItemLayout.tvCreatorSecTitle.text = assets.title
                binding.userItemLayout.viewPager.adapter = adapter
                // Cycling and auto scroll are turned on only after the adapter is set, so the
                // pager has pages to move through.
                binding.userItemLayout.viewPager.setCycle(true)
                binding.userItemLayout.viewPager.startAutoScroll()
                // Old page listeners are cleared first, so only this banner's listener updates
                // currentPosition.
                binding.userItemLayout.viewPager.clearOnPageChangeListeners()
                binding.userItemLayout.viewPager.addOnPageChangeListener(
                    userBannerPageListener(assets)
                )
                // The dots are bound after the adapter is set, so they match the page count.
                binding.userItemLayout.dotsIndicator.setViewPager(binding.userItemLayout.viewPager)
            }
        }
    }

    /**
     * Banner taps do nothing.
     */
    private val userBannerAdapterListener = object : PremiumUserListAdapter.Listener {
        override fun onItemClick(position: Int, item: User) {
        }
    }

    /**
     * Keeps currentPosition in step with the banner page; the other callbacks do nothing.
     */
    private fun userBannerPageListener(assets: PremiumItemCommon?) = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // do nothing
        }

        override fun onPageSelected(position: Int) {
            // The position is stored only when the banner has users.
            if (!assets?.userList.isNullOrEmpty()) {
                currentPosition = position
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Builds the vertical FAQ list once, with the same null, empty and already-built checks as the
     * other sections.
     */
    fun setFaq(assets: PremiumItemCommon?) {
        if (assets != null) {
            if (!assets.faqList.isNullOrEmpty()) {
                if (binding.faqLayout.rcvQuestions?.adapter != null) {
                    return
                }

                binding.faqLayout.root.isVisible = true
                binding.faqLayout.tvFaqsTitle.text = assets.title
                val adapter = PremiumQnaAdapter(
                    requireContext(),
                    faqAdapterListener
                )
                // The list is cast to ArrayList<Any> and added whole, with pagination off.
                adapter.addItems(assets.faqList as ArrayList<Any>, false, assets.faqList?.size ?: 0)
                binding.faqLayout.rcvQuestions.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                binding.faqLayout.rcvQuestions.adapter = adapter
                binding.faqLayout.rcvQuestions.setItemViewedEvents()
            }
        }
    }

    /**
     * Builds the benefits list once. Unlike the other sections, the title is set before the root
     * is shown.
     */
    fun setPostPreBenefits(assets: PostPreExpiryBenefits?) {
        if (assets != null) {
            if (!assets.benefits.isNullOrEmpty()) {
                if (binding.benefitsLayout.rcvOptions?.adapter != null) {
                    return
                }

                binding.benefitsLayout.tvTitle.text = assets.title
                binding.benefitsLayout.root.isVisible = true
                val adapter =
                    PostPreBenefitsItemAdapter(requireContext(), assets.benefits!!)
                binding.benefitsLayout.rcvOptions.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                binding.benefitsLayout.rcvOptions.adapter = adapter
                // The whole list is drawn at 60% opacity.
                binding.benefitsLayout.rcvOptions.alpha = 0.6f
            }
        }
    }

    /**
     * Rebuilds the plan grid from plans, with one column per plan. Tapping an active or locked
     * plan only shows a toast; tapping any other plan selects it and redraws the plan details.
     */
    fun setPlansAdapter() {
        if (binding.plansCont.rcvPlans?.adapter != null) {
            // Only the first decoration is removed before a new one is added, so one spacing
            // decoration stays on the grid across rebuilds.
            if (binding.plansCont.rcvPlans?.itemDecorationCount!! > 0) {
                binding.plansCont.rcvPlans.removeItemDecoration(
                    binding.plansCont.rcvPlans.getItemDecorationAt(0)
                )
            }
            binding.plansCont.rcvPlans.adapter = null
        }

        // Needs plans to be non-null. Both API success paths set it before calling here.
        val adapter = PremiumPlanItemV3Adapter(
            requireContext(),
            plans!!,
            null
        ) { p: PremiumItemPlan, position: Int ->
            if (p.isActivePlan || p.lockPlan) {
                // This local binding shadows the fragment's binding; it inflates a separate toast
                // layout just for this message.
                val binding = ActivePlanToastLayoutBinding.inflate(
                    layoutInflater
                )
                // The plan's lockPlanMessage is used, with a fixed fallback text when the plan has
                // none.
                binding.tvTitle.text = p.lockPlanMessage ?: "Agle mahine se plan switch karein"
                toast = Toast(requireContext())
                toast?.duration = Toast.LENGTH_SHORT
                toast?.view = binding.root
                toast?.show()

                // The event reports the tapped plan's coupon, lock and active flags, but the price
                // and id fields come from selectedPlan, which this tap doesn't change.
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "plan_clicked")
                    .addProperty("screen", "${sourceScreen}_3_month_plan")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", p.appliedCouponCode)
                    .addProperty("plan_locked", p.lockPlan)
                    .addProperty("plan_type", p.planType)
                    .addProperty("plan_active", p.isActivePlan)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("course_id", course?.id)
                    .addProperty("course_title", course?.title)
                    .addProperty("course_slug", course?.slug)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
            } else {
                // Selecting a plan updates the field first, so the event and setPlanDetails below
                // both use the new plan.
                selectedPlan = p
                val adapter =
                    binding.plansCont.rcvPlans.adapter as PremiumPlanItemV3Adapter
                // The adapter is read back from the RecyclerView, which is this same adapter once
                // assigned below.
                adapter.updateItems(p)

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "plan_clicked")
                    .addProperty("screen", "${sourceScreen}_3_month_plan")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_locked", selectedPlan?.lockPlan)
                    .addProperty("plan_type", selectedPlan?.planType)
                    .addProperty("plan_active", selectedPlan?.isActivePlan)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("course_id", course?.id)
                    .addProperty("course_title", course?.title)
                    .addProperty("course_slug", course?.slug)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()

                // Redraws the price, coupon row and coupon state for the newly selected plan.
                setPlanDetails()
            }
        }

        // The span count equals the plan count, e.g. 3 plans give 3 columns on one row, with 3
        // used when plans is null.
        binding.plansCont.rcvPlans.layoutManager = WrapContentGridLayoutManager(
            requireContext(), plans?.size
                ?: 3
        )
        // The spacing uses the same span count and a 1sdp gap; the true argument is passed through
        // to GridSpacingItemDecoration.
        binding.plansCont.rcvPlans.addItemDecoration(
            GridSpacingItemDecoration(
                plans?.size ?: 3,
                (
                    resources.getDimensionPixelSize(
                        R.dimen._1sdp
                    )
                    ),
                true
            )
        )
        // The adapter is set last, after the layout manager and decoration, so the first layout
        // has both.
        binding.plansCont.rcvPlans.adapter = adapter
    }

    /**
     * FAQ list callbacks all do nothing.
     */
    private val faqAdapterListener = object : PremiumQnaAdapter.Listener {
        override fun onScrollBack(isScrollBack: Boolean) {

        }

        override fun onPagination(position: Int, count: Int) {
            // do nothing
        }

        override fun onItemClick(position: Int, model: Any) {
        }
    }

    /**
     * Shows the contact section and wires its buttons. The button sends only a non-empty message;
     * the email link sends even an empty one, always by email.
     */
    fun setContactUs() {
        binding.contactLayout.root.isVisible = true

        binding.contactLayout.sendMessage.setOnClickListener {
            onSendMessageClicked(this, it)
        }

        // The or_just_email_us_at string is expected to take one format argument, filled with the
        // support address from remote config.
        var mail = getString(R.string.or_just_email_us_at)
        mail = String.format(
            mail,
            FirebaseRemoteConfigManager.getString("premium_support_mail")
        )
        // The formatted string is read as HTML, so markup in the resource or in the config value
        // is rendered.
        binding.contactLayout.tvEmailUs.text = HtmlCompat.fromHtml(mail, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.contactLayout.tvEmailUs.setOnClickListener {
            onEmailUsClicked(this, it)
        }
    }
}
