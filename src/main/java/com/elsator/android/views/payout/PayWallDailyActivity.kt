/*
 * Runs a paywall screen that loads premium plans, lets the user pick a plan, apply, pick or remove
 * a coupon, and then sends the chosen plan to PaymentActivityV3. onCreate shows a progress state
 * and asks the view model for plan details. The PayWallModule.Listener callbacks take plan and
 * coupon responses, choose selectedPlan, fill the plans grid and call setDetails, which picks one
 * of three coupon layouts from the plan's isCouponValid flag. selectedPlan is the shared state
 * read by the price labels, the coupon views, most analytics events and checkout, which passes
 * whatever it holds at that moment. Three top icons open bottom sheets built from popup data kept
 * in planResponse, and each sheet has its own buy button leading to checkout.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import app.animation.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallDailyBinding
import com.elsator.android.databinding.BsPlanDurationBinding
import com.elsator.android.databinding.BsPremiumCategoriesBinding
import com.elsator.android.databinding.BsUnlimitedContentBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.PremiumPointsAdapter
import com.elsator.android.views.commonAdapter.UnlimitedSeriesAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Holds the paywall UI state and implements PayWallModule.Listener. selectedPlan is replaced only
 * by a plan tap in the grid and by the plan and coupon success callbacks, and plans only by those
 * two callbacks.
 */
class PayWallDailyActivity : BaseActivity(), PayWallModule.Listener {

