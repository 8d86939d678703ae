/*
 * Runs the premium paywall screen. It loads one plan, shows its prices and benefits, and takes a
 * Razorpay checkout from order creation to server-side verification. Control moves as a chain:
 * onCreate asks the view model for plan details, onPremiumPlanAPISuccess stores plan and fills the
 * views, the buy button calls createOrder, onCreateOrderSuccess calls initiatePayment,
 * onInitiatePaymentSuccess opens Checkout, and the Razorpay result callbacks call verifyPayment.
 * Each step's outcome comes back through a PayWallModule.Listener override, and most steps log a
 * premium_actions event with the series fields and both source strings. The shared fields plan and
 * initiatePaymentResponse must be set before later steps read them.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.elsator.android.R
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.data.model.Workshop
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.PayWallBenefitsItemAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.UIComponentEmptyStates
import com.elsator.android.views.widgets.UIComponentVideoPlayer2
import org.json.JSONObject

/**
 * Implements both the paywall listener and Razorpay's result listener, so the whole purchase loop
 * stays in this activity.
 */
class PayWallSeriesActivity : BaseActivity(), PayWallModule.Listener, PaymentResultWithDataListener {
    companion object {
        val TAG = PayWallSeriesActivity::class.java.simpleName

        /**
         * Each extra is put only when non-null, so onCreate checks hasExtra to tell an absent
         * value from a set one and otherwise keeps its defaults. The series travels as a
         * Parcelable and is read back with getParcelableExtra.
         */
        fun startActivity(
            context: Context,
            series: Series? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ) {
            val intent = Intent(context, PayWallSeriesActivity::class.java)
            if (series != null) {
                intent.putExtra("series", series)
            }
            if (sourceScreen != null) {
                intent.putExtra("source_screen", sourceScreen)
            }
            if (sourceSection != null) {
                intent.putExtra("source_section", sourceSection)
            }
            context.startActivity(intent)
        }
    }

    /**
     * These stay empty strings unless the intent carries them, and they go unchanged into every
     * analytics event.
     */
    var sourceScreen = ""
    var sourceSection = ""
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    /**
     * Null means the paywall was opened without a series: back presses are then ignored and the
     * free-series link is shown.
     */
    var series: Series? = null
    /**
     * Set only by onPremiumPlanAPISuccess. Until the plan loads, setPlanDetails, createOrder, the
     * checkout options and the payment_initiated event all read null here.
     */
    var plan: PremiumItemPlan? = null
    var viewModel: PayWallViewModel? = null

