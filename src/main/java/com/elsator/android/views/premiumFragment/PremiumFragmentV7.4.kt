package com.elsator.android.views.premiumFragment

import android.graphics.Color
import android.view.View
import cc.a_2
import cc.b_2
import cc.c_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.payments.PaymentActivityV3
import org.json.JSONObject

class PremiumFragmentV7 : BaseFragment(), PremiumModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding

    private var couponCode = ""
    private var viewModel: PremiumViewModel? = null
    private var apiSource: String = ""
    private var selectedPlan: PremiumItemPlan? = null
    private var series: Series? = null
    private var course: Course? = null
    private var sourceScreen = "premium_tab"
    private var sourceSection: String? = null
    private var screen: String? = null

    // Buy button of the WhatsApp chat group sheet: logs the funnel events and opens the payment screen.
    private fun onWhatsappChatBuyClick(sheet: BottomSheetDialog) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "whatapp_chat_popup_buy_click")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .track()
        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .track()
        val eventData = JSONObject()
        eventData.put(a_2.sngAttrContentType.toString(), screen)
        eventData.put(a_2.sngAttrContentId.toString(), series?.id)
        eventData.put(a_2.sngAttrContent.toString(), series?.title)
        c_2.a(b_2.sngAddToCart.toString(), eventData)
        // The screen name is passed as the fixed "premium_tab", not the screen field.
        PaymentActivityV3.startActivity(requireContext(), this.selectedPlan, series, "premium_tab", sourceScreen, sourceSection)
        // The sheet is dismissed only after the payment screen has been started.
        sheet.dismiss()
    }

    fun applyCouponCode(couponCode: String) {
        // The progress state doubles as a guard: while it is shown, later calls return before any
        // request is made, so only one coupon apply runs at a time.
        if (!binding.states.isProgressShown) {
            binding.states.showProgress()
        } else {
            return
        }
        CommonUtil.hideKeyboard(requireContext())
        // The request always targets the currently selected plan; a null plan sends a null id.
        viewModel?.applyCouponCodeV6(
            apiSource, couponCode,
            this.selectedPlan?.id,
            true
        )
    }

    fun couponFailedState() {
        // Prefers the code the plan reports as applied, falling back to the stored couponCode
        // field rather than the code passed to applyCouponCode.
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: this.couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        // Copies the field just set above, so the denied label always matches the edit text.
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .track()
        // Must follow the event above, otherwise the first result would never be tagged as the
        // default one.
        viewModel?.isPlanLoaded = true
    }

    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.etCouponCode?.setText(selectedPlan?.appliedCouponCode ?: this.couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        // Ratio of original to discounted price, for example 400 / 100 gives "4". A null
        // discounted price divides by 1, and a null original price yields "null".
        binding.couponLayout.tvAmountSaved?.text =
        getString(R.string._save_percent1, (selectedPlan?.originalPrice?.div((selectedPlan?.discountedPrice ?: 1))).toString())
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .track()
        viewModel?.isPlanLoaded = true
    }
}
