package com.elsator.android.views.payout

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.SingularAttribute
import analytics.SingularEvent
import analytics.SingularTracker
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
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import org.json.JSONObject

/**
 * Paywall screen that offers the selected plan through two bottom sheets: a plan-duration sheet
 * and a premium-categories sheet. Each sheet logs funnel, buy and add-to-cart events, then opens
 * PaymentActivityV3.
 */
class PayWallActivityV7:
    BaseActivity(),
    PayWallModule.Listener {


    private lateinit var binding: ActivityPayWallV7Binding

    private var sourceScreen: String? = ""
    private var sourceSection: String? = ""
    private var course: Course? = null
    private var series: Series? = null
    private var selectedPlan: PremiumItemPlan? = null
    private var categoriesPopup: PlanPopupInfo? = null
    private var planDurationPopup: PlanPopupInfo? = null

    private fun showOneYearPlanDialog() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the sheet
        // is skipped once the activity is closing.
        if(isFinishing) return
        val sheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheetBinding = BsPlanDurationBinding.inflate(layoutInflater)
        // Requires planDurationPopup and its benefits list to be non-null before this sheet is
        // opened, otherwise this line throws.
        val adapter = PremiumPointsAdapter(this@PayWallActivityV7, planDurationPopup?.benefits!!)


        sheetBinding.tvTitle.text = planDurationPopup?.title
        sheetBinding.tvSubtitle.text = planDurationPopup?.subTitle
        // The amount shows purchasePriceData.purchasePrice when that data exists, and falls back
        // to discountedPrice otherwise.
        if (selectedPlan?.purchasePriceData != null)
            sheetBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.purchasePriceData?.purchasePrice?.toString())
        else
            sheetBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

        // Reuses the main screen's buy label so the sheet and the paywall show the same call to
        // action.
        sheetBinding.tvBuyNowColor.text =
            binding.tvBuyNowColor.text.toString()

        sheetBinding.rcvPoints.layoutManager = LinearLayoutManager(this@PayWallActivityV7)
        sheetBinding.rcvPoints.setHasFixedSize(false)
        sheetBinding.rcvPoints.adapter = adapter

        sheetBinding.ivClose.setOnClickListener {
            sheet.dismiss()
        }
        sheetBinding.buyNowBtnColor.setOnClickListener {
            onOneYearPlanBuyClick(this@PayWallActivityV7, sheet, it)
        }
        sheet.isCancelable = true
        // Dragging is off, so the sheet closes through the close icon, a buy click, or
        // back/outside taps, because it stays cancelable.
        sheet.behavior.isDraggable = false
        sheet.setContentView(sheetBinding.root)
        sheet.show()
        sheet.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        sheet.setOnDismissListener { }
    }

    /**
     * Handles the buy button in the plan-duration sheet. It logs analytics, starts payment with
     * the current selectedPlan, then closes the sheet.
     */
    private fun onOneYearPlanBuyClick(
        that: PayWallActivityV7,
        sheet: BottomSheetDialog,
        it: View?
    ) {
        // The funnel status is the only field that tells this entry point apart from the category
        // sheet. The buy_clicked event that follows is identical for both.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "one_year_icon_buy_click")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .logEvent()
        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .logEvent()

        // With org.json, putting a null value removes the key, so a missing series sends no
        // content id or title.
        val eventArgs = JSONObject()
        eventArgs.put(SingularAttribute.sngAttrContentType.toString(), "paywall")
        eventArgs.put(SingularAttribute.sngAttrContentId.toString(), series?.id)
        eventArgs.put(SingularAttribute.sngAttrContent.toString(), series?.title)
        SingularTracker.trackEvent(SingularEvent.sngAddToCart.toString(), eventArgs)
        // Both sheets pass "premium_tab" as the payment source, whatever sourceScreen says.
        PaymentActivityV3.startActivity(
            that,
            selectedPlan,
            series,
            "premium_tab",
            sourceScreen,
            sourceSection
        )
        // Dismissed after launching payment so the sheet is not still open when the user comes
        // back.
        sheet.dismiss()
    }

    private fun showPremiumCategoryDialog() {
        if(isFinishing) return
        val sheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheetBinding = BsPremiumCategoriesBinding.inflate(layoutInflater)

        sheetBinding.tvTitle.text = categoriesPopup?.title
        sheetBinding.tvSubtitle.text = categoriesPopup?.subTitle
        if (selectedPlan?.purchasePriceData != null)
            sheetBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.purchasePriceData?.purchasePrice?.toString())
        else
            sheetBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

        sheetBinding.tvBuyNowColor.text =
            binding.tvBuyNowColor.text.toString()


        sheetBinding.buyNowBtnColor.setOnClickListener {
            onCategoryBuyClick(this@PayWallActivityV7, sheet, it)
        }

        sheetBinding.tvBottomText.text = categoriesPopup?.bottomText
        sheetBinding.ivClose.setOnClickListener {
            sheet.dismiss()
        }

        ImageManager.loadImage(sheetBinding.ivCategory, categoriesPopup?.image)
        // Opens fully expanded because dragging is disabled and the user could not pull it up.
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.behavior.isDraggable = false
        sheet.isCancelable = true
        sheet.setContentView(sheetBinding.root)
        sheet.show()
        sheet.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        sheet.setOnDismissListener { }
    }

    /**
     * Handles the buy button in the categories sheet. Apart from the funnel status, it runs the
     * same steps as onOneYearPlanBuyClick.
     */
    private fun onCategoryBuyClick(
        that: PayWallActivityV7,
        sheet: BottomSheetDialog,
        it: View?
    ) {
        // Logs the same payload as the one-year flow. Only the funnel status differs.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "ten_thousand_series_buy_click")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .logEvent()
        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .logEvent()

        val eventArgs = JSONObject()
        eventArgs.put(SingularAttribute.sngAttrContentType.toString(), "paywall")
        eventArgs.put(SingularAttribute.sngAttrContentId.toString(), series?.id)
        eventArgs.put(SingularAttribute.sngAttrContent.toString(), series?.title)
        SingularTracker.trackEvent(SingularEvent.sngAddToCart.toString(), eventArgs)
        PaymentActivityV3.startActivity(
            that,
            selectedPlan,
            series,
            "premium_tab",
            sourceScreen,
            sourceSection
        )
        sheet.dismiss()
    }

}
