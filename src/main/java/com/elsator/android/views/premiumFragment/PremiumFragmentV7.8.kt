package com.elsator.android.views.premiumFragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PremiumFragmentV7: BaseFragment(), PremiumModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding
    private var series: Series? = null
    private var course: Course? = null
    private var cardColor: String? = null
    private var plans: ArrayList<PremiumItemPlan>? = null
    var selectedPlan: PremiumItemPlan? = null

    fun setPlanDetails() {
        setCouponsAdapter()
        binding.tvAmount1.text = "${getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())}/"
        binding.tvAmountType.text = selectedPlan?.durationText
        if (selectedPlan?.purchasePriceData != null) {
            // When purchasePriceData exists, its purchase price replaces the discounted price set
            // above and the active-plan breakdown is shown. purchasePrice must then be non-null,
            // or the !! below throws.
            binding.tvAmount1.text = "${getString(R.string.amount1, selectedPlan?.purchasePriceData
                ?.purchasePrice?.toString())}/"
            binding.activePlanCont.visibility = View.VISIBLE
            binding.tvActivePlanPayAmount.text = "${getString(R.string.amount1,
                selectedPlan?.purchasePriceData?.purchasePrice?.toString()!!)}"
            binding.tvActivePlanAmount.text = "${getString(R.string.amount1,
                selectedPlan?.purchasePriceData?.totalPrice?.toString())}"

            binding.tvActivePlanDis.text = "${
                "-" + getString(R.string.amount1,
                    selectedPlan?.purchasePriceData?.discount?.toString())
            }"
        }

        // Only plan types starting with "premium" switch to the highlight palette. Other plans
        // keep whatever colors the views already have.
        val isPremium = selectedPlan?.planType?.startsWith("premium") == true

        if(isPremium){
            val cHeading = Color.parseColor("#DFFF19")
            val cPrice = Color.parseColor("#4E3705")
            binding.tvTitle.setTextColor(cHeading)
            binding.buyNowBtnInnerCont.setBackgroundColor(cHeading)
            binding.tvBottomCta.setTextColor(cHeading)
            binding.tvAmount1.setTextColor(cPrice)
            binding.tvAmountType.setTextColor(cPrice)
            binding.tvBuyNowColor.setTextColor(cPrice)
            // compoundDrawableTintList needs API 23 (M), so older devices keep the default arrow
            // tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                binding.ivBtnArrow.compoundDrawableTintList =
                    ColorStateList.valueOf(cPrice)
            }
            binding.ivCtaIcon.imageTintList  = ColorStateList.valueOf(cPrice)
        }
        // isCouponValid has three states: true means success, false means failure, and null means
        // no coupon result yet, so the entry state is shown.
        if(selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied", "@@@@@")
            couponSuccessState()
        } else if(selectedPlan?.isCouponValid == false){
            Log.d("couponApplied", "%%%%%")
            couponFailedState()
        }else{
            Log.d("couponApplied", "&&&&&&")
            enterCounponState()
        }
    }

    fun setPlansAdapter() {
        // Drop the spacing decoration from an earlier call so repeated calls don't stack extra
        // gaps.
        if (binding.rcvPlans.itemDecorationCount > 0) {
            binding.rcvPlans.removeItemDecorationAt(0)
        }
        // One column per plan, so all plans sit in a single row (3 plans give 3 columns). Null
        // plans leave this null, and the !! below then throws.
        val newColum = if (plans?.size == 1) 1 else plans?.size

        val adapter = PremiumPlanItemV1Adapter(
            requireContext(), plans!!, listener = null, cardColor = cardColor
        )
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE

        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(
            requireContext(),
            newColum!!
        )
        // The spacing must use the same column count as the grid span.
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                newColum,
                resources?.getDimensionPixelSize(R.dimen._8sdp)!!,
                false
            )
        )
        adapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener{
            override fun onItemClick(item: PremiumItemPlan, position: Int) {

                // Update the selection and redraw before tracking, so the event reports the newly
                // chosen plan.
                selectedPlan = item
                (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(item)
                setPlanDetails()
                EventsManager
                    .setEventName("payment_funnel")
                    .addProperty("status",
                        "premium_plan_selected")
                    .addProperty("screen", screen)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                    .addProperty("series_id", series?.id)
                    .addProperty("course_id", course?.id)
                    .addProperty("original_amount", selectedPlan?.originalPrice)
                    .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                    .track()
            }

        })
    }

    fun setPostPreBenefits(postPreBenefits: PostPreExpiryBenefits?) {
        // A null object, null list or empty list leaves the benefits layout untouched.
        if (postPreBenefits?.benefits?.isNullOrEmpty() == false) {
            // Benefits are bound only once. While an adapter is attached, later calls with
            // different data change nothing.
            if (binding.benefitsLayout.rcvOptions.adapter == null) {
                binding.benefitsLayout.tvTitle.text = postPreBenefits?.title
                binding.benefitsLayout.root.visibility = View.VISIBLE
                val adapter = PostPreBenefitsItemAdapter(
                    requireContext(),
                    postPreBenefits?.benefits!!
                )
                binding.benefitsLayout.rcvOptions.layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
                binding.benefitsLayout.rcvOptions.adapter = adapter
                binding.benefitsLayout.rcvOptions.alpha = 0.6f
            }
        }
    }

}
