package com.elsator.android.views.payout

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import animation.AnimationUtils2
import cc.a_2
import cc.b_2
import cc.c_2
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.commonAdapter.ViewPager2FragmentStateAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.elsator.android.views.payments.PaymentActivityV3

import java.util.ArrayList

import org.json.JSONObject

/**
 * Paywall screen. Every funnel event here is tagged with screen "paywall" and the source screen
 * and section it was opened from.
 */
class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {

    private val TAG = "PayWallActivityV7"
    private lateinit var binding: ActivityPayWallV7Binding
    private var viewModel: PayWallViewModel? = null
    private var series: Series? = null
    private var course: Course? = null
    private var runnable: Runnable? = null
    private var plans: ArrayList<PremiumItemPlan>? = null
    private var countDownTimer: CountDownTimer? = null
    private var newSeriesCategoryRow: PlanPopupInfo? = null
    private var categoriesPopup: PlanPopupInfo? = null
    private var unlimitedContentPopup: PlanPopupInfo? = null
    private var planDurationPopup: PlanPopupInfo? = null
    private var whatsappPopup: PlanPopupInfo? = null
    private var toast: Toast? = null
    private var paymentInstrument: String? = null
    private var paymentInstrumentGroup: String? = null
    private var cardColor: String? = null
    private var sourceScreen = ""
    private var sourceSection = ""
    private var screenType = ""
    private var nextScreenType = ""
    private var startTime: Long = 0
    private var couponCode: String = ""
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    private var viewPagerLockFirstCallback = false
    private var currentPosition = 0


    private var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    private var currentFragment: PaywallVideoFragment? = null

    private var selectedPlan: PremiumItemPlan? = null

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var trailerId: Int = -1

    private fun onCouponCodeAppliedSuccessV6() {
        // The dialog fades out over 300 ms.
        binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animate(it, "FADE_OUT", 300L) }
        Handler().postDelayed({
        }, 300)
    }

    private fun onBackClick() {
        EventsManager.setEventName(event = "payment_funnel")
            .addProperty("screen", "paywall").addProperty("status", "closed")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty(key = "coupon_code", value = selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Only a source screen containing "signup" opens a next screen; from any other source the
        // paywall just finishes and returns to what lies beneath it.
        if (sourceScreen.contains("signup")) {
            // A null config or null flag counts as false and leads to MainActivity.
            val showTrackBasedOnboarding = userConfig?.showTrackBasedOnboarding == true
            if (showTrackBasedOnboarding) {
                OnboardingActivityV5.startActivity(this, "signup", intent)
            } else {
                MainActivity.startActivity(this, intent)
            }
        }
        finish()
    }

    private fun onSeeAllPlansClick() {
        EventsManager.setEventName(event = "payment_funnel")
            .addProperty("screen", "paywall").addProperty("status", "see_all_plans_clicked")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty(key = "coupon_code", value = selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Picks the last month plan that has a coupon; when none has one, the bottom sheet gets an
        // empty string. The !! means plans must already be loaded when this runs.
        val monthCouponCode = plans!!.findLast {
            it.durationText == "month" && it.appliedCouponCode != null
        }?.appliedCouponCode

        // Same lookup for year plans, kept separate so each duration carries its own coupon.
        val yearCouponCode = plans!!.findLast {
            it.durationText == "year" && it.appliedCouponCode != null
        }?.appliedCouponCode


        val plansBottomSheet: BottomSheetBaseFragment =
            PaywallPlusProBottomSheetDialog.newInstance(
                sourceScreen,
                sourceSection,
                selectedPlan?.durationText,
                monthCouponCode.orEmpty(),
                yearCouponCode.orEmpty(),
                selectedPlan?.id,
                series,
                course
            )

        plansBottomSheet.show(supportFragmentManager, PaywallPlusProBottomSheetDialog.TAG)
    }

    private fun onBuyClick() {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty(key = "plan_id", value = selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty(key = "coupon_code", value = selectedPlan?.appliedCouponCode)
            .addProperty(key = "plan_id", value = selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        val eventData = JSONObject()
        eventData.put(a_2.sngAttrContentType.toString(), "paywall")
        eventData.put(
            a_2.sngAttrContentId.toString(),
            series?.id
        )
        eventData.put(
            a_2.sngAttrContent.toString(),
            series?.title
        )

        // In org.json, put with a null value removes the key, so a null series id or title leaves
        // that key out of eventData.
        c_2.a(b_2.sngAddToCart.toString(), eventData)

        // Only the plan and series are passed, so any applied coupon reaches payment through
        // selectedPlan; the course is not passed.
        PaymentActivityV3.startActivity(
            context = this,
            premiumPlan = selectedPlan,
            series = series,
            nextScreenType = "paywall",
            sourceScreen = sourceScreen,
            sourceSection = sourceSection
        )
    }

    private fun onRemoveCouponClick() {
        // The event goes out before the reload so it logs the coupon code still on the selected
        // plan.
        EventsManager.setEventName(event = "payment_funnel")
            .addProperty("status", "removed").addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty(key = "coupon_code", value = selectedPlan?.appliedCouponCode)
            .addProperty(key = "plan_id", value = selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        binding.states?.showProgress()
        // Reloads plan details with the selected plan id; the series id is sent as null even when
        // a series is set.
        viewModel?.getPremiumPlanDetailsV6(
            sourceScreen,
            false,
            currentSeriesId = null,
            selectedPlan?.id
        )
    }

    private fun onCouponRemovedClick() {
        // The progress state is shown before the event is sent and before the reload starts.
        binding.states?.showProgress()
        EventsManager.setEventName(event = "payment_funnel")
            .addProperty("status", "coupon").addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty("coupon_status", "removed")
            .addProperty(key = "coupon_code", value = selectedPlan?.appliedCouponCode)
            .addProperty(key = "plan_id", value = selectedPlan?.id)
            .addProperty(key = "discounted_amount", value = selectedPlan?.discountedPrice)
            .addProperty(key = "original_amount", value = selectedPlan?.originalPrice)
            .addProperty(key = "series_id", value = series?.id)
            .addProperty(key = "course_id", value = course?.id)
            .send()

        // Same reload as the remove-coupon path; only the logged status and fields differ.
        viewModel?.getPremiumPlanDetailsV6(
            sourceScreen,
            false,
            currentSeriesId = null,
            selectedPlan?.id
        )
    }

    private fun onApplyCouponClick() {
        // This local couponCode shadows the field, so the field is not updated here.
        val couponCode = binding.couponLayout.etCouponCode?.text.toString()

        // Empty input only shows a toast; no event is sent and no coupon is applied.
        if (CommonUtil.textIsNotEmpty(couponCode)) {
            CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)

            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "entered").addProperty("screen", "paywall")
                .addProperty("screen_type", screenType)
                .addProperty("source_section", sourceSection)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code", couponCode)
                .addProperty("series_id", series?.id).addProperty("course_id", course?.id)
                .sendToWebEngageAsWell().send()

            applyCouponCode(couponCode)
        } else {
            showToast(message = "Coupon code enter karen", Toast.LENGTH_SHORT)
        }
    }

}