    override fun onBackPressed() {
        // Back navigation is only allowed when the paywall was opened for a series
        series?.run {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_wall_series)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        // The view model must exist before the plan request at the end of onCreate and before any
        // button can call it.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            PayWallViewModel::class.java
        )

        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")!!
        }

        if (intent.hasExtra("source_section")) {
            sourceSection = intent.getStringExtra("source_section")!!
        }

        // The free-series link is offered only when no series was passed. The same view gets its
        // label later in setPlanDetails.
        if(series != null) {
            findViewById<AppCompatTextView>(R.id.tvFreeSeries)?.visibility = View.GONE
        }else {
            findViewById<AppCompatTextView>(R.id.tvFreeSeries)?.visibility = View.VISIBLE
        }

        // Recorded as soon as the screen is created, before the plan loads or any purchase starts.
        SharedPreferenceManager.setPayWallShown()

        // Closing opens MainActivity and finishes this screen instead of popping back. This works
        // even when series is null and onBackPressed would do nothing.
        findViewById<AppCompatImageView>(R.id.ivBack)?.setOnClickListener {
            EventsManager
                .setEventName("premium_actions")
                .addProperty("status", "paywall_closed")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            MainActivity.startActivity(this)
            finish()
        }


        val states = findViewById<UIComponentEmptyStates>(R.id.states)
        // The progress view stays until onPremiumPlanAPISuccess hides it. The failure path only
        // sets a title.
        states?.showProgress()

        findViewById<MaterialButton>(R.id.buyNowBtn)?.setOnClickListener {
            EventsManager.setEventName("premium_actions")
                .addProperty("status", "paywall_buy_now_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .sendToWebEngageAsWell()
                .send()

            // Creates the order for whatever plan is loaded. If the plan request has not succeeded
            // yet, plan is still null at this point.
            viewModel?.let { vm ->
                val planId = plan?.id ?: -1
                vm.createOrder(plan)
            }
        }

        findViewById<AppCompatTextView>(R.id.tvFreeSeries)?.setOnClickListener {
            EventsManager
                .setEventName("premium_actions")
                .addProperty("status", "paywall_three_series_clicked")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            MainActivity.startActivity(this)
            finish()
        }


        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_screen_viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .sendToWebEngageAsWell()
            .send()

        // Starts the chain. The result returns through onPremiumPlanAPISuccess or
        // onPremiumPlanAPIFailure.
        viewModel?.getPremiumPlanDetails()
    }

    /**
     * Ends the chain at its first server step: the error is logged with its status code and shown,
     * and the user can tap buy again.
     */
    override fun onCreateOrderFailure(statusCode: Int, message: String) {
        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_create_order_failed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("error_message", message)
            .addProperty("status_code", statusCode)
            .addProperty("source_section", sourceSection)
            .send()

        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Passes the whole order response on to initiatePayment. Nothing from it is kept in this
     * activity; only its order id and slug are logged.
     */
    override fun onCreateOrderSuccess(response: CreateOrderResponse) {
        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_create_order_success")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("order_id", response.elsatorOrderId)
            .addProperty("order_slug", response.elsatorOrderSlug)
            .addProperty("source_section", sourceSection)
            .send()
        viewModel?.initiatePayment(response)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is looked up each time rather than cached, and the safe call skips layouts
        // that have no video player.
        val player: UIComponentVideoPlayer2? = findViewById(R.id.videoPlayer)
        player?.releaseExoPlayer()
    }

    /**
     * No checkout is opened on this path, so initiatePaymentResponse keeps whatever value an
     * earlier attempt left.
     */
    override fun onInitiatePaymentFailure(statusCode: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)

        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_initiate_payment_failed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("error_message", message)
            .addProperty("status_code", statusCode)
            .addProperty("source_section", sourceSection)
            .send()
    }

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {
        // The response is kept because the Razorpay callbacks only return Razorpay ids. The verify
        // request also needs the elsator order and payment ids from this response.
        initiatePaymentResponse = response

        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_initiate_payment_success")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
            .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
            .addProperty("source_section", sourceSection)
            .send()

        // Falls back to 0 when plan or its discounted price is null, so the event still fires.
        EventsManager.fbEvent("payment_initiated", plan?.discountedPrice ?: 0, "", sourceScreen)

        // The field sourceScreen is passed in as the parameter of the same name, so startPayment's
        // events log this value.
        startPayment(response, sourceScreen)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the video pauses whenever the screen leaves the foreground and
        // resumes when it returns.
        val player: UIComponentVideoPlayer2? = findViewById(R.id.videoPlayer)
        player?.pause()
    }

    /**
     * Reached from onPaymentSuccess. The Razorpay order id, payment id and signature are taken
     * from data, so a null data sends all three as null.
     */
    fun onPaymentDone(paymentId: String?, data: PaymentData?) {
        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_razorpay_payment_success")
            .addProperty("source_screen", sourceScreen)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("premium_item_razorpay_order_id", data?.orderId)
            .addProperty("premium_item_razorpay_payment_id", data?.paymentId)
            .addProperty("source_section", sourceSection)
            .send()

        // For example, if initiate returned elsator order A and payment B, and Razorpay returned
        // order o, payment p and signature s, the body is (A, B, "razorpay", true, p, o, s).
        viewModel?.let { vm ->
            val requestBody = VerifyPaymentRequestBody(
                initiatePaymentResponse?.elsatorOrderId,
                initiatePaymentResponse?.elsatorPaymentId,
                "razorpay",
                true,
                data?.paymentId,
                data?.orderId,
                data?.signature
            )
            vm.verifyPayment(requestBody)
        }
    }

    /**
     * Razorpay reports errors here. All handling lives in onPaymentFailed, so a failed payment is
     * still reported to the server.
     */
    override fun onPaymentError(code: Int, description: String?, data: PaymentData?) {
        onPaymentFailed(code, description, data)
    }

    /**
     * Sends a verify request with the flag false and only the elsator ids, so the server learns of
     * the failure. Its result comes back through the same verify callbacks as a success.
     */
    fun onPaymentFailed(code: Int, description: String?, data: PaymentData?) {
        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_razorpay_payment_failed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("premium_item_razorpay_order_id", data?.orderId)
            .addProperty("premium_item_razorpay_payment_id", data?.paymentId)
            .addProperty("source_section", sourceSection)
            .send()

        // If initiatePaymentResponse was never set, both elsator ids are sent as null.
        viewModel?.let { vm ->
            val requestBody = VerifyPaymentRequestBody(
                initiatePaymentResponse?.elsatorOrderId,
                initiatePaymentResponse?.elsatorPaymentId,
                "razorpay",
                false
            )
            vm.verifyPayment(requestBody)
        }
    }

    /**
     * Razorpay's success callback only means the checkout finished. The purchase takes effect only
     * once onVerifyPaymentSuccess sees a verified order.
     */
    override fun onPaymentSuccess(paymentId: String?, data: PaymentData?) {
        onPaymentDone(paymentId, data)
    }

    /**
     * Shows the message as the empty-state title. plan stays null and setPlanDetails does not run.
     */
    override fun onPremiumPlanAPIFailure(statusCode: Int, message: String) {
        val states = findViewById<UIComponentEmptyStates>(R.id.states)
        states?.setEmptyStateTitleV2(message)
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        val states = findViewById<UIComponentEmptyStates>(R.id.states)
        states?.hideProgress()

        // Must be set before setPlanDetails below, which reads only this field.
        this.plan = response.plan

        findViewById<AppCompatTextView>(R.id.tvBenefitsHeading)?.run {
            text = this@PayWallSeriesActivity.plan?.benefitsTitle
        }

        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_loaded")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .sendToWebEngageAsWell()
            .send()

        setPlanDetails()
    }

    override fun onResume() {
        super.onResume()
        val player: UIComponentVideoPlayer2? = findViewById(R.id.videoPlayer)
        player?.play()
    }

    /**
     * This override and the other follow and workshop overrides only defer to the base
     * implementation. This screen adds nothing for those calls.
     */
    override fun onUserFollowUnfollowFailure(
        statusCode: Int,
        message: String,
        user: User,
        action: String
    ) {
        super.onUserFollowUnfollowFailure(statusCode, message, user, action)
    }

    override fun onUserFollowUnfollowSuccess(response: User, action: String) {
        super.onUserFollowUnfollowSuccess(response, action)
    }

    /**
     * Covers a verify request that fails. A request that succeeds but returns an unverified order
     * is handled in onVerifyPaymentSuccess and logged under the same status.
     */
    override fun onVerifyPaymentFailure(statusCode: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)

        EventsManager.setEventName("premium_actions")
            .addProperty("status", "paywall_completed_razorpay_payment_verified_failed")
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("series_title", series?.title)
            .addProperty("source_screen", sourceScreen)
            .addProperty("error_message", message)
            .addProperty("status_code", statusCode)
            .addProperty("source_section", sourceSection)
            .sendToWebEngageAsWell()
            .send()
    }

    override fun onVerifyPaymentSuccess(response: Order) {
        // Compared with true, so a null isVerified counts as not verified and takes the else
        // branch.
        if(response.isVerified == true) {
            EventsManager.setEventName("premium_actions")
                .addProperty("status", "paywall_completed_razorpay_payment_verified_success")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("premium_item_elsator_order_id", response.elsatorOrderId)
                .addProperty("premium_item_elsator_order_slug", response.elsatorOrderSlug)
                .addProperty("source_section", sourceSection)
                .sendToWebEngageAsWell()
                .send()

            // Updates the stored user copy and writes it back. With no stored user this step is
            // skipped, but the restart event is still published.
            SharedPreferenceManager.getUser()?.run {
                isPremium = true
                SharedPreferenceManager.setUser(this)
            }
            RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP))

            // Calls the base back handling directly, bypassing this class's override, so the
            // screen closes even when no series was passed.
            super.onBackPressed()
        } else {
            EventsManager.setEventName("premium_actions")
                .addProperty("status", "paywall_completed_razorpay_payment_verified_failed")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .sendToWebEngageAsWell()
                .send()

            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
        }
    }

    override fun onWorkshopDetailAPIFailure(statusCode: Int, message: String) {
        super.onWorkshopDetailAPIFailure(statusCode, message)
    }

    override fun onWorkshopDetailAPISuccess(response: Workshop) {
        super.onWorkshopDetailAPISuccess(response)
    }

    override fun onWorkshopRegisteredFailure(statusCode: Int, message: String) {
        super.onWorkshopRegisteredFailure(statusCode, message)
    }

    override fun onWorkshopRegisteredSuccess(workshop: Workshop) {
        super.onWorkshopRegisteredSuccess(workshop)
    }

    /**
     * Fills the price, button and benefit views from plan, and the free-series label from the
     * stored config. Every view lookup is null-safe, so a layout missing one of these views skips
     * that step.
     */
    fun setPlanDetails() {
        findViewById<AppCompatTextView>(R.id.tvOrigAmount)?.run {
            text = getString(R.string.amount1, plan?.originalPrice?.toString())
        }
        findViewById<AppCompatTextView>(R.id.tvDiscountedAmount)?.run {
            text = getString(R.string.amount1, plan?.discountedPrice?.toString())
        }

        // ORs the strike-through bit into the existing flags, so the other paint flags stay as
        // they were.
        findViewById<AppCompatTextView>(R.id.tvOrigAmount)?.run {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        findViewById<MaterialButton>(R.id.buyNowBtn)?.run {
            text = plan?.cta
        }

        // The benefits are copied into a new ArrayList for the adapter. Without benefits, no
        // adapter or layout manager is attached.
        if (plan?.benefits != null) {
            val adapter = PayWallBenefitsItemAdapter(
                this,
                ArrayList(plan?.benefits!!)
            )
            findViewById<RecyclerView>(R.id.rcvPayoutTopics)?.run {
                this.adapter = adapter
                layoutManager =
                    LinearLayoutManager(this@PayWallSeriesActivity, LinearLayoutManager.VERTICAL, false)
            }
        }

        // Falls back to 3 when no config is stored or it has no premiumSeriesAllowed. For example,
        // a config value of 5 fills see_n_series_free with "5".
        val seriesCount =  SharedPreferenceManager.getConfig()?.premiumSeriesAllowed ?: 3
        findViewById<AppCompatTextView>(R.id.tvFreeSeries)?.text = getString(R.string.see_n_series_free, seriesCount.toString())
    }

    /**
     * Builds the checkout options from the plan, the stored user and the initiate response, then
     * opens Razorpay's Checkout on this activity. Results return through onPaymentSuccess and
     * onPaymentError.
     */
    fun startPayment(response: InitiatePaymentResponse, sourceScreen: String?) {
        val user = SharedPreferenceManager.getUser()
        val checkout = Checkout()
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID")
        checkout.setImage(R.drawable.new_logo_small_2)

        try {
            // Used twice: as the prefill email when the user has none, and to decide whether the
            // email field is read-only.
            val premiumEmailId = FirebaseRemoteConfigManager.getString("premium_email")
            val options = JSONObject()
            options.put("name", plan?.title)
            options.put("theme.color", "#0E1223")
            options.put("currency", "INR")
            // Ties the checkout to the order created by initiate payment. Razorpay returns this id
            // in PaymentData, and onPaymentDone sends it on to verification.
            options.put("order_id", response.razorpayOrderId)

            if (CommonUtil.textIsNotEmpty(user?.name)) {
                options.put("prefill.name", user?.name)
            }
            // The user's own email wins. The remote-config email is prefilled only when the user
            // has none and that value is not blank.
            if (CommonUtil.textIsNotEmpty(user?.email)) {
                options.put("prefill.email", user?.email)
            } else {
                if (!premiumEmailId.isBlank()) {
                    options.put("prefill.email", premiumEmailId)
                }
            }
            if (CommonUtil.textIsNotEmpty(user?.phone)) {
                options.put("prefill.contact", user?.phone)
            }

            // Passed unchanged; a missing plan or price sends 0.
            options.put("amount", plan?.discountedPrice ?: 0)

            val retry = JSONObject().apply{
                put("enabled", true)
                put("max_count", 4)
            }
            options.put("retry", retry)

            val readOnly = JSONObject().apply{
                // Email is locked only when a remote-config email exists, even when the prefill
                // came from the user's own email. Contact is always locked.
                put("email", CommonUtil.textIsNotEmpty(premiumEmailId))
                put("contact", true)
            }
            options.put("readonly", readOnly)

            // razorpayOptions is a JSON string from the server. A malformed value throws from the
            // JSONObject constructor and lands in the catch block before checkout opens.
            if (CommonUtil.textIsNotEmpty(response.razorpayOptions)) {
                options.put("config", JSONObject(response.razorpayOptions))
            }

            checkout.open(this, options)

            // Logged only after open returns without throwing.
            EventsManager.setEventName("premium_actions")
                .addProperty("status", "paywall_razorpay_screen_viewed")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
        } catch (e: Exception) {
            // Any exception while building the options or opening checkout lands here. The user
            // sees the exception message in a long toast.
            EventsManager.setEventName("premium_actions")
                .addProperty("status", "paywall_razorpay_screen_failed_loading")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            showToast("Error in payment: " + e.message, Toast.LENGTH_LONG)
            e.printStackTrace()
        }
    }
}
