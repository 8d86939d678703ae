package com.elsator.android.views.premiumFragment

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.SingularAttribute
import analytics.SingularEvent
import analytics.SingularTracker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.databinding.BsChatGroupDialogueBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import org.json.JSONObject

class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {
    private lateinit var binding: ActivityPayWallV7Binding
    private var course: Course? = null
    private var screen: String? = null
    private var sourceScreen: String = "premium_tab"
    private var sourceSection: String? = null
    private var unlimitedContentPopup: PlanPopupInfo? = null
    private var whatsappPopup: PlanPopupInfo? = null
    private var selectedPlan: PremiumItemPlan? = null
    private var series: Series? = null

    private fun showUnlimitedContentDialog() {
        // The activity null check must come first: requireActivity() throws when the fragment is
        // detached, and the || short-circuit skips it then. On any failed check the sheet is
        // silently not shown.
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        val unlimitedBottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialog
        )
        val bsUnlimitedContentBinding = BsUnlimitedContentBinding.inflate(layoutInflater)
        val unlimitedSeriesAdapter = UnlimitedSeriesAdapter(
            requireContext(), unlimitedContentPopup?.seriesList!!
        )
        val unlimitedBenefitsAdapter = PremiumPointsAdapter(
            requireContext(), unlimitedContentPopup?.benefits!!
        )
        bsUnlimitedContentBinding.tvTitle.text = unlimitedContentPopup?.title
        bsUnlimitedContentBinding.tvSubtitle.text = unlimitedContentPopup?.subTitle
        // Shows the purchase price when purchasePriceData exists and falls back to the discounted
        // price otherwise. The same rule applies in the chat group sheet.
        if (selectedPlan?.purchasePriceData != null) {
            bsUnlimitedContentBinding.tvBuyNowAmountColor.text =
                getString(
                    R.string.amount1,
                    selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                )
        } else {
            bsUnlimitedContentBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
        }
        // Copies the label from the main screen's buy button so the sheet's button reads the same.
        bsUnlimitedContentBinding.tvBuyNowColor.text =
            binding.tvBuyNowColor.text.toString()
        bsUnlimitedContentBinding.rcvSeries.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bsUnlimitedContentBinding.rcvSeries.setHasFixedSize(false)
        bsUnlimitedContentBinding.rcvSeries.adapter = unlimitedSeriesAdapter
        bsUnlimitedContentBinding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        bsUnlimitedContentBinding.rcvPoints.setHasFixedSize(false)
        bsUnlimitedContentBinding.rcvPoints.adapter = unlimitedBenefitsAdapter
        bsUnlimitedContentBinding.ivClose.setOnClickListener {
            unlimitedBottomSheetDialog.dismiss()
        }
        bsUnlimitedContentBinding.buyNowBtnColor.setOnClickListener {
            showUnlimitedContentDialogSheetClick(this, unlimitedBottomSheetDialog, it)
        }
        unlimitedBottomSheetDialog.setCancelable(true)
        // With dragging off, the sheet closes only through the close icon, the buy button, back
        // press or an outside tap, since it is cancelable.
        unlimitedBottomSheetDialog.behavior.setDraggable(false)
        unlimitedBottomSheetDialog.setContentView(bsUnlimitedContentBinding.root)
        unlimitedBottomSheetDialog.show()
        unlimitedBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Set after show(), but any later dismissal, whether by the close icon, the buy click,
        // back press or an outside tap, reaches this listener.
        unlimitedBottomSheetDialog.setOnDismissListener {
            onUnlimitedContentDismissed(it)
        }
    }

    // Logs the buy click, then opens the payment screen for the selected plan and closes the sheet
    private fun showUnlimitedContentDialogSheetClick(
        fragment: PremiumFragmentV7,
        bottomSheetDialog: BottomSheetDialog,
        it: View?
    ) {
        // Both analytics events and the Singular event are sent before the payment screen starts,
        // in this order.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", fragment.screen)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", fragment.selectedPlan?.id)
            .addProperty("discounted_amount", fragment.selectedPlan?.discountedPrice)
            .addProperty("original_amount", fragment.selectedPlan?.originalPrice)
            .create()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", fragment.screen)
            .addProperty("source_screen", fragment.sourceScreen)
            .addProperty("source_section", fragment.sourceSection)
            .addProperty("coupon_code", fragment.selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", fragment.selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", fragment.course?.id)
            .create()

        // JSONObject.put with a null value removes the key, so with no series the content id and
        // title are left out of the add-to-cart event.
        val singularParams = JSONObject()
        singularParams.put(SingularAttribute.sngAttrContentType.toString(), fragment.screen)
        singularParams.put(SingularAttribute.sngAttrContentId.toString(), series?.id)
        singularParams.put(SingularAttribute.sngAttrContent.toString(), series?.title)
        SingularTracker.trackEvent(SingularEvent.sngAddToCart.toString(), singularParams)

        // The third argument is always the fixed "premium_tab", whatever screen holds. The
        // sourceScreen and sourceSection values are passed through as they are.
        PaymentActivityV3.startActivity(
            fragment.requireContext(),
            fragment.selectedPlan,
            fragment.series,
            "premium_tab",
            fragment.sourceScreen,
            fragment.sourceSection
        )
        // Dismissing here also runs the dismiss listener, so onUnlimitedContentDismissed fires
        // after the payment screen is launched too.
        bottomSheetDialog.dismiss()
    }

    private fun showWhatsappChatGroupDialog() {
        // Same guard as the unlimited content sheet: it returns without showing anything when the
        // fragment is detached or the activity is finishing.
        if (activity == null || requireActivity().isFinishing || !isAdded) return
        val unlimitedBottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialog
        )
        val bsChatGroupBinding = BsChatGroupDialogueBinding.inflate(layoutInflater)
        val unlimitedBenefitsAdapter = PremiumPointsAdapter(
            requireContext(), whatsappPopup?.benefits!!
        )
        bsChatGroupBinding.tvTitle.text = whatsappPopup?.title
        bsChatGroupBinding.tvSubTitle.text = whatsappPopup?.subTitle
        if (selectedPlan?.purchasePriceData != null) {
            bsChatGroupBinding.tvBuyNowAmountColor.text =
                getString(
                    R.string.amount1,
                    selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                )
        } else {
            bsChatGroupBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
        }
        bsChatGroupBinding.tvBuyNowColor.text =
            binding.tvBuyNowColor.text.toString()
        bsChatGroupBinding.rcvPoints.layoutManager = LinearLayoutManager(requireContext())
        bsChatGroupBinding.rcvPoints.setHasFixedSize(false)
        bsChatGroupBinding.rcvPoints.adapter = unlimitedBenefitsAdapter
        bsChatGroupBinding.ivClose.setOnClickListener {
            unlimitedBottomSheetDialog.dismiss()
        }
        // The viewed event is logged as soon as the sheet is built, before show(), so it also
        // fires if showing fails afterwards.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .create()
        bsChatGroupBinding.buyNowBtnColor.setOnClickListener {
            onWhatsappBuyNowClicked(unlimitedBottomSheetDialog, it)
        }
        unlimitedBottomSheetDialog.setCancelable(true)
        unlimitedBottomSheetDialog.behavior.setDraggable(false)
        unlimitedBottomSheetDialog.setContentView(bsChatGroupBinding.root)
        unlimitedBottomSheetDialog.show()
        unlimitedBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        unlimitedBottomSheetDialog.setOnDismissListener {
            onWhatsappChatGroupDismissed(it)
        }
    }

}