    companion object {
        val TAG = "PayWallDailyActivity"

        /**
         * Each extra is stored only when its argument is non-null, so the hasExtra checks in
         * onCreate can tell a missing value apart. Passing any sourceScreen, including "video",
         * switches the funnel screen name from "daily_paywall" to "paywall".
         */
        fun startActivity(context: Context, sourceScreen: String? = null, sourceSection: String? = null, series: Series? = null) {
            val intent = Intent(context, PayWallDailyActivity::class.java)
            sourceScreen?.let {
                intent.putExtra("source_screen", it)
            }
            sourceSection?.let { intent.putExtra("source_section", it) }
            series?.let {
                intent.putExtra("series", series)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPayWallDailyBinding
    /**
     * Last plan-details response. The three bottom sheets read their titles, benefits, series and
     * image from its popup sections. Coupon responses do not update it, so the sheets keep the
     * popup data from the most recent plan load.
     */
    private var planResponse: PremiumPlansResponse? = null
    private var initiatePaymentResponse : InitiatePaymentResponse? = null

    var screenType = ""
    /**
     * Sent with every funnel event. Nothing in this class assigns it, so events carry the empty
     * string unless it is set from outside.
     */
    var nextScreenType = ""
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    /**
     * Last code typed or picked from the chip list. couponSuccessState and couponFailedState fall
     * back to it for the input text when the plan reports no appliedCouponCode.
     */
    var couponCode: String = ""
    /**
     * Copy of the latest response's plan list, rebuilt as a new ArrayList on every plan or coupon
     * response.
     */
    var plans: ArrayList<PremiumItemPlan>? = null
    var series: Series? = null
    /**
     * Plan that the price labels, coupon layouts, sheet prices and checkout all read. It stays
     * null until the first plan or coupon response arrives.
     */
    var selectedPlan: PremiumItemPlan? = null
    var sourceScreen: String? = null
    /**
     * Funnel screen name. It stays "daily_paywall" when the activity is opened with no
     * source_screen extra and becomes "paywall" otherwise. It is also passed to the plan adapter
     * and to PaymentActivityV3.
     */
    var screen =  "daily_paywall"
    var sourceSection: String? = null
    var isPortraitVideo = false
    /**
     * Set at the very start of onCreate. onDestroy subtracts it from the current time to report
     * time spent.
     */
    var startTime = 0L

    var viewModel:PayWallViewModel?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding =  ActivityPayWallDailyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[PayWallViewModel::class.java]


        if(intent.hasExtra("source_screen")) {
            screen = "paywall"
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent.hasExtra("source_section"))  sourceSection = intent.getStringExtra("source_section")
        // The Series stored by startActivity is read back here. series.id is then attached to most
        // funnel events.
        if (intent.hasExtra("series"))  series = intent.getParcelableExtra("series")

        SharedPreferenceManager.setDailyPaywallShowDate()

        binding.ivBack?.setOnClickListener { onBackClick(it) }

        // The viewed event fires before any plan has loaded, so selectedPlan is still null and
        // coupon_code is sent as null.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen",  screen)
            .addProperty("status", "viewed")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .send()

        // The progress view stays up until onPremiumPlanAPISuccess hides it. On failure, the
        // states view instead gets the message as its empty-state title.
        binding.states?.showProgress()

        binding.ctaCont?.setOnClickListener {
            onBuyClick(it)
        }

        // Plan details are requested once at start. mainCont, which holds the paywall content, is
        // only made visible in onPremiumPlanAPISuccess.
        viewModel?.getPremiumPlanDetails(true, true)
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener {
            onRemoveCouponClick(it)
        }

        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener {
            onRemoveWrongCouponClick(it)
        }

        binding.couponLayout.tvApply?.setOnClickListener {
            onApplyCouponClick(it)
        }

        binding.topImgCont.ivMoreSeries.setOnClickListener {
            onTenThousandIconClick(it)
        }

        binding.topImgCont.ivOneYearPlan.setOnClickListener {
            onOneYearIconClick(it)
        }

        binding.topImgCont.ivUnlimitedContent.setOnClickListener {
            onUnlimitedIconClick(it)
        }

        // The special-offer icon opens no sheet. It only pulses the coupon box, and only when that
        // box is visible.
        binding.topImgCont.ivSpecialOffer.setOnClickListener {
            pulseCouponCode(it)
        }
    }

    /**
     * Reports the close, then leaves. For a source other than "video", MainActivity is started
     * before finishing; for example, "home" leads to MainActivity and then finish. With
     * sourceScreen null (opened without source_screen) or equal to "video", the activity just
     * finishes.
     */
    private fun onBackClick(it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen",  screen)
            .addProperty("status", "closed")
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section",  sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .send()

        if (sourceScreen != null && sourceScreen != "video") {
            MainActivity.startActivity(this)
        }
        finish()
    }

    /**
     * Passes the current selectedPlan, the screen name and both source names to PaymentActivityV3;
     * the second argument is always null from here. This method does not call finish, so returning
     * from payment lands back on the paywall.
     */
    fun checkout() {
        PaymentActivityV3.start(
            this,
            selectedPlan,
            null,
            screen,
            sourceScreen,
            sourceSection,
        )
    }


    /**
     * Rebuilds the plans grid from scratch. The previous spacing decoration is removed first so
     * repeated calls don't stack gaps. The grid gets one column per plan, so 3 plans sit side by
     * side in 3 columns and a single plan takes 1.
     */
    fun setPlansAdapter(plans: ArrayList<PremiumItemPlan>) {
        if (binding.rcvPlans.itemDecorationCount > 0) {
            binding.rcvPlans.removeItemDecorationAt(0)
        }
        var numColumns = 1
        if (plans.size != 1) {
            numColumns = plans.size
        }
        val adapter = PremiumPlanItemV1Adapter(
            this,
            plans,
            screen
        )
        // A new adapter replaces any old one, so any selection state held by the previous adapter
        // is dropped along with it.
        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE
        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(this, numColumns)
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                numColumns,
                resources.getDimensionPixelSize(R.dimen._8sdp),
                false
            )
        )

        // Tapping a plan makes it selectedPlan, passes it to the adapter's updateItems and reruns
        // setDetails, so the price and coupon layout follow the tapped plan. No request is made on
        // a tap.
        adapter.setClickListener(object :
            com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter.ItemClickListener {
            override fun onItemClick(item: PremiumItemPlan, pos: Int) {
                selectedPlan = item
                (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter).updateItems(item)
                setDetails()
            }
        })
    }

