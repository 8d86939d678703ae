/*
 * Shows a bottom sheet that offers premium plans for renewal. It records the popup's show date,
 * logs "payment_funnel" events for view, close and buy, and fills its views when the
 * PaymentRenewalDialogModule.Listener callbacks report the plan request's result. onCreateView
 * must run before onActivityCreated, because the latter uses the inflated binding. The chosen plan
 * is kept in premiumItemPlan. It is set from the response, replaced by clicks on the adapter, and
 * read by the discount badge, the price label and the event logs.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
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
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.databinding.BsDialogPayWallBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PaymentRenewalBottomSheetDialog : BottomSheetBaseFragment(),
    PaymentRenewalDialogModule.Listener {

    companion object {
        val TAG = "PaymentRenewalBottomSheetDialog"

        /**
         * The source is stored under "from_source" only when it is non-null, but an arguments
         * bundle is always attached, so the read in onActivityCreated can safely test for the key.
         */
        fun newInstance(from: String? = null): PaymentRenewalBottomSheetDialog {
            val args = Bundle()
            val fragment = PaymentRenewalBottomSheetDialog()
            if(from!=null) {
                args.putString("from_source", from)
            }
            fragment.arguments = args
            return fragment
        }

    }

    private lateinit var binding: BsDialogPayWallBinding
    /**
     * Stays null until onPremiumPlanAPISuccess picks a plan, so a close before then logs a null
     * coupon code.
     */
    private var premiumItemPlan: PremiumItemPlan?=null
    var viewModel: PaymentRenewalDialogViewModel?=null
    var fromSource: String ?=null
    private fun isDialogCancelable(cancelable: Boolean) {
        this.isCancelable =cancelable
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, and the factory is built from this fragment
        // as well.
        viewModel = ViewModelProvider(
            this,
            BottomSheetDialogFragmentFactory(this)
        )[PaymentRenewalDialogViewModel::class.java]
        // When the key is absent, fromSource stays null and the events send null for
        // "source_screen".
        if(arguments?.containsKey("from_source") == true) {
            fromSource = arguments?.getString("from_source")
        }
        // The preloader stays visible until one of the two listener callbacks hides it.
        binding.preloader?.visibility = View.VISIBLE
        // This runs on every onActivityCreated, so a recreated fragment records the show date
        // again.
        SharedPreferenceManager.setRenewalPopupShowDate()
        binding.ivClose.setOnClickListener { view ->
            EventsManager.setEventName("payment_funnel")
                .addProperty("screen", "renewal_popup")
                .addProperty("status", "closed")
                .addProperty("source_screen", fromSource)
                .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
                .send()
            dismiss()
        }

        // The "viewed" event is sent on every onActivityCreated, and it carries no coupon code
        // because no plan is chosen yet.
        EventsManager.setEventName("payment_funnel")
            .addProperty("screen", "renewal_popup")
            .addProperty("status", "viewed")
            .addProperty("source_screen", fromSource)
            .send()
        isCancelable= true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The soft input mode is set on the dialog's window before the content is inflated, and
        // this is skipped if the dialog or window is null.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogPayWallBinding.inflate(inflater, container, false)
        // Configure the sheet's behavior once the dialog is shown
        dialog?.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // The sheet opens half expanded. Because skipCollapsed is true, hiding the sheet
                // passes over the collapsed state.
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                behavior.skipCollapsed = true
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        // Since isFinishing is compared with false, a null activity also counts as true, so a
        // finishing activity or a detached fragment leaves the views untouched.
        when (activity?.isFinishing != false || !isAdded) {
            true -> Unit
            else -> {
                binding.preloader?.visibility = View.GONE
                // On failure the toast shows the message and the sheet closes right away.
                showToast(message, Toast.LENGTH_SHORT)
                dismiss()
            }
        }
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        when (activity?.isFinishing != false || !isAdded) {
            true -> Unit
            else -> {
                binding.preloader?.visibility = View.GONE
                binding.tvTitle.text = response.name
                binding.tvSubTitle.text = response.subText
                binding.tvSubTitle1.text = response.offerText
               binding.bottomCont.visibility = View.VISIBLE
                response.plans?.let {
                    if (!it.isNullOrEmpty()) {
                        // The first plan flagged isSelected wins. For [A, B(selected)] it picks B.
                        // For [A, B] with no flag it falls back to A, but only if premiumItemPlan
                        // is still null from before.
                        for (plan in it) {
                            if (plan.isSelected) {
                                premiumItemPlan = plan
                                break
                            }
                        }
                        if (premiumItemPlan == null) {
                            premiumItemPlan = it[0]
                        }
                    }
                }
                // The badge shows only for a positive discount. A discount of 20 shows "Flat 20%
                // OFF!", while null or 0 hides it.
                if (premiumItemPlan != null && premiumItemPlan?.discountPercentage!=null && premiumItemPlan?.discountPercentage!! >0) {
                    binding.offBtn.visibility = View.VISIBLE
                    binding.offBtn.text = "Flat " + premiumItemPlan?.discountPercentage + "% OFF!"
                } else {
                    binding.offBtn.visibility = View.GONE
                }
                var ctx=requireContext()
                var plans=response.plans ?: emptyList()
                // The adapter gets its own ArrayList copied from the response's plan list.
                var adapter= PremiumPlanItemV1Adapter(ctx, ArrayList(plans))
                adapter.userCohort = response.userCohort
                binding.rcvPlans.adapter=adapter
                binding.rcvPlans.visibility =View.VISIBLE
                // Each plan gets its own column, so all plans sit in one row. Three plans give 3
                // spans, and an empty list falls back to 1 because a grid needs at least one span.
                var spanCount=plans.size.takeIf { it > 0 } ?:1
                binding.rcvPlans.layoutManager= WrapContentGridLayoutManager(ctx, spanCount)
                // The spacing comes from the _8sdp dimension in pixels, and the decoration uses
                // the same span count as the layout manager.
                var spacing = context!!.resources.getDimensionPixelSize(R.dimen._8sdp)
                binding.rcvPlans.addItemDecoration(GridSpacingItemDecorationV2(spanCount, spacing, false))
                adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
                    override fun onItemClick(item: PremiumItemPlan, position: Int) {
                        // A click makes the tapped plan the current selection, and the buy button
                        // and events then use it.
                        premiumItemPlan= item
                        premiumItemPlan?.isSelected = true
                        premiumItemPlan?.let {
                            adapter.updateItemV2(it)
                            // The price label is refreshed from the clicked plan, using the same
                            // format string as the initial fill.
                            binding.tvBuyNowAmountColor?.text =getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
                        }

                        // A missing discount counts as 0, so the badge hides exactly as in the
                        // initial check.
                        if ((premiumItemPlan?.discountPercentage ?: 0) > 0) {
                            binding.offBtn.visibility = View.VISIBLE
                            binding.offBtn.text = "Flat " + premiumItemPlan?.discountPercentage + "% OFF!"
                        } else {
                            binding.offBtn.visibility = View.GONE
                        }
                    }
                })
                // When cta is null, the button keeps whatever text the layout already holds.
                if(response.cta!=null) {
                    binding.tvBuyNowColor?.text= response.cta
                }
                // If no plan was chosen, a null argument is passed to the amount1 format.
                binding.tvBuyNowAmountColor?.text = getString(R.string.amount1, premiumItemPlan?.discountedPrice?.toString())
                // In this handler the buy tap only logs "buy_click" with the current plan's coupon
                // and then dismisses the sheet.
                binding.buyNowBtnColor?.setOnClickListener { view ->
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("screen", "renewal_popup")
                        .addProperty("status", "buy_click")
                        .addProperty("source_screen", fromSource)
                        .addProperty("coupon_code", premiumItemPlan?.appliedCouponCode)
                        .send()
                    dismiss()
                }
            }
        }
    }
}
