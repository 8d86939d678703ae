/*
 * Shows a paywall for a premium plan: it loads plan details through the view model, renders
 * prices, a banner video or image, a coupon section and an optional countdown offer, and logs a
 * "payment_funnel" analytics event for each user action. onCreate wires the click listeners and
 * requests the plans. The listener overrides receive plan and coupon responses and store the first
 * plan in the shared `plan` field. setPlanDetails, updateAmounts, the three coupon-state methods
 * and every event then read that field. Which coupon panel is visible depends only on the plan's
 * isCouponValid, so each response redraws the section from the new plan.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.animation.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.databinding.ActivityPayWallV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CouponCodeAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The activity passes itself to ActivityViewModelFactory and implements PayWallModule.Listener;
 * the overrides below receive the plan and coupon results and update the views.
 */
class PayWallActivityV2 : BaseActivity(), PayWallModule.Listener {
    lateinit var binding: ActivityPayWallV2Binding
    var viewModel: PayWallViewModel? = null
    /**
     * Empty until the first successful plan load sets it to "landscape"; onPremiumPlanAPISuccess
     * checks for emptiness so the banner setup and the "viewed" event run only once.
     */
    var screenType: String = ""
    var sourceScreen: String = ""
    var nextScreenType: String = ""
    /**
     * Fallback text for the coupon field when the current plan has no appliedCouponCode.
     */
    var couponCode: String =""
    /**
     * The first plan of the latest plan or coupon response, and null before the first load; it is
     * the single source for prices, coupon state and event properties.
     */
    var plan: PremiumItemPlan? = null
    /**
     * At most one countdown is kept here; it is cancelled before a replacement is made and again
     * in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null
    /**
     * Set in onCreate and subtracted in onDestroy to report how long the screen was open.
     */
    var startTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityPayWallV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(PayWallViewModel::class.java)

        // Both flags are recorded as soon as the screen is created, before any plan data arrives.
        SharedPreferenceManager.setPayWallShown()
        SharedPreferenceManager.setDailyPaywallShowDate()

        // The back arrow does not return to the previous screen; it logs "closed", opens
        // MainActivity and finishes this one.
        binding.ivBack?.setOnClickListener {
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("screen", "paywall")
                .addProperty("status", "closed")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code",plan?.appliedCouponCode)
                .send()

            MainActivity.startActivity(this)
            finish()
        }

        // The progress state stays up until onPremiumPlanAPISuccess hides it; on failure the state
        // view shows the error message instead.
        binding.states?.showProgress()

