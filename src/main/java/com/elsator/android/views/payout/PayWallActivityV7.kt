/*
 * Runs the premium paywall screen. onCreate reads the source screen, section, series and course
 * from the intent, sends view events and asks the view model for plan details. The
 * PayWallModule.Listener overrides receive plan and coupon responses: the first plan response
 * builds the layout variant chosen by the source screen, and later responses merge fresh plans by
 * id into the shared `plans` list. `plans` and `selectedPlan` feed every price label, coupon
 * state, bottom sheet and event, so setPlansAdapter and setPlanDetails are rerun whenever either
 * changes. Every buy path logs funnel, buy_clicked and Singular add-to-cart events before it opens
 * PaymentActivityV3 with the selected plan.
 */
package com.elsator.android.views.payout

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import animation.AnimationUtils2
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
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.BsChatGroupDialogueBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import android.graphics.Color
import androidx.core.view.isVisible
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.askGuruji.ApplyCouponClickListener
import com.elsator.android.views.askGuruji.RemoveWrongCouponClickListener
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.commonAdapter.SpecialOfferClickListener
import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular
import java.util.concurrent.TimeUnit
import listeners.BuyNowClickListener
import listeners.CtaClickListener
import listeners.MoreSeriesClickListener
import listeners.OneYearPlanClickListener
import listeners.RemoveCouponClickListener
import listeners.ToolbarBackClickListener
import listeners.UnlimitedContentClickListener
import listeners.WhatsappClickListener
import runnables.DismissCouponRunnable
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import com.elsator.android.views.widgets.UIComponentVideoPlayer2
import android.os.Build
import androidx.core.text.HtmlCompat
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import androidx.viewpager.widget.ViewPager
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton

/**
 * Most of the screen's state lives in the fields below and is read across many methods. The
 * override methods are the entry points for plan and coupon results.
 */
class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {

    private val TAG = "PayWallActivityV7"
    /**
     * Set first thing in onCreate after super. Every view access goes through it, so nothing may
     * touch views before onCreate has inflated the layout.
     */
    private lateinit var binding: ActivityPayWallV7Binding
    /**
     * Created in onCreate. Calls use ?., so a request made before creation is skipped instead of
     * failing.
     */
    private var viewModel: PayWallViewModel? = null
    private var series: Series? = null
    private var course: Course? = null
    private var runnable: Runnable? = null
    /**
     * Mutable copy of the response's plan list. Both coupon and plan responses replace its entries
     * in place by id, and many methods read it through !!, so they expect at least one plan
     * response to have arrived.
     */
    private var plans: ArrayList<PremiumItemPlan>? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * These popup fields are assigned only on the first plan response, in the branch where
     * rcvPlans has no adapter yet. Later responses leave them unchanged.
     */
    private var newSeriesCategoryRow: PlanPopupInfo? = null
    private var categoriesPopup: PlanPopupInfo? = null
    private var unlimitedContentPopup: PlanPopupInfo? = null
    /**
     * The one-year sheet reads its title, subtitle and benefits from here. benefits must be
     * non-null when that sheet opens.
     */
    private var planDurationPopup: PlanPopupInfo? = null
    private var whatsappPopup: PlanPopupInfo? = null
    private var toast: Toast? = null
    private var paymentInstrument: String? = null
    private var paymentInstrumentGroup: String? = null
    /**
     * Hex colour taken from the response. It tints the card backgrounds and is passed to the plan
     * and coupon adapters. It stays null until a response provides one.
     */
    private var cardColor: String? = null
    /**
     * Filled from the intent extra. Substring checks on it choose the layout variant, whether back
     * is blocked, and where the toolbar back goes next.
     */
    private var sourceScreen: String = ""
    private var sourceSection: String = ""
    /**
     * In the code shown these two are only sent as properties of the coupon-entered event.
     */
    var screenType: String = ""
    var nextScreenType: String = ""
    /**
     * Set at the start of onCreate. onDestroy subtracts it to report time spent.
     */
    private var startTime: Long = 0
    /**
     * Fallback text for the coupon states when the selected plan has no applied code. The local of
     * the same name in onApplyCouponClick hides this field and does not write to it.
     */
    private var couponCode: String = ""
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    private var viewPagerLockFirstCallback = false
    private var currentPosition = 0


    private var viewPagerAdapter: ViewPager2FragmentStateAdapter? = null
    private var currentFragment: PaywallVideoFragment? = null

    /**
     * This plan drives the price labels, coupon state, event plan_id and the plan sent to payment.
     * It is chosen from isSelected flags in responses or by a tap in the plans grid.
     */
    private var selectedPlan: PremiumItemPlan? = null

    var handler: Handler = Handler(Looper.getMainLooper())
    private var trailerId: Int = -1

