/*
 * Shows a bottom sheet that compares the plan the user picked with an upgrade offer, both read
 * from the picked plan's upgradePlanPopup, and reports each tap to analytics. newInstance packs
 * the source screen, source section, series and plan into the fragment arguments.
 * onActivityCreated reads them back into fields, fills the views, attaches the two benefit lists
 * and wires the click handlers. Those handlers read the same fields when they send payment_funnel
 * and buy_clicked events and log add-to-cart through the attribution library. onCreateView must
 * run first, because it creates the binding and registers the show listener that opens the sheet
 * fully expanded.
 */
package com.elsator.android.views.payout

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.attribution.AttributionLib
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.BsDialogPayWallUpgradeBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.commonAdapter.PlanBenefitsV4Adapter

class PaywallUpgradeBottomSheetDialog : BottomSheetBaseFragment() {
    companion object {
        val TAG = "PaywallUpgradeBottomSheetDialog"

        /**
         * Null arguments are left out of the bundle rather than stored as null, so their fields
         * stay null after onActivityCreated checks containsKey.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            plan: PremiumItemPlan? = null
        ): PaywallUpgradeBottomSheetDialog {
            val bundle = Bundle()
            val dialog = PaywallUpgradeBottomSheetDialog()
            // These key strings must match the ones read back in onActivityCreated.
            plan?.let { bundle.putParcelable("plan", plan) }
            sourceScreen?.let { bundle.putString("source_screen", sourceScreen) }
            sourceSection?.let { bundle.putString("source_section", sourceSection) }
            series?.let { bundle.putParcelable("series", series) }
            dialog.arguments = bundle

            return dialog
        }
    }

    private lateinit var binding: BsDialogPayWallUpgradeBinding
    /**
     * These stay null until onActivityCreated copies them from the arguments, and stay null if no
     * value was passed; every analytics event sends them as they stand.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var series: Series? = null
    /**
     * Every price, CTA, image and benefit list shown comes from this plan's upgradePlanPopup.
     */
    private var selectedPlan: PremiumItemPlan? = null

    private fun isDialogCancelable(cancelable: Boolean) {
        this.isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With ADJUST_RESIZE the dialog window resizes when the soft keyboard opens instead of
        // being covered by it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogPayWallUpgradeBinding.inflate(inflater, container, false)
        // The show listener has to be registered before the dialog is shown, and onCreateView runs
        // before that.
        dialog?.configureBottomSheet()
        return binding.root
    }

    /**
     * Only this close event carries plan_id in its payment_funnel event; the sheet is dismissed
     * after the event is built and sent.
     */
    private fun onCloseClicked(view: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "close_clicked")
            .addProperty("screen", "upgrade_plans_dialog")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("plan_id", selectedPlan?.id)
            .send()
        this.dismiss()
    }

