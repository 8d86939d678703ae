/*
 * Runs a multi-step cancellation screen for a subscription: a reason list, a retention offer and a
 * success page, all drawn into one layout by switching containers on and off. On creation the
 * activity asks the view model for detail data. onDetailLoaded stores the result in detailResponse
 * and opens the reason list, and the later screens read their texts from that stored response.
 * currentStep records which screen is showing and decides what the continue button, the back
 * button and the config callbacks do next. The view model reports back through the listener
 * methods, and most of their work is skipped once the activity is finishing.
 */
package com.elsator.android.views.subscriptionDetail

import app.adapters.CancelCauseAdapter
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.utils.StatusBarUtil
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import events2.Event
import events2.EventBus
import app.preferences.AppPrefs
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import app.model4.AppEvent
import com.elsator.android.databinding.ActivitySubscriptionCancelFlowBinding

/**
 * Implements the detail listener, so the view model's results arrive in the loaded, success and
 * error callbacks below.
 */
class SubscriptionCancelFlowActivity : BasePaymentActivity(),
    SubscriptionDetailCallbacks.Listener {

    lateinit var binding: ActivitySubscriptionCancelFlowBinding
    /**
     * Parcelable from the "detail" intent extra. It supplies subscriptionId for analytics and for
     * the cancel request, and stays null if the extra is absent.
     */
    var subscriptionDetail: SubscriptionDetail? = null
    /**
     * Set only by onDetailLoaded and null until then. showReasonScreen forces cancelReason.reasons
     * to be non-null, so it depends on this being filled first.
     */
    var detailResponse: SubscriptionDetailApiResponse? = null
    var viewModel: SubscriptionDetailViewWrapper? = null
    /**
     * Reason picked in the adapter. It is kept across screen changes so it can be logged with the
     * plan and success events and sent with the cancel request.
     */
    var selectedReason: String? = null

    // 0: reason list, 1: retention plan, 2: cancellation requested, 3: success
    var currentStep = 0

    /**
     * Loading is shown before fetchSubscriptionDetail, so the states view covers the screen until
     * onDetailLoaded or onError hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)

        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.toolbar_color_subs_cancel))
        binding = ActivitySubscriptionCancelFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null && intent.hasExtra("detail")) {
            subscriptionDetail = intent?.getParcelableExtra("detail")
        }

        // Toolbar back goes through onBackPressed, so it steps back through the flow instead of
        // closing at once.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        viewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(this)
        ).get(SubscriptionDetailViewWrapper::class.java)
        binding.states.showLoading()
        viewModel?.fetchSubscriptionDetail()

        // mBillingProgressBar now refers to the same states view this screen uses for loading and
        // errors.
        mBillingProgressBar = binding.states
        binding.ctaContinue.setOnClickListener {
            // The continue action depends on currentStep. Step 3 has no branch, so tapping
            // continue on the success screen does nothing here.
            when (currentStep) {
                0 -> {
                    // The dimmed alpha does not disable the button, so this null check is what
                    // stops step 0 from advancing without a reason.
                    if (selectedReason != null) {
                        showPlanScreen()
                    }
                }

                1 -> {
                    binding.states.showLoading()
                    // Launches payment for the retention plan, with the cancellation flow as the
                    // source. Loading is shown first.
                    openPlayBillingOrPaymentScreen(detailResponse?.cancelPlan?.plan, null, "", "mandate_cancellation_flow", "show_plan")
                }

                2 -> {
                    // The non-empty check ensures the !! below finds a value.
                    if (!selectedReason.isNullOrEmpty()) {
                        binding.states.showLoading()
                        viewModel?.cancelSubscription(SubscriptionCancelRequestBody(subscriptionDetail?.subscriptionId, selectedReason!!, null))
                    }
                }
            }
        }

        // The secondary button always returns to the reason list, whichever screen shows it.
        binding.secondaryCta.setOnClickListener {
            showReasonScreen()
        }
        binding.tvSubTitle.setOnClickListener {
            onError(-1, "Getting a problem in subscribing this plan, please try another plan")
        }
    }

    /**
     * Logs a view event and switches to the list container. The plan fields in the event are read
     * from the retention offer even though that screen is not shown yet.
     */
    fun showReasonScreen() {
        val AnalyticsLogger = AnalyticsLogger.createEvent("mandate_cancellation_flow")
        AnalyticsLogger.putParam("status", "select_reason_screen_viewed")
        // String templates turn a null id into the text "null", so this param is always present.
        // The price and coupon params below are passed as nullable values instead.
        AnalyticsLogger.putParam("subscription_id", "${subscriptionDetail?.subscriptionId}")
        AnalyticsLogger.putParam("plan_id", "${detailResponse?.cancelPlan?.plan?.id}")
        AnalyticsLogger.putParam("discounted_amount", detailResponse?.cancelPlan?.plan?.discountedPrice)
        AnalyticsLogger.putParam("original_amount", detailResponse?.cancelPlan?.plan?.originalPrice)
        AnalyticsLogger.putParam("coupon_code", detailResponse?.cancelPlan?.plan?.appliedCouponCode)
        AnalyticsLogger.send()
        currentStep = 0

        binding.listCont.visibility = View.VISIBLE
        binding.mainCont.visibility = View.GONE

        binding.tvReasonTitle.text = detailResponse?.cancelReason?.title
        binding.ctaContinue.text = detailResponse?.cancelReason?.cta

        if (detailResponse?.cancelReason?.titleCta != null) {
            binding.secondaryCta.text = detailResponse?.cancelReason?.titleCta
            binding.secondaryCta.visibility = View.VISIBLE
        } else {
            binding.secondaryCta.visibility = View.INVISIBLE
        }

        // Button opacity reflects whether a reason was already chosen. For example, it is 1 when
        // returning from the plan screen with a kept selection.
        if (selectedReason == null) {
            binding.ctaContinue.alpha = 0.5f
        } else {
            binding.ctaContinue.alpha = 1f
        }

        // The adapter is built only on first display, so returning here keeps the list and its
        // selection. The reasons must be non-null, or the !! throws.
        if (binding.rcvItems.adapter == null) {
            val adapter = CancelCauseAdapter(this, detailResponse?.cancelReason?.reasons!!) { reason ->
                selectedReason = reason
                binding.ctaContinue.alpha = 1f
            }
            binding.rcvItems.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL)
            binding.rcvItems.adapter = adapter
        }
    }

    /**
     * Shows the retention offer from cancelPlan in the shared main container and sets step 1, so
     * that continue then launches payment.
     */
    fun showPlanScreen() {
        val AnalyticsLogger = AnalyticsLogger.createEvent("mandate_cancellation_flow")
        AnalyticsLogger.putParam("status", "plan_screen_viewed")
        AnalyticsLogger.putParam("subscription_id", "${subscriptionDetail?.subscriptionId}")
        AnalyticsLogger.putParam("reason", "$selectedReason")
        AnalyticsLogger.putParam("plan_id", "${detailResponse?.cancelPlan?.plan?.id}")
        AnalyticsLogger.putParam("discounted_amount", detailResponse?.cancelPlan?.plan?.discountedPrice)
        AnalyticsLogger.putParam("original_amount", detailResponse?.cancelPlan?.plan?.originalPrice)
        AnalyticsLogger.putParam("coupon_code", detailResponse?.cancelPlan?.plan?.appliedCouponCode)
        AnalyticsLogger.send()
        currentStep = 1

        binding.listCont.visibility = View.GONE

        binding.upgradePlanCard.visibility = View.VISIBLE
        binding.mainCont.visibility = View.VISIBLE

        detailResponse?.cancelPlan?.icon?.let {
            ImageLoader.loadWithPlaceholder(
                binding.ivPlanIcon,
                it
            )
            binding.ivPlanIcon.visibility = View.VISIBLE
        }

        binding.tvTitle.text = detailResponse?.cancelPlan?.title
        // Newlines become <br> because HTML parsing collapses them. For example, "Stay\nSave"
        // renders on two lines.
        binding.tvSubTitle.text = Html.fromHtml(detailResponse?.cancelPlan?.subTitle?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
        binding.ctaContinue.text = detailResponse?.cancelPlan?.cta

        if (detailResponse?.cancelPlan?.titleCta != null) {
            binding.secondaryCta.text = detailResponse?.cancelPlan?.titleCta
            binding.secondaryCta.visibility = View.VISIBLE
        } else {
            binding.secondaryCta.visibility = View.INVISIBLE
        }

        val plan = detailResponse?.cancelPlan?.plan

        binding.tvPlanTitle.text = plan?.title
        binding.tvAmount.text = getString(R.string.amount1, plan?.discountedPrice?.toString())
        binding.tvOrigAmount.text = "/ ${plan?.durationText}"
        // The alphas are reset to 1 each time the plan screen is shown.
        binding.tvAmount.alpha = 1f
        binding.tvOrigAmount.alpha = 1f
        binding.tvPlanTitle.alpha = 1f

        // The badge is updated only for a positive discount; with 0 or null, offCont keeps
        // whatever visibility it had. For 20, the badge is the _perct_off string filled with
        // "20%".
        if ((plan?.discountPercentage ?: 0) > 0) {
            // hideDiscountPercentage must be exactly false to show the badge; null hides it just
            // as true does.
            if (plan?.hideDiscountPercentage == false) {
                binding.tvOffPerct.text = getString(R.string._perct_off, "${plan?.discountPercentage?.toString()}%")
                binding.offCont.visibility = View.VISIBLE
            } else {
                binding.offCont.visibility = View.GONE
            }
        }

        binding.tvOrigAmount1.text = getString(R.string.amount1, plan?.originalPrice?.toString())
        // Adds strike-through to the paint flags taken from tvOrigAmount, so the original price
        // appears crossed out.
        binding.tvOrigAmount1.paintFlags = binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOrigAmount1.visibility = View.VISIBLE
    }

    /**
     * Reuses the main container for the cancelSuccess texts. The icon and plan card are hidden
     * with INVISIBLE, so their layout space is kept. Step 3 makes back restart the app.
     */
    fun showSuccessScreen() {
        val AnalyticsLogger = AnalyticsLogger.createEvent("mandate_cancellation_flow")
        AnalyticsLogger.putParam("status", "success_screen_viewed")
        AnalyticsLogger.putParam("subscription_id", "${subscriptionDetail?.subscriptionId}")
        AnalyticsLogger.putParam("reason", "$selectedReason")
        AnalyticsLogger.putParam("plan_id", "${detailResponse?.cancelPlan?.plan?.id}")
        AnalyticsLogger.putParam("discounted_amount", detailResponse?.cancelPlan?.plan?.discountedPrice)
        AnalyticsLogger.putParam("original_amount", detailResponse?.cancelPlan?.plan?.originalPrice)
        AnalyticsLogger.putParam("coupon_code", detailResponse?.cancelPlan?.plan?.appliedCouponCode)
        AnalyticsLogger.send()
        currentStep = 3

        binding.listCont.visibility = View.GONE

        binding.ivPlanIcon.visibility = View.INVISIBLE
        binding.upgradePlanCard.visibility = View.INVISIBLE
        binding.mainCont.visibility = View.VISIBLE

        binding.tvTitle.text = detailResponse?.cancelSuccess?.title
        binding.tvSubTitle.text = Html.fromHtml(detailResponse?.cancelSuccess?.subTitle?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
        binding.ctaContinue.text = detailResponse?.cancelSuccess?.cta

        if (detailResponse?.cancelSuccess?.titleCta != null) {
            binding.secondaryCta.text = detailResponse?.cancelSuccess?.titleCta
            binding.secondaryCta.visibility = View.VISIBLE
        } else {
            binding.secondaryCta.visibility = View.INVISIBLE
        }

    }

    /**
     * Entry point after the fetch: the response has to arrive before any screen method runs, and
     * the CTA row is revealed only here.
     */
    override fun onDetailLoaded(response: SubscriptionDetailApiResponse) {
        if (!isFinishing) {
            detailResponse = response
            binding.states.hideProgress()
            showReasonScreen()
            binding.ctaCont.visibility = View.VISIBLE
        }
    }

    /**
     * Routes by currentStep: step 0 advances to the plan screen and step 2 to the success screen.
     * Other steps only lose the loader.
     */
    override fun onConfigLoaded(config: Config) {
        if (!isFinishing) {
            binding.states.hideProgress()
            if (currentStep == 0) {
                showPlanScreen()
            } else {
                if (currentStep == 2) {
                    showSuccessScreen()
                }
            }
        }
    }

    /**
     * The attribution event is logged before the finishing check, so it is sent even if the
     * activity is closing. On success the local user loses premium, is saved to AppPrefs, and
     * config is fetched again; the config callbacks then pick the next screen. selfUser must be
     * non-null here, or the !! throws.
     */
    override fun onBasicSuccess(response: BasicResponse) {
        if (currentStep == 2) {
            getAttributionLib().logEvent("af_ars_subscription_canceled", mapOf("mandate_reason" to selectedReason))
        }
        if (!isFinishing) {
            selfUser?.isPremium = false
            AppPrefs.setUser(selfUser!!)
            viewModel?.getConfig()
        }
    }

    /**
     * Shows the message in the states view's empty-state title rather than in a toast.
     */
    override fun onError(errCode: Int, errorMessage: String) {
        if (!isFinishing) {
            binding.states.hideProgress()
            binding.states.setEmptyStateTitleV2(errorMessage)
        }
    }

    /**
     * A failed basic request keeps the current screen and only shows the message in a short toast.
     */
    override fun onBasicError(errCode: Int, errorMessage: String) {
        if (!isFinishing) {
            binding.states.hideProgress()
            showToast(errorMessage, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Mirrors onConfigLoaded, so a config failure still moves the flow forward.
     */
    override fun onConfigError(errCode: Int, errorMessage: String) {
        if (!isFinishing) {
            binding.states.hideProgress()
            if (currentStep == 0) {
                showPlanScreen()
            } else {
                if (currentStep == 2) {
                    showSuccessScreen()
                }
            }
        }
    }

    /**
     * Back walks the steps in reverse. From success it posts a RESTART_APP event tagged
     * "show_bottom_rating_bar" before closing, and from the reason list it closes normally.
     */
    override fun onBackPressed() {
        if (currentStep == 2) {
            showPlanScreen()
        } else if (currentStep == 1) {
            showReasonScreen()
        } else if (currentStep == 3) {
            EventBus.post(Event(AppEvent.RESTART_APP, "show_bottom_rating_bar"))
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
