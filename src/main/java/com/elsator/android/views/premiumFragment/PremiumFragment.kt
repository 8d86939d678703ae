/*
 * Drives the premium paywall screen. It asks PremiumViewModel for plan data, builds the rows of a
 * NonPremiumHomeItemsAdapter from the answer, and sends the chosen PremiumItemPlan to
 * PaymentActivityV3 when a buy button is pressed. The view model reports back through the
 * PremiumModule.Listener callbacks. Whether nonRcvItems already holds rows decides if a response
 * rebuilds the whole list or only swaps the plans. The fields premiumItemPlan, planResponse and
 * enteredCouponCode carry state between the adapter listener, the coupon callbacks and the
 * bottom-sheet offers. Most user actions are also logged through EventsManager and the Singular
 * SDK.
 */
package com.elsator.android.views.premiumFragment

import animation.AnimationUtils2
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.BuildConfig
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumHomeApiResponse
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
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.NonPremiumHomeItemsAdapter
import com.elsator.android.views.commonAdapter.PremiumHomeItemsAdapter
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.videoActivity.VideoActivity
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular as SingularTracker
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONObject

/**
 * Owns the view binding and the view model, and receives plan, home-item and coupon results as the
 * view model's listener. The anonymous listener built in setNonPremiumSeriesItems routes adapter
 * events back into this fragment's methods. setSeriesInfo and refresh touch binding, so they may
 * only be called once the view has been created.
 */
class PremiumFragment : BaseFragment(), PremiumModule.Listener {

    /**
     * Epoch milliseconds taken when the view is created.
     */
    var startTime: Long = 0
    var callApiOnResume = true
    private lateinit var binding: FragmentElsatorPremiumBinding
    /**
     * Plan that the main button and every sheet button pay for. Each plans response chooses it,
     * onPlanChanged replaces it, and it is passed to PaymentActivityV3. It stays null until a
     * response that carries plans arrives.
     */
    private var premiumItemPlan: PremiumItemPlan? = null
    var premiumHomeAdapter: PremiumHomeItemsAdapter? = null
    var nonPremiumHomeAdapter: NonPremiumHomeItemsAdapter? = null
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    var viewModel: PremiumViewModel? = null
    /**
     * Entry point of the user, sent as source_screen in every analytics event. It defaults to
     * "premium_tab" and is overwritten by setSeriesInfo and refresh. When it equals "quiz",
     * onPremiumPlanAPISuccess shows the coupon-applied banner.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    /**
     * Code the user last typed, picked, or got from a timer. It is reported in the "invalid"
     * coupon events, handed to the adapter as errorCouponCode on failure, and then reset to null.
     */
    var enteredCouponCode = null as String?
    var enteredCouponCodeViaURI = null as String?
    var enteredCouponTimerViaURI = null as String?
    private var isFirstTimeVisible = false
    /**
     * Series that led here, set by setSeriesInfo. Only its id, title and slug are read, for
     * analytics and for PaymentActivityV3.
     */
    private var series: Series? = null
    /**
     * Last successful plans response. The bottom-sheet offers read their titles, benefits and
     * images from it, so those sheets only have content after a load has succeeded.
     */
    private var planResponse: PremiumPlansResponse? = null
    /**
     * Makes "premium_tab_api_loaded" fire once per fragment instance, whichever of the plan or
     * home-item calls succeeds first. Unlike isFirstTimeVisible, it is not reset when the view is
     * destroyed.
     */
    private var isAPILoadEventCalled = false
    /**
     * Raised by setSeriesInfo for the "whatsapp_banner" section. The next successful plan response
     * consumes it and opens the chat offer once planResponse holds that popup's data.
     */
    private var showWhatsappChatPopup = false
    /**
     * Becomes true once the user removes a coupon. From then on, setSeriesInfo passes false
     * instead of true as the second argument of getPremiumPlanDetails.
     */
    var couponRemoved = false
    /**
     * Latest plan list, replaced by each response that carries a non-empty plans list.
     */
    private var premiumItemPlans = ArrayList<PremiumItemPlan>()
    var paymentInstrument:String? = null
    var paymentInstrumentGroup: String? = null


