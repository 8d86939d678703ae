package com.elsator.android.views.payout

import android.graphics.Color
import android.widget.Toast
import androidx.core.view.isVisible
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity

// Paywall screen, including the coupon entry, applied and failed states
// and the coupon-application callbacks.
class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {
    private lateinit var binding: ActivityPayWallV7Binding
    private var couponCode: String = ""
    private var viewModel: PayWallViewModel? = null
    private var selectedPlan: PremiumItemPlan? = null
    private var course: Course? = null
    private var series: Series? = null
    private var sourceScreen: String = ""
    private var sourceSection: String = ""

    fun applyCouponCode(couponCode: String) {
        // Drops repeat taps while a request is in flight; the failure callback hides the progress
        // again.
        if (binding.states.isProgressShown) return
        binding.states.showProgress()
        CommonUtil.hideKeyboard(this)
        viewModel?.applyCouponCodeV6(
            sourceScreen,
            couponCode,
            selectedPlan?.id,
            true
        )
    }

    override fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {
        // Skips view updates and the toast once the activity is finishing.
        if (!isFinishing) {
            binding.states?.hideProgress()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    fun couponFailedState() {
        // Prefers the code stored on the selected plan and falls back to the code field of this
        // screen.
        binding.couponLayout.etCouponCode?.setText(
            selectedPlan?.appliedCouponCode ?: couponCode
        )
        binding.couponLayout.enterCouponCodeCont?.isVisible = false
        binding.couponLayout.couponSuccessAppliedState?.isVisible = false
        binding.couponLayout.couponFailedAppliedState?.isVisible = true
        binding.couponLayout.ivRemoveCouponCode?.isVisible = true
        binding.couponLayout.tvDeniedCoupon?.apply {
            // Reads back the text set above, so the denied label shows the same code as the input.
            text = binding.couponLayout.etCouponCode?.text.toString()
        }
        binding.couponLayout.itemsCouponRcv?.isVisible = false
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded() == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Must run after the event is sent, otherwise the first result would be reported without
        // the "default_" prefix.
        viewModel?.setPlanLoaded(true)
    }

    fun couponSuccessState() {
        binding.couponLayout.ivApplied?.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.etCouponCode?.setText(
            selectedPlan?.appliedCouponCode ?: couponCode
        )
        binding.couponLayout.enterCouponCodeCont?.isVisible = false
        binding.couponLayout.couponSuccessAppliedState?.isVisible = true
        binding.couponLayout.couponFailedAppliedState?.isVisible = false
        binding.couponLayout.ivRemoveCouponCode?.isVisible = true
        binding.couponLayout.tvAppliedCoupon?.apply {
            text = binding.couponLayout.etCouponCode?.text.toString()
        }
        binding.couponLayout.tvAppliedCoupon?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved?.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.itemsCouponRcv?.isVisible = false

        binding.couponLayout.tvAmountSaved?.apply {
            // Null when there is no plan or it has no original price.
            val percentage = if (selectedPlan != null && selectedPlan!!.originalPrice != null) {
                CommonUtil.getPercentage(selectedPlan!!.discountedPrice, selectedPlan!!.originalPrice!!)
            } else {
                null
            }
            text = getString(R.string._save_percent1, percentage.toString())
        }
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded() == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Kept after the event so the first result is still tagged as default.
        viewModel?.setPlanLoaded(true)
    }

    fun enterCounponState() {
        // Cleared first, so the applied label below copies an empty string.
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.isVisible = true
        binding.couponLayout.couponSuccessAppliedState?.isVisible = false
        binding.couponLayout.couponFailedAppliedState?.isVisible = false
        binding.couponLayout.ivRemoveCouponCode?.isVisible = false
        binding.couponLayout.tvAppliedCoupon?.apply {
            text = binding.couponLayout.etCouponCode?.text.toString()
        }
        binding.couponLayout.itemsCouponRcv?.isVisible = true
        // Rebinds the coupon list that was hidden by the applied and failed states.
        setCouponsAdapter()
    }

    override fun onBackPressed() {
        // Back is blocked when the paywall was opened from signup
        if (!sourceScreen.contains("signup", false)) {
            super.onBackPressed()
        }
    }
}
