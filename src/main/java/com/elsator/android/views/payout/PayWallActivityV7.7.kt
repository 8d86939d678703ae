package com.elsator.android.views.payout

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumQnAAdapter

class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding
    private var sourceScreen: String = ""
    private var series: Series? = null
    private var course: Course? = null
    private var cardColor: String? = null
    private var selectedPlan: PremiumItemPlan? = null

    override fun onResume() {
        super.onResume()
        // Playback restarts on every resume when the player view exists in this layout.
        binding.videoPlayer?.play()
    }

    fun setContactUs() {
        binding.contactLayout.root.visibility = View.VISIBLE
        binding.contactLayout.sendMessage.setOnClickListener {
            onContactClicked()
        }
        // The resource's format placeholder takes the support mail from remote config, and the
        // result is rendered as HTML.
        var label = getString(R.string.or_just_email_us_at)
        label = String.format(
            label,
            FirebaseRemoteConfigManager.getString("premium_support_mail")
        )
        binding.contactLayout.tvEmailUs.text =
            HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.contactLayout.tvEmailUs.setOnClickListener {
            onEmailUsClicked()
        }
    }


    fun setCouponsAdapter() {
        // With no selected plan, or a plan without coupons, the coupon strip is hidden.
        val coupons = selectedPlan?.coupons
        if (!coupons.isNullOrEmpty()) {
            val adapter = CouponCodeAdapter(this, coupons, cardColor)
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
            binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv?.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(item: Coupon, position: Int) {
                    binding.couponLayout.etCouponCode?.text = item.code
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "selected")
                        .addProperty("screen", "paywall")
                        .addProperty("source_screen", getSourceScreen())
                        .addProperty("source_section", getSourceSection())
                        .addProperty("coupon_code", item.code)
                        .addProperty("plan_id", getSelectedPlan()?.id)
                        .addProperty("series_id", getSeries()?.id).apply {
                            androidx.constraintlayout.solver.a_2.d(this, "course_id", getCourse()?.id)
                        }
                    // A coupon with a null code is applied as an empty string.
                    applyCouponCode(item.code ?: "")

                }
            })
        } else {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        }
    }

    fun setFaq(data: PremiumItemCommon?) {
        val isDataPresent = data?.faqList?.isNotEmpty() == true
        // The null-adapter check lets this setup run once. Later calls keep the first FAQ list
        // even if the data changes. A null or empty faqList leaves the section's visibility
        // untouched.
        if (isDataPresent && binding.faqLayout.rcvQuestions?.adapter == null) {
            binding.faqLayout.root.visibility = View.VISIBLE
            binding.faqLayout.tvFaqsTitle.text =
                data?.title
            val adapter = PremiumQnAAdapter(this, FaqAdapterListener()).apply {
                addItems(data?.faqList as ArrayList<Any>, false, data?.faqList?.size ?: 0)
            }
            binding.faqLayout.rcvQuestions.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            binding.faqLayout.rcvQuestions.setSourceScreen(
                sourceScreen
            )
            binding.faqLayout.rcvQuestions.adapter = adapter
            binding.faqLayout.rcvQuestions.setItemViewedEvents()
        }


    }

    fun setPlanDetails() {

        // The coupon strip is rebuilt from the current plan every time plan details are set.
        setCouponsAdapter()
        binding.tvAmount1.text =
            getString(
                R.string.amount1,
                selectedPlan?.discountedPrice?.toString()
            ) + "/"


        binding.tvAmountType.text = selectedPlan?.durationText
        if (selectedPlan?.purchasePriceData != null) {
            // When purchasePriceData is present, the headline amount shows purchasePrice,
            // overwriting the discountedPrice written just above. The active-plan breakdown of
            // total, discount and amount to pay appears only in this case.
            binding.tvAmount1.text = getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.purchasePrice?.toString()
            ) + "/"
            binding.activePlanCont.visibility = View.VISIBLE
            binding.tvActivePlanPayAmount.text =
                getString(
                    R.string.amount1,
                    selectedPlan?.purchasePriceData?.purchasePrice?.toString()!!
                )
            binding.tvActivePlanAmount.text = getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.totalPrice?.toString()
            )
            binding.tvActivePlanDis.text = "-" + getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.discount?.toString()
            )
        }



        // The match is a case-sensitive substring test, so "super_premium" counts but "Premium"
        // does not.
        var isPremiumPlan = selectedPlan?.planType?.contains("premium", false) == true

        /// UI for premium plan
        if (isPremiumPlan) {
            // These colours are applied only for premium plans. Nothing here resets them if a
            // non-premium plan is set afterwards.
            val textColor = Color.parseColor("#DFFF19")
            val backgroundColor = Color.parseColor("#4E3705")

            binding.tvTitle.setTextColor(textColor)
            binding.buyNowBtnInnerCont.setBackgroundColor(textColor)
            binding.tvBottomCta.setTextColor(textColor)


            binding.tvAmount1.setTextColor(backgroundColor)
            binding.tvAmountType.setTextColor(backgroundColor)
            binding.tvBuyNowColor.setTextColor(backgroundColor)

            // setCompoundDrawableTintList needs API 23, so older devices keep the arrow's default
            // tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.ivBtnArrow.setCompoundDrawableTintList(ColorStateList.valueOf(backgroundColor))
            }
            binding.ivCtaIcon.imageTintList = ColorStateList.valueOf(backgroundColor);
        }


        /// Coupon UI
        if (selectedPlan?.isCouponValid == true) {
            Log.d("couponApplied","@@@@@" )
            couponSuccessState()
        } else if (selectedPlan?.isCouponValid == false) {
            Log.d("couponApplied","%%%%%" )
            couponFailedState()
        } else {
            Log.d("couponApplied","&&&&&&" )
            enterCounponState()
        }


    }
}