    companion object {
        /**
         * Simple class name of this fragment.
         */
        val TAG: String = PremiumFragment::class.java.simpleName

        fun newInstance(): PremiumFragment {
            return PremiumFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElsatorPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives individual views, so it is released only when the fragment
        // itself is destroyed, not in onDestroyView.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val duration: Long = System.currentTimeMillis()
        // Clearing this lets onResume request the plans again after a new view is created.
        isFirstTimeVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTime = System.currentTimeMillis()

        // Scoped to this fragment, so the same PremiumViewModel, including its isPlanLoaded flag,
        // survives view recreation for as long as the fragment lives.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(this)
        )[PremiumViewModel::class.java]

        binding.buyNowBtnColor.setOnClickListener {
            onBuyNowAction()
        }

        // The retry button of the error state reloads the plan details for both error kinds; a
        // null status is ignored. The retry reuses the coupon that arrived via a URI, so a retry
        // after refresh asks for the same coupon again.
        binding.states.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                status?.let {
                    binding.states.visibility = View.GONE
                    binding.preloader.visibility = View.VISIBLE
                    viewModel?.getPremiumPlanDetails(
                        false,
                        enteredCouponCodeViaURI == null,
                        enteredCouponCodeViaURI
                    )
                }
            }
        })
        // Pull-to-refresh on the premium home list reloads page 1 of the home items, not the
        // plans.
        binding.swipeToRefresh.setOnRefreshListener {
            onPremiumRefreshAction()
        }
        // The plan list has no pull gesture. It is reloaded through refresh, setSeriesInfo or the
        // coupon actions instead.
        binding.nonPremiumSwipeToRefresh.isEnabled = false
        // Builds the plan list adapter before any response can arrive. The first
        // onPremiumPlanAPISuccess then finds an empty adapter and takes the full-build path.
        setNonPremiumSeriesItems()
    }


    private fun onPremiumRefreshAction() {
        // The swipe spinner stops at once and the preloader shows progress instead. Old rows are
        // cleared so that the page-1 result replaces them rather than being appended.
        binding.swipeToRefresh.isRefreshing = false
        binding.preloader.visibility = View.VISIBLE
        premiumHomeAdapter?.clearData()
        viewModel?.fetchPremiumHomeItems(1)
    }

    override fun onResume() {
        super.onResume()
        // isVisible keeps a hidden fragment from loading or logging views. The flag makes this
        // block run once per view, even though onResume repeats each time the screen returns.
        if (!isFirstTimeVisible && isVisible) {
            isFirstTimeVisible = true
            binding.preloader.visibility = View.VISIBLE
            // The second argument is true only when no coupon arrived through a URI, and that
            // coupon (or null) is passed as the third.
            viewModel?.getPremiumPlanDetails(
                false,
                enteredCouponCodeViaURI == null,
                enteredCouponCodeViaURI
            )

            // Two funnel events and a Singular content-view event record the paywall view together
            // with the series that led here. The series fields are null when setSeriesInfo has
            // supplied none.
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "premium_tab")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .sendToWebEngageAsWell()
                .send()

            EventsManager
                .setEventName("paywall_viewed")
                .addProperty("screen", "premium_tab")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .sendToWebEngageAsWell()
                .send()

            val properties1 = JSONObject()
            properties1.put(Attributes.sngAttrContentType.toString(), "premium_tab")
            properties1.put(Attributes.sngAttrContentId.toString(), series?.id)
            properties1.put(Attributes.sngAttrContent.toString(), series?.title)
            SingularTracker.eventJSON(Events.sngContentView.toString(), properties1)

            EventsManager
                .setEventName("premium_tab_viewed")
                .send()

        }
    }


    /**
     * The body runs only while the host activity is alive and the fragment is attached, because
     * the response can arrive after the user has left the screen.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        activity.also {
            if (it != null && !it.isFinishing && isAdded) {
                // Stored before the rows are built, because isFreeUser and the offer sheets read
                // planResponse rather than response.
                planResponse = response
                binding.nonPremiumSwipeToRefresh.visibility = View.VISIBLE
                binding.states.visibility = View.GONE
                binding.preloader.visibility = View.GONE
                binding.buyNowBtnColor.visibility = View.VISIBLE
                // Resets the colours of the coupon banner on every load. The quiz flow below and
                // onCouponCodeAppliedSuccess later fade this banner in.
                binding.couponAppliedSuccessDialog.tvAppliedTitle.setTextColor(Color.parseColor("#ffffff"))
                binding.couponAppliedSuccessDialog.topCouponAppliedLayout.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
                binding.couponAppliedSuccessDialog.innerCouponAppliedLayout.setBackgroundResource(R.drawable.coupon_code_applied_dark_animation_bg)


                // An empty adapter means a first load, or a list cleared by refresh or
                // setSeriesInfo, so the whole row list is built. Otherwise only the plans are
                // updated in place. A missing adapter gives null here, which also fails the test
                // and leads to the update branch.
                if (binding.nonRcvItems?.adapter?.itemCount == 0) {
                    // A null cta keeps the button's current text.
                    response.cta?.let {
                        binding.tvBuyNowColor.text = it
                    }
                    val items = ArrayList<NonPremiumItem>()
                    // The cohort is compared ignoring case, so "FREE_USER" counts as free, and a
                    // missing cohort counts as not free. Free users get banner, plans, series,
                    // creator, user and FAQ rows. Others get banner, learning, plans, series,
                    // category, benefits and FAQ rows.
                    val isFreeUser = planResponse?.userCohort?.equals("free_user", true) ?: false
                    if (isFreeUser) {

                        // Positional NonPremiumItem for the top image banner. It carries
                        // paywallImageV1, isBannerClickable, whether sourceSection is
                        // "whatsapp_banner" (null when no section is set) and the left and right
                        // category images, under a fixed title string.
                        val banner = NonPremiumItem(
                            null, "Some Banner", null, null, response.paywallImageV1, null, null, 0L, null,
                            null, null, null, response.isBannerClickable, sourceSection?.equals("whatsapp_banner"),
                            null, null, null, null, null, null, false, null,
                            response.leftCategoryImage, response.rightCategoryImage
                        )
                        items.add(banner)


                        // A missing or empty plans list adds no plans row and leaves
                        // premiumItemPlan unchanged.
                        response.plans?.let {
                            if (it.isNotEmpty()) {
                            premiumItemPlans = response.plans as ArrayList<PremiumItemPlan>
                            // The first plan flagged isSelected wins and stops the loop. Index 0
                            // is used only while premiumItemPlan is still null after that loop.
                            for (plan in it) {
                                if (plan.isSelected) {
                                    premiumItemPlan = plan
                                    break
                                }
                            }
                            if (premiumItemPlan == null) {
                                premiumItemPlan = it[0]
                            }

                            // The plans row carries the coupon timer only when the countdown end
                            // is more than 5000 ms away. Example: an end of 12:00:10 at 12:00:03
                            // gives 7000 ms, so the timer is shown; at 12:00:06 it gives 4000 ms
                            // and the row is built without it. A blank or missing countdown also
                            // builds the row without a timer.
                            response.couponTimer?.countdownTimer?.let { couponTime ->
                                if (CommonUtil.textIsNotEmpty(couponTime)) {
                                    // The countdown string is parsed into a Calendar and compared
                                    // with the device clock, so a wrong device time moves the
                                    // moment the timer is dropped.
                                    val calendar = TimeUtils.string2Calendar(couponTime)
                                    val currentTime = Calendar.getInstance()
                                    val diffInMillis = (calendar.timeInMillis - currentTime.timeInMillis)
                                    if (diffInMillis > 5000) {
                                        items.add(
                                            NonPremiumItem(
                                                plans = response.plans,
                                                benefitsTitle = response.benefitsTitle,
                                                couponTimer = response.couponTimer,
                                            )
                                        )
                                    } else {
                                        items.add(
                                            NonPremiumItem(
                                                plans = response.plans,
                                                benefitsTitle = response.benefitsTitle,
                                            )
                                        )
                                    }
                                } else {
                                    items.add(
                                        NonPremiumItem(
                                            plans = response.plans,
                                            benefitsTitle = response.benefitsTitle,
                                        )
                                    )
                                }
                            } ?: run {
                                items.add(
                                    NonPremiumItem(
                                        plans = response.plans,
                                        benefitsTitle = response.benefitsTitle,
                                    )
                                )
                            }

                        }
                        }

                        //  Add Series Row
                        response.seriesItem?.let {
                            // Each optional section adds one row only when the response contains
                            // it. The rows follow this fixed order, whatever order the fields had
                            // in the response.
                            items.add(NonPremiumItem(seriesItem = it))
                        }


                        //  Add Creator Row
                        response.creatorItem?.let {
                            items.add(NonPremiumItem(creatorItem = it))
                        }


                        //  Add User  Row
                        response.userItem?.let {
                            items.add(NonPremiumItem(userItem = it))
                        }

                        //  Add FAQ Row
                        response.faq?.let {
                            items.add(NonPremiumItem(faq = it))
                        }
                    } else {

                    // With exactly one decoration present (the _24sdp one from
                    // setNonPremiumSeriesItems), it is swapped for one built with _16sdp. Checking
                    // the count keeps repeated loads from stacking decorations.
                    if (binding.nonRcvItems?.itemDecorationCount == 1) {
                        binding.nonRcvItems.removeItemDecorationAt(0)
                        binding.nonRcvItems.addItemDecoration(
                            ItemDecoration(
                                0, 0, 0, resources.getDimensionPixelSize(R.dimen._16sdp), 0, 0, true
                            )
                        )
                    }


                    //  Add Banner Row
                    response.banner?.let {
                        // Non-free users start with the banner and learning rows instead of the
                        // image banner used for free users.
                        items.add(NonPremiumItem(postPreBanner = it))
                    }

                    //  Add Learning Row
                    response.learningRow?.let {
                        items.add(NonPremiumItem(postPreLearning = it))
                    }


                    //  Add Plans Row
                    response.plans?.let {
                        // Same plan choice and same 5000 ms timer rule as in the free-user branch
                        // above.
                        if (it.isNotEmpty()) {
                            premiumItemPlans = response.plans as ArrayList<PremiumItemPlan>
                            for (plan in it) {
                                if (plan.isSelected) {
                                    premiumItemPlan = plan
                                    break
                                }
                            }
                            if (premiumItemPlan == null) {
                                premiumItemPlan = it[0]
                            }

                            response.couponTimer?.countdownTimer?.let { couponTime ->
                                if (CommonUtil.textIsNotEmpty(couponTime)) {
                                    val calendar = TimeUtils.string2Calendar(couponTime)
                                    val currentTime = Calendar.getInstance()
                                    val diffInMillis = (calendar.timeInMillis - currentTime.timeInMillis)
                                    if (diffInMillis > 5000) {
                                        items.add(
                                            NonPremiumItem(
                                                plans = response.plans,
                                                benefitsTitle = response.benefitsTitle,
                                                couponTimer = response.couponTimer,
                                            )
                                        )
                                    } else {
                                        items.add(
                                            NonPremiumItem(
                                                plans = response.plans,
                                                benefitsTitle = response.benefitsTitle,
                                            )
                                        )
                                    }
                                } else {
                                    items.add(
                                        NonPremiumItem(
                                            plans = response.plans,
                                            benefitsTitle = response.benefitsTitle,
                                        )
                                    )
                                }
                            } ?: run {
                                items.add(
                                    NonPremiumItem(
                                        plans = response.plans,
                                        benefitsTitle = response.benefitsTitle,
                                    )
                                )
                            }

                        }
                    }

                    //  Add Series Row
                    response.seriesItem?.let {
                        items.add(NonPremiumItem(seriesItem = it))
                    }

                    //  Add Category Row
                    response.newSeriesCategoryRow?.let {
                        // The category row is stored in the categoriesPopup slot of
                        // NonPremiumItem.
                        items.add(NonPremiumItem(categoriesPopup = it))
                    }



                    //  Add Benefits Row
                    response.benefits?.let {
                        items.add(NonPremiumItem(benefits = it))
                    }

                    //  Add FAQ Row
                    response.faq?.let {
                        items.add(NonPremiumItem(faq = it))
                    }



                    // Only non-free users get the separator, the gradient button background and a
                    // transparent background behind the amount.
                    binding.buyCtaSep.visibility = View.VISIBLE
                    binding.buyNowBtnInnerCont.setBackgroundResource(R.drawable.paywall_btn_gradient2)
                    binding.tvBuyNowAmountColor.setBackgroundColor(Color.parseColor("#00000000"))
                    }


                    // Both cohort branches end here, so the button shows the discounted price of
                    // the plan chosen above.
                    binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())

                    // The adapter's appliedCouponItem is the plan the list marks. The coupon
                    // events and the saved-amount text below read this plan, not premiumItemPlan.
                    nonPremiumHomeAdapter?.appliedCouponItem =
                        premiumItemPlan
                    EventsManager.setEventName("image_load_started")
                        .addProperty("timestamp", System.currentTimeMillis())
                        .send()

                    // The cohort is handed over before addData, so the adapter already has it when
                    // the new rows arrive.
                    nonPremiumHomeAdapter?.userCohort = response.userCohort
                    nonPremiumHomeAdapter?.addData(
                        items
                    )

                } else {
                    // On later responses the rows stay and only the plans are swapped. The loop
                    // does not break, so the last plan that is selected or has a valid coupon
                    // wins: with [A selected, B coupon valid], B is chosen. With no match,
                    // premiumItemPlan keeps its value.
                    if (!response.plans.isNullOrEmpty()) {
                        nonPremiumHomeAdapter?.appliedCouponItem = null
                        for (plan in response.plans) {
                            if (plan.isSelected || (plan.isCouponValid == true)) {
                                premiumItemPlan = plan
                            }
                        }
                        nonPremiumHomeAdapter?.appliedCouponItem = premiumItemPlan
                        nonPremiumHomeAdapter?.updatePremiumItemPlan(
                            response.plans
                        )
                        binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
                    }
                }

                // isPlanLoaded lives on the view model. The "default_applied" coupon event
                // therefore fires only for that view model's first plan load, and only when the
                // marked plan's coupon is valid.
                if (viewModel?.isPlanLoaded == false) {
                    val isCouponValid = nonPremiumHomeAdapter?.appliedCouponItem != null
                            && (nonPremiumHomeAdapter?.appliedCouponItem!!.isCouponValid == true)
                    if (isCouponValid) {
                        EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", "coupon")
                            .addProperty("screen", "premium_tab")
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("coupon_status", "default_applied")
                            .addProperty("coupon_code", nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                            .sendToWebEngageAsWell()
                            .send()
                    }
                }
                viewModel?.isPlanLoaded = true

                // A user coming from the quiz with a valid coupon sees the applied banner. It
                // fades in over 300 ms, stays for 3000 ms, fades out over 300 ms and is hidden 300
                // ms later.
                if (sourceScreen.equals("quiz")) {
                    if (premiumItemPlan?.isCouponValid == true) {
                        // The saved amount is the marked plan's originalPrice minus its
                        // discountedPrice: 999 and 699 give "300" for the _save_percent1 string.
                        binding.couponAppliedSuccessDialog.tvAmountSaved1.text =
                            getString(R.string._save_percent1, nonPremiumHomeAdapter?.appliedCouponItem?.originalPrice?.minus(nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice!!).toString())

                        binding.couponAppliedSuccessDialog.root?.let {
                            AnimationUtils2.animateView(it, "FADE_IN", 300L) }
                        binding.couponAppliedSuccessDialog.tvAppliedTitle.text =
                            getString(R.string.newbie_applied, nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                        binding.tvBuyNowAmountColor.text = getString(R.string.amount1, nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString())
                        binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                        // The delays are nested: the hide is scheduled only after the fade-out
                        // starts, which gives the 300 ms fade time to finish.
                        Handler().postDelayed({
                            binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animateView(it, "FADE_OUT", 300L) }
                            Handler().postDelayed({
                                binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                            }, 300)
                        }, 3000)
                    }
                }

                // The flag is cleared before the sheet opens, so a later response does not open it
                // again.
                if (showWhatsappChatPopup) {
                    showWhatsappChatPopup = false
                    showWhatsappChatGroupDialog()
                }

                // Shared with onPremiumHomeItemsAPISuccess, so only the first success of either
                // call sends this event.
                if (!isAPILoadEventCalled) {
                    isAPILoadEventCalled = true
                    EventsManager.setEventName("premium_tab_api_loaded").send()
                }
            }
        }

    }

    /**
     * A failure keeps any rows already on screen and shows the error state only when the list is
     * empty. CONNECTION_OFF gets the no-network texts; any other code shows the server message
     * under an empty title. Both retry through the listener set in onViewCreated.
     */
    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        activity.also {
            if (it != null && !it.isFinishing && isAdded) {
                binding.preloader.visibility = View.GONE
                if (binding.nonRcvItems?.adapter?.itemCount == 0) {
                    binding.states.visibility = View.VISIBLE
                    if (errorCode == HTTPStatus.CONNECTION_OFF.code) {
                        binding.states.setData(
                            title = getString(R.string.no_network),
                            description = getString(R.string.connection_off),
                            proceedText = getString(R.string.retry),
                            proceedData = HTTPStatus.CONNECTION_OFF
                        )
                    } else {
                        binding.states.setData(
                            title = "",
                            description = message,
                            proceedText = getString(R.string.retry),
                            proceedData = HTTPStatus.NO_CONTENT
                        )
                    }
                }

                // The failure is logged even when existing content stays on screen.
                EventsManager.setEventName("premium_tab_api_failure")
                    .addProperty("status_code", errorCode)
                    .addProperty("error_message", message)
                    .send()
            }
        }
    }

    /**
     * Main buy button. It logs the funnel click, buy_clicked and a Singular add-to-cart event,
     * then opens PaymentActivityV3 with the current plan and series. Either one is null if nothing
     * has been loaded or set yet.
     */
    private fun onBuyNowAction() {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .sendToWebEngageAsWell()
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .sendToWebEngageAsWell()
            .send()

        val properties = JSONObject()
        properties.put(Attributes.sngAttrContentType.toString(), "premium_tab")
        properties.put(Attributes.sngAttrContentId.toString(), series?.id)
        properties.put(Attributes.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(Events.sngAddToCart.toString(), properties)

        PaymentActivityV3.start(requireActivity(), premiumItemPlan, series, "premium_tab", sourceScreen, sourceSection)
    }

    /**
     * Home items arrive page by page and are appended. An empty or missing page only hides the
     * preloader and the error state.
     */
    override fun onPremiumHomeItemsAPISuccess(response: PremiumHomeApiResponse) {
        activity.also {
            if (it != null && !it.isFinishing && isAdded) {
                binding.states.visibility = View.GONE
                binding.preloader.visibility = View.GONE
                response.items?.let { list ->
                    if (list.isNotEmpty()) {
                        binding.swipeToRefresh.visibility = View.VISIBLE
                        // item_count_in_page records the size of this page, and hasMore is passed
                        // to addData together with a copy of the list.
                        premiumHomeAdapter?.item_count_in_page = response.items?.size ?: 0
                        premiumHomeAdapter?.addData(ArrayList(list), response.hasMore)
                    }
                }

                if (!isAPILoadEventCalled) {
                    isAPILoadEventCalled = true
                    EventsManager.setEventName("premium_tab_api_loaded").send()
                }
            }
        }
    }

    /**
     * Same handling as the plan failure, but keyed on premiumHomeAdapter; a null adapter also
     * counts as empty.
     */
    override fun onPremiumHomeItemsAPIFailure(errorCode: Int, message: String) {
        activity.also {
            if (it != null && !it.isFinishing && isAdded) {
                binding.preloader.visibility = View.GONE
                if (premiumHomeAdapter == null || premiumHomeAdapter?.itemCount == 0) {
                    binding.states.visibility = View.VISIBLE
                    if (errorCode == HTTPStatus.CONNECTION_OFF.code) {
                        binding.states.setData(
                            title = getString(R.string.no_network),
                            description = getString(R.string.connection_off),
                            proceedText = getString(R.string.retry),
                            proceedData = HTTPStatus.CONNECTION_OFF
                        )
                    } else {
                        binding.states.setData(
                            title = "",
                            description = message,
                            proceedText = getString(R.string.retry),
                            proceedData = HTTPStatus.NO_CONTENT
                        )
                    }
                }

                EventsManager.setEventName("premium_tab_api_failure")
                    .addProperty("status_code", errorCode)
                    .addProperty("error_message", message)
                    .send()
            }
        }
    }

    /**
     * Returns the first fully visible plan row, or RecyclerView.NO_POSITION (-1) when no row is
     * fully visible. It relies on the LinearLayoutManager set in setNonPremiumSeriesItems.
     */
    private fun getCurrentItem(): Int {
        return (binding.nonRcvItems.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    fun scrollToPosition(): Boolean {
        return false
    }

    /**
     * Bottom sheet for the one-year plan offer, built from planResponse.planDurationPopup. Inside
     * this and the other sheet builders, the local binding shadows the fragment's, so every
     * binding reference refers to the sheet's own views.
     */
    private fun showOneYearPlanDialog() {
        activity?.let {
            if (!it.isFinishing && isAdded) {
                val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
                val binding = BsPlanDurationBinding.inflate(layoutInflater)
                val listAdapter =
                    PremiumPointsAdapter(requireContext(), planResponse?.planDurationPopup?.benefits!!)

                binding.tvTitle.text = planResponse?.planDurationPopup?.title
                binding.tvSubtitle.text = planResponse?.planDurationPopup?.subTitle


                binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
                binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
                binding.rcvPoints.setHasFixedSize(false)
                binding.rcvPoints.adapter = listAdapter

                binding.ivClose.setOnClickListener { dialog.dismiss() }

                // The sheet's button pays for the plan currently chosen on the screen; the popup
                // supplies only text and benefits.
                binding.buyNowBtnColor.setOnClickListener { onOneYearPlanClick(dialog) }

                dialog.setCancelable(true)
                // The sheet cannot be dragged. It closes through the close icon, back, a touch
                // outside (it is cancelable) or a buy.
                dialog.behavior.isDraggable = false
                dialog.setContentView(binding.root)
                dialog.show()
                // Keeps the keyboard hidden while the sheet is up, for example after the user has
                // typed into the coupon field.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setOnDismissListener { }
            }
        }
    }

    /**
     * Follows the same buy path as onBuyNowAction, with status "one_year_icon_buy_click" and the
     * plan id, coupon code and both prices added. The sheet is dismissed after PaymentActivityV3
     * is started.
     */
    private fun onOneYearPlanClick(dialog: BottomSheetDialog) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "one_year_icon_buy_click")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()


        val properties = JSONObject()
        properties.put(Attributes.sngAttrContentType.toString(), "premium_tab")
        properties.put(Attributes.sngAttrContentId.toString(), series?.id)
        properties.put(Attributes.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(Events.sngAddToCart.toString(), properties)

        PaymentActivityV3.start(requireActivity(), premiumItemPlan, series, "premium_tab", sourceScreen, sourceSection)
        dialog.dismiss()
    }

    /**
     * Sheet for the categories offer, built from planResponse.categoriesPopup and opened by
     * onBannerMoreSeriesClicked. It is set to expanded before its content is attached, and it buys
     * through onPremiumCategoryBuy.
     */
    private fun showPremiumCategoryDialog() {
        activity?.let {
            if (!it.isFinishing && isAdded) {
                val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
                val binding = BsPremiumCategoriesBinding.inflate(layoutInflater)

                binding.tvTitle.text = planResponse?.categoriesPopup?.title
                binding.tvSubtitle.text = planResponse?.categoriesPopup?.subTitle
                binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())

                binding.buyNowBtnColor.setOnClickListener {
                    onPremiumCategoryBuy(dialog)
                }

                binding.tvBottomText.text = planResponse?.categoriesPopup?.bottomText

                binding.ivClose.setOnClickListener {
                    dialog.dismiss()
                }

                ImageManager.loadImage(binding.ivCategory, planResponse?.categoriesPopup?.image)

                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.behavior.isDraggable = false
                dialog.setCancelable(true)
                dialog.setContentView(binding.root)
                dialog.show()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setOnDismissListener { }
            }
        }
    }

    /**
     * Logs status "ten_thousand_series_buy_click"; otherwise it runs the same event, payment and
     * dismiss sequence as the other sheet buys.
     */
    private fun onPremiumCategoryBuy(dialog: BottomSheetDialog) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "ten_thousand_series_buy_click")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()


        val properties = JSONObject()
        properties.put(Attributes.sngAttrContentType.toString(), "premium_tab")
        properties.put(Attributes.sngAttrContentId.toString(), series?.id)
        properties.put(Attributes.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(Events.sngAddToCart.toString(), properties)

        PaymentActivityV3.start(requireActivity(), premiumItemPlan, series, "premium_tab", sourceScreen, sourceSection)
        dialog.dismiss()
    }

    /**
     * Sheet for the unlimited-content offer. It shows a horizontal list of the popup's series
     * above a vertical list of its benefits, both taken from planResponse.unlimitedContentPopup.
     */
    private fun showUnlimitedContentDialog() {
        activity?.let {
            if (!it.isFinishing && isAdded) {
                val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
                val binding = BsUnlimitedContentBinding.inflate(layoutInflater)
                val unlimitedSeriesAdapter = UnlimitedSeriesAdapter(requireContext(), planResponse?.unlimitedContentPopup?.seriesList!!)
                val listAdapter = PremiumPointsAdapter(requireContext(), planResponse?.unlimitedContentPopup?.benefits!!)


                binding.tvTitle.text = planResponse?.unlimitedContentPopup?.title
                binding.tvSubtitle.text = planResponse?.unlimitedContentPopup?.subTitle

                binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
                binding.rcvSeries.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                binding.rcvSeries.setHasFixedSize(false)
                binding.rcvSeries.adapter = unlimitedSeriesAdapter

                binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
                binding.rcvPoints.setHasFixedSize(false)
                binding.rcvPoints.adapter = listAdapter

                binding.ivClose.setOnClickListener { dialog.dismiss() }

                binding.buyNowBtnColor.setOnClickListener { onUnlimitedBuy(dialog) }

                dialog.setCancelable(true)
                dialog.behavior.isDraggable = false
                dialog.setContentView(binding.root)
                dialog.show()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setOnDismissListener { }
            }
        }
    }

    /**
     * Logs status "unlimited_icon_buy_click" before the shared payment and dismiss steps.
     */
    private fun onUnlimitedBuy(dialog: BottomSheetDialog) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()

        val properties = JSONObject()
        properties.put(Attributes.sngAttrContentType.toString(), "premium_tab")
        properties.put(Attributes.sngAttrContentId.toString(), series?.id)
        properties.put(Attributes.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(Events.sngAddToCart.toString(), properties)

        PaymentActivityV3.start(requireActivity(), premiumItemPlan, series, "premium_tab", sourceScreen, sourceSection)
        dialog.dismiss()
    }

    /**
     * Sheet for the chat-group offer, opened from its banner or after a "whatsapp_banner" load.
     * Each time it is shown, it sends a "whatapp_chat_popup_viewed" funnel event with the current
     * plan's prices.
     */
    private fun showWhatsappChatGroupDialog() {
        activity?.let {
            if (!it.isFinishing && isAdded) {
                val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
                val binding = BsChatGroupDialogueBinding.inflate(layoutInflater)
                val listAdapter =
                    PremiumPointsAdapter(requireContext(), planResponse?.whatsappPopup?.benefits!!)

                binding.tvTitle.text = planResponse?.whatsappPopup?.title
                binding.tvSubTitle.text = planResponse?.whatsappPopup?.subTitle

                binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
                binding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
                binding.rcvPoints.setHasFixedSize(false)
                binding.rcvPoints.adapter = listAdapter

                binding.ivClose.setOnClickListener { dialog.dismiss() }

                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "whatapp_chat_popup_viewed")
                    .addProperty("screen", "premium_tab")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
                    .addProperty("plan_id", premiumItemPlan?.id)
                    .addProperty("discounted_amount", premiumItemPlan?.discountedPrice)
                    .addProperty("original_amount", premiumItemPlan?.originalPrice)
                    .sendToWebEngageAsWell()
                    .send()
                binding.buyNowBtnColor.setOnClickListener { onWhatsappBuy(dialog) }

                dialog.setCancelable(true)
                dialog.behavior.isDraggable = false
                dialog.setContentView(binding.root)
                dialog.show()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                dialog.setOnDismissListener { }
            }
        }
    }

    /**
     * Logs status "whatapp_chat_popup_buy_click" before the shared payment and dismiss steps.
     */
    private fun onWhatsappBuy(dialog: BottomSheetDialog) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_buy_click")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", "premium_tab")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty(
                "discounted_amount",
                premiumItemPlan?.discountedPrice
            )
            .addProperty("original_amount", premiumItemPlan?.originalPrice)
            .sendToWebEngageAsWell()
            .send()

        val properties = JSONObject()
        properties.put(Attributes.sngAttrContentType.toString(), "premium_tab")
        properties.put(Attributes.sngAttrContentId.toString(), series?.id)
        properties.put(Attributes.sngAttrContent.toString(), series?.title)
        SingularTracker.eventJSON(Events.sngAddToCart.toString(), properties)

        PaymentActivityV3.start(requireActivity(), premiumItemPlan, series, "premium_tab", sourceScreen, sourceSection)
        dialog.dismiss()
    }

    /**
     * Sends feedback through a channel named in remote config. The path of "feedback_uri" selects
     * phone, sms, email or whatsapp and the target. The body lists app and device details, the
     * user's id and phone when a user is known, and the message. is_email forces the email route.
     */
    fun launchSendFeedbackIntent1(message: String, is_email: Boolean = false) {

        // Splits a comma separated list of numbers into trimmed entries
        fun stringToWords(s: String): List<String> {
            // Example: " 111, 222 " becomes ["111", "222"].
            return s.trim().splitToSequence(',').map { it.trim() }.toList()
        }

        val property_name = FirebaseRemoteConfigManager.getString("feedback_uri")
        val email_address = FirebaseRemoteConfigManager.getString("feedback_email_id")
        // Segment 1 of the configured path names the method and segment 2 the recipient. For
        // example, the path /feedback/sms/123 gives method "sms" and recipient "123". The list
        // must contain a segment equal to "feedback" and have at least three entries.
        val phone_num = Uri.parse(property_name).pathSegments
        // The body starts with VERSION_NAME, VERSION_CODE, the Android release, the SDK level, and
        // the manufacturer with the model, one per line.
        var app_version: String =
            "App Version - ${BuildConfig.VERSION_NAME}\nVersion Code -" + " ${BuildConfig.VERSION_CODE}" + "\nDevice OS - ${Build.VERSION.RELEASE}" + "\nSDK version - ${Build.VERSION.SDK_INT}" + "\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}"
        if (getSelfUser()?.id != null) {
            app_version = "$app_version\nUser Id - ${getSelfUser()?.id}"
            app_version = "$app_version\nUser Mobile - ${getSelfUser()?.phone}"
        }

        // A blank message adds no Feedback section; the two trailing newlines are added in every
        // case.
        if (!CommonUtil.textIsEmpty(message))
            app_version = "$app_version\nFeedback:\n\n\n $message"
        app_version = "$app_version\n \n"


        if (phone_num!=null) {
            if (phone_num!!.size > 0 && phone_num!!.contains("feedback")) {
                var method_name = phone_num!!.get(1).lowercase()
                var recipient = phone_num!!.get(2).lowercase()
                // Email is forced only after the recipient has been read, so the recipient still
                // comes from segment 2. When it has no "@", the email branch uses
                // feedback_email_id instead.
                if (is_email) method_name = "email"
                when (method_name) {
                    "phone" -> {
                        // ACTION_DIAL only fills in the dialer, and the user still places the
                        // call. A SecurityException is shown as a toast instead of crashing.
                        var i: Intent = Intent()
                        var uri: String = "tel:" + recipient
                        i.action = Intent.ACTION_DIAL
                        i.data = Uri.parse(uri)
                        //Handling the security exception from intent
                        try {
                            startActivity(i)
                        } catch (e: SecurityException) {
                            showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        }
                    }
                    "sms" -> {
                        // smsto addresses a messaging app to the recipient and prefills the body
                        // through the sms_body extra.
                        var uri: String = "smsto:" + recipient
                        var i: Intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
                        i.putExtra("sms_body", app_version)
                        //Handling the security exception from intent
                        try {
                            startActivity(i)
                        } catch (e: SecurityException) {
                            showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                        }
                    }
                    "email" -> {
                        // A bare mailto data URI plus EXTRA_EMAIL limits the choice to email apps.
                        // The intent starts only if some activity resolves it; otherwise nothing
                        // happens.
                        var i: Intent = Intent(Intent.ACTION_SENDTO)
                        i.data = Uri.parse("mailto:")
                        i.putExtra(
                            Intent.EXTRA_EMAIL,
                            if (!recipient.contains("@")) arrayOf(email_address) else arrayOf(recipient)
                        )
                        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                        i.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                        i.putExtra(Intent.EXTRA_TEXT, app_version)
                        if (i.resolveActivity((context as MainActivity).packageManager) != null) {
                            startActivity(i)
                        }
                    }
                    "whatsapp" -> {
                        // An empty recipient ends the method without sending any feedback.
                        if (!CommonUtil.textIsNotEmpty(recipient)) return
                        var phone_numbers = stringToWords(recipient)
                        // The recipient may list several comma-separated numbers, and one is
                        // picked at random: ["111", "222"] gives each a one-in-two chance.
                        var phone_nums = phone_numbers[phone_numbers.indices.random()]
                        // With the app installed, the message opens as a send link with the body
                        // URL-encoded. Otherwise the same body goes by email to feedback_email_id.
                        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("http://api.whatsapp.com/send?phone=$phone_nums&text=${Uri.encode(app_version)}")
                            startActivity(intent)
                        }
                        else {
                            var i: Intent = Intent(Intent.ACTION_SENDTO)
                            i.data = Uri.parse("mailto:")
                            i.putExtra(
                                Intent.EXTRA_EMAIL,
                                        arrayOf(email_address)
                            )
                            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Elsator")
                            i.putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                            i.putExtra(Intent.EXTRA_TEXT, app_version)
                            if (i.resolveActivity((context as MainActivity).packageManager) != null) {
                                startActivity(i)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Result of applying a coupon. The preloader is hidden before the activity check. Plan choice:
     * the last plan with a valid coupon, else the last selected plan, else the first plan. For
     * example, [A selected, B coupon valid] picks B, and [A, B selected] with no valid coupon
     * picks B.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        binding.preloader.visibility = View.GONE
        activity.also {
            if (it != null && !it.isFinishing) {

                // Both are cleared first, so no plan from before the coupon request survives. An
                // empty plans list returns with both still null.
                nonPremiumHomeAdapter?.appliedCouponItem = null
                premiumItemPlan = null
                Log.d("premiumItemPlan", "----111")
                if (response.plans.isNullOrEmpty())
                    return

                premiumItemPlans  =  response.plans as ArrayList<PremiumItemPlan>
                for (plan in response.plans) {
                    if(plan.isCouponValid == true)
                        premiumItemPlan = plan
                }

                if(premiumItemPlan == null) {
                    for (plan in response.plans) {
                        if (plan.isSelected) {
                            premiumItemPlan = plan
                        }
                    }
                }



                if (premiumItemPlan == null) {
                    premiumItemPlan = response.plans[0]
                }
                // The adapter receives the newly marked plan and the new list before the price and
                // banner below read them.
                nonPremiumHomeAdapter?.appliedCouponItem = premiumItemPlan
                nonPremiumHomeAdapter?.updatePremiumItemPlan(response.plans)

                // A valid coupon shows the same 300/3000/300 ms banner as the quiz flow and logs
                // "applied". Otherwise the response is treated as an invalid code, and
                // enteredCouponCode is logged.
                if(premiumItemPlan?.isCouponValid == true){
                    Log.d("premiumItemPlan", "----555")

                    // Saved amount: an original price of 499 and a discounted price of 299 give
                    // "200".
                    binding.couponAppliedSuccessDialog.tvAmountSaved1.text =
                        getString(R.string._save_percent1, nonPremiumHomeAdapter?.appliedCouponItem?.originalPrice?.minus(nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice!!).toString())

                    binding.couponAppliedSuccessDialog.root?.let {
                        AnimationUtils2.animateView(it, "FADE_IN", 300L) }
                    binding.couponAppliedSuccessDialog.tvAppliedTitle.text =
                        getString(R.string.newbie_applied, nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                   Log.d("CouponCode", nonPremiumHomeAdapter?.appliedCouponItem?.discountPercentage?.toString() ?: "-----" )


                    binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString())
                    binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                    Handler().postDelayed({
                        binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animateView(it, "FADE_OUT", 300L) }
                        Handler().postDelayed({
                            binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                        }, 300)
                    }, 3000)

                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "coupon")
                        .addProperty("screen", "premium_tab")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_status", "applied")
                        .addProperty("coupon_code", nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                        .sendToWebEngageAsWell()
                        .send()
                } else {

                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "coupon")
                        .addProperty("screen", "premium_tab")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_status", "invalid")
                        .addProperty("coupon_code", enteredCouponCode)
                        .sendToWebEngageAsWell()
                        .send()

                }
            }
        }
    }


    /**
     * Failed coupon request. It clears the marked plan, tells the adapter which code failed so the
     * coupon row can show it, and logs "invalid". Then it redraws only the coupon row, falling
     * back to row 0 when the index is unknown.
     */
    override fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {
        binding.preloader.visibility = View.GONE
        activity.also {
            if (it != null && !it.isFinishing) {

                nonPremiumHomeAdapter?.appliedCouponItem = null
                nonPremiumHomeAdapter?.errorCouponCode = enteredCouponCode
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "premium_tab")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_status", "invalid")
                    .addProperty("coupon_code", enteredCouponCode)
                    .sendToWebEngageAsWell()
                    .send()


                // Cleared only after it has been copied to errorCouponCode and logged, so the next
                // submit starts fresh.
                enteredCouponCode = null
                nonPremiumHomeAdapter?.notifyItemChanged(
                    nonPremiumHomeAdapter?.couponSectionIndex ?: 0
                )

            }
        }
    }

    /**
     * Builds the plan list adapter and its listener; onViewCreated calls it. The decoration is
     * added only when none exists, and onPremiumPlanAPISuccess may later swap it for the _16sdp
     * one.
     */
    fun setNonPremiumSeriesItems() {

        // Turns row actions into fragment actions: banners open the bottom sheets, coupon actions
        // call the view model, and item clicks navigate.
        val listener = object : NonPremiumHomeItemsAdapter.Listener {


            // Despite its name, the value is passed to scrollToPosition as an adapter position.
            override fun slideCouponEditTextUp(getStartY: Int) {
                Log.d("CouponEditTextUp", getStartY.toString() + " -----")
                binding.nonRcvItems.scrollToPosition(getStartY)
            }

            override fun onBannerUnlimitedContentClicked() {
                showUnlimitedContentDialog()
            }

            override fun onBannerWhatsappChatOfferClicked() {
                showWhatsappChatGroupDialog()
            }

            override fun onBannerMoreSeriesClicked() {
                showPremiumCategoryDialog()
            }

            override fun onBannerOneYearPlanClicked() {
                showOneYearPlanDialog()
            }

            override fun onBannerSpecialOfferClicked() {
                nonPremiumHomeAdapter?.highlightCoupon()
            }

            // Logged before the request, so the event still carries the code of the coupon being
            // removed. The reload sends false, false and null, followed by the marked plan's id.
            override fun onCouponCodeRemoved() {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "premium_tab")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", nonPremiumHomeAdapter?.appliedCouponItem?.appliedCouponCode)
                    .addProperty("coupon_status", "removed")
                    .sendToWebEngageAsWell()
                    .send()
                // Remembered so that a later "whatsapp_banner" reload passes false as its second
                // argument.
                couponRemoved = true
                binding.preloader.visibility = View.VISIBLE
                viewModel?.getPremiumPlanDetails(
                    false,
                    false,
                    null,
                    nonPremiumHomeAdapter?.appliedCouponItem?.id
                )
            }

            // Accepts typed text (String) or a picked Coupon; any other type is ignored.
            override fun onCouponCodeSubmit(any: Any?) {
                if (any is String) {
                    if (CommonUtil.textIsNotEmpty(any)) {
                        // A submit is dropped while the preloader is visible, so only one coupon
                        // request runs at a time. The preloader goes up right after the request is
                        // sent and comes down in either coupon callback.
                        if (binding.preloader != null && binding.preloader.visibility == View.GONE) {
                            EventsManager
                                .setEventName("payment_funnel")
                                .addProperty("status", "coupon")
                                .addProperty("screen", "premium_tab")
                                .addProperty("source_screen", sourceScreen)
                                .addProperty("source_section", sourceSection)
                                .addProperty("coupon_code", any)
                                .addProperty("coupon_status", "entered")
                                .sendToWebEngageAsWell()
                                .send()

                            CommonUtil.hideKeyboard(requireContext())
                            viewModel?.applyCouponCode(
                                "premium_tab", any,
                                nonPremiumHomeAdapter?.appliedCouponItem?.id
                            )
                            binding.preloader.visibility = View.VISIBLE
                            enteredCouponCode = any
                        }
                    } else {
                        // Blank text gets a toast and no request.
                        showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
                    }
                } else if (any is Coupon) {
                   // Same guard and request as for typed text, logged with status "selected".
                   if (binding.preloader != null && binding.preloader.visibility == View.GONE) {
                       EventsManager
                           .setEventName("payment_funnel")
                           .addProperty("status", "coupon")
                           .addProperty("screen", "premium_tab")
                           .addProperty("source_screen", sourceScreen)
                           .addProperty("source_section", sourceSection)
                           .addProperty("coupon_code", any.code)
                           .addProperty("coupon_status", "selected")
                           .sendToWebEngageAsWell()
                           .send()

                       CommonUtil.hideKeyboard(requireContext())
                       // A Coupon without a code sends an empty string, together with the marked
                       // plan's id.
                       viewModel?.applyCouponCode(
                           "premium_tab", any.code ?: "",
                           nonPremiumHomeAdapter?.appliedCouponItem?.id
                       )
                       binding.preloader.visibility = View.VISIBLE
                       enteredCouponCode = any.code
                   }
                }
            }

            // A User opens that profile when the host is MainActivity. A Series opens the intro
            // dialog when it is not locked, and VideoActivity when it is locked. Other types do
            // nothing.
            override fun onItemClick(any: Any?, itemPosition: Int, childPosition: Int) {
                if (any is User) {
                    if (activity is MainActivity) {
                        (activity as MainActivity).addFragment(
                            SelfProfileFragment.newInstance(
                                any,
                                "premium_tab",
                                "premium_creators"
                            ),
                            SelfProfileFragment.TAG
                        )
                    }
                } else if (any is Series) {
                    if (!any.isLocked) {
                        SeriesIntroDialogFragment.newInstance(any, "premium_tab", "premium_series").show(parentFragmentManager, SeriesIntroDialogFragment.TAG
                        )
                    } else {
                        startActivity(
                            VideoActivity.newInstance(
                                activity!!,
                                false,
                                "premium_tab",
                                "premium_series",
                                series = any
                            )
                        )
                    }
                }
            }

            // Stores the picked plan, so later buy buttons and sheet buttons pay for it, and logs
            // its id and both prices.
            override fun onPlanChanged(plan: PremiumItemPlan) {
                premiumItemPlan = plan
                binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, nonPremiumHomeAdapter?.appliedCouponItem?.discountedPrice?.toString())
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "premium_plan")
                    .addProperty("screen", "premium_tab")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("plan_id", plan.id)
                    .addProperty("original_amount", plan.originalPrice)
                    .addProperty("discounted_amount", plan.discountedPrice)
                    .sendToWebEngageAsWell()
                    .send()
            }

            // Applies the timer's own coupon to the timer's plan id. Unlike onCouponCodeSubmit, it
            // does not check the preloader first.
            override fun onTimerClicked(ct: CouponTimer) {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "coupon")
                    .addProperty("screen", "premium_tab")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", ct.couponCode)
                    .addProperty("coupon_status", "timer_clicked")
                    .sendToWebEngageAsWell()
                    .send()

                CommonUtil.hideKeyboard(requireContext())
                viewModel?.applyCouponCode(
                    "premium_tab", ct.couponCode ?: "",
                    ct.premiumPlanId
                )
                binding.preloader.visibility = View.VISIBLE
                enteredCouponCode = ct.couponCode
            }


            override fun showScrollBack(show: Boolean) {
            }

           // Email feedback is sent even when the message is empty; the WhatsApp route below needs
           // text.
           override fun onEmailFeedback(any: String?) {
                launchSendFeedbackIntent1(any ?: "", true)
            }

            override fun onWhatsappFeedback(any: String?) {
                if (CommonUtil.textIsNotEmpty(any)) {
                    launchSendFeedbackIntent1(any!!, false)
                }
                else {
                    showToast("Please enter message", Toast.LENGTH_SHORT)
                }
            }
        }

        // Creating a new adapter drops any earlier rows, so this runs before the first plan load.
        nonPremiumHomeAdapter = NonPremiumHomeItemsAdapter(requireActivity(), listener)
        binding.nonRcvItems.layoutManager = LinearLayoutManager(context)
        if (binding.nonRcvItems.itemDecorationCount == 0) {
            binding.nonRcvItems.addItemDecoration(
                ItemDecoration(
                    0, 0, 0, resources.getDimensionPixelSize(R.dimen._24sdp), 0, 0, true
                )
            )
        }
        binding.nonRcvItems.adapter = nonPremiumHomeAdapter
    }


    /**
     * Sets the context that analytics and payment use. A null series keeps the previous one, but
     * both source values are overwritten, even with null.
     */
    fun setSeriesInfo(
        mSeries: Series?,
        sourceScreen: String?,
        sourceSection: String?
    ) {
        if (mSeries != null) {
            this.series = mSeries
        }
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection
        // equals on a null String returns false, so a null section never triggers this. For
        // "whatsapp_banner", it clears the coupon state and the rows so the response rebuilds the
        // list and then opens the chat sheet. The request carries "whatsapp_popup" as its last
        // argument.
        if (sourceSection.equals("whatsapp_banner")) {
            this.showWhatsappChatPopup = true
            nonPremiumHomeAdapter?.appliedCouponItem = null
            nonPremiumHomeAdapter?.errorCouponCode = null
            binding.nonPremiumSwipeToRefresh.isRefreshing = false
            binding.preloader.visibility = View.VISIBLE
            nonPremiumHomeAdapter?.clearData()
            viewModel?.getPremiumPlanDetails(false, !couponRemoved, null,null, null, "whatsapp_popup")
        }
    }

    /**
     * Reloads the plan list for a new entry point, such as a link that carries a coupon and a
     * timer. The URI values are kept for later retries and resumes, and the rows are cleared so
     * the response takes the full-build path.
     */
    fun refresh(from: String, type: String, coupon:String?  = null, timer: String? = null, priority:Int?=null) {
        this.enteredCouponCodeViaURI = coupon
        this.enteredCouponTimerViaURI = timer
        this.sourceScreen = from
        this.sourceSection = type
        nonPremiumHomeAdapter?.clearData()
        binding.nonPremiumSwipeToRefresh.isRefreshing = false
        binding.preloader.visibility = View.VISIBLE
        // With a coupon, the second argument is false; without one, it is true. The coupon,
        // priority and timer are passed on either way: refresh("home", "banner") sends (false,
        // true, null, null, null).
        if (enteredCouponCodeViaURI != null ) {
            viewModel?.getPremiumPlanDetails( false, false, enteredCouponCodeViaURI, priority, enteredCouponTimerViaURI)
        } else {
            viewModel?.getPremiumPlanDetails( false, true, enteredCouponCodeViaURI, priority, enteredCouponTimerViaURI)
        }
    }

}