    /**
     * Handles the CTA of the plan already selected. It sends a payment_funnel event with status
     * buy_clicked and no plan_id, then a separate buy_clicked event that includes plan_id, then
     * logs add-to-cart.
     */
    private fun onBuyClicked(view: View?) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "buy_clicked")
            .addProperty("screen", "upgrade_plans_dialog")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "upgrade_plans_dialog")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .send()

        logAddToCart()
    }

    /**
     * Sends the same two events as onBuyClicked, and only the funnel status differs
     * (upgrade_buy_clicked). Both events take their ids and coupon from selectedPlan, not from the
     * upgrade plan data.
     */
    private fun onUpgradeBuyClicked(view: View?) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "upgrade_buy_clicked")
            .addProperty("screen", "upgrade_plans_dialog")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "upgrade_plans_dialog")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .send()

        logAddToCart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Lazy, so the application-wide attribution instance is looked up only when add-to-cart is
     * first logged.
     */
    private val attributionLib: AttributionLib by lazy {
        ElsatorApplication.getInstance().getAttributionLib()
    }

    /**
     * The screen name is fixed, and the series id and title are passed as they are, possibly null.
     */
    private fun logAddToCart() {
        attributionLib.logAddToCart(
            "upgrade_plans_dialog",
            series?.id,
            series?.title
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each field is assigned only when its key exists, so a key that newInstance left out
        // keeps the field at null.
        arguments?.let {
            if(it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")
            }
            if(it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")
            }
            if(it.containsKey("plan")) {
                selectedPlan = it.getParcelable("plan")
            }
            if(it.containsKey("series")) {
                series = it.getParcelable("series")
            }
        }

        ImageManager.loadImage(binding.ivIcon, selectedPlan?.upgradePlanPopup?.imageUrl)
        // Newlines become <br> because HTML rendering would otherwise collapse them into spaces.
        binding.tvTitle.text =
            Html.fromHtml(selectedPlan?.upgradePlanPopup?.title?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)

        // Both prices are formatted through the same amount1 string resource, with the discounted
        // price passed as text.
        binding.tvSelectedAmount.text =
            getString(R.string.amount1, selectedPlan?.upgradePlanPopup?.selectedPlanData?.plan?.discountedPrice?.toString())
        binding.tvUpgradeAmount.text =
            getString(R.string.amount1, selectedPlan?.upgradePlanPopup?.upgradePlanData?.plan?.discountedPrice?.toString())
        binding.tvUpgradeCta.text = selectedPlan?.upgradePlanPopup?.upgradePlanData?.cta
        binding.tvSelectedCta.text = selectedPlan?.upgradePlanPopup?.selectedPlanData?.cta

        // A null percentage counts as 0, so the discount block is hidden. For example, 20 shows
        // the struck-through original price and passes "20%" to _perct_off.
        if ((selectedPlan?.upgradePlanPopup?.upgradePlanData?.plan?.discountPercentage ?: 0) > 0) {
            binding.tvOrigAmount.text = getString(
                R.string.amount1,
                selectedPlan?.upgradePlanPopup?.upgradePlanData?.plan?.originalPrice?.toString()
            )
            // OR-ing the flag keeps the paint flags the TextView already has and only adds
            // strike-through.
            binding.tvOrigAmount.paintFlags = binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOrigAmount.visibility = View.VISIBLE
            val percent = selectedPlan?.upgradePlanPopup?.upgradePlanData?.plan?.discountPercentage
            binding.tvOffPerct.text =
                getString(R.string._perct_off, "${percent.toString()}%")

            // offCont is nullable in the binding, so some layout variants have no such view, and
            // the safe call skips it there.
            binding.offCont?.visibility = View.VISIBLE
        } else {
            binding.offCont?.visibility = View.GONE
        }

        // Both benefit lists must be non-null, or the !! throws a NullPointerException while the
        // sheet is built. The selected plan's list gets a translucent white text color, while the
        // upgrade list keeps the adapter's default.
        val selectedPlanBenefitsAdapter = PlanBenefitsV4Adapter(
            requireContext(),
            mData = selectedPlan?.upgradePlanPopup?.selectedPlanData?.benefits!!,
            color = "#B3FFFFFF"
        )
        binding.rcvSelectedPlanBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rcvSelectedPlanBenefits.adapter = selectedPlanBenefitsAdapter

        val upgradePlanBenefitsAdapter = PlanBenefitsV4Adapter(
            requireContext(),
            mData = selectedPlan?.upgradePlanPopup?.upgradePlanData?.benefits!!
        )
        binding.rcvUpgradePlanBenefits.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rcvUpgradePlanBenefits.adapter = upgradePlanBenefitsAdapter

        binding.ivClose.setOnClickListener {
            onCloseClicked(it)
        }

        // The main button buys the upgrade plan, while the selected plan's CTA text below buys the
        // plan already chosen.
        binding.buyNowBtn.setOnClickListener {
            onUpgradeBuyClicked(it)
        }

        binding.tvSelectedCta.setOnClickListener {
            onBuyClicked(it)
        }

        // Cancelable lets a back press or a tap outside the sheet dismiss it without going through
        // onCloseClicked, so no close event is sent.
        isDialogCancelable(true)

    }

    /**
     * Runs when the dialog is shown, after its layout exists. It casts to BottomSheetDialog and
     * looks up the Material design_bottom_sheet container that holds the content.
     */
    private fun Dialog.configureBottomSheet() {
        setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog.findViewById<FrameLayout>(com.elsator.android.R.id.design_bottom_sheet)!!

            if (bottomSheet != null) {
                // Set initial state
                BottomSheetBehavior.from(bottomSheet).apply {
                    // Opens at full height instead of the default peek height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // When the sheet is dragged down it hides directly instead of stopping at the
                    // collapsed state.
                    skipCollapsed = true
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })
                }
            }
        }
    }
}