    /**
     * Shows the selected plan's coupons as a horizontal chip list. The list is hidden when
     * selectedPlan is null or has no coupons.
     */
    fun setCouponsAdapter() {
        val couponList = selectedPlan?.coupons
        if ((couponList?.size ?: 0) > 0) {
            val adapter = CouponCodeAdapter(
                this,
                couponList ?: arrayListOf(),
            )
            binding.couponLayout.itemsCouponRcv?.adapter = adapter
            binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv?.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            adapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                // Picking a chip stores and shows its code, then applies it at once with the
                // selected plan's id; a null code becomes the empty string. Unlike the typed-code
                // path, this path shows no progress view and does not hide the keyboard.
                override fun onItemClick(item: Coupon, pos: Int) {
                    couponCode = item.code ?: ""
                    binding.couponLayout.etCouponCode?.setText(item.code)

                    viewModel?.applyCouponCode(
                        "paywall",
                        item.code ?: "",
                        selectedPlan?.id
                    )

                    EventsManager
                        .setEventName("payment_funnel")
                        .addProperty("status", "coupon")
                        .addProperty("screen", screen)
                        .addProperty("next_screen_type", nextScreenType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("coupon_status", "selected")
                        .addProperty("coupon_code", couponCode)
                        .addProperty("series_id", series?.id)
                        .send()
                }
            })
        } else {
            binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        }
    }

    /**
     * Removing an applied coupon reloads plan details with the current plan's id. selectedPlan is
     * left alone until the response arrives, so onPremiumPlanAPISuccess can match its id and keep
     * the same plan chosen.
     */
    private fun onRemoveCouponClick(it: View) {
        binding.states?.showProgress()
        viewModel?.getPremiumPlanDetails(true, false, null, selectedPlan?.id)

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_status", "removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .send()
    }

    /**
     * Clears a rejected coupon by reloading plan details with only the first flag. The id match in
     * onPremiumPlanAPISuccess still holds on to the current plan if the response contains it.
     */
    private fun onRemoveWrongCouponClick(it: View) {
        binding.states?.showProgress()
        viewModel?.getPremiumPlanDetails(true)

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_status", "removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .send()
    }


    private fun onApplyCouponClick(it: View) {
        // This local couponCode shadows the field. The field is updated only when the typed text
        // is non-empty.
        val couponCode = binding.couponLayout.etCouponCode?.text.toString()
        if (CommonUtil.textIsNotEmpty(couponCode)) {
            this.couponCode = couponCode
            binding.states?.showProgress()
            CommonUtil.hideKeyboard(binding.couponLayout.etCouponCode)
            // A typed code is sent with a null plan id, unlike a picked chip, which sends
            // selectedPlan's id.
            viewModel?.applyCouponCode(
                "paywall",
                couponCode,
                null
            )

            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", screen)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("coupon_status", "entered")
                .addProperty("coupon_code", this.couponCode)
                .send()
        } else {
            showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
        }
    }

    /**
     * The main buy button logs buy_click, also routing it through sendToWebEngageAsWell, then goes
     * to checkout with whatever selectedPlan holds.
     */
    private fun onBuyClick(it: View) {

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .sendToWebEngageAsWell()
            .send()

        checkout()
    }

    /**
     * Refreshes the buy label from selectedPlan's discountedPrice. It then picks the coupon layout
     * from the three-valued isCouponValid, so a plan that never had a coupon tried (null) lands in
     * the entry layout.
     */
    fun setDetails() {
        binding.tvBuyNowAmount?.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
        if (selectedPlan?.isCouponValid == true) {
            //Set Amount Saved when coupon is applied
            couponSuccessState()
        } else if (selectedPlan?.isCouponValid == false) {
            //When coupon is not applied
            couponFailedState()
        } else {
            //Coupon Enter code
            enterCounponState()
        }
    }

    /**
     * Resets to the entry layout. The text field is cleared before tvAppliedCoupon copies it, so
     * that label ends up empty. The chip list is made visible first, and setCouponsAdapter may
     * hide it again when the plan has no coupons.
     */
    fun enterCounponState() {
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
        setCouponsAdapter()
    }

    /**
     * Shows the applied layout. The field takes the plan's appliedCouponCode, falling back to the
     * local couponCode, and tvAppliedCoupon mirrors the field. The saved amount is originalPrice
     * minus discountedPrice; for example, 499 and 299 pass "200" to _save_percent1.
     */
    fun couponSuccessState() {
        binding.couponLayout.ivApplied.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.tvAppliedCoupon.setTextColor(Color.parseColor( "#ffffff"))
        binding.couponLayout.tvApply.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.etCouponCode?.setText(
            selectedPlan?.appliedCouponCode ?: couponCode
        )

        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE

        binding.couponLayout.tvAmountSaved?.text  = getString(
            R.string._save_percent1,
            selectedPlan?.discountedPrice?.let { selectedPlan?.originalPrice?.minus(it) }
                .toString()
        )

        // isPlanLoaded is read before it is set to true below. So while the view model's flag is
        // false, the status is "default_applied", and later calls report "applied".
        // couponFailedState shares the flag, so whichever layout is shown first gets the default_
        // prefix.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen",  screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status",   if(viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Shows the rejected layout, with the code (appliedCouponCode, or else the local couponCode)
     * copied into tvDeniedCoupon. The entry field and chip list are hidden, so the user must
     * remove the coupon before entering another.
     */
    fun couponFailedState() {
        //Coupon Failed Applied
        binding.couponLayout.etCouponCode?.setText(
            selectedPlan?.appliedCouponCode ?: couponCode
        )

        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE


        // Same flag handling as couponSuccessState: "default_invalid" while isPlanLoaded is false,
        // and "invalid" once the flag is set.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen",  screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status",  if(viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Runs the attention animation on the coupon container with 500 as the duration, but only when
     * the container is on screen.
     */
    private fun pulseCouponCode(it: View) {
        if (binding.couponLayout.couponCodeCont.visibility == View.VISIBLE) {
            // Draw attention to the coupon field
            ViewAnimator.animate(binding.couponLayout.couponCodeCont, "ATTENTION_PULSE", 500L)
        }
    }

    /**
     * Logs the icon tap with the plan id and both prices, then opens the categories sheet; the
     * sheet's own buy button logs a separate event.
     */
    private fun onTenThousandIconClick(it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "ten_thousand_series_icon_clicked")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status","removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("discounted_amount",  selectedPlan?.discountedPrice)
            .addProperty("original_amount",  selectedPlan?.originalPrice)
            .send()
        showPremiumCategoryDialog()
    }

    /**
     * Logs the one-year icon tap with the plan id and both prices, then opens the plan-duration
     * sheet.
     */
    private fun onOneYearIconClick(it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "one_year_plan_icon_clicked")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status","removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("discounted_amount",  selectedPlan?.discountedPrice)
            .addProperty("original_amount",  selectedPlan?.originalPrice)
            .send()
        showOneYearPlanDialog()
    }

    /**
     * Logs the unlimited icon tap with the plan id and both prices, then opens the
     * unlimited-content sheet.
     */
    private fun onUnlimitedIconClick(it: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_clicked")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen",  sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_status","removed")
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .addProperty("discounted_amount",  selectedPlan?.discountedPrice)
            .addProperty("original_amount",  selectedPlan?.originalPrice)
            .send()
        showUnlimitedContentDialog()
    }

    /**
     * Builds a fresh sheet on each call from planResponse.planDurationPopup, showing its title,
     * subtitle and benefits list. Nothing is shown while the activity is finishing. The sheet's
     * price label reads selectedPlan, so it matches the main buy label set by setDetails.
     */
    private fun showOneYearPlanDialog() {
        if (!this.isFinishing) {
            val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            val sheetView = BsPlanDurationBinding.inflate(layoutInflater)
            val adapter = PremiumPointsAdapter(
                this,
                planResponse?.planDurationPopup?.benefits!!
            )
            sheetView.tvTitle.text = planResponse?.planDurationPopup?.title
            sheetView.tvSubtitle.text = planResponse?.planDurationPopup?.subTitle

            sheetView.tvBuyNowAmountColor?.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            sheetView.rcvPoints.layoutManager = LinearLayoutManager(this)
            sheetView.rcvPoints.setHasFixedSize(false)
            sheetView.rcvPoints.adapter = adapter
            sheetView.ivClose.setOnClickListener {
                dismissOneYearSheet(dialog, it)
            }
            sheetView.buyNowBtnColor.setOnClickListener {
                onOneYearBuyClick(dialog, it)
            }
            dialog.setCancelable(true)
            // Dragging is off, so the sheet closes through the close icon, the buy button or
            // cancelling, which setCancelable(true) allows.
            dialog.behavior.isDraggable = false
            dialog.setContentView(sheetView.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener {
                ignorePlanDismiss(it)
            }
        }
    }

    /**
     * Dismisses the sheet before starting checkout; the other two sheet buy handlers start
     * checkout first and dismiss afterwards.
     */
    private fun onOneYearBuyClick(sheet: BottomSheetDialog, view: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "one_year_icon_buy_click")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen",  sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount",  selectedPlan?.discountedPrice)
            .addProperty("original_amount",  selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .sendToWebEngageAsWell()
            .send()
        sheet.dismiss()
        checkout()
    }

    private fun dismissOneYearSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun ignorePlanDismiss(di: DialogInterface) {

    }

    /**
     * Same sheet pattern, built from planResponse.categoriesPopup, adding an image loaded through
     * ImageManager and a bottom text. The behaviour is set to expanded before the content is
     * attached, so the sheet opens at full height.
     */
    private fun showPremiumCategoryDialog() {
        if (!this.isFinishing) {
            val dialog =  BottomSheetDialog(this, R.style.BottomSheetDialog)
            val sheetView =  BsPremiumCategoriesBinding.inflate(layoutInflater)
            sheetView.tvTitle.text = planResponse?.categoriesPopup?.title
            sheetView.tvSubtitle.text = planResponse?.categoriesPopup?.subTitle
            sheetView.tvBuyNowAmountColor?.text = getString(R.string.amount1,selectedPlan?.discountedPrice?.toString())
            sheetView.buyNowBtnColor.setOnClickListener {
                onTenThousandBuyClick(dialog, it)
            }
            sheetView.tvBottomText?.text = planResponse?.categoriesPopup?.bottomText
            sheetView.ivClose.setOnClickListener { dismissPremiumCategorySheet(dialog, it) }
            ImageManager.loadImage(sheetView.ivCategory, planResponse?.categoriesPopup?.image)
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.isDraggable = false
            dialog.setCancelable(true)
            dialog.setContentView(sheetView.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener {
                ignorePremiumDismiss(it)
            }
        }
    }

    private fun dismissPremiumCategorySheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun ignorePremiumDismiss(di: DialogInterface) {

    }

    /**
     * Logs the sheet's buy click with ids and prices, also through sendToWebEngageAsWell, then
     * starts checkout and closes the sheet.
     */
    private fun onTenThousandBuyClick(sheet: BottomSheetDialog, view: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "ten_thousand_series_buy_click")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount",  selectedPlan?.discountedPrice)
            .addProperty("original_amount",  selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .sendToWebEngageAsWell()
            .send()
        checkout()
        sheet.dismiss()
    }


    /**
     * Builds two lists from planResponse.unlimitedContentPopup: its series in a horizontal row and
     * its benefits in a vertical list, plus the current plan's price on the buy button.
     */
    private fun showUnlimitedContentDialog() {
        if (!isFinishing) {
            val dialog =  BottomSheetDialog(this, R.style.BottomSheetDialog)
            val sheetView =  BsUnlimitedContentBinding.inflate(layoutInflater)
            val adapterSeries = UnlimitedSeriesAdapter(
                this,
                planResponse?.unlimitedContentPopup?.seriesList!!
            )
            val adapter = PremiumPointsAdapter(
                this,
                planResponse?.unlimitedContentPopup?.benefits!!
            )
            sheetView.tvTitle.text = planResponse?.unlimitedContentPopup?.title
            sheetView.tvSubtitle.text = planResponse?.unlimitedContentPopup?.subTitle
            sheetView.tvBuyNowAmountColor?.text = getString(R.string.amount1, selectedPlan?.discountedPrice?.toString())
            sheetView.rcvSeries?.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            sheetView.rcvSeries?.setHasFixedSize(false)
            sheetView.rcvSeries?.adapter = adapterSeries
            sheetView.rcvPoints?.layoutManager = LinearLayoutManager(this)
            sheetView.rcvPoints?.setHasFixedSize(false)
            sheetView.rcvPoints?.adapter = adapter
            sheetView.ivClose.setOnClickListener { dismissUnlimitedSheet(dialog, it) }
            sheetView.buyNowBtnColor.setOnClickListener { onUnlimitedBuyClick(dialog, it) }
            dialog.setCancelable(true)
            dialog.behavior.isDraggable = false
            dialog.setContentView(sheetView.root)
            dialog.show()
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            dialog.setOnDismissListener {
                ignoreUnlimitedDismiss(it)
            }
        }
    }

    private fun dismissUnlimitedSheet(sheet: BottomSheetDialog, view: View) {
        sheet.dismiss()
    }

    private fun ignoreUnlimitedDismiss(di: DialogInterface) {

    }

    /**
     * Logs the unlimited sheet's buy click with ids and prices, then starts checkout before
     * closing the sheet.
     */
    private fun onUnlimitedBuyClick(sheet: BottomSheetDialog, view: View) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "unlimited_icon_buy_click")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("discounted_amount",  selectedPlan?.discountedPrice)
            .addProperty("original_amount",  selectedPlan?.originalPrice)
            .addProperty("series_id", series?.id)
            .sendToWebEngageAsWell()
            .send()
        checkout()
        sheet.dismiss()
    }

    /**
     * Shows the error message in the states view. mainCont is not made visible here, so the
     * paywall content stays hidden after a failed load. The code is not used.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        if (!isFinishing) {
            binding.states?.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Stores the response for the sheets, hides progress and rebuilds the plans and coupon views
     * from it. All of this is skipped when the activity is finishing.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        if (!isFinishing) {
            planResponse = response
            binding.states?.hideProgress()
            // A non-blank benefitsTitle replaces the tvAllSeries text and hides the second title
            // part; otherwise the layout's own text stays.
            if (!response.benefitsTitle.isNullOrBlank()) {
                binding.tvAllSeries.text = response.benefitsTitle
                binding.tvSeriesTitlePart2.visibility = View.GONE
            }
            if (!response.plans.isNullOrEmpty()) {
                plans = response.plans?.let { ArrayList(it) }
                // When no plan in this response is flagged isSelected, the plan from this response
                // with the previously selected id is used, falling back to the first plan.
                selectedPlan = plans?.firstOrNull { it.id == selectedPlan?.id }
                // The loop does not stop at the first match, so the last flagged plan wins; for
                // example, flags on plans 1 and 3 select plan 3.
                for (i in plans!!) {
                    if (i.isSelected == true) {
                        selectedPlan = i
                    }
                }
                if (selectedPlan == null) {
                    selectedPlan = response.plans!!.get(0)
                }
                // A non-null cta replaces the buy button label; otherwise the previous label
                // stays.
                if (response.cta != null) {
                    binding.tvBuyNow?.text = response.cta
                }

                // A clickable banner swaps the background image for the custom icon buttons;
                // otherwise the background image is shown and the buttons are hidden.
                if (response.isBannerClickable == true) {
                    binding.topImgCont.ivVideoBg?.visibility = View.GONE
                    binding.topImgCont.customButtonsCont?.visibility = View.VISIBLE
                } else {
                    binding.topImgCont.ivVideoBg?.visibility = View.VISIBLE
                    binding.topImgCont.customButtonsCont?.visibility = View.GONE
                }

                // With an adapter already attached and exactly one plan, that row is updated in
                // place rather than rebuilding the grid. The first load, or any other plan count,
                // goes through setPlansAdapter.
                if (binding.rcvPlans.adapter != null && plans?.size == 1) {
                    val plan = plans?.get(0)
                    val adapter = binding.rcvPlans.adapter as PremiumPlanItemV1Adapter
                    adapter.updateItem(plan!!)
                } else {
                    setPlansAdapter(plans!!)
                }
                setDetails()
            }

            // mainCont is shown even when the response has no plans; the grid and coupon views
            // then keep whatever they showed before.
            binding.mainCont?.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces plans and selectedPlan from the coupon response: the first plan by default,
     * overridden by the last plan flagged isSelected. Unlike onPremiumPlanAPISuccess, the previous
     * plan id is not matched. planResponse is left untouched.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (!isFinishing) {
            binding.states?.hideViewItself()
            this.selectedPlan = response.plans?.get(0)
            this.plans = response.plans?.let { ArrayList(it) }
            for (i in plans!!) {
                if (i.isSelected == true) {
                    selectedPlan = i
                }
            }
            // Same in-place update rule as the plan callback: a single plan with an existing
            // adapter is updated, and anything else rebuilds the grid.
            if (binding.rcvPlans.adapter != null && plans?.size == 1) {
                val plan = plans?.get(0)
                val adapter = binding.rcvPlans.adapter as PremiumPlanItemV1Adapter
                adapter.updateItem(plan!!)
            } else {
                setPlansAdapter(plans!!)
            }

            setDetails()

            // For a valid coupon, an overlay shows the saved amount (originalPrice minus
            // discountedPrice) and the applied code. The fade-in starts at once with a duration of
            // 300, the fade-out begins after 2000 ms, and the overlay is set GONE 300 ms later,
            // about 2.3 s in.
            if (selectedPlan?.isCouponValid == true) {
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text = getString(
                    R.string._save_percent1,
                    selectedPlan?.discountedPrice?.let { selectedPlan?.originalPrice?.minus(it) }
                        .toString()
                )
                binding.couponAppliedSuccessDialog.root?.let { root ->
                    ViewAnimator.animate(root, "FADE_IN", 300L)
                }
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(
                    R.string.newbie_applied,
                    selectedPlan?.appliedCouponCode
                )
                Log.d("CouponCode", selectedPlan?.discountPercentage?.toString() ?: "-----")

                binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                // Show the success banner briefly, then fade it out and hide it
                Handler().postDelayed({
                    binding.couponAppliedSuccessDialog.root?.let { root ->
                        ViewAnimator.animate(root, "FADE_OUT", 300L)
                    }
                    Handler().postDelayed({
                        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                    }, 300)
                }, 2000)
            }
        }
    }

    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        if (!isFinishing) {
            // The progress view is hidden and a toast is shown; plans and coupon state are left
            // as they were.
            binding.states?.hideViewItself()
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sends the time-spent event after super.onDestroy. The duration is converted to whole seconds
     * and truncated, so 95,800 ms since onCreate is reported as 95.
     */
    override fun onDestroy() {
        super.onDestroy()
        val duration = System.currentTimeMillis() - startTime

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", screen)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(duration))
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .send()
    }
}
