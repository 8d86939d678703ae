/*
 * Runs the renewal paywall screen: it reads launch arguments, asks RenewalViewModel for premium
 * plans and fills a NonPremiumHomeItemsAdapter list from the reply. The adapter's listener sends
 * user actions (plan change, coupon entry or removal, banner taps, feedback) back here. The
 * RenewalModule.Listener callbacks feed plan and coupon results back into the adapter and the buy
 * bar. Three fields are shared by every path: premiumItemPlan is the plan each buy button charges,
 * planResponse holds the popup content, and enteredCouponCode remembers the last coupon sent. The
 * adapter must exist before the first response arrives, so onViewCreated builds it before it asks
 * for plans.
 */
package com.elsator.android.views.renewalFragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.databinding.BsChatGroupDialogueBinding
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.databinding.FragmentElsatorPremiumBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.NonPremiumHomeItemsAdapter
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.widgets.UIComponentErrorStates
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Receives plan and coupon results through the RenewalModule.Listener overrides and turns them
 * into list and buy-bar updates.
 */
class RenewalFragment : BaseFragment(), RenewalModule.Listener {

    var screen: String? = null
    private var series: Series? = null
    private var premiumItemPlans: List<PremiumItemPlan> = ArrayList()
    /**
     * Holds the plan that every buy path passes to openPlayBillingOrPaymentScreen and whose price
     * the buy bars show. It is null until the first successful plan response picks one.
     */
    private var premiumItemPlan: PremiumItemPlan? = null
    /**
     * Keeps this default unless the launch arguments carry "source_screen". Each analytics event
     * sends this value.
     */
    var sourceScreen: String? = "renewal_tab"
    var sourceSection: String? = null
    /**
     * Holds the coupon from the launch arguments or the last one sent for validation.
     * onCouponCodeAppliedFailure reports it as invalid and then clears it.
     */
    var enteredCouponCode: String? = null
    /**
     * Is parsed from a string argument and goes with the first plan request only.
     */
    var planId: Int? = null

    private var showWhatsappChatPopup = false
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null

    private lateinit var binding: FragmentElsatorPremiumBinding
    /**
     * Is created in onViewCreated, so every call through it before that point is skipped by the
     * safe calls.
     */
    var viewModel: RenewalViewModel? = null
    var nonPremiumHomeAdapter: NonPremiumHomeItemsAdapter? = null
    /**
     * Marks when the view was created. onDestroyView subtracts it to report the time spent on
     * screen.
     */
    var startTime: Long = 0
    var couponRemoved = false

    /**
     * Keeps the latest plan response. The category, one-year, unlimited and chat popups read their
     * titles, images and benefit lists from it.
     */
    private var planResponse: PremiumPlansResponse? = null
    private var initiatePaymentResponse: InitiatePaymentResponse? = null

    private var isFirstTimeVisible = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElsatorPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the clock each time the view is rebuilt, so each time-spent event covers one view
        // lifetime.
        startTime = System.currentTimeMillis()
        // Fields are overwritten only for keys that are present. newInstance writes no key for a
        // null argument, so omitted arguments keep the field defaults.
        arguments?.let {
            if (it.containsKey("source_screen")) sourceScreen =
                it.getString("source_screen")
            if (it.containsKey("source_section")) sourceSection =
                it.getString("source_section")
            if (it.containsKey("screen")) screen =
                it.getString("screen")
            if (it.containsKey("coupon_code")) enteredCouponCode =
                it.getString("coupon_code")
            // The plan id arrives as a string. A value that is not a plain integer makes toInt
            // throw here.
            if (it.containsKey("plan_id")) planId =
                it.getString("plan_id")?.toInt()
        }

        // view model
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(
            RenewalViewModel::class.java
        )

