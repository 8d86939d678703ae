package com.elsator.android.views.premiumFragment

import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cc.a_2
import cc.b_2
import cc.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import org.json.JSONObject

/**
 * Premium paywall screen. The plan and popup fields start as null, so each bottom sheet shows
 * whatever is set when it opens.
 */
class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding
    private var selectedPlan: PremiumItemPlan? = null
    private var categoriesPopup: PlanPopupInfo? = null
    private var planDurationPopup: PlanPopupInfo? = null

    /**
     * Defaults to "premium_tab" and is sent as source_screen in analytics and to the payment
     * screen.
     */
    private var sourceScreen = "premium_tab"
    private var screen: String? = null
    private var sourceSection: String? = null
    private var series: Series? = null
    private var course: Course? = null

    /**
     * Shows the plan-duration sheet for the currently selected plan. It does nothing once the
     * fragment is detached or its activity is finishing.
     */
    private fun showOneYearPlanDialog() {
        // requireContext, getString and layoutInflater below throw on a detached fragment, so
        // every step stays inside this guard.
        if (activity != null && !(activity!!.isFinishing) && isAdded) {
            val dialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
            val bottomSheetBinding =
                BsPlanDurationBinding.inflate(layoutInflater)
            // planDurationPopup and its benefits must be set before this is called. The !! throws
            // a NullPointerException if either is null.
            val popupAdapter =
                PremiumPointsAdapter(requireContext(), planDurationPopup?.benefits!!)
            bottomSheetBinding.tvTitle.text = planDurationPopup?.title
            bottomSheetBinding.tvSubtitle.text = planDurationPopup?.subTitle
            // purchasePriceData.purchasePrice takes priority. discountedPrice is used only when
            // purchasePriceData is null.
            if (selectedPlan?.purchasePriceData != null) {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.purchasePriceData != null && selectedPlan?.purchasePriceData?.purchasePrice != null) selectedPlan?.purchasePriceData?.purchasePrice.toString() else null
                )
            } else {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.discountedPrice != null) selectedPlan?.discountedPrice.toString() else null
                )
            }
            // Copies the main screen's buy button label so the sheet's button reads the same.
            bottomSheetBinding.tvBuyNowColor.text = binding.tvBuyNowColor.text.toString()
            val planCount = bottomSheetBinding.rcvPoints
            planCount.layoutManager = LinearLayoutManager(requireContext())
            // The list length follows the number of benefits, so the size is not treated as fixed.
            planCount.setHasFixedSize(false)
            planCount.adapter = popupAdapter

            bottomSheetBinding.ivClose.setOnClickListener {
                dialog.dismiss()
            }

            // Sends both analytics events before opening payment, and only then dismisses the
            // sheet.
            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "one_year_icon_buy_click")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
                EventsManager
                    .setEventName("buy_clicked")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()

                // With org.json, put with a null value removes the key. If series is null, its id
                // and title are left out.
                val singularAttrs = JSONObject()
                singularAttrs.put(
                    a_2.sngAttrContentType.toString(),
                    screen
                )
                singularAttrs.put(a_2.sngAttrContentId.toString(), series?.id)
                singularAttrs.put(a_2.sngAttrContent.toString(), series?.title)
                c_2.a(b_2.sngAddToCart.toString(), singularAttrs)

                // The literal "premium_tab" is passed alongside sourceScreen and sourceSection,
                // whatever screen holds.
                PaymentActivityV3.startActivity(
                    requireContext(),
                    selectedPlan,
                    series,
                    "premium_tab", sourceScreen, sourceSection)
                dialog.dismiss()
            }
            // Back press and an outside tap still dismiss the sheet. Dragging it down does not.
            dialog.setCancelable(true)
            dialog.behavior.isDraggable = false
            dialog.setContentView(bottomSheetBinding.root)
            dialog.show()
            // Keeps the soft keyboard hidden while the sheet is open.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener { }
        }
    }

    /**
     * Shows the premium-categories sheet with the same price, button label and purchase flow as
     * the duration sheet. Its funnel status differs, and it adds an image and bottom text.
     */
    private fun showPremiumCategoryDialog() {
        if (activity != null && !(activity!!.isFinishing) && isAdded) {
            val dialog = BottomSheetDialog(
                requireContext(),
                R.style.BottomSheetDialog
            )
            val bottomSheetBinding = BsPremiumCategoriesBinding.inflate(layoutInflater)
            bottomSheetBinding.tvTitle.text = categoriesPopup?.title
            bottomSheetBinding.tvSubtitle.text = categoriesPopup?.subTitle
            // Price source rule is the same as in the duration sheet: purchasePriceData first,
            // then discountedPrice.
            if (selectedPlan?.purchasePriceData != null) {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.purchasePriceData != null && selectedPlan?.purchasePriceData?.purchasePrice != null) selectedPlan?.purchasePriceData?.purchasePrice.toString() else null
                )
            } else {
                bottomSheetBinding.tvBuyNowAmountColor.text = getString(
                    R.string.amount1,
                    if (selectedPlan != null && selectedPlan?.discountedPrice != null) selectedPlan?.discountedPrice.toString() else null
                )
            }
            val s = binding.tvBuyNowColor.text.toString()
            bottomSheetBinding.tvBuyNowColor.text = s

            bottomSheetBinding.buyNowBtnColor.setOnClickListener {
                // The status value is the only difference from the duration sheet's funnel event.
                // It tells the two entry points apart.
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status", "ten_thousand_series_buy_click")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .send()
                EventsManager
                    .setEventName("buy_clicked")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .send()

                val singularAttrs = JSONObject()
                singularAttrs.put(
                    a_2.sngAttrContentType.toString(),
                    screen
                )
                singularAttrs.put(a_2.sngAttrContentId.toString(), series?.id)
                singularAttrs.put(a_2.sngAttrContent.toString(), series?.title)
                c_2.a(b_2.sngAddToCart.toString(), singularAttrs)

                PaymentActivityV3.startActivity(
                    requireContext(),
                    selectedPlan,
                    series,
                    "premium_tab", sourceScreen, sourceSection)
                dialog.dismiss()
            }

            bottomSheetBinding.tvBottomText.text = categoriesPopup?.bottomText
            bottomSheetBinding.ivClose.setOnClickListener {
                dialog.dismiss()
            }

            // Every text and the image come from categoriesPopup. None of them is checked for null
            // before use.
            ImageManager.loadImage(bottomSheetBinding.ivCategory, categoriesPopup?.image)
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout?> = dialog.behavior
            // Opens fully expanded rather than at peek height, so the image and bottom text show
            // without a drag. Dragging is disabled just below.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
            dialog.setCancelable(true)
            dialog.setContentView(bottomSheetBinding.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener { }
        }
    }

}