    /**
     * Fades the coupon-applied overlay out over 300 ms.
     */
    fun onCouponCodeAppliedSuccessV6() {
        binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animate(it, "FADE_OUT", 300L) }
        Handler().postDelayed({
        }, 300)
    }

    /**
     * Toolbar back. It logs the close event and then finishes. When the source screen contains
     * "signup" it first starts onboarding or main, depending on the user config, and hands on the
     * current intent. Hardware back behaves differently: onBackPressed blocks signup sources
     * entirely.
     */
    fun onBackClick() {
        EventsManager.setEventName("payment_funnel")
            .addProperty("screen", "paywall").addProperty("status", "closed")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // This is a substring test, so any source name that contains "signup" takes this route.
        if (sourceScreen.contains("signup")) {
            // A missing config or flag counts as false, which sends the user to MainActivity.
            val showTrackBasedOnboarding = userConfig?.showTrackBasedOnboarding == true
            if (showTrackBasedOnboarding) {
                OnboardingActivityV5.startActivity(this, "signup", intent)
            } else {
                MainActivity.startActivity(this, intent)
            }
        }
        finish()
    }

    /**
     * Logs the click, collects one coupon code per duration from the loaded plans, and opens the
     * all-plans bottom sheet with the current choice.
     */
    fun onSeeAllPlansClick() {
        EventsManager.setEventName("payment_funnel")
            .addProperty("screen", "paywall").addProperty("status", "see_all_plans_clicked")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // findLast keeps the last month plan that carries a coupon. For month plans [A with no
        // coupon, B with "X", C with "Y"] the result is "Y". With none it is null, which becomes
        // "" below. plans must already be loaded.
        val monthCouponCode = plans!!.findLast {
            it.durationText == "month" && it.appliedCouponCode != null
        }?.appliedCouponCode

        val yearCouponCode = plans!!.findLast {
            it.durationText == "year" && it.appliedCouponCode != null
        }?.appliedCouponCode


        // The sheet receives the selected plan's duration text and id, the two per-duration coupon
        // codes, and the series and course.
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

    /**
     * Main buy button. It sends the payment_funnel buy_click and buy_clicked events, then a
     * Singular add-to-cart, and finally opens payment with the current selectedPlan.
     */
    fun onBuyClick() {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        val eventData = JSONObject()
        // Singular attribute keys come from the SDK enums through toString. The content id and
        // title come from the series, which is null when the intent had none.
        eventData.put(Attributes.sngAttrContentType.toString(), "paywall")
        eventData.put(
            Attributes.sngAttrContentId.toString(),
            series?.id
        )
        eventData.put(
            Attributes.sngAttrContent.toString(),
            series?.title
        )

        Singular.eventJSON(Events.sngAddToCart.toString(), eventData)

        // The main button passes screen "paywall", while the bottom-sheet buy paths pass
        // "premium_tab".
        PaymentActivityV3.start(
            context = this,
            plan = selectedPlan,
            series = series,
            screen = "paywall",
            sourceScreen = sourceScreen,
            sourceSection = sourceSection
        )
    }

    /**
     * Logs the removal, shows progress and asks for plans again with false, where onCreate passes
     * true, and with the selected plan id. The plans already have an adapter, so
     * onPremiumPlanAPISuccess takes its merge-by-id path for the reply.
     */
    fun onRemoveCouponClick() {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "removed").addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Progress also makes applyCouponCode ignore taps until a response hides it.
        binding.states?.showProgress()
        viewModel?.getPremiumPlanDetailsV6(
            sourceScreen,
            false,
            selectedPlan?.id
        )
    }

    /**
     * Makes the same plan request as onRemoveCouponClick. It shows progress before logging and
     * reports coupon_status "removed" along with the selected plan's prices.
     */
    fun onCouponRemovedClick() {
        binding.states?.showProgress()
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon").addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen).addProperty("source_section", sourceSection)
            .addProperty("coupon_status", "removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        viewModel?.getPremiumPlanDetailsV6(
            sourceScreen,
            false,
            selectedPlan?.id
        )
    }

    fun onApplyCouponClick() {
        // This local hides the couponCode field, so the field keeps its old value.
        val couponCode = binding.couponLayout.etCouponCode?.text.toString()

        // Only non-empty input is logged and sent. An empty field only shows a toast, and no
        // request is made.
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

            // applyCouponCode may still drop the request if progress is showing.
            applyCouponCode(couponCode)
        } else {
            showToast(message = "Coupon code enter karen", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Builds a new one-year plan bottom sheet on each call from planDurationPopup and the selected
     * plan's price. It does nothing once the activity is finishing.
     */
    fun showOneYearPlanDialog() {
        if(isFinishing) return
        val sheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val sheetBinding = BsPlanDurationBinding.inflate(layoutInflater)
        // Requires planDurationPopup and its benefits to be non-null, which holds only after the
        // first plan response carried that popup.
        val adapter = PremiumPointsAdapter(this@PayWallActivityV7, planDurationPopup?.benefits!!)


        sheetBinding.tvTitle.text = planDurationPopup?.title
        sheetBinding.tvSubtitle.text = planDurationPopup?.subTitle
        // purchasePriceData wins over discountedPrice, the same rule setPlanDetails uses for the
        // main price. With purchasePrice 499 and discountedPrice 699 the sheet shows 499.
        if (selectedPlan?.purchasePriceData != null)
            sheetBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.purchasePriceData?.purchasePrice?.toString())
        else
            sheetBinding.tvBuyNowAmountColor.text =
                getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())

        // Copies the CTA text the main button already shows, so the sheet repeats whatever text
        // the response set.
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
        // Back and the close icon dismiss the sheet. Dragging it down does not, because dragging
        // is turned off.
        sheet.setCancelable(true)
        sheet.behavior.isDraggable = false
        sheet.setContentView(sheetBinding.root)
        sheet.show()
        // Applied after show so the sheet's window exists and the keyboard stays hidden while it
        // is up.
        sheet.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        sheet.setOnDismissListener { }
    }

    /**
     * Buy from the one-year sheet. It sends a funnel event whose status names this sheet and adds
     * the plan prices, then sends buy_clicked and add-to-cart. It opens payment as "premium_tab"
     * and then dismisses the sheet.
     */
    private fun onOneYearPlanBuyClick(
        that: PayWallActivityV7,
        sheet: BottomSheetDialog,
        it: View?
    ) {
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
            .send()
        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        val eventArgs = JSONObject()
        eventArgs.put(Attributes.sngAttrContentType.toString(), "paywall")
        eventArgs.put(Attributes.sngAttrContentId.toString(), series?.id)
        eventArgs.put(Attributes.sngAttrContent.toString(), series?.title)
        Singular.eventJSON(Events.sngAddToCart.toString(), eventArgs)
        PaymentActivityV3.start(
            that,
            selectedPlan,
            series,
            "premium_tab",
            sourceScreen,
            sourceSection
        )
        // Dismissed after the payment activity has been started.
        sheet.dismiss()
    }

    /**
     * Category sheet built from categoriesPopup. Unlike the one-year sheet it has no list: it
     * shows an image, the bottom text and the buy price.
     */
    fun showPremiumCategoryDialog() {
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
        // Set before show so the sheet opens fully expanded instead of at its peek height.
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.behavior.isDraggable = false
        sheet.setCancelable(true)
        sheet.setContentView(sheetBinding.root)
        sheet.show()
        sheet.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        sheet.setOnDismissListener { }
    }

    /**
     * Buy from the category sheet. It follows the same event order as the one-year path, with its
     * own funnel status and a payment screen of "premium_tab".
     */
    private fun onCategoryBuyClick(
        that: PayWallActivityV7,
        sheet: BottomSheetDialog,
        it: View?
    ) {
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
            .send()
        EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        val eventArgs = JSONObject()
        eventArgs.put(Attributes.sngAttrContentType.toString(), "paywall")
        eventArgs.put(Attributes.sngAttrContentId.toString(), series?.id)
        eventArgs.put(Attributes.sngAttrContent.toString(), series?.title)
        Singular.eventJSON(Events.sngAddToCart.toString(), eventArgs)
        PaymentActivityV3.start(
            that,
            selectedPlan,
            series,
            "premium_tab",
            sourceScreen,
            sourceSection
        )
        sheet.dismiss()
    }

    /**
     * Reads all state through `activity`, which is this same instance in the only caller shown, so
     * it matches the other sheet buy paths property for property.
     */
    private fun unlimitedContentBuyClick(
        activity: PayWallActivityV7,
        dialog: BottomSheetDialog,
        v: View?
    ) {
        // payment funnel event
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "discounted_amount",
                activity.selectedPlan?.discountedPrice
            )
            .addProperty(
                "original_amount",
                activity.selectedPlan?.originalPrice
            )
            .send()

        // buy click event and add-to-cart attribution
        val props = EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "course_id",
                activity.course?.id
            )
        // buy_clicked is sent as on the other buy paths; params then gets content type, id and
        // title before being sent under the add-to-cart key.
        props.send()
        val params = JSONObject().apply {
            put(Attributes.sngAttrContentType.toString(), "paywall")
            put(Attributes.sngAttrContentId.toString(), activity.series?.id)
            put(Attributes.sngAttrContent.toString(), activity.series?.title)
        }
        Singular.eventJSON(
            Events.sngAddToCart.toString(),
            params
        )

        //Launch Payment Activity
        PaymentActivityV3.start(
            context = activity,
            plan = activity.selectedPlan,
            series = activity.series,
            screen = "premium_tab",
            sourceScreen = activity.sourceScreen,
            sourceSection = activity.sourceSection
        )
        dialog.dismiss()
    }

    /**
     * Unlimited-content sheet with a horizontal row of the popup's series and a vertical list of
     * its benefits. Both lists must be non-null, so it depends on the first plan response having
     * included this popup.
     */
    fun showUnlimitedContentDialog() {
        if (!isFinishing) {
            val bottomSheetDialog =
                BottomSheetDialog(this, R.style.BottomSheetDialog)
            val dialogBinding = BsUnlimitedContentBinding.inflate(layoutInflater)
            val seriesAdapter =
                UnlimitedSeriesAdapter(this, unlimitedContentPopup?.seriesList!!)
            val pointsAdapter =
                PremiumPointsAdapter(this, unlimitedContentPopup?.benefits!!)

            dialogBinding.tvTitle.text = unlimitedContentPopup?.title
            dialogBinding.tvSubtitle.text = unlimitedContentPopup?.subTitle
            // The price choice follows the same rule as the other sheets: the purchase price when
            // purchasePriceData exists, otherwise the discounted price.
            if (selectedPlan?.purchasePriceData != null) {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(
                        R.string.amount1,
                        selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                    )
            } else {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            }
            dialogBinding.tvBuyNowColor.text = binding.tvBuyNowColor.text.toString()

            // set series
            dialogBinding.rcvSeries.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            dialogBinding.rcvSeries.setHasFixedSize(false)
            dialogBinding.rcvSeries.adapter = seriesAdapter

            dialogBinding.rcvPoints.layoutManager = LinearLayoutManager(this)
            dialogBinding.rcvPoints.setHasFixedSize(false)
            dialogBinding.rcvPoints.adapter = pointsAdapter

            dialogBinding.ivClose.setOnClickListener {
                bottomSheetDialog.dismiss()
                Log.d("TAG", "unlimitedContentDialog cancel clicked")
            }

            dialogBinding.buyNowBtnColor.setOnClickListener {
                unlimitedContentBuyClick(
                    activity = this@PayWallActivityV7,
                    dialog = bottomSheetDialog,
                    v = it
                )
            }
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.behavior.isDraggable = false
            bottomSheetDialog.setContentView(dialogBinding.root)
            bottomSheetDialog.show()
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The dismiss listener only writes a debug log.
            bottomSheetDialog.setOnDismissListener {
                try {

                    Log.d("TAG", "unlimitedContentDialog dis mised clicked")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Buy from the WhatsApp sheet. Its funnel event also carries the series title and slug, which
     * the other sheet buy paths do not send.
     */
    private fun whatsappChatGroupBuyClick(
        activity: PayWallActivityV7,
        dialog: BottomSheetDialog,
        v: View?
    ) {
        // payment funnel event
        EventsManager
            .setEventName("payment_funnel")
            .addProperty(
                "status",
                "whatapp_chat_popup_buy_click"
            )
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "series_title",
                activity.series?.title
            )
            .addProperty(
                "series_slug",
                activity.series?.slug
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "discounted_amount",
                activity.selectedPlan?.discountedPrice
            )
            .addProperty(
                "original_amount",
                activity.selectedPlan?.originalPrice
            )
            .send()

        // buy click event and add-to-cart attribution
        val props = EventsManager.setEventName("buy_clicked")
            .addProperty("screen", "paywall")
            .addProperty(
                "source_screen",
                (activity.sourceScreen)
            )
            .addProperty(
                "source_section",
                (activity.sourceSection)
            )
            .addProperty(
                "coupon_code",
                activity.selectedPlan?.appliedCouponCode
            )
            .addProperty(
                "plan_id",
                (activity.selectedPlan?.id)
            )
            .addProperty(
                "series_id",
                activity.series?.id
            )
            .addProperty(
                "course_id",
                activity.course?.id
            )
        // buy_clicked is sent as on the other buy paths; params then gets content type, id and
        // title. JSONObject.put drops a key whose value is null, so a missing series leaves out id
        // and title.
        props.send()
        val params = JSONObject().apply {
            put(Attributes.sngAttrContentType.toString(), "paywall")
            put(Attributes.sngAttrContentId.toString(), activity.series?.id)
            put(Attributes.sngAttrContent.toString(), activity.series?.title)
        }
        Singular.eventJSON(
            Events.sngAddToCart.toString(),
            params
        )

        //Launch Payment Activity
        PaymentActivityV3.start(
            context = activity,
            plan = activity.selectedPlan,
            series = activity.series,
            screen = "premium_tab",
            sourceScreen = activity.sourceScreen,
            sourceSection = activity.sourceSection
        )

        dialog.dismiss()
    }

    /**
     * WhatsApp group sheet built from whatsappPopup's benefits, title and subtitle. whatsappPopup
     * and its benefits must be non-null when it is built.
     */
    fun showWhatsappChatGroupDialog() {
        if (!isFinishing) {
            val dialog =
                BottomSheetDialog(this, R.style.BottomSheetDialog)

            val dialogBinding = BsChatGroupDialogueBinding.inflate(layoutInflater)

            val pointsAdapter = PremiumPointsAdapter(this, whatsappPopup?.benefits!!)
            dialogBinding.rcvPoints.layoutManager = LinearLayoutManager(this)
            dialogBinding.rcvPoints.setHasFixedSize(false)
            dialogBinding.rcvPoints.adapter = pointsAdapter
            dialogBinding.tvTitle.text = whatsappPopup?.title
            dialogBinding.tvSubTitle.text = whatsappPopup?.subTitle
            if (selectedPlan?.purchasePriceData != null) {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(
                        R.string.amount1,
                        selectedPlan?.purchasePriceData?.purchasePrice?.toString()
                    )
            } else {
                dialogBinding.tvBuyNowAmountColor.text =
                    getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            }
            dialogBinding.tvBuyNowColor.text = binding.tvBuyNowColor.text.toString()
            dialogBinding.ivClose.setOnClickListener {
                dialog.dismiss()

            }
            //analytics
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "whatapp_chat_popup_viewed")
                .addProperty("screen", "paywall")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                .addProperty("original_amount", selectedPlan?.originalPrice)
                .send()

            dialogBinding.buyNowBtnColor.setOnClickListener {
                whatsappChatGroupBuyClick(
                    activity = this@PayWallActivityV7,
                    dialog = dialog,
                    v = it
                )
            }
            dialog.setCancelable(true)
            dialog.behavior.isDraggable = false
            dialog.setContentView(dialogBinding.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setOnDismissListener {
            }
        }
    }

    /**
     * Sends the code with the selected plan id. While any progress is showing, whether from the
     * initial load or from an earlier apply or removal, the call returns at once, so taps during
     * loading are dropped. The coupon callbacks below hide progress again.
     */
    fun applyCouponCode(couponCode: String) {
        if (binding.states.isProgressShown) return
        binding.states.showProgress()
        CommonUtil.hideKeyboard(this)
        viewModel?.applyCouponCode(
            sourceScreen,
            couponCode,
            selectedPlan?.id
        )
    }

    /**
     * Hides progress and shows the server message. The coupon layout keeps whatever state it had.
     */
    override fun onCouponCodeAppliedFailure(errorCode: Int, message: String) {
        if (!isFinishing) {
            binding.states?.hideProgress()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Shows the rejected-coupon state, using the plan's appliedCouponCode or, when that is null,
     * the couponCode field. The first coupon state reported after a plan load is logged as
     * "default_invalid" and later ones as "invalid".
     */
    fun couponFailedState() {
        binding.couponLayout.etCouponCode?.setText(
            selectedPlan?.appliedCouponCode ?: couponCode
        )
        binding.couponLayout.enterCouponCodeCont?.isVisible = false
        binding.couponLayout.couponSuccessAppliedState?.isVisible = false
        binding.couponLayout.couponFailedAppliedState?.isVisible = true
        binding.couponLayout.ivRemoveCouponCode?.isVisible = true
        // The denied label repeats the text just put in the field, so the two always match.
        binding.couponLayout.tvDeniedCoupon?.apply {
            text = binding.couponLayout.etCouponCode?.text.toString()
        }
        binding.couponLayout.itemsCouponRcv?.isVisible = false
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        // Marks the first state as reported, so later coupon events drop the "default_" prefix.
        // couponSuccessState does the same.
        viewModel?.isPlanLoaded = true
    }

    /**
     * Shows the applied-coupon state with the applied code, white label text, a saving percentage,
     * and the suggestion row hidden. It is logged as "default_applied" on the first report after
     * load and as "applied" afterwards.
     */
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
            // CommonUtil.getPercentage gets the discounted price first and the original second.
            // With no plan or no original price, percentage is null and toString puts the text
            // "null" into the string.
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
            .addProperty("coupon_status", if (viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount", selectedPlan?.discountedPrice)
            .addProperty("original_amount", selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        viewModel?.isPlanLoaded = true
    }

    /**
     * Resets to the empty entry form, hides the applied and failed states and the remove icon, and
     * shows the suggestion row, which setCouponsAdapter then fills.
     */
    fun enterCounponState() {
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.isVisible = true
        binding.couponLayout.couponSuccessAppliedState?.isVisible = false
        binding.couponLayout.couponFailedAppliedState?.isVisible = false
        binding.couponLayout.ivRemoveCouponCode?.isVisible = false
        binding.couponLayout.tvAppliedCoupon?.apply {
            // The field was just cleared, so this sets the applied-coupon label to empty text.
            text = binding.couponLayout.etCouponCode?.text.toString()
        }
        binding.couponLayout.itemsCouponRcv?.isVisible = true
        setCouponsAdapter()
    }

    override fun onBackPressed() {
        // Back is blocked when the paywall was opened from signup
        if (!sourceScreen.contains("signup", false)) {
            // Other sources get the default back behaviour. The toolbar back in onBackClick does
            // not block signup and routes onward instead.
            super.onBackPressed()
        }
    }

    /**
     * Coupon apply result. Plans in the response replace local plans with the same id, keeping
     * local order and any plans the response lacks. The first isSelected plan is then re-chosen
     * and the plan grid and details are redrawn. Both `plans` and response.plans must be non-null.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (isFinishing) return
        binding.states?.hideViewItself()

        // Cleared so the scan below takes the first selected plan. If no plan is flagged, it stays
        // null and setPlanDetails shows the entry form.
        selectedPlan = null
        // With plans [m, y] and response [y2], where y2 has y's id, the list becomes [m, y2]. The
        // break stops at the first matching id in the response.
        for(i in plans!!.indices){
            for(j in response.plans!!.indices){
                if(plans!![i].id == response.plans!![j].id){
                    plans!![i] = response.plans!![j]
                    break
                }
            }
        }

        for(i in plans!!.indices){
            if(selectedPlan == null && plans!![i].isSelected)
                selectedPlan = plans!![i]
        }

        setPlansAdapter()
        setPlanDetails()

        // The overlay only appears when the selected plan reports a valid coupon. An invalid one
        // is shown through setPlanDetails as the failed state.
        if(selectedPlan?.isCouponValid == true){
            // The value is original minus discounted price: 999 and 699 give 300. discountedPrice
            // must be non-null here.
            binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(R.string._save_percent1, (selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice!!)).toString())
            binding.couponAppliedSuccessDialog.root?.let { AnimationUtils2.animateView(it, "FADE_IN", 300) }
            binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(R.string.newbie_applied,  selectedPlan?.appliedCouponCode)
            Log.d("CouponCode", selectedPlan?.discountPercentage?.toString() ?: "-----")
            binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
            // The no-argument Handler is bound to the current thread's looper, which is the main
            // thread here, so the runnable runs on it after 2000 ms.
            Handler().postDelayed(DismissCouponRunnable(this, 5), 2000)
        }

    }


    /**
     * Order matters: the layout is inflated before any view access, the extras are read before the
     * view events that report them, and the view model is created before the plan request. The
     * first response then builds the rest of the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start time for the time_spent event in onDestroy.
        startTime = System.currentTimeMillis()
        // Keeps the display awake while the paywall, including its possible video, is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityPayWallV7Binding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        // Extras are read only when present. startActivity below puts only non-null values, which
        // the !! reads rely on.
        if(intent.hasExtra("source_screen")){
            sourceScreen = intent.getStringExtra("source_screen")!!
        }
        if(intent.hasExtra("source_section")){
            sourceSection = intent.getStringExtra("source_section")!!
        }
        if(intent.hasExtra("series")){
            // The series extra must be a Series, because a Parcelable of another type fails the
            // cast.
            series = intent.getParcelableExtra<Parcelable>("series")!! as Series
        }
        if(intent.hasExtra("course")){
            course = intent.getParcelableExtra<Parcelable>("course")!! as Course
        }
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(PayWallViewModel::class.java)
        SharedPreferenceManager.setPayWallShown()
        SharedPreferenceManager.setDailyPaywallShowDate()
        // No plan has loaded yet, so selectedPlan is null and coupon_code is empty in both view
        // events.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", "paywall")
            .addProperty("status", "viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .send()

        EventsManager
            .setEventName("paywall_viewed")
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .sendToWebEngageAsWell()
            .send()

        val eventDataBundle= JSONObject()
        eventDataBundle.put(Attributes.sngAttrContentType.toString(), "paywall")
        eventDataBundle.put(Attributes.sngAttrContentId.toString(), series?.id)
        eventDataBundle.put(Attributes.sngAttrContent.toString(), series?.title)

        Singular.eventJSON(Events.sngContentView.toString(), eventDataBundle)

        binding.ivBack?.setOnClickListener(ToolbarBackClickListener(this, 8))
        binding.tvBottomCta?.setOnClickListener(CtaClickListener(this, 12))
        // Progress stays up until the first plan result arrives. Meanwhile it also makes
        // applyCouponCode ignore taps.
        binding.states?.showProgress()
        binding.buyNowBtn?.setOnClickListener(BuyNowClickListener(this, 12))
        WebView.setWebContentsDebuggingEnabled(false)



        // The first request passes true. Its reply builds the full layout in
        // onPremiumPlanAPISuccess, because rcvPlans has no adapter yet.
        viewModel?.getPremiumPlanDetailsV6(sourceScreen, true)

        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener(RemoveCouponClickListener(this, 13))
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener(RemoveWrongCouponClickListener(this, 8))
        binding.couponLayout.tvApply?.setOnClickListener(ApplyCouponClickListener(this, 10))

        binding.imgGridCont.ivMoreSeries.setOnClickListener(MoreSeriesClickListener(this, 10))
        binding.imgGridCont.ivOneYearPlan.setOnClickListener(OneYearPlanClickListener(this, 13))
        binding.imgGridCont.ivUnlimitedContent.setOnClickListener(UnlimitedContentClickListener(this, 9))
        binding.imgGridCont.ivSpecialOffer.setOnClickListener(SpecialOfferClickListener.INSTANCE)
        binding.imgGridCont.ivWhatsappChatOffer.setOnClickListener(WhatsappClickListener(this, 8))
    }

    /**
     * Logs the seconds spent on the screen, then releases the video player.
     */
    override fun onDestroy() {
        super.onDestroy()

        // time spent on the screen, in milliseconds
        val diff = (System.currentTimeMillis() - startTime)

        // toSeconds truncates, so 12,900 ms is reported as 12.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(diff))
            .addProperty("screen", "paywall")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("course_id", course?.id)
            .sendToWebEngageAsWell()
            .send()

        // Any exception from releasing the player is caught and ignored, so the rest of destroy is
        // not interrupted.
        try {
            binding.videoPlayer?.releaseExoPlayer()
        } catch (e: Exception) {

        }

    }



    /**
     * Video pauses with the activity, and onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pause()
    }

    /**
     * If plans are already on screen, which means the adapter is set, the message appears as a
     * toast over them. Otherwise the states view shows it as its empty-state title.
     */
    override fun onPremiumPlanAPIFailure(errorCode: Int, message: String) {
        if (isFinishing) return
        binding.states.hideViewItself()
        if (binding.rcvPlans.adapter != null) {
            showToast(message, 0)
        } else binding.states.setEmptyStateTitleV2(message)
    }

    /**
     * Plan result. The presence of an adapter on rcvPlans separates the first response from later
     * ones. The first sets the CTA, popups and plans and builds the layout variant. Later ones,
     * after a coupon removal, only merge plans and redraw the grid. Both paths end with
     * setPlanDetails, the bottom CTA text, and showing the CTA container.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (this.isFinishing) return
        binding.apply {
            states.hideProgress()
            mainCont.visibility = View.VISIBLE

            if (response.benefitsTitle != null) {
                tvTitle.text = response.benefitsTitle!!.replace("\n", "\n").trim()
                tvTitle.visibility = View.VISIBLE
            }

            // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB". The
            // gradient runs from the background colour at the bottom to transparent at the top.
            response.backgroundColor?.let { colorStr ->
                tvTitle.setTextColor(Color.parseColor("#DFFF19"))
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_text_star_2, 0, R.drawable.ic_text_star, 0)

                rootContainer.setBackgroundColor(Color.parseColor(colorStr))
                imageGradient.background = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(
                        Color.parseColor(colorStr),
                        Color.parseColor("#00000000")
                    )
                )
                imageGradient.visibility = View.VISIBLE
            }

            // Update card background colors if provided in response
            response.cardColor?.let {
                // Kept in the field so that adapters created later, for plans and coupons, receive
                // the same colour.
                cardColor = it
                activePlanContBg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(cardColor))
                couponLayout.couponContBg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(cardColor))
                benefitsLayout.benefitsBg.backgroundTintList = ColorStateList.valueOf(Color.parseColor(cardColor))
            }

            // Update card stroke color if provided
            response.cardStrokeColor?.let {
                activePlanCont.strokeColor = Color.parseColor(it)
                activePlanTopBg.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
            }

            // update plans
            if (rcvPlans.adapter != null) {
                // The merge has no break, so each local plan takes the last response plan with its
                // id. selectedPlan becomes the last plan flagged isSelected, whereas
                // onCouponCodeAppliedSuccess keeps the first. selectedPlan is not cleared first,
                // so when nothing is flagged the previous choice stays.
                plans!!.withIndex().forEach { (index1, _) ->
                    response.plans!!.withIndex().forEach { (index2, _) ->
                        if (plans!![index1].id == response.plans!![index2].id) {
                            plans!![index1] = response.plans!![index2]
                        }
                    }
                    if (plans!![index1].isSelected) selectedPlan = plans!![index1]
                }

                // plans adapter
                setPlansAdapter()
            } else {
                // set cta
                if (response.cta != null) {
                    tvBuyNowColor.text = response.cta
                }

                // set cta icon
                if (response.ctaIcon != null) {
                    ImageManager.loadImage(ivCtaIcon, response.ctaIcon)
                    ivCtaIcon.visibility = View.VISIBLE
                } else {
                    ivCtaIcon.visibility = View.GONE
                }

                // popups
                planDurationPopup = response.planDurationPopup
                unlimitedContentPopup = response.unlimitedContentPopup
                categoriesPopup = response.categoriesPopup
                newSeriesCategoryRow = response.newSeriesCategoryRow
                whatsappPopup = response.whatsappPopup

                // plans: the first selected plan becomes the selected one
                plans = response.plans?.let { ArrayList(it) }
                // With no flagged plan, selectedPlan keeps its previous value, which is null on
                // first load.
                if (plans != null && plans!!.isNotEmpty()) {
                    for (plan in plans!!) {
                        if (plan.isSelected) {
                            selectedPlan = plan
                            break
                        }
                    }
                }

                // plans adapter
                setPlansAdapter()

                // Branches are tried in order and the first matching substring wins. A source of
                // "course_tab" with courseBannerData takes the course branch, but without that
                // data it falls through to the "tab" branch. The FAQ, series, creators, user and
                // contact sections are filled only on the "tab" branch.
                if (sourceScreen.contains("askguruji") && response.askgurujiPaywallData != null) {
                    ivBack.visibility = View.VISIBLE
                    ImageManager.loadImage(ivImage, response.askgurujiPaywallData?.imageUrl)
                    ivImage.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = response.askgurujiPaywallData?.title?.replace("\n", "\n")
                    imageCont.visibility = View.VISIBLE
                    if (response.benefits != null) {
                        setPostPreBenefits(response.benefits)
                    }
                } else if (sourceScreen.contains("course") && response.courseBannerData != null) {
                    ivBack.visibility = View.VISIBLE
                    ImageManager.loadImage(ivImage, response.courseBannerData?.imageUrl)
                    ivImage.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = response.courseBannerData?.title?.replace("\n", "\n")
                    imageCont.visibility = View.VISIBLE
                    if (response.benefits != null) {
                        setPostPreBenefits(response.benefits)
                    }
                } else if (sourceScreen.contains("daily")) {
                    ivBack.visibility = View.VISIBLE
                    imageCont.visibility = View.VISIBLE
                    imgGridCont.root.visibility = View.VISIBLE
                    imgGridCont.ivVideoBg.visibility = View.VISIBLE
                    imgGridCont.customButtonsCont.visibility = View.GONE
                } else if (sourceScreen.contains("tab")) {
                    ivBack.visibility = View.GONE
                    imageCont.visibility = View.VISIBLE
                    if (response.tabBannerData != null) {
                        ivImage.visibility = View.VISIBLE
                        ImageManager.loadImage(ivImage, response.tabBannerData?.imageUrl)
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = response.tabBannerData?.title?.replace("\n", "\n")
                    } else if (response.isBannerClickable == true) {
                        imgGridCont.root.visibility = View.VISIBLE
                        imgGridCont.ivVideoBg.visibility = View.GONE
                        imgGridCont.customButtonsCont.visibility = View.VISIBLE
                    } else {
                        imgGridCont.root.visibility = View.VISIBLE
                        imgGridCont.ivVideoBg.visibility = View.VISIBLE
                        imgGridCont.customButtonsCont.visibility = View.GONE
                    }
                    setPostPreBenefits(response.benefits)
                    setPremiumSeriesVideos(response.seriesItem)
                    setTopCreatorVideos(response.creatorItem)
                    setUserBanner(response.userItem)
                    setFaq(response.faq)
                    setContactUs()
                } else if (sourceScreen.contains("signup") && response.bannerVideo != null) {
                    ivBack.visibility = View.VISIBLE
                    videoCont.visibility = View.VISIBLE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = response.benefitsTitle
                    response.bannerVideo?.let { url ->
                        val uri = Uri.parse(url)
                        if (uri != null) {
                            val player: UIComponentVideoPlayer2 = videoPlayer
                            player.setVideoUri(uri, 0L, "")
                        }
                    }
                } else {
                    // The fallback branch: series sources show the series image, or the grid when
                    // there is none, and every other source shows the grid.
                    if (sourceScreen.contains("series")) {
                        ivBack.visibility = View.GONE
                        imageCont.visibility = View.VISIBLE

                        if (response.seriesPaywallData != null) {
                            ImageManager.loadImage(ivImage, response.seriesPaywallData?.imageUrl)
                            ivImage.visibility = View.VISIBLE
                        } else {
                            imgGridCont.root.visibility = View.VISIBLE
                            imgGridCont.ivVideoBg.visibility = View.VISIBLE
                        }
                    } else {
                        imageCont.visibility = View.VISIBLE
                        imgGridCont.root.visibility = View.VISIBLE
                        imgGridCont.ivVideoBg.visibility = View.VISIBLE
                    }
                }
            }

            // Runs on both paths, so the price, active-plan and coupon views always follow the
            // current selectedPlan.
            setPlanDetails()

            if (response.allPlansCta != null) {
                tvBottomCta.text = response.allPlansCta
            }

            ctaCont.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer?.play()
    }

    /** Send: a typed message goes to support by mail; an empty one only asks for it. */
    private fun onContactClicked() {
        val message = binding.contactLayout.input.text?.toString()
        if (CommonUtil.textIsNotEmpty(message)) {
            mailSupport(message!!)
        } else {
            showToast("Please enter message", Toast.LENGTH_SHORT)
        }
    }

    /** The email-us link mails support, with whatever has been typed. */
    private fun onEmailUsClicked() {
        mailSupport(binding.contactLayout.input.text?.toString() ?: "")
    }

    /** Opens a mail app addressed to the support mail the label shows (remote config). */
    private fun mailSupport(message: String) {
        // ACTION_SENDTO with a "mailto:" URI only matches mail apps. When none resolves, nothing
        // happens and no message is shown.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(FirebaseRemoteConfigManager.getString("premium_support_mail")))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Shows the contact section and wires its send button and mail link. The label string takes
     * the support mail as its format argument and is then rendered as HTML.
     */
    fun setContactUs() {
        binding.contactLayout.root.visibility = View.VISIBLE
        binding.contactLayout.sendMessage.setOnClickListener {
            onContactClicked()
        }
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


    /**
     * Builds a new suggestion adapter from the selected plan's coupons on each call and hides the
     * row when there are none. Tapping a coupon puts its code in the field, logs "selected" and
     * applies it, with a null code sent as "".
     */
    fun setCouponsAdapter() {
        val coupons = selectedPlan?.coupons
        if (!coupons.isNullOrEmpty()) {
            val adapter = CouponCodeAdapter(this, coupons, cardColor)
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
            binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv?.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(item: Coupon, position: Int) {
                    binding.couponLayout.etCouponCode?.setText(item.code)
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "selected")
                        .addProperty("screen", "paywall")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_code", item.code)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id).apply {
                            addProperty("course_id", course?.id).send()
                        }
                    applyCouponCode(item.code ?: "")

                }
            })
        } else {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        }
    }

    fun setFaq(data: PremiumItemCommon?) {
        val isDataPresent = data?.faqList?.isNotEmpty() == true
        // Filled only once: an existing adapter means the section is already built, so later calls
        // change nothing.
        if (isDataPresent && binding.faqLayout.rcvQuestions?.adapter == null) {
            binding.faqLayout.root.visibility = View.VISIBLE
            binding.faqLayout.tvFaqsTitle.text =
                data?.title
            val adapter = PremiumQnaAdapter(this, PayWallActivityV7FaqListener()).apply {
                // The cast requires faqList to be an ArrayList at run time.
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

    /**
     * Redraws everything that depends on selectedPlan. This covers coupon suggestions, the price
     * line, the active-plan breakdown when purchasePriceData exists, premium colours, and the
     * coupon state.
     */
    fun setPlanDetails() {

        setCouponsAdapter()
        // The discounted price is shown first and is overwritten below when purchasePriceData
        // exists. With discountedPrice 699 and purchasePrice 499 the line ends as the 499 amount
        // followed by "/".
        binding.tvAmount1.text =
            getString(
                R.string.amount1,
                selectedPlan?.discountedPrice?.toString()
            ) + "/"


        binding.tvAmountType.text = selectedPlan?.durationText
        if (selectedPlan?.purchasePriceData != null) {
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
            // The discount is shown with a leading minus sign before the formatted amount.
            binding.tvActivePlanDis.text = "-" + getString(
                R.string.amount1,
                selectedPlan?.purchasePriceData?.discount?.toString()
            )
        }



        // Case-sensitive substring test on planType. A null plan or null planType counts as not
        // premium.
        var isPremiumPlan = selectedPlan?.planType?.contains("premium", false) == true

        /// UI for premium plan
        if (isPremiumPlan) {
            val textColor = Color.parseColor("#DFFF19")
            val backgroundColor = Color.parseColor("#4E3705")

            binding.tvTitle.setTextColor(textColor)
            binding.buyNowBtnInnerCont.setBackgroundColor(textColor)
            binding.tvBottomCta.setTextColor(textColor)


            binding.tvAmount1.setTextColor(backgroundColor)
            binding.tvAmountType.setTextColor(backgroundColor)
            binding.tvBuyNowColor.setTextColor(backgroundColor)

            // setCompoundDrawableTintList exists only from API 23, so older devices keep the
            // arrow's default tint.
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

    /**
     * Rebuilds the plan grid from `plans`, with one column per plan so that all plans share a
     * single row: three plans give three columns. It expects at least one plan.
     */
    fun setPlansAdapter() {
        // Only the decoration added by the previous call is removed, so repeated calls do not
        // stack extra spacing.
        if (binding.rcvPlans.itemDecorationCount > 0)
            binding.rcvPlans.removeItemDecorationAt(0)
        val spanCount = if (plans?.size == 1) 1 else plans?.size

        val adapter = PremiumPlanItemV1Adapter(this, plans!!, cardColor).apply {
            setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
                // A tap makes the item the selected plan, asks the adapter to mark it, redraws the
                // details and then logs the choice.
                override fun onItemClick(item: PremiumItemPlan, position: Int) {
                    selectedPlan = item
                    (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter)
                        .updateItems(item)
                    setPlanDetails()

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "premium_plan_selected")
                        .addProperty("screen", "paywall")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("course_id", course?.id)
                        .addProperty("original_amount", selectedPlan?.originalPrice)
                        .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                        .send()
                }
            })
        }

        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE

        // spanCount is the plan count, which is never null after plans!! above. The same count is
        // passed to the spacing decoration so the gaps match the columns.
        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(this, spanCount!!)
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                spanCount,
                resources.getDimensionPixelSize(R.dimen._8sdp),
                false
            )
        )
    }

    /**
     * Filled once, when the list is non-empty and has no adapter yet. The list is then drawn at
     * 60% opacity.
     */
    fun setPostPreBenefits(benefits: PostPreExpiryBenefits?) {
        if (benefits?.benefits.isNullOrEmpty().not()) {
            if (binding.benefitsLayout.rcvOptions.adapter == null) {
                binding.benefitsLayout.tvTitle.text = benefits?.title
                binding.benefitsLayout.root.visibility = View.VISIBLE
                val adapter = PostPreBenefitsItemAdapter(this, benefits?.benefits!!)
                binding.benefitsLayout.rcvOptions.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.benefitsLayout.rcvOptions.adapter = adapter
                binding.benefitsLayout.rcvOptions.alpha = 0.6f
            }
        }
    }

    /**
     * Horizontal premium series row, built once when seriesList is non-empty. The list must be an
     * ArrayList for the cast.
     */
    fun setPremiumSeriesVideos(common: PremiumItemCommon?) {
        if (common?.seriesList.isNullOrEmpty().not()) {
            if (binding.seriesLayout.rcvSeries?.adapter == null) {
                binding.seriesLayout?.root?.visibility = View.VISIBLE
                binding.seriesLayout.tvSectionTitle?.text = common?.title
                val adapter =
                    PremiumSeriesAdapter(this, PayWallActivityV7PremiumSeriesListener())
                adapter.addItems(
                    common?.seriesList as ArrayList<Any>,
                    false,
                    common?.seriesList?.size ?: 0
                )
                binding.seriesLayout.rcvSeries?.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.seriesLayout.rcvSeries?.setSourceScreen(sourceScreen)
                binding.seriesLayout.rcvSeries?.adapter = adapter
                binding.seriesLayout.rcvSeries?.setItemViewedEvents()
            }
        }
    }

    /**
     * Horizontal creators row, built the same way as the series row: once, and only for a
     * non-empty creatorList.
     */
    fun setTopCreatorVideos(common: PremiumItemCommon?) {
        if (common?.creatorList.isNullOrEmpty().not()) {
            if (binding.creatorsLayout.rcvCreators?.adapter == null) {
                binding.creatorsLayout.root.visibility = View.VISIBLE
                binding.creatorsLayout.tvCreatorsTitle?.text = common?.title
                val adapter: BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder> =
                    PremiumCreators1Adapter(this, PayWallActivityV7TopCreatorListener())
                adapter.addItems(
                    common?.creatorList as ArrayList<Any>,
                    false,
                    common?.creatorList?.size ?: 0
                )
                binding.creatorsLayout.rcvCreators?.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.creatorsLayout.rcvCreators?.setSourceScreen(sourceScreen)
                binding.creatorsLayout.rcvCreators?.adapter = adapter
                binding.creatorsLayout.rcvCreators?.setItemViewedEvents()
            }
        }
    }

    /**
     * User banner pager, built once for a non-empty userList. It cycles and scrolls by itself, and
     * the dots indicator follows its pages.
     */
    fun setUserBanner(common: PremiumItemCommon?) {
        if (common?.userList.isNullOrEmpty().not()) {
            if (binding.userItemLayout.viewPager?.adapter == null) {
                binding.userItemLayout.root.visibility = View.VISIBLE
                val adapter = PremiumUserListAdapter(this, common?.userList!!,
                    PayWallActivityV7UserBannerAdapterListener())
                binding.userItemLayout.tvCreatorSecTitle.text = common?.title

                binding.userItemLayout.viewPager.adapter = adapter
                binding.userItemLayout.viewPager.setCycle(true)
                binding.userItemLayout.viewPager.startAutoScroll()
                // Removes any earlier page listeners before adding the empty one below.
                binding.userItemLayout.viewPager.clearOnPageChangeListeners()
                binding.userItemLayout.viewPager.addOnPageChangeListener(
                    object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    }
                )
                binding.userItemLayout.dotsIndicator
                    .setViewPager(binding.userItemLayout.viewPager)
            }
        }
    }


    companion object {
        val TAG: String = PayWallActivityV7::class.java.simpleName
        /**
         * Puts only the non-null arguments as extras, matching the hasExtra checks in onCreate.
         * Any argument left out keeps the defaults there: an empty source screen or section, and a
         * null series or course.
         */
        fun startActivity(
            context: Context,
            sourceScreen: String? = null,
            series: Series?= null,
            course: Course? = null,
            sourceSection: String? = null,
        ) {
            val intent = Intent(context, PayWallActivityV7::class.java)
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            series?.let { intent.putExtra("series", it) }
            course?.let { intent.putExtra("course", it) }
            sourceSection?.let { intent.putExtra("source_section", it) }
            context.startActivity(intent)
        }

    }

}