        // The bottom buy bar charges whatever premiumItemPlan holds at tap time.
        binding.buyNowBtnColor?.setOnClickListener {
            onViewCreatedEventBuy(it)
        }
        // The error view's retry button hides itself, shows the preloader and asks again. It acts
        // only when a status was set. The retry request passes a null coupon and no plan id, so it
        // does not resend the launch coupon.
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                if (status != null) {
                    binding.states?.visibility = View.GONE
                    binding.preloader?.visibility = View.VISIBLE
                    viewModel?.getPremiumPlans("renewal", true, null)
                }
            }
        })
        // Pull-to-refresh is switched off, so a new request comes only from retry, coupon actions
        // or coupon removal.
        binding.nonPremiumSwipeToRefresh?.isEnabled = false
        // The adapter has to be attached before the request below, because the success callback
        // checks its item count to decide between building the list and refreshing it.
        setNonPremiumSeriesItems()
        binding.preloader?.visibility = View.VISIBLE
        // Sends the first request with any coupon and plan id from the arguments. The preloader
        // shown above is hidden again only by the plan or coupon callbacks.
        viewModel?.getPremiumPlans("renewal", true, enteredCouponCode, planId)
        // Logs the "viewed" funnel step once per view creation.
        EventsManager.setEventName("payment_funnel")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("status", "viewed")
            .send()
    }

    /**
     * Logs a "buy_click" funnel event with the series fields, then opens billing for the currently
     * chosen plan.
     */
    private fun onViewCreatedEventBuy(view: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .send()
        openPlayBillingOrPaymentScreen(
            premiumItemPlan,
            series,
            "renewal",
            sourceScreen,
            sourceSection,
        )
    }

    /**
     * Wires the list's callbacks to this fragment and attaches a new adapter to nonRcvItems. Each
     * call replaces nonPremiumHomeAdapter, so any earlier adapter and its data are dropped.
     */
    fun setNonPremiumSeriesItems() {
        val listener = object : NonPremiumHomeItemsAdapter.Listener {
            override fun onItemClick(`object`: Any?, position: Int, what: Int) {
                if (`object` is User) {
                    baseAddFragment(
                        SelfProfileFragment.newInstance(
                            `object`,
                            "renewal",
                            "premium_creators"
                        ), SelfProfileFragment.TAG
                    )
                } else if (`object` is Series) {
                    // Locked series go to the paywall. Unlocked ones open the intro sheet or, if
                    // user config is missing or hides that sheet, go straight to the player.
                    if (!`object`.isLocked) {
                        val config = userConfig
                        if (config != null && !config.hideSeriesBottomSheet) {
                            val dialog = SeriesIntroDialogFragment.newInstance(
                                `object`,
                                "renewal",
                                "premium_series"
                            )
                            dialog.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                        } else {
                            addSeriesPlayerFragment(
                                `object`,
                                "renewal",
                                "premium_series"
                            )
                        }
                    } else {
                        addPaywallFragment(`object`, "renewal", "premium_series", null, null)
                    }
                }
            }

            // The adapter reports the tapped plan. It becomes the plan every buy path charges, and
            // the price text is refreshed from the adapter's applied item.
            override fun onPlanChanged(plan: PremiumItemPlan) {
                premiumItemPlan = plan
                binding.tvBuyNowAmountColor?.text =
                    getString(
                        R.string.amount1,
                        nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString()
                    )
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "premium_plan")
                    .addProperty("screen", "renewal")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("plan_id", plan.id)
                    .addProperty("original_amount", plan.originalPrice)
                    .addProperty("discounted_amount", plan.discountedPrice)
                    .send()
            }

            override fun onBannerMoreSeriesClicked() {
                showPremiumCategoryDialog()
            }

            override fun onBannerOneYearPlanClicked() {
                showOneYearPlanDialog()
            }

            override fun onBannerWhatsappChatOfferClicked() {
                showWhatsappChatGroupDialog()
            }

            override fun onBannerUnlimitedContentClicked() {
                showUnlimitedContentDialog()
            }

            override fun onBannerSpecialOfferClicked() {
                nonPremiumHomeAdapter?.highlightCoupon()
            }

            // Accepts either free-typed text (String) or a picked Coupon. A request is sent only
            // while the preloader is hidden, which keeps two coupon requests from running at once;
            // taps during a pending request are dropped without feedback.
            override fun onCouponCodeSubmit( what: Any?) {
                if (what is String) {
                    if (CommonUtil.textIsNotEmpty(what)) {
                        // Runs only when typed text is non-empty. Empty text falls to the toast
                        // below instead of a request.
                        if (binding.preloader?.visibility == View.GONE) {
                            EventsManager.setEventName("payment_funnel")
                                .addProperty("status", "coupon")
                                .addProperty("screen", "renewal")
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("coupon_code", what)
                                .addProperty("coupon_status", "entered")
                                .send()
                            // Sends the typed code along with the id of the plan the adapter has
                            // applied, so the server can validate the coupon against that plan.
                            viewModel?.applyCouponCode("renewal",what, nonPremiumHomeAdapter?.appliedCouponItem?.id)
                            binding.preloader?.visibility = View.VISIBLE
                            enteredCouponCode = what
                        }
                    } else {
                        // Shows a short prompt when the coupon field is empty.
                        showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
                    }
                } else if (what is Coupon) {
                    if (binding.preloader?.visibility == View.GONE) {
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "coupon")
                            .addProperty("screen", "renewal")
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("coupon_code", what.code)
                            .addProperty("coupon_status", "selected")
                            .send()
                        // A picked Coupon with a null code is sent as an empty string.
                        viewModel?.applyCouponCode("renewal",what.code ?: "", nonPremiumHomeAdapter?.appliedCouponItem?.id)
                        binding.preloader?.visibility = View.VISIBLE
                        enteredCouponCode = what.code
                    }
                }
            }

            // Logs the removal with the code still held by the applied plan, then asks for plans
            // again with a null coupon. It keeps the applied plan's id, so the reload can stay on
            // the same plan.
            override fun onCouponCodeRemoved() {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "renewal")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty(
                        "coupon_code",
                        nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode
                    )
                    .addProperty("coupon_status", "removed")
                    .send()
                couponRemoved = true
                binding.preloader?.visibility = View.VISIBLE
                // The reload has the list already built, so onPremiumPlanAPISuccess takes its
                // refresh branch.
                viewModel?.getPremiumPlans("renewal", false, null, nonPremiumHomeAdapter?.appliedCouponItem?.id)
            }

            // The chat route needs a non-empty message; an empty one only shows a toast. The email
            // route below accepts an empty one.
            override fun onWhatsappFeedback(message: String?) {
                if (CommonUtil.textIsNotEmpty(message)) {
                    launchSendFeedbackIntent1(message!!, false)
                } else {
                    showToast("Please enter message", Toast.LENGTH_SHORT)
                }
            }

            override fun onEmailFeedback(message: String?) {
                // Forces the email route, and a null message becomes an empty string.
                launchSendFeedbackIntent1(message ?: "", true)
            }


            override fun slideCouponEditTextUp(y: Int) {
            }

            override fun showScrollBack(show: Boolean) {
            }

            // Applies the timer's own coupon to the timer's own plan id. Unlike manual submission,
            // it does not wait for a pending request to finish.
            override fun onTimerClicked(ct: CouponTimer) {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "renewal")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", ct.couponCode)
                    .addProperty("coupon_status", "timer_clicked")
                    .send()
                viewModel?.applyCouponCode("renewal", ct.couponCode ?: "", ct.premiumPlanId)
                binding.preloader?.visibility = View.VISIBLE
                enteredCouponCode = ct.couponCode
            }
        }
        // The adapter gets the host activity, this listener and the "renewal" screen name.
        nonPremiumHomeAdapter = NonPremiumHomeItemsAdapter(requireActivity(), listener, "renewal")
        binding.nonRcvItems?.layoutManager = LinearLayoutManager(context)
        // The decoration is added only when none is present, so repeated calls do not stack extra
        // spacing on the same RecyclerView.
        if (binding.nonRcvItems?.itemDecorationCount == 0) binding.nonRcvItems?.addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen._24sdp),
                0,
                0,
                true
            )
        )
        binding.nonRcvItems?.adapter = nonPremiumHomeAdapter
    }

    /**
     * Handles a plan response. An empty list gets the full item set; a filled list only has its
     * plans swapped. The method also sets the chosen plan, logs a default-applied coupon once, may
     * show the coupon banner for quiz traffic and opens a pending chat popup.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // Returns early when the fragment is detached or its activity is closing, so no view or
        // resource lookups run against a dead screen.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        planResponse = response
        binding.nonPremiumSwipeToRefresh?.visibility = View.VISIBLE
        binding.states?.visibility = View.GONE
        binding.preloader?.visibility = View.GONE
        binding.buyNowBtnColor?.visibility = View.VISIBLE
        // The banner's colors and backgrounds are reset on every response, before any path that
        // may show the banner.
        binding.couponAppliedSuccessDialog.tvAppliedTitle?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponAppliedSuccessDialog.topCouponAppliedLayout?.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
        binding.couponAppliedSuccessDialog.innerCouponAppliedLayout?.setBackgroundResource(R.drawable.coupon_code_applied_dark_animation_bg)
        // The list is built only once; later responses just refresh the plans
        if (binding.nonRcvItems?.adapter?.itemCount == 0) {
            // The items are added in this order: hero banner, plans (with or without coupon
            // timer), series, creators, users, FAQ. Each is added only when the response has it,
            // except the banner, which is always first.
            val nonPremiumItems = ArrayList<NonPremiumItem>()
            if (response.cta != null) {
                binding.tvBuyNowColor?.text = response.cta
            }
            // isWhatsappChatOffer is true only when sourceSection is exactly "whatsapp_banner". It
            // is null, not false, when sourceSection is null.
            nonPremiumItems.add(
                NonPremiumItem(
                    banner = "Some Banner",
                    paywallImageV1 = response.paywallImageV1,
                    isBannerClickable = response.isBannerClickable,
                    isWhatsappChatOffer = sourceSection?.equals("whatsapp_banner")
                )
            )
            // The plans item and the plan choice need a non-empty plans list. Without one,
            // premiumItemPlan stays as it was and the buy bar has no price.
            if (response.plans != null && response.plans?.isNotEmpty() == true) {
                premiumItemPlans = response.plans!!
                for (plan in response.plans!!) {
                    // Takes the first plan marked selected or with a valid coupon and stops there.
                    // With plans A(plain), B(selected) and C(coupon valid), B is chosen.
                    if ((plan.isSelected ?: false) || plan.isCouponValid == true) {
                        premiumItemPlan = plan
                        break
                    }
                }
                // If no plan is selected or coupon-valid, the first plan is used, so the buy bar
                // always has a price once plans exist.
                if (premiumItemPlan == null) premiumItemPlan = response.plans!![0]
                val couponTimer = response.couponTimer
                if (couponTimer != null) {
                    val countdownTimer = couponTimer.countdownTimer
                    if (CommonUtil.textIsNotEmpty(countdownTimer)) {
                        val validUpto = TimeUtils.string2Calendar(countdownTimer)
                        val now = Calendar.getInstance()
                        // Gives the time left on the coupon until the timer's end moment. If it
                        // ends 12 seconds from now, diffMillis is about 12000, which is above
                        // 5000, so the timer goes into the plans item. At 3 seconds, 3000 is not
                        // above 5000 and the plans item is built without it.
                        val diffMillis = validUpto.timeInMillis - now.timeInMillis
                        // The timer is shown only while more than five seconds remain
                        if (diffMillis > 5 * DateUtils.SECOND_IN_MILLIS) {
                            val plans = response.plans
                            val couponTimer1 = response.couponTimer
                            val benefitsTitle = response.benefitsTitle
                            nonPremiumItems.add(
                                NonPremiumItem(
                                    plans = plans!!.toMutableList(),
                                    couponTimer = couponTimer1,
                                    benefitsTitle = benefitsTitle
                                )
                            )
                        } else {
                            val plans = response.plans
                            val title = response.benefitsTitle
                            nonPremiumItems.add(
                                NonPremiumItem(
                                    plans = plans!!.toMutableList(),
                                    benefitsTitle = title
                                )
                            )
                        }
                    } else {
                        val plans = response.plans
                        val title = response.benefitsTitle
                        nonPremiumItems.add(NonPremiumItem(plans = plans!!.toMutableList(), benefitsTitle = title))
                    }
                } else {
                    val plans = response.plans
                    val title = response.benefitsTitle
                    nonPremiumItems.add(NonPremiumItem(plans = plans!!.toMutableList(), benefitsTitle = title))
                }
            }
            // The remaining sections are added only when the response carries them. A missing
            // section leaves no gap in the list.
            if (response.seriesItem != null) {
                nonPremiumItems.add(NonPremiumItem(seriesItem = response.seriesItem))
            }
            if (response.creatorItem != null) {
                nonPremiumItems.add(NonPremiumItem(creatorItem = response.creatorItem))
            }
            if (response.userItem != null) {
                nonPremiumItems.add(NonPremiumItem(userItem = response.userItem))
            }
            if (response.faq != null) {
                nonPremiumItems.add(NonPremiumItem(faq = response.faq))
            }
            // The adapter needs the chosen plan before addData so the plan rows render with the
            // right one highlighted.
            nonPremiumHomeAdapter?.appliedCouponItem = premiumItemPlan
            EventsManager.setEventName("image_load_started")
                .addProperty("timestamp", System.currentTimeMillis())
                .send()
            // Sends the image-load start timestamp just before the items are handed over.
            nonPremiumHomeAdapter?.addData(nonPremiumItems)
            // The buy bar shows the chosen plan's discounted price through the amount1 format.
            binding.tvBuyNowAmountColor?.text = getString(
                R.string.amount1,
                premiumItemPlan?.discountedPrice?.toString()
            )
        } else {
            // On later responses the adapter's applied plan is cleared, then reset to the match
            // found below.
            if (response.plans != null && response.plans?.isNotEmpty() == true) {
                nonPremiumHomeAdapter?.appliedCouponItem = null
                for (plan in response.plans!!) {
                    // Unlike the first build, this loop does not stop at the first match, so the
                    // last plan that is selected or has a valid coupon wins. If none matches,
                    // premiumItemPlan keeps its earlier value.
                    if ((plan.isSelected ?: false) || plan.isCouponValid == true) premiumItemPlan = plan
                }
                nonPremiumHomeAdapter?.appliedCouponItem = premiumItemPlan
                nonPremiumHomeAdapter?.updatePremiumItemPlan(response.plans!!.toMutableList())
                binding.tvBuyNowAmountColor?.text = getString(
                    R.string.amount1,
                    premiumItemPlan?.discountedPrice?.toString()
                )
            }
        }
        // Logs "default_applied" only while the view model reports no earlier plan load and the
        // applied plan has a valid coupon. The flag is set right after, and it lives in the view
        // model rather than the view.
        if (viewModel != null && !viewModel!!.isPlanLoaded && nonPremiumHomeAdapter?.appliedCouponItem != null && nonPremiumHomeAdapter?.appliedCouponItem?.isCouponValid == true) {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", "renewal")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("coupon_status", "default_applied")
                .addProperty("coupon_code", nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                .send()
        }
        viewModel?.isPlanLoaded = true
        // Only traffic from the quiz screen gets the coupon banner on plan load, and only when the
        // chosen plan's coupon is valid. The match is case-sensitive, and a null sourceScreen
        // never matches.
        if (sourceScreen.equals("quiz", false)) {
            if (premiumItemPlan?.isCouponValid == true) {
                val originalPrice = nonPremiumHomeAdapter?.appliedCouponItem?.originalPrice
                // The saving is original minus discounted price: 999 and 699 give 300, which fills
                // the _save_percent1 text. discountedPrice must be non-null whenever originalPrice
                // is, or the !! throws.
                val amountSaved = if (originalPrice != null)
                    originalPrice - nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice!!
                else null
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                    R.string._save_percent1,
                    amountSaved.toString()
                )
                binding.couponAppliedSuccessDialog.root?.let {
                    ViewAnimator.animateView(it, "FADE_IN", 300L)
                }
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(
                    R.string.newbie_applied,
                    nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode
                )
                binding.tvBuyNowAmountColor?.text = getString(
                    R.string.amount1,
                    nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString()
                )
                binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                // The banner fades in over 300 ms and stays until 3000 ms.
                // onPremiumPlanSuccessHide then fades it out over 300 ms and sets it GONE at about
                // 3300 ms.
                Handler().postDelayed({
                    onPremiumPlanSuccessHide()
                }, 3000)
            }
        }
        // The flag is cleared before the popup opens, so each time it is set the chat sheet shows
        // at most once.
        if (showWhatsappChatPopup) {
            showWhatsappChatPopup = false
            showWhatsappChatGroupDialog()
        }
    }

    /**
     * Hides the preloader and shows the error view with a retry button. The status passed to
     * setData comes back in the retry handler's onButtonClicked.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        binding.preloader?.visibility = View.GONE
        binding.states?.visibility = View.VISIBLE
        // A connection-off code gets the fixed no-network texts. Any other code shows the server's
        // message with an empty title under NO_CONTENT.
        if (code == HTTPStatus.CONNECTION_OFF.code) {
            binding.states?.setData(
                getString(R.string.no_network),
                getString(R.string.connection_off),
                getString(R.string.retry),
                HTTPStatus.CONNECTION_OFF
            )
        } else {
            binding.states?.setData(
                "",
                message,
                getString(R.string.retry),
                HTTPStatus.NO_CONTENT
            )
        }
    }

    /**
     * Handles a coupon validation reply by choosing a plan again from the returned list, pushing
     * the new plans into the adapter and reporting the coupon as applied or invalid.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        binding.preloader?.visibility = View.GONE
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // Both the adapter's applied plan and premiumItemPlan are cleared first, so a reply with
        // no plans leaves nothing chosen.
        nonPremiumHomeAdapter?.appliedCouponItem = null
        premiumItemPlan = null
        Log.d("premiumItemPlan", "----111")
        if (response.plans != null && response.plans?.isNotEmpty() == true) {
            premiumItemPlans = response.plans!!
            // Picks the plan in priority order: the last plan with a valid coupon, else the last
            // selected plan, else the first plan. With A(selected) and B(coupon valid), B wins;
            // with neither flag set, A wins.
            for (plan in response.plans!!) {
                if (plan.isCouponValid == true) premiumItemPlan = plan
            }
            if (premiumItemPlan == null) for (plan in response.plans!!) {
                if (plan.isSelected ?: false) premiumItemPlan = plan
            }
            if (premiumItemPlan == null) premiumItemPlan = response.plans!![0]
            // The adapter gets the chosen plan before the updated plan list so the refreshed rows
            // show it as applied.
            nonPremiumHomeAdapter?.appliedCouponItem = premiumItemPlan
            nonPremiumHomeAdapter?.updatePremiumItemPlan(response.plans?.toMutableList() ?: mutableListOf())
            if (premiumItemPlan?.isCouponValid == true) {
                Log.d("premiumItemPlan", "----555")
                val originalPrice = nonPremiumHomeAdapter?.appliedCouponItem?.originalPrice
                // Computes the same saving as in the plan-load path, for example 499 minus 349
                // gives 149, and carries the same non-null precondition on discountedPrice.
                val amountSaved = if (originalPrice != null)
                    originalPrice - nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice!!
                else null
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                    R.string._save_percent1,
                    amountSaved.toString()
                )
                binding.couponAppliedSuccessDialog.root?.let {
                    ViewAnimator.animateView(it, "FADE_IN", 300L)
                }
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(
                    R.string.newbie_applied,
                    nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode
                )
                val couponCode = nonPremiumHomeAdapter?.appliedCouponItem?.discountPercentage?.toString()
                    ?: "-----"
                Log.d("CouponCode", couponCode)
                binding.tvBuyNowAmountColor?.text = getString(
                    R.string.amount1,
                    nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString()
                )
                binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                // Keeps the applied banner visible for 3 seconds, then starts the 300 ms fade-out
                // and hide sequence.
                Handler().postDelayed({
                    onCouponCodeAppliedSuccessHide()
                }, 3000)
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "renewal")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_status", "applied")
                    .addProperty(
                        "coupon_code",
                        nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode
                    )
                    .send()
            } else {
                // A reply whose chosen plan has no valid coupon is logged as "invalid" with the
                // code that was sent. No error text is set on the adapter on this path.
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "renewal")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_status", "invalid")
                    .addProperty("coupon_code", enteredCouponCode)
                    .send()
            }
        }
    }

    /**
     * Clears the applied plan and gives the adapter the rejected code to show as an error, then
     * clears enteredCouponCode after logging it.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        binding.preloader?.visibility = View.GONE
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        nonPremiumHomeAdapter?.appliedCouponItem = null
        nonPremiumHomeAdapter?.errorCouponCode = enteredCouponCode
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", "invalid")
            .addProperty("coupon_code", enteredCouponCode)
            .send()
        enteredCouponCode = null
        // Redraws only the coupon row, or row 0 if the adapter gives no coupon index.
        nonPremiumHomeAdapter?.notifyItemChanged(nonPremiumHomeAdapter?.couponSectionIndex ?: 0)
    }

    /**
     * Sends the time spent since onViewCreated. The conversion to seconds truncates, so 12,900 ms
     * is sent as 12.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val endTime = System.currentTimeMillis() - startTime
        EventsManager.setEventName("payment_funnel")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("status", "time_spent")
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(endTime))
            .send()
    }

    /**
     * Hides the coupon banner at the end of the coupon-applied sequence.
     * hidePremiumCouponAppliedLayout does the same for the plan-load sequence.
     */
    private fun hideCouponAppliedLayout() {
        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
    }

    private fun hidePremiumCouponAppliedLayout() {
        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
    }

    // Fades the coupon banner out and hides it once the animation has run
    private fun onCouponCodeAppliedSuccessHide() {
        binding.couponAppliedSuccessDialog.root?.let {
            ViewAnimator.animateView(it, "FADE_OUT", 300L)
        }
        // The 300 ms delay matches the fade length, so the view is set GONE only after it has
        // faded out.
        Handler().postDelayed({
            hideCouponAppliedLayout()
        }, 300)
    }

    /**
     * Runs the same fade-out-then-hide sequence for the banner shown on plan load.
     */
    private fun onPremiumPlanSuccessHide() {
        binding.couponAppliedSuccessDialog.root?.let {
            ViewAnimator.animateView(it, "FADE_OUT", 300L)
        }
        Handler().postDelayed({
            hidePremiumCouponAppliedLayout()
        }, 300)
    }

    /**
     * Logs "ten_thousand_series_buy_click" with the chosen plan's coupon, id and prices, opens
     * billing for that plan, then closes the categories sheet.
     */
    private fun onPremiumCategoryBuyInternal(premiumCategoriesDialog: BottomSheetDialog, v: View?) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "ten_thousand_series_buy_click")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("discounted_amount", premiumItemPlan?.discountedPrice)
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .send()
        openPlayBillingOrPaymentScreen(
            premiumItemPlan,series,"renewal",sourceScreen,sourceSection,
        )
        premiumCategoriesDialog.dismiss()
    }

    private fun onPremiumCategoryDismiss(dialog: DialogInterface) {
    }

    /**
     * Logs "one_year_icon_buy_click", opens billing for the chosen plan and closes the one-year
     * sheet.
     */
    private fun onOneYearBuyInternal(oneYearPlanDialog: BottomSheetDialog, v: View?) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "one_year_icon_buy_click")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("discounted_amount", premiumItemPlan?.discountedPrice)
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .send()
        openPlayBillingOrPaymentScreen(
            premiumItemPlan,series,"renewal",sourceScreen,sourceSection,
        )
        oneYearPlanDialog.dismiss()
    }


    /**
     * Logs "unlimited_icon_buy_click", opens billing for the chosen plan and closes the
     * unlimited-content sheet.
     */
    private fun onUnlimitedContentBuyInternal(
        unlimitedContentDialog: BottomSheetDialog,
        v: View?
    ) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("discounted_amount", premiumItemPlan?.discountedPrice)
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .send()
        openPlayBillingOrPaymentScreen(
            premiumItemPlan,series,"renewal",sourceScreen,sourceSection,
        )
        unlimitedContentDialog.dismiss()
    }

    /**
     * Builds the categories sheet from planResponse.categoriesPopup. Missing popup fields leave
     * the texts or image empty, because every read here uses safe calls.
     */
    private fun showPremiumCategoryDialog() {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        val premiumCategoriesDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = BsPremiumCategoriesBinding.inflate(layoutInflater)
        binding.tvTitle.text = planResponse?.categoriesPopup?.title
        binding.tvSubtitle.text = planResponse?.categoriesPopup?.subTitle
        binding.tvBuyNowAmountColor?.text =
            getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
        binding.buyNowBtnColor.setOnClickListener {
            onPremiumCategoryBuyInternal(premiumCategoriesDialog, it)
        }
        binding.tvBottomText?.text = planResponse?.categoriesPopup?.bottomText
        binding.ivClose.setOnClickListener {
            closePremiumCategorySheet(
                premiumCategoriesDialog,
                it
            )
        }
        // Loads the category image into the sheet's image view.
        ImageManager.loadImage(binding.ivCategory, planResponse?.categoriesPopup?.image)
        // Opens fully expanded and cannot be dragged, so it closes only by the close icon, a buy
        // tap or cancel.
        premiumCategoriesDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        premiumCategoriesDialog.behavior.isDraggable = false

        premiumCategoriesDialog.setCancelable(true)
        premiumCategoriesDialog.setContentView(binding.root)
        premiumCategoriesDialog.show()
        premiumCategoriesDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The dismiss listener is attached after show(), and its handler does nothing.
        premiumCategoriesDialog.setOnDismissListener { dialog: DialogInterface ->
            onPremiumCategoryDismiss(
                dialog
            )
        }
    }

    /**
     * Builds the one-year sheet from planResponse.planDurationPopup. Its benefits list must be
     * present, or the !! below throws before the sheet is built.
     */
    private fun showOneYearPlanDialog() {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        val oneYearBenefitsDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = BsPlanDurationBinding.inflate(layoutInflater)
        // The benefit points come from the popup's benefits list and fill a vertical list in the
        // sheet.
        val pointsAdapter = PremiumPointsAdapter(requireContext(), planResponse?.planDurationPopup?.benefits!!)
        binding.tvTitle.text = planResponse?.planDurationPopup?.title
        binding.tvSubtitle.text = planResponse?.planDurationPopup?.subTitle
        binding.tvBuyNowAmountColor?.text =
            getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
        binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvPoints.setHasFixedSize(false)
        binding.rcvPoints.adapter = pointsAdapter
        binding.ivClose.setOnClickListener {
            closeOneYearPlanSheet(
                oneYearBenefitsDialog,
                it
            )
        }
        binding.buyNowBtnColor.setOnClickListener { onOneYearBuyInternal(oneYearBenefitsDialog, it) }
        oneYearBenefitsDialog.setCancelable(true)
        oneYearBenefitsDialog.behavior.isDraggable = false
        oneYearBenefitsDialog.setContentView(binding.root)
        oneYearBenefitsDialog.show()
        oneYearBenefitsDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        oneYearBenefitsDialog.setOnDismissListener { dialog: DialogInterface ->
            onOneYearPlanDialogDismiss(
                dialog
            )
        }
    }


    /**
     * Builds the unlimited-content sheet with a horizontal series row and a vertical benefits
     * list. Both lists in planResponse.unlimitedContentPopup must be non-null, or the !! calls
     * throw.
     */
    private fun showUnlimitedContentDialog() {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        val unlimitedContentDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = BsUnlimitedContentBinding.inflate(layoutInflater)
        // The sheet cannot be built unless a plan response has already been stored in
        // planResponse.
        val seriesAdapter =
            UnlimitedSeriesAdapter(requireContext(), planResponse?.unlimitedContentPopup?.seriesList!!)
        val pointsAdapter = PremiumPointsAdapter(requireContext(), planResponse?.unlimitedContentPopup?.benefits!!)
        binding.tvTitle.text = planResponse?.unlimitedContentPopup?.title
        binding.tvSubtitle.text = planResponse?.unlimitedContentPopup?.subTitle
        binding.tvBuyNowAmountColor?.text =
            getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
        // Series scroll sideways; benefits below them scroll vertically.
        binding.rcvSeries?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rcvSeries.setHasFixedSize(false)
        binding.rcvSeries.adapter = seriesAdapter
        binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvPoints.setHasFixedSize(false)
        binding.rcvPoints.adapter = pointsAdapter
        binding.ivClose.setOnClickListener { v: View ->
            closeUnlimitedContentSheet(
                unlimitedContentDialog,
                v
            )
        }
        binding.buyNowBtnColor.setOnClickListener {
            onUnlimitedContentBuyInternal(unlimitedContentDialog, it)
        }
        unlimitedContentDialog.setCancelable(true)
        unlimitedContentDialog.behavior.isDraggable = false
        unlimitedContentDialog.setContentView(binding.root)
        unlimitedContentDialog.show()
        unlimitedContentDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        unlimitedContentDialog.setOnDismissListener { dialog: DialogInterface ->
            onUnlimitedContentDialogDismiss(
                dialog
            )
        }
    }


    private fun onUnlimitedContentDialogDismiss(dialog: DialogInterface) {}

    private fun onOneYearPlanDialogDismiss(dialog: DialogInterface) {}

    private fun closeUnlimitedContentSheet(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    private fun closeOneYearPlanSheet(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    private fun closePremiumCategorySheet(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Builds the chat-group sheet from planResponse.whatsappPopup, whose benefits list must be
     * non-null. A "viewed" funnel event is logged each time the sheet is built.
     */
    private fun showWhatsappChatGroupDialog() {
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        val whatsappChatDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = BsChatGroupDialogueBinding.inflate(layoutInflater)
        val pointsAdapter = PremiumPointsAdapter(requireContext(), planResponse?.whatsappPopup?.benefits!!)

        binding.tvTitle.text = planResponse?.whatsappPopup?.title
        binding.tvSubTitle.text = planResponse?.whatsappPopup?.subTitle
        binding.tvBuyNowAmountColor?.text =
            getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
        binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvPoints.setHasFixedSize(false)
        binding.rcvPoints.adapter = pointsAdapter
        binding.ivClose.setOnClickListener { v: View ->
            closeWhatsappChatGroupSheet(
                whatsappChatDialog,
                v
            )
        }
        // The event name is sent with the spelling "whatapp" as written.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_viewed")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("discounted_amount", premiumItemPlan?.discountedPrice)
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .send()
        binding.buyNowBtnColor.setOnClickListener {
            onWhatsappChatBuyInternal(whatsappChatDialog, it)
        }
        whatsappChatDialog.setCancelable(true)
        whatsappChatDialog.behavior.isDraggable = false
        whatsappChatDialog.setContentView(binding.root)
        whatsappChatDialog.show()
        whatsappChatDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        whatsappChatDialog.setOnDismissListener { dialog: DialogInterface ->
            onWhatsappChatGroupDialogDismiss(
                dialog
            )
        }
    }

    private fun onWhatsappChatGroupDialogDismiss(dialog: DialogInterface) {}

    /**
     * Logs "whatapp_chat_popup_buy_click", opens billing for the chosen plan and closes the chat
     * sheet.
     */
    private fun onWhatsappChatBuyInternal(whatsappChatGroupDialog: BottomSheetDialog, v: View?) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_buy_click")
            .addProperty("screen", "renewal")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("discounted_amount", premiumItemPlan?.discountedPrice)
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .send()
        openPlayBillingOrPaymentScreen(
            premiumItemPlan,series,"renewal",sourceScreen,sourceSection,
        )
        whatsappChatGroupDialog.dismiss()
    }

    private fun closeWhatsappChatGroupSheet(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Gives the index of the first fully visible list row, or RecyclerView.NO_POSITION (-1) when
     * no row is fully on screen. The cast needs nonRcvItems to hold a LinearLayoutManager, which
     * setNonPremiumSeriesItems sets.
     */
    private val currentItem: Int
        get() {
            val linearLayoutManager = (binding.nonRcvItems?.layoutManager as LinearLayoutManager)
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        }

    /**
     * Sends feedback by email when isOnlyEmail is true. Otherwise it opens a WhatsApp chat when
     * that app is installed and falls back to email when it is not. The contact number and address
     * come from remote config.
     */
    fun launchSendFeedbackIntent1(message: String, isOnlyEmail: Boolean = false) {
        val urlNumber = FirebaseRemoteConfigManager.getString("feedback_contact_no")
        val emailId = FirebaseRemoteConfigManager.getString("feedback_email_id")
        val locale = SharedPreferenceManager.getAppLanguageEnum()
        // The message puts fixed app version lines, device OS, SDK level, maker and model, app
        // language and network operator ahead of the user's text.
        val msg = "Version Code - 240011216\nApp Version - 1.12.16\nDevice OS - ${Build.VERSION.RELEASE}\n" +
                "SDK version - ${Build.VERSION.SDK_INT}\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "App Language - ${locale.slug}\nNetwork Operator - ${SharedPreferenceManager.getNetworkOperatorName()}\n" +
                "Feedback:\n\n\n $message"
        // Email uses ACTION_SENDTO with a bare mailto URI, so only mail apps can handle it.
        if (isOnlyEmail) {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnova")
            intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
            intent.putExtra(Intent.EXTRA_TEXT, msg)
            // The activity is started only when some app can handle the intent, so a device
            // without a mail app gets no response and no crash. activity!! requires the fragment
            // to be attached.
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(intent)
            }
        } else {
            // The installed-app check is done on the package name "com.whatsapp".
            if (CommonUtil.isAppInstalled(requireActivity(), "com.whatsapp")) {
                // The message is URI-encoded so its newlines and spaces survive as one query
                // parameter of the chat link.
                val url = "http://api.whatsapp.com/send?phone=$urlNumber&text=${Uri.encode(msg)}"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } else {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnova")
                intent.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                intent.putExtra(Intent.EXTRA_TEXT, msg)
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Calls the view model's destroy when the fragment itself is destroyed, not when only its view
     * is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    companion object {
        /**
         * Gives the simple class name, for use as a fragment tag.
         */
        val TAG = RenewalFragment::class.java.simpleName

        /**
         * Builds the fragment with optional launch arguments. The plan id is passed as a string
         * and parsed to Int in onViewCreated.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            coupon: String? = null,
            planId: String? = null,
            screen: String? = null
        ): RenewalFragment {
            return RenewalFragment().apply {
                arguments = Bundle().apply {
                    // Only non-null values are stored, so onViewCreated's containsKey checks leave
                    // defaults in place for anything omitted.
                    sourceScreen?.let { putString("source_screen", it) }
                    sourceSection?.let { putString("source_section", it) }
                    screen?.let { putString("screen", it) }
                    coupon?.let { putString("coupon_code", it) }
                    planId?.let { putString("plan_id", it) }
                }
            }
        }
    }
}
