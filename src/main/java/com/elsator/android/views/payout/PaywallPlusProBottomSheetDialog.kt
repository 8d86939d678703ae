/*
 * Shows premium plans in a bottom sheet and lets the user pick a plan and start a purchase.
 * newInstance packs its arguments into a Bundle, onCreateView inflates the binding and expands the
 * sheet when it shows, and onActivityCreated reads the arguments back, requests plan data through
 * the view model and wires the click listeners. The Listener callbacks onPremiumPlanAPISuccess and
 * onPremiumPlanAPIFailure then fill the sheet or close it. State is shared through
 * premiumPlansPopupData's tab isSelected flags, plans and selectedPlan, and setSelectedPlan must
 * run before setDetailAsPlanSelected and setPlansAdapter because both read what it sets. Every
 * user action sends a payment_funnel event carrying the current plan.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansPopupData
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivePlanToastLayoutBinding
import com.elsator.android.databinding.BsDialogPayWallV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.PlanFeaturesAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV3Adapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PaywallPlusProBottomSheetDialog : BottomSheetBaseFragment(), PaymentRenewalDialogModule.Listener {

    /**
     * Holds the most recent custom toast shown when a locked or already active plan is tapped;
     * each such tap creates a new Toast and replaces this reference.
     */
    var toast: Toast? = null
    private var premiumItemPlan: PremiumItemPlan? = null
    /**
     * Plans of the currently flagged tab, rebuilt as a fresh ArrayList by setSelectedPlan and
     * handed to the plans adapter as its data.
     */
    private var plans: ArrayList<PremiumItemPlan> = ArrayList()
    /**
     * The plan whose price, CTA text and icon are shown, which is sent in events and passed to the
     * purchase flow; null when no plan of the current tab is flagged and none has been tapped.
     */
    private var selectedPlan: PremiumItemPlan? = null

    /**
     * Assigned in onCreateView; onActivityCreated and both API callbacks read it, so they rely on
     * the fragment lifecycle running onCreateView first.
     */
    private lateinit var binding: BsDialogPayWallV2Binding
    var viewModel: PaymentRenewalDialogViewModel? = null

    /**
     * These fields are filled from the arguments in onActivityCreated, but only when the matching
     * key exists, so a value assigned directly on the instance survives if the Bundle lacks that
     * key.
     */
    var duration: String? = null
    var yearlyCouponCode: String? = null
    var monthlyCouponCode: String? = null
    var series: Series? = null
    var course: Course? = null
    /**
     * The API response; its monthly and annual isSelected flags decide which tab is shown, and the
     * tab click listeners rewrite them.
     */
    var premiumPlansPopupData: PremiumPlansPopupData? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var planId: Int? = null
    var fromSource: String? = null

    companion object {
        val TAG = "PaywallPlusProBottomSheetDialog"

        /**
         * Puts only the non-null arguments into the Bundle, so a missing value leaves its key
         * absent. The keys must match the ones read in onActivityCreated. For example, planId =
         * null adds no "plan_id" key, so planId stays null later instead of reading back as 0.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            duration: String? = null,
            monthlyCouponCode: String? = null,
            yearlyCouponCode: String? = null,
            planId: Int? = null,
            series: Series? = null,
            course: Course? = null,
        ):PaywallPlusProBottomSheetDialog {
            val bundle = Bundle()
            val dialog = PaywallPlusProBottomSheetDialog()

            duration?.let { bundle.putString("duration", it) }
            monthlyCouponCode?.let { bundle.putString("monthly_coupon_code", it) }
            yearlyCouponCode?.let { bundle.putString("yearly_coupon_code", it) }
            planId?.let { bundle.putInt("plan_id", it) }
            sourceScreen?.let { bundle.putString("source_screen", it) }
            sourceSection?.let { bundle.putString("source_section", it) }
            series?.let { bundle.putParcelable("series", series) }
            course?.let { bundle.putParcelable("course", course) }
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Reads the arguments, creates the view model, starts the plan request with the preloader
     * showing, and attaches the close, buy and tab listeners, in that order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, and its factory receives the fragment itself.
        viewModel = ViewModelProvider(
            this@PaywallPlusProBottomSheetDialog,
            BottomSheetDialogFragmentFactory(this@PaywallPlusProBottomSheetDialog),
        ).get(PaymentRenewalDialogViewModel::class.java)


        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        if (arguments?.containsKey("monthly_coupon_code") == true) {
            monthlyCouponCode = arguments?.getString("monthly_coupon_code")
        }

        if (arguments?.containsKey("yearly_coupon_code") == true) {
            yearlyCouponCode = arguments?.getString("yearly_coupon_code")
        }

        if (arguments?.containsKey("duration") == true) {
            duration = arguments?.getString("duration")
        }

        // The containsKey check matters here because Bundle.getInt returns 0 for a missing key,
        // which would otherwise turn an absent plan id into 0.
        if (arguments?.containsKey("plan_id") == true) {
            planId = arguments?.getInt("plan_id")
        }

        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        if (arguments?.containsKey("course") == true) {
            course = arguments?.getParcelable("course")
        }

        // The preloader stays visible until one of the API callbacks hides it.
        binding.preloader?.visibility = View.VISIBLE
        // The coupon codes, duration and plan id from the arguments go into the request, so the
        // returned plans and prices can depend on them.
        viewModel?.getPremiumPlanDetailsForPopup(
            monthlyCouponCode,
            yearlyCouponCode,
            duration,
            planId,
        )

        // Close sends a close_clicked event, sent to WebEngage as well, and then dismisses the
        // sheet.
        binding.ivClose.setOnClickListener { view: View ->
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "close_clicked")
                .addProperty(
                    "screen",
                    "all_plans_dialog",
                )
                .addProperty(
                    "source_screen",
                    sourceScreen,
                )
                .addProperty(
                    "source_section",
                    sourceSection,
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "course_id",
                    course?.id
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .sendToWebEngageAsWell()
                .send()
            // when user clicks on close button
            dismiss()
        }

        // Buy logs buy_click and then starts the purchase with the current selectedPlan, which can
        // be null when nothing is flagged or tapped. The literal "all_plans_dialog" goes in as the
        // source screen, and the caller's source screen and section travel as the event source
        // values.
        binding.buyNowBtn?.setOnClickListener { view: View? ->
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty(
                    "screen",
                    "all_plans_dialog",
                )
                .addProperty(
                    "source_screen",
                    sourceScreen,
                )
                .addProperty(
                    "source_section",
                    sourceSection,
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "course_id",
                    course?.id
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .send()

            openPlayBillingOrPaymentScreen(
                item = selectedPlan,
                series = series,
                sourceScreen = "all_plans_dialog",
                eventSourceScreen = sourceScreen,
                eventSourceSection = sourceSection,
            )
        }

        // Flags monthly and unflags annual, then recomputes the plan list, details and grid in
        // that order. The event is sent afterwards, so its coupon_code and plan_id describe the
        // plan flagged in the monthly list rather than the one shown before the switch.
        binding.tvMonthly.setOnClickListener { view: View ->
            premiumPlansPopupData?.monthly?.isSelected = true
            premiumPlansPopupData?.annual?.isSelected = false
            setSelectedPlan()
            setDetailAsPlanSelected()
            setPlansAdapter()
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "monthly_tab_clicked")
                .addProperty(
                    "screen",
                    "all_plans_dialog",
                )
                .addProperty(
                    "source_screen",
                    sourceScreen,
                )
                .addProperty(
                    "source_section",
                    sourceSection,
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "course_id",
                    course?.id
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .send()
        }

        // Mirror of the monthly tab: flags annual, recomputes in the same order, and then logs
        // yearly_tab_clicked with the newly selected plan.
        binding.tvYearly.setOnClickListener { v: View ->
            premiumPlansPopupData?.monthly?.isSelected = false
            premiumPlansPopupData?.annual?.isSelected = true
            setSelectedPlan()
            setDetailAsPlanSelected()
            setPlansAdapter()

            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "yearly_tab_clicked")
                .addProperty(
                    "screen",
                    "all_plans_dialog",
                )
                .addProperty(
                    "source_screen",
                    sourceScreen,
                )
                .addProperty(
                    "source_section",
                    sourceSection,
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "course_id",
                    course?.id
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .send()
        }
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ADJUST_RESIZE makes the window resize instead of being covered when the soft keyboard
        // opens.
        dialog?.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogPayWallV2Binding.inflate(inflater, container, false)
        // Runs each time the dialog is shown and looks up the Material bottom sheet container by
        // its library id; the !! throws if that container is not found.
        dialog?.setOnShowListener { dialog: DialogInterface ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Opening fully expanded and skipping the collapsed state means a downward drag hides
            // the sheet instead of stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return binding.root
    }

    private fun isDialogCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Acts only while the activity exists, is not finishing and the fragment is attached; the
     * activity null check comes first, so requireActivity cannot throw here. It stores the
     * response, reveals the title, buy button and tabs, hides the preloader, and then runs
     * setSelectedPlan, setDetailAsPlanSelected and setPlansAdapter, in that order.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            premiumPlansPopupData = response.premiumPlansPopupData
            binding.titleCont.visibility = View.VISIBLE
            binding.buyNowBtn.visibility = View.VISIBLE
            binding.preloader.visibility = View.GONE
            binding.tvTitle.text = premiumPlansPopupData?.title
            binding.tvMonthly.text = premiumPlansPopupData?.monthly?.title
            binding.tvYearly.text = premiumPlansPopupData?.annual?.title
            setSelectedPlan()
            setDetailAsPlanSelected()
            setPlansAdapter()
            binding.tabsCont.visibility = View.VISIBLE

            // Any state other than monthly flagged true is reported as yearly, matching the else
            // branch of setSelectedPlan, which shows the annual list in that case.
            val selectedTab = if (premiumPlansPopupData?.monthly?.isSelected == true) "monthly" else "yearly"
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("plan_tab", selectedTab)
                .addProperty(
                    "screen",
                    "all_plans_dialog",
                )
                .addProperty(
                    "source_screen",
                    sourceScreen,
                )
                .addProperty(
                    "source_section",
                    sourceSection,
                )
                .addProperty(
                    "coupon_code",
                    selectedPlan?.appliedCouponCode
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "course_id",
                    course?.id
                )
                .addProperty(
                    "plan_id",
                    selectedPlan?.id
                )
                .send()
        }
    }

    /**
     * Under the same attachment guard, hides the preloader, shows the server message as a toast,
     * and logs api_failure with the error message but without coupon or plan. It then dismisses
     * the sheet, so a failed load never leaves an empty sheet open.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.preloader?.visibility = View.GONE
            showToast(message, Toast.LENGTH_SHORT)
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "api_failure")
                .addProperty(
                    "screen",
                    "all_plans_dialog",
                )
                .addProperty(
                    "source_screen",
                    sourceScreen,
                )
                .addProperty(
                    "source_section",
                    sourceSection,
                )
                .addProperty(
                    "series_id",
                    series?.id
                )
                .addProperty(
                    "course_id",
                    course?.id
                )
                .addProperty(
                    "error_message",
                    message
                )
                .sendToWebEngageAsWell()
                .send()
            dismiss()
        }
    }
    /**
     * Rebuilds the feature list for the flagged tab, restyles the two tab labels, and then shows
     * the selectedPlan's CTA, price, duration and icon. The flagged tab's benefits must be
     * non-null, because the !! throws otherwise; this also means premiumPlansPopupData must
     * already be set.
     */
    fun setDetailAsPlanSelected(){
        // The old features adapter is dropped before the new one, with a fresh layout manager, is
        // attached.
        if(binding.plansCont.rcvFeatures.adapter != null){
            binding.plansCont.rcvFeatures.adapter = null
        }
        if(premiumPlansPopupData?.monthly?.isSelected == true){
            val planFeaturesAdapter = PlanFeaturesAdapter(
                ct = requireContext(),
                mData = ArrayList(premiumPlansPopupData?.monthly?.benefits!!),
                screen = "popup"
            )
            binding.plansCont.rcvFeatures.layoutManager = WrapContentLinearLayoutManager(requireContext())
            binding.plansCont.rcvFeatures.adapter = planFeaturesAdapter

            // Monthly tab selected
            binding.tvMonthly.setTextColor(Color.parseColor("#ffffff"))
            binding.tvMonthly.setBackgroundResource(R.drawable.bg_plan_monthly_active)
            binding.tvYearly.setTextColor(Color.parseColor("#6D6D6D"))
            binding.tvYearly.setBackgroundResource(R.drawable.bg_plan_yearly_normal)
        }else{
            val planFeaturesAdapter = PlanFeaturesAdapter(
                ct = requireContext(),
                mData = ArrayList(premiumPlansPopupData?.annual?.benefits!!),
                screen = "popup"
            )
            binding.plansCont.rcvFeatures.layoutManager = WrapContentLinearLayoutManager(requireContext())
            binding.plansCont.rcvFeatures.adapter = planFeaturesAdapter

            // Yearly tab selected
            binding.tvMonthly.setTextColor(Color.parseColor("#6D6D6D"))
            binding.tvMonthly.setBackgroundResource(R.drawable.bg_plan_monthly_normal)
            binding.tvYearly.setTextColor(Color.parseColor("#ffffff"))
            binding.tvYearly.setBackgroundResource(R.drawable.bg_plan_yearly_active)
        }
        // The CTA text is replaced only when the plan has one, so a plan without a CTA keeps
        // whatever text was there before.
        if(selectedPlan?.cta != null){
            binding.tvBuyNowColor.text = selectedPlan?.cta
        }

        // checking for purchase price
        if(selectedPlan?.purchasePriceData == null){
            binding.tvAmount1.text = "${getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())}/"
        }else {
            val colorNeonYellow = Color.parseColor("#DFFF19")
            val colorDarkAmber = Color.parseColor("#4E3705")
            binding.tvAmount1.text =
                "${getString(R.string.amount1, selectedPlan?.purchasePriceData?.purchasePrice?.toString())}/"
            binding.buyNowBtnInnerCont.setBackgroundColor(colorNeonYellow)
            binding.tvAmount1.setTextColor(colorDarkAmber)
            binding.tvAmountType.setTextColor(colorDarkAmber)
            binding.tvBuyNowColor.setTextColor(colorDarkAmber)
            // compoundDrawableTintList needs API 23, hence the version check; imageTintList below
            // is used without a check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.ivBtnArrow.compoundDrawableTintList = (ColorStateList.valueOf(colorDarkAmber))
            }
            binding.ivCtaIcon.imageTintList = (ColorStateList.valueOf(colorDarkAmber))
        }

        binding.tvAmountType.text = selectedPlan?.durationText

        // With no ctaIcon the icon view is hidden; otherwise ImageManager loads it and the view is
        // shown.
        if(selectedPlan?.ctaIcon == null) {
            binding.ivCtaIcon.visibility = View.GONE
        }else{
            ImageManager.loadImage(binding.ivCtaIcon, selectedPlan?.ctaIcon)
            binding.ivCtaIcon.visibility = View.VISIBLE
        }
    }
    /**
     * Recreates the plan grid from plans on every call. The existing item decoration is removed
     * first, because adding a new one each time would stack spacing; on the first call there is no
     * adapter and no decoration to remove.
     */
    fun setPlansAdapter(){
        if(binding.plansCont.rcvPlans.adapter != null){
            if(binding.plansCont.rcvPlans.itemDecorationCount>0) {
                binding.plansCont.rcvPlans.removeItemDecorationAt(0)
            }
            binding.plansCont.rcvPlans.adapter = null
        }
        // The tab name is captured when the adapter is built, and the adapter is rebuilt on every
        // tab switch, so a plan tap logs for example "monthly_plan_clicked" for the tab that was
        // current then.
        val isMonthlySelected = premiumPlansPopupData?.monthly?.isSelected == true
        val selectedTabName = if (isMonthlySelected) "monthly" else "yearly"
        val premiumPlanItemV3Adapter =
            PremiumPlanItemV3Adapter(
                ct = requireContext(),
                mData = plans,
                screen = "popup",
                listener = { plan: PremiumItemPlan, position: Int ->
                    if (!plan.isActivePlan && !plan.lockPlan) {
                        // A selectable tap makes the plan current, lets the adapter update its
                        // items for it, logs the click, and then refreshes the price and CTA area
                        // through setDetailAsPlanSelected.
                        selectedPlan = plan
                        (binding.plansCont.rcvPlans
                            .adapter as PremiumPlanItemV3Adapter).updateItems(plan)
                        EventsManager
                            .setEventName("payment_funnel")
                            .addProperty("status", selectedTabName+"_plan_clicked")
                            .addProperty(
                                "screen",
                                "all_plans_dialog",
                            )
                            .addProperty(
                                "source_screen",
                                sourceScreen,
                            )
                            .addProperty(
                                "source_section",
                                sourceSection,
                            )
                            .addProperty(
                                "coupon_code",
                                selectedPlan?.appliedCouponCode
                            )
                            .addProperty(
                                "series_id",
                                series?.id
                            )
                            .addProperty(
                                "course_id",
                                course?.id
                            )
                            .addProperty(
                                "plan_id",
                                selectedPlan?.id
                            )
                            .send()
                        setDetailAsPlanSelected()
                    } else {
                        // Tapping an active or locked plan shows a custom toast with the plan's
                        // lockPlanMessage, or a fixed fallback text when that is null, and leaves
                        // the selection unchanged.
                        val toastBinding = ActivePlanToastLayoutBinding.inflate(layoutInflater)
                        toastBinding.tvTitle.text = plan.lockPlanMessage ?: "Agle mahine se plan switch karein"
                        toast = Toast(requireContext())
                        toast?.duration = Toast.LENGTH_SHORT
                        toast?.view = toastBinding.root
                        toast?.show()
                    }
                },
            )

        // The span count equals the number of plans, so all plans sit in one row, for example 3
        // plans give 3 columns. maxOf keeps it at least 1, because GridLayoutManager rejects a
        // span count below 1 when the list is empty.
        binding.plansCont.rcvPlans.layoutManager =
            WrapContentGridLayoutManager(requireContext(), maxOf(plans.size, 1))
        // The spacing decoration uses the same span count as the layout manager, so its column
        // math matches the grid.
        binding.plansCont.rcvPlans.addItemDecoration(
            GridSpacingItemDecoration(
                maxOf(plans.size, 1),
                resources.getDimensionPixelSize(R.dimen._1sdp), true,
            ),
        )
        binding.plansCont.rcvPlans.adapter = premiumPlanItemV3Adapter
    }

    /**
     * Points plans at the list of whichever tab is flagged; if the monthly flag is not true, that
     * is the annual list. A null list becomes an empty one. selectedPlan takes the last plan
     * flagged isSelected. If none is flagged, selectedPlan is null.
     */
    fun setSelectedPlan(){
        // Clearing selectedPlan first keeps a plan from the previous tab, or a previously tapped
        // one, from surviving when the new list flags none.
        selectedPlan = null
        if (premiumPlansPopupData?.monthly?.isSelected == true) {
            // Copying into a new ArrayList gives the adapter its own list instead of the
            // response's list object.
            plans = ArrayList(premiumPlansPopupData?.monthly?.plans ?: emptyList())
            if(plans.isNotEmpty()){
                plans.forEach { plan ->
                    if(plan.isSelected){
                        selectedPlan = plan
                    }
                }
            }
        }else {
            plans = ArrayList(premiumPlansPopupData?.annual?.plans ?: emptyList())
            if(plans.isNotEmpty()){
                plans.forEach { plan ->
                    if(plan.isSelected){
                        selectedPlan = plan
                    }
                }
            }
        }
    }
}