        binding.buyNowBtn?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "buy_click")
                .addProperty("screen", "paywall")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code",plan?.appliedCouponCode)
                .send()

            // Hands over whatever `plan` holds at tap time, which is null if the plans have not
            // loaded yet.
            PaymentActivityV3.start(this, plan, null, "paywall", sourceScreen)
        }

        // Leaves the paywall the same way as the back arrow, but logs "free_series_clicked"
        // instead of "closed".
        binding.tvFreeSeries?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "free_series_clicked")
                .addProperty("screen", "paywall")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code",plan?.appliedCouponCode)
                .send()

            MainActivity.startActivity(this)
            finish()
        }

        WebView.setWebContentsDebuggingEnabled(false)

        // The first request passes a second `true` that the reloads triggered by removing a coupon
        // below do not pass.
        viewModel?.getPremiumPlanDetails(true, true)
        // Removing an applied coupon reloads the plans. The event still carries the old code
        // because `plan` is only replaced when the new response arrives.
        binding.couponLayout.ivRemoveCouponCode?.setOnClickListener {
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "removed")
                .addProperty("screen", "paywall")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code",plan?.appliedCouponCode)
                .send()
            binding.states?.showProgress()
            viewModel?.getPremiumPlanDetails(true)
        }
        // Clearing a rejected coupon also reloads the plans, and logs the plan id and both prices
        // alongside the code.
        binding.couponLayout.ivRemoveCouponWrong?.setOnClickListener {
            binding.states?.showProgress()
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "coupon")
                .addProperty("screen", "paywall")
                .addProperty("screen_type", screenType)
                .addProperty("next_screen_type", nextScreenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_status","removed")
                .addProperty("coupon_code",plan?.appliedCouponCode)
                .addProperty("plan_id",plan?.id)
                .addProperty("discounted_amount",plan?.discountedPrice)
                .addProperty("original_amount",plan?.originalPrice)
                .send()
            viewModel?.getPremiumPlanDetails(true)
        }
        // An empty field only shows a toast and sends no request; otherwise the code is logged as
        // "entered" and submitted.
        binding.couponLayout.tvApply?.setOnClickListener {
            val coupon_code = binding.couponLayout.etCouponCode?.text.toString()
            if (CommonUtil.textIsNotEmpty(coupon_code)) {
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "entered")
                    .addProperty("screen", "paywall")
                    .addProperty("screen_type", screenType)
                    .addProperty("next_screen_type", nextScreenType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("coupon_code",coupon_code)
                    .sendToWebEngageAsWell()
                    .send()
                applyCouponCode(coupon_code)
                //api call for coupon code success and failure
            } else
                showToast("Coupon code enter karen", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Submits only while no progress is showing, so a second tap cannot start an overlapping
     * request. If `states` is null the comparison with false fails and nothing is sent. The
     * request carries the current plan id.
     */
    fun applyCouponCode(couponCode: String) {
        if (binding.states?.isProgressShown() == false) {
            CommonUtil.hideKeyboard(this@PayWallActivityV2)
            binding.states?.showProgress()
            viewModel?.applyCouponCode("paywall", couponCode, plan?.id)
        }
    }


    /**
     * Shows the rejected-coupon panel and hides the entry row and the suggestion list. The event
     * reports "default_invalid" while viewModel.isPlanLoaded is false. Setting it to true at the
     * end makes later rejections report "invalid".
     */
    fun couponFailedState() {
        binding.couponLayout.etCouponCode?.setText(plan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        // Copied from the field just filled, so the label shows the same code as the field.
        binding.couponLayout.tvDeniedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("screen_type", screenType)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_status",if(viewModel?.isPlanLoaded == false) "default_invalid" else "invalid")
            .addProperty("coupon_code",plan?.appliedCouponCode)
            .addProperty("plan_id",plan?.id)
            .addProperty("discounted_amount",plan?.discountedPrice)
            .addProperty("original_amount",plan?.originalPrice)
            .send()
        viewModel?.isPlanLoaded = true
    }

    /**
     * Mirror of couponFailedState for an accepted code. It shows the success panel and the amount
     * saved, and logs "default_applied" or "applied" using the same isPlanLoaded rule.
     */
    fun couponSuccessState() {
        binding.couponLayout.etCouponCode?.setText(plan?.appliedCouponCode ?: couponCode)
        binding.couponLayout.enterCouponCodeCont?.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.GONE
        // The amount saved is originalPrice minus discountedPrice; for example 499 and 299 give
        // "200" in the formatted string.
        binding.couponLayout.tvAmountSaved?.text =
            getString(
                R.string._save_percent1,
                plan?.originalPrice?.let { orig -> plan?.discountedPrice?.let { orig - it } }
                    .toString()
            )

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "coupon")
            .addProperty("screen", "paywall")
            .addProperty("screen_type", screenType)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("coupon_status",if(viewModel?.isPlanLoaded == false) "default_applied" else "applied")
            .addProperty("coupon_code",plan?.appliedCouponCode)
            .addProperty("plan_id",plan?.id)
            .addProperty("discounted_amount",plan?.discountedPrice)
            .addProperty("original_amount",plan?.originalPrice)
            .send()
        viewModel?.isPlanLoaded = true

    }

    /**
     * Returns the coupon section to manual entry: it clears the field, shows the entry row and the
     * suggestion list, and rebuilds the suggestions adapter.
     */
    fun enterCounponState() {
        binding.couponLayout.etCouponCode?.setText("")
        binding.couponLayout.enterCouponCodeCont?.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState?.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState?.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode?.visibility = View.GONE
        // Reads the field that was just cleared, so the applied-coupon label is emptied too.
        binding.couponLayout.tvAppliedCoupon?.text = binding.couponLayout.etCouponCode?.text.toString()
        binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE

        setCouponsAdapter()
    }

    override fun onResume() {
        super.onResume()
        // The banner video plays only while the screen is in the foreground; onPause pauses it
        // again.
        binding.videoPlayer?.play()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer?.pause()
    }

    /**
     * Cancelling the countdown stops onTick from writing to views after destruction. The
     * "time_spent" event is then sent, and the player is released last.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        // Elapsed milliseconds, converted below to whole seconds by truncation; for example 65400
        // ms is reported as 65.
        val time = System.currentTimeMillis() - startTime
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", "paywall")
            .addProperty("screen_type", screenType)
            .addProperty("next_screen_type", nextScreenType)
            .addProperty("source_screen", sourceScreen)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(time))
            .addProperty("coupon_code",plan?.appliedCouponCode)
            .send()
        binding.videoPlayer?.releaseExoPlayer()
    }

    //callbacks
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        // Only the first plan in the response is kept and rendered.
        binding.states?.hideProgress()
        plan = response.plans?.get(0)
        // The CTA text and benefits heading override the layout's defaults only when the response
        // supplies them.
        if (response.cta != null)
            binding.tvBuyNow?.text = response.cta
        if (!response.benefitsTitle.isNullOrBlank())
            binding.tvBenefitsHeading?.text = response.benefitsTitle

        // Runs on the first successful load only. It fixes screenType, logs "viewed" and chooses
        // between the banner video and the image; later loads only refresh the plan views.
        if (screenType.isEmpty()) {
            binding.ctaCont?.visibility = View.VISIBLE
            screenType = "landscape"
            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "paywall")
                .addProperty("screen_type", screenType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("coupon_code",plan?.appliedCouponCode)
                .send()
            binding.landscapeVideoCont?.visibility = View.VISIBLE
            // A non-empty bannerVideo shows the video player and its background and hides the
            // image pair; otherwise the opposite pair is shown.
            if (CommonUtil.textIsNotEmpty(response.bannerVideo)) {
                binding.videoPlayer?.visibility = View.VISIBLE
                binding.videoBg?.visibility = View.VISIBLE

                binding.ivBannerImage?.visibility = View.GONE
                binding.ivImageBg?.visibility = View.GONE
                Uri.parse(response.bannerVideo)?.let {
                    binding.videoPlayer?.setVideoUri(it, 0, "")
                }
            } else {
                binding.videoPlayer?.visibility = View.GONE
                binding.videoBg?.visibility = View.GONE

                binding.ivBannerImage?.visibility = View.VISIBLE
                binding.ivImageBg?.visibility = View.VISIBLE
            }
            setPlanDetails()
        } else {
            setPlanDetails()
        }


        // The countdown is only (re)started when the response has a couponTimer; without one, any
        // running timer is left as it is.
        response.couponTimer?.let {
            setCouponTimer(it)
        }
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        // On failure the message is shown in the state view in place of the content.
        binding.states?.setEmptyStateTitleV2(message)
    }

    /**
     * Ignored while the activity is finishing. A response with no plans hides the progress but
     * leaves the previous plan and views unchanged.
     */
    override fun onCouponCodeAppliedSuccess(response: PremiumPlansResponse) {
        if (isFinishing) return
        binding.states?.hideProgress()
        if (!response.plans.isNullOrEmpty()) {
            plan = response.plans?.get(0)
            // For a valid code, the overlay fades in over 300 ms and stays for 2000 ms. It then
            // fades out over 300 ms and is set to GONE, about 2300 ms after the first post.
            if(plan?.isCouponValid == true){
                binding.couponAppliedSuccessDialog.tvAmountSaved1?.text =
                    getString(
                        R.string._save_percent1,
                        plan?.originalPrice?.let { orig -> plan?.discountedPrice?.let { orig - it } }
                            .toString()
                    )
                binding.couponAppliedSuccessDialog.root?.let { ViewAnimator.animate(it, "FADE_IN", 300L) }
                binding.couponAppliedSuccessDialog.tvAppliedTitle?.text = getString(R.string.newbie_applied,plan?.appliedCouponCode)
                binding.couponAppliedSuccessDialog.root?.visibility = View.VISIBLE
                Handler().postDelayed({
                    binding.couponAppliedSuccessDialog.root?.let { ViewAnimator.animate(it, "FADE_OUT", 300L) }
                    Handler().postDelayed({
                        binding.couponAppliedSuccessDialog.root?.visibility = View.GONE
                    },300)
                },2000)
            }
            // Redraws with the new plan; for an invalid code setPlanDetails shows the failed
            // panel, since only the overlay depends on validity here.
            setPlanDetails()
        }
    }

    /**
     * A failed request leaves `plan` untouched, so the coupon panel keeps its previous state and
     * only a toast is shown.
     */
    override fun onCouponCodeAppliedFailure(code: Int, message: String) {
        binding.states?.hideProgress()
        if (!isFinishing) {
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Parses countdownTimer into a Calendar and takes the milliseconds remaining from now. A
     * positive difference shows the offer panel and starts a one-second countdown; zero or a past
     * time hides the panel.
     */
    fun setCouponTimer(couponTimer: CouponTimer) {
        val futureTime = TimeUtils.string2Calendar(couponTimer.countdownTimer)
        val currentTime = Calendar.getInstance()
        val difference = futureTime.timeInMillis - currentTime.timeInMillis

        if (difference > 0) {
            binding.mainTimerCont?.visibility = View.VISIBLE
            // The title is split on spaces: the first word goes to the title and the second to the
            // subtitle, and any further words are dropped. For example, "Flash Sale Now" gives
            // "Flash" and "Sale".
            val title = couponTimer.title?.split(" ")
            binding.tvOfferTitle?.text = title?.getOrNull(0)
            binding.tvOfferSubTitle?.text = title?.getOrNull(1)
            binding.tvTimerTitle?.text = couponTimer.timerTitle
            binding.tvDiscountTitle?.text = couponTimer.couponBenefit
            binding.tvCouponCode?.text = couponTimer.couponCode
            // The old timer is cancelled before replacement so that only one countdown writes to
            // tvTimer.
            this.countDownTimer?.cancel()
            this.countDownTimer = object : CountDownTimer(difference, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Days and hours are both totals, not remainders, while minutes and seconds
                    // wrap at 60. For example, 90,061,000 ms gives days 1, hours 25, minutes 1 and
                    // seconds 1.
                    val days = millisUntilFinished / (1000 * 60 * 60 * 24)
                    val seconds = (millisUntilFinished / 1000) % 60
                    val minutes = (millisUntilFinished / (1000 * 60)) % 60
                    val hours = millisUntilFinished / (1000 * 60 * 60)

                    // Pads values below 10 with a leading zero, so 7 minutes becomes "07".
                    val hoursString = if (hours > 9) "$hours" else "0$hours"
                    val minutesString = if (minutes > 9) "$minutes" else "0$minutes"
                    val secondsString = if (seconds > 9) "$seconds" else "0$seconds"

                    // Only more than one whole day shows "NN days". Exactly one day falls through
                    // to the clock format, so the example above shows "25:01:01", and under an
                    // hour shows "mm:ss".
                    if (days > 1) {
                        binding.tvTimer?.text = String.format("%02d", days) + " days"
                    } else {
                        if (hours > 0) binding.tvTimer?.text =
                            "$hoursString:$minutesString:$secondsString"
                        else binding.tvTimer?.text =
                            "$minutesString:$secondsString"


                    }
                }

                // When the countdown ends it shows "00:00", drops the timer reference and hides
                // the offer panel.
                override fun onFinish() {
                    binding.tvTimer?.text = "00:00"
                    countDownTimer?.cancel()
                    countDownTimer = null
                    binding.mainTimerCont?.visibility = View.GONE
                }
            }.start()
        } else {
            binding.mainTimerCont?.visibility = View.GONE
        }
    }

    /**
     * Builds a horizontal list of the plan's coupons only when there are some; otherwise the list
     * keeps whatever adapter it had. Tapping a coupon fills the field, logs "selected" and submits
     * the code through applyCouponCode, so the progress guard applies.
     */
    fun setCouponsAdapter() {
        if (plan != null && !plan?.coupons.isNullOrEmpty()) {
            plan?.coupons?.let {
                val couponsApapter = CouponCodeAdapter(this, it)
                binding.couponLayout.itemsCouponRcv?.adapter = couponsApapter
                binding.couponLayout.itemsCouponRcv?.visibility = View.VISIBLE
                binding.couponLayout.itemsCouponRcv?.layoutManager = LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                couponsApapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                    override fun onItemClick(item: Coupon, position: Int) {
                        binding.couponLayout.etCouponCode?.setText(item.code)
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "selected")
                            .addProperty("screen", "paywall")
                            .addProperty("screen_type", screenType)
                            .addProperty("next_screen_type", nextScreenType)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("coupon_code",item.code)
                            .sendToWebEngageAsWell()
                            .send()
                        applyCouponCode(item.code ?: "")
                        //api call for coupon code success and failure
                    }
                })
            }
        }
    }

    /**
     * Refreshes the prices and suggestions, then picks the coupon panel from isCouponValid: true
     * shows success, false shows failure, and null shows manual entry.
     */
    fun setPlanDetails() {
        updateAmounts()
        setCouponsAdapter()

        binding.tvDiscountedAmount?.text = getString(R.string.amount1, plan?.discountedPrice?.toString())
        // The free-series label always uses the fixed count 3.
        binding.tvFreeSeries?.text =
            getString(R.string.see_n_series_free, 3.toString())

        if (plan?.isCouponValid == true)
            couponSuccessState()
        else if (plan?.isCouponValid == false)
            couponFailedState()
        else
            enterCounponState()

    }

    /**
     * The struck-through original price and the percentage badge appear only when
     * discountPercentage is above zero, and null counts as 0. For example, 40 shows "40%". Without
     * a discount the original price is GONE, but the badge is INVISIBLE so its space is kept.
     */
    fun updateAmounts() {
        if ((plan?.discountPercentage ?: 0) > 0) {
            binding.tvOrigAmount?.text = getString(R.string.amount1, plan?.originalPrice?.toString())
            // The strike-through flag is OR-ed in so that the view's other paint flags are kept.
            binding.tvOrigAmount?.paintFlags =
                binding.tvOrigAmount?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOrigAmount?.visibility = View.VISIBLE
            binding.offCont?.visibility = View.VISIBLE
            binding.tvOffPerct?.text = getString(
                R.string._save_percent,
                plan?.discountPercentage?.toString() + "%"
            )
        } else {
            binding.tvOrigAmount?.visibility = View.GONE
            binding.offCont?.visibility = View.INVISIBLE
        }

        binding.tvDiscountedAmount?.text = getString(R.string.amount1, plan?.discountedPrice?.toString())
        // The buy button amount always matches the discounted price shown above it.
        binding.tvBuyNowAmount?.text = getString(R.string.amount1, plan?.discountedPrice?.toString())
    }

    override fun onBackPressed() {
        // Unlike the back arrow, the system back only does the default handling, so no "closed"
        // event is sent and MainActivity is not started.
        super.onBackPressed()
    }

    companion object {
        val TAG = "PayWallActivityV2"

        /**
         * Launches the paywall with a bare intent that carries no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PayWallActivityV2::class.java)
            context.startActivity(intent)

        }
    }
}
