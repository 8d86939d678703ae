/*
 * Shows a full-screen congratulation once the user has reached a daily goal of premium series, and
 * offers a paid plan from there. It draws the goal progress and the prices from a cached Config. A
 * buy tap starts a chain of steps: createOrder, then initiatePayment from the create-order success
 * handler, then a Razorpay Checkout opened by startPayment. The Checkout result goes back to
 * onPaymentSuccess or onPaymentError, and both of those send a verifyPayment request. A verified
 * order marks the cached user premium, publishes RESTART_APP on RxBus and closes the screen. Each
 * step logs a "premium_actions" event, using the shared fields config, series, sourceScreen and
 * initiatePaymentResponse.
 */
package com.elsator.android.views.videoActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesProgress
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VerifyPaymentRequestBody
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

import org.json.JSONObject

/**
 * Implements PremiumGoalCompleteModule.Listener, which supplies the success and failure callbacks
 * for config, order creation, payment start and verification. It also implements Razorpay's
 * PaymentResultWithDataListener, so a Checkout opened from this activity reports back through
 * onPaymentSuccess and onPaymentError.
 */
class PremiumSeriesDailyGoalCompleteActivity : BaseActivity(), PremiumGoalCompleteModule.Listener,
    PaymentResultWithDataListener {

    /**
     * Starts as the copy cached in SharedPreferenceManager and is replaced in onGetConfigSuccess.
     * setData reads the plan prices and the goal counts from it, and the payment steps read the
     * plan from it.
     */
    var config: Config? = null
    /**
     * Created in onCreate with ActivityViewModelFactory. Every call on it is null-safe, so a call
     * is silently skipped if it is still null.
     */
    var viewModel: PremiumGoalCompleteViewModel? = null
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    /**
     * Stays null when the intent has no "series" extra, which is why every event property reads it
     * with ?.
     */
    var series: Series? = null
    /**
     * Stays empty when the intent has no "source_screen" extra.
     */
    var sourceScreen: String = ""
    /**
     * Holds -1 until setSeriesProgressTabs marks an item completed; after that it holds the
     * highest completed index.
     */
    var lastCompletedItemIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations removes the opening transition, so together with the
        // transparent window background the screen appears without an animation.
        overridePendingTransition(0, 0)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        StatusBarUtil.setColor(
            this, resources.getColor(R.color.transparent)
        )
        setContentView(R.layout.activity_series_daily_goal_complete)
        config = SharedPreferenceManager.getConfig()
        // The Listener overrides below have the same names as the requests made on this view
        // model, for example createOrder and onCreateOrderSuccess/onCreateOrderFailure.
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            PremiumGoalCompleteViewModel::class.java
        )

        // Recorded as soon as the screen is created, whether or not the user then buys anything.
        SharedPreferenceManager.setCongratsScreenShown()
        // no orientation is requested on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            // UNSPECIFIED lets the system choose the orientation rather than locking it.
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra<Series>("series")
        }
        if (intent.hasExtra("source_screen")) {
            // Read only when the extra is present; companion startActivity always supplies it.
            sourceScreen = intent.getStringExtra("source_screen")!!
        }

        // Logged once per onCreate, so a recreated activity logs another view.
        // premium_series_allowed comes from the cached config, which may be null at this point.
        EventsManager
            .setEventName("premium_actions")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty(
                "status",
                "daily_target_completed_screen_viewed"
            )
            .addProperty(
                "premium_series_allowed",
                config?.premiumSeriesAllowed
            )
            .sendToWebEngageAsWell()
            .send()

        // The back tap logs its event first and then goes through the normal back handling.
        findViewById<AppCompatImageView>(R.id.ivBack)?.setOnClickListener {
            EventsManager
                .setEventName("premium_actions")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .addProperty("source_screen", sourceScreen)
                .addProperty(
                    "status",
                    "daily_target_completed_back_clicked"
                )
                .sendToWebEngageAsWell()
                .send()

            onBackPressed()
        }

        // Renders with the cached config straight away; a later onGetConfigSuccess calls setData
        // again with fresh values.
        setData()

        // Shows the preloader and requests an order for the cached plan id, or -1 when config or
        // plan is missing. The preloader is hidden again on create-order failure, initiate-payment
        // failure, payment error or verify success.
        findViewById<MaterialButton>(R.id.buyNowBtn)?.setOnClickListener {
            EventsManager
                .setEventName("premium_actions")
                .addProperty(
                    "status",
                    "daily_target_completed_buy_clicked"
                )
                .addProperty("source_screen", sourceScreen)
                .addProperty("series_id", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("category_id", series?.category?.id)
                .addProperty("series_slug", series?.slug)
                .sendToWebEngageAsWell()
                .send()

            findViewById<ProgressBar>(R.id.preloader)?.visibility = View.VISIBLE
            viewModel?.createOrder(
                config?.plan?.id ?: -1
            )
        }
    }

    /**
     * Passes the whole order response on to initiatePayment. The preloader stays visible because
     * the flow continues.
     */
    override fun onCreateOrderSuccess(response: CreateOrderResponse) {
        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_create_order_success"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty(
                "order_id",
                response.elsatorOrderId
            )
            .addProperty(
                "order_slug",
                response.elsatorOrderSlug
            )
            .sendToWebEngageAsWell()
            .send()

        viewModel?.initiatePayment(response)
    }

    /**
     * Ends the flow with a toast and hides the preloader, so the buy button can be tapped again;
     * no retry is made here.
     */
    override fun onCreateOrderFailure(code: Int, message: String) {
        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_create_order_failed"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("error_message", message)
            .addProperty("status_code", code)
            .sendToWebEngageAsWell()
            .send()

        showToast(message, Toast.LENGTH_SHORT)
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE
    }

    /**
     * The isFinishing check stops a late response from writing views on a closing activity.
     * Storing the config first means later getConfig() reads in SharedPreferenceManager return
     * this copy.
     */
    override fun onGetConfigSuccess(response: Config) {
        if (!isFinishing) {
            SharedPreferenceManager.setConfig(response)
            this.config = response
            setData()
        }
    }

    /**
     * The screen needs the config, so a failure closes it.
     */
    override fun onGetConfigFailure(code: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)
        finish()
    }

    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {
        // Kept because the Razorpay callbacks only carry Razorpay ids; verification also needs
        // elsatorOrderId and elsatorPaymentId from here. They stay null if this never ran on this
        // instance.
        initiatePaymentResponse = response

        // Falls back to 0 when there is no plan price; this value is sent only with the Facebook
        // event.
        val discountedPrice = config?.plan?.discountedPrice ?: 0
        val seriesSlug = series?.slug ?: ""

        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_initiate_payment_success"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty(
                "premium_item_razorpay_order_id",
                initiatePaymentResponse?.razorpayOrderId
            )
            .addProperty(
                "premium_item_elsator_payment_id",
                initiatePaymentResponse?.elsatorPaymentId
            )
            .sendToWebEngageAsWell()
            .send()

        EventsManager.fbEvent(
            "payment_initiated",
            discountedPrice,
            seriesSlug,
            sourceScreen
        )

        // The !! needs config and its plan to be present here; if either is null, a
        // NullPointerException is thrown before Checkout opens.
        startPayment(
            response,
            config?.plan!!,
            series,
            sourceScreen
        )
    }

    override fun onInitiatePaymentFailure(code: Int, message: String) {
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)

        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_initiate_payment_success"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("error_message", message)
            .addProperty("status_code", code)
            .sendToWebEngageAsWell()
            .send()
    }

    /**
     * Only an explicit true counts as verified; false or null take the else branch. If no user is
     * cached, the premium flag is not written, but the restart event and finish still run.
     */
    override fun onVerifyPaymentSuccess(response: Order) {
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE
        if (response.isVerified == true) {
            val discountedPrice = config?.plan?.discountedPrice ?: 0
            val seriesSlug = series?.slug ?: ""

            EventsManager
                .setEventName("premium_actions")
                .addProperty(
                    "status",
                    "daily_target_completed_razorpay_payment_verified_success"
                )
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("series_title", series?.title)
                .addProperty("source_screen", sourceScreen)
                .addProperty("category_id", series?.category?.id)
                .addProperty(
                    "premium_item_elsator_order_id",
                    response.elsatorOrderId
                )
                .addProperty("premium_item_elsator_order_slug", response.elsatorOrderSlug)
                .sendToWebEngageAsWell()
                .send()

            EventsManager.fbPurchaseEvent(
                discountedPrice,
                seriesSlug,
                sourceScreen
            )

            val user: User? = SharedPreferenceManager.getUser()
            user?.let {
                it.isPremium = true
                SharedPreferenceManager.setUser(it)
            }
            // Published for whatever code subscribes to RxBus, so the rest of the app can react to
            // the new premium state.
            RxBus.publish(
                RxEvent.Action(
                    RxEventType.RESTART_APP
                )
            )
            // Closing the screen happens only on a verified purchase; every failure path keeps the
            // screen open.
            finish()
        } else {
            EventsManager
                .setEventName("premium_actions")
                .addProperty(
                    "status", "daily_target_completed_razorpay_payment_verified_failed")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("source_screen", sourceScreen)
                .addProperty("series_title", series?.title)
                .addProperty("category_id", series?.category?.id)
                .sendToWebEngageAsWell()
                .send()

            // The screen stays open with the preloader already hidden above, so the user can try
            // buying again.
            val msg = getString(R.string.something_went_wrong)
            showToast(msg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Shows the server's message and logs it.
     */
    override fun onVerifyPaymentFailure(code: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)

        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_razorpay_payment_verified_failed"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("error_message", message)
            .addProperty("status_code", code)
            .addProperty("error_message", message)
            .sendToWebEngageAsWell()
            .send()
    }

    /**
     * Hides the preloader and shows the content. It can run more than once: from onCreate and
     * again after a config refresh. Prices are formatted through R.string.amount1 using the plain
     * toString of each price.
     */
    fun setData() {
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE
        findViewById<AppBarLayout>(R.id.appBar)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.middleCont)?.visibility = View.VISIBLE
        setSeriesProgressTabs()
        findViewById<AppCompatTextView>(R.id.tvOrigAmount)?.let {
            it.text = getString(R.string.amount1, config?.plan?.originalPrice?.toString())
        }
        findViewById<AppCompatTextView>(R.id.tvDiscountAmount)?.let {
            it.text = getString(R.string.amount1, config?.plan?.discountedPrice?.toString())
        }

        // Uses a bitwise OR, so repeated setData calls leave exactly one strike-through flag set
        // on the original price.
        findViewById<AppCompatTextView>(R.id.tvOrigAmount)?.paintFlags =
            findViewById<AppCompatTextView>(R.id.tvOrigAmount)?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Draws one numbered step per premium series allowed, with a check mark on the ones already
     * read. Example: allowed 4 and left 1 gives 3 read. Steps 0 to 2 get checks, and
     * lastCompletedItemIndex becomes 2. The lines after steps 0 and 1 turn green, while the line
     * after step 2 (toward the unread step) keeps its default look. Step 3 is the last step, so it
     * shrinks and its line is hidden.
     */
    fun setSeriesProgressTabs() {
        val premiumSeriesAllowed = config?.premiumSeriesAllowed ?: 0
        val premiumSeriesLeft = config?.premiumSeriesLeft ?: -1

        // Missing values (0 allowed, or -1 left) hide the whole goal section by skipping this
        // block.
        if (premiumSeriesAllowed > 0 && premiumSeriesLeft > -1) {
            val seriesProgressList = mutableListOf<SeriesProgress>()

            // These four lists are index-aligned: entry i of each belongs to step i. Each list has
            // six entries, which the loop below indexes from 0 to allowed minus 1.
            val seriesLayoutList: ArrayList<ConstraintLayout> = arrayListOf(
                findViewById(R.id.ser1),
                findViewById(R.id.ser2),
                findViewById(R.id.ser3),
                findViewById(R.id.ser4),
                findViewById(R.id.ser5),
                findViewById(R.id.ser6)
            )

            val ivCheckList: ArrayList<View?> = arrayListOf(
                findViewById(R.id.c1),
                findViewById(R.id.c2),
                findViewById(R.id.c3),
                findViewById(R.id.c4),
                findViewById(R.id.c5),
                findViewById(R.id.c6)
            )

            val tvNoList: ArrayList<AppCompatTextView> = arrayListOf(
                findViewById(R.id.tvNo1),
                findViewById(R.id.tvNo2),
                findViewById(R.id.tvNo3),
                findViewById(R.id.tvNo4),
                findViewById(R.id.tvNo5),
                findViewById(R.id.tvNo6)
            )

            val vLineList: ArrayList<View?> = arrayListOf(
                findViewById(R.id.l1),
                findViewById(R.id.l2),
                findViewById(R.id.l3),
                findViewById(R.id.l4),
                findViewById(R.id.l5),
                findViewById(R.id.l6)
            )

            findViewById<View>(R.id.seriesDailyGoalCont)?.visibility = View.VISIBLE

            // If left is larger than allowed, this value is negative and no step is marked
            // completed.
            val noOfReadSeries = premiumSeriesAllowed - premiumSeriesLeft

            findViewById<AppCompatTextView>(R.id.tvDailyGoalTitle)?.let {
                it.text = getString(
                    R.string.daily_goal_series,
                    premiumSeriesAllowed.toString()
                )
            }

            // The loop runs in increasing i, so when it ends lastCompletedItemIndex is the last
            // completed index.
            for (i in 0 until premiumSeriesAllowed) {
                val seriesProgress = SeriesProgress().apply {
                    id = i
                    if (i < noOfReadSeries) {
                        lastCompletedItemIndex = i
                        isCompleted = true
                    }
                }
                seriesProgressList.add(seriesProgress)
            }
            Log.d("seriesLayoutVisible", "${seriesProgressList.size}------")

            for (i in 0 until seriesProgressList.size) {
                seriesLayoutList[i].visibility = View.VISIBLE
                if (seriesProgressList[i].isCompleted == true) {
                    ivCheckList[i]?.setBackgroundResource(R.drawable.ic_circle_check_green)
                    // The line drawn after the last completed step is left uncoloured, because it
                    // leads to a step not yet read.
                    if (lastCompletedItemIndex != i) {
                        vLineList[i]?.setBackgroundColor(ContextCompat.getColor(this, R.color.green1))
                        vLineList[i]?.alpha = 1.0F
                    }
                }
                // Step labels count from 1 while the indexes count from 0.
                tvNoList[i].text = (i + 1).toString()

                // The last step drops its weight and wraps its content so it does not stretch, and
                // its trailing connector line is hidden. The cast requires the step's parent to be
                // a LinearLayout.
                if (i == seriesProgressList.size - 1) {
                    (seriesLayoutList[i].layoutParams as LinearLayout.LayoutParams).run {
                        width = LinearLayout.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        // Assigning layoutParams again is what makes the view apply the changed
                        // width and weight.
                        seriesLayoutList[i].layoutParams = this
                    }
                    vLineList[i]?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the preloader while config is fetched; a success hides it again through setData, and a
     * failure closes the screen.
     */
    fun loadConfig() {
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.VISIBLE
        viewModel?.getConfig()
    }

    /**
     * Builds the Razorpay Checkout options and opens Checkout. The order_id links Checkout to the
     * order from initiatePayment. Any exception thrown while building or opening, including a
     * JSONException from bad razorpayOptions, is caught and reported by a toast and an event.
     */
    fun startPayment(
        response: InitiatePaymentResponse,
        premiumItem: PremiumItemPlan,
        series: Series?,
        sourceScreen: String?
    ) {
        val user = SharedPreferenceManager.getUser()

        val activity: Activity = this
        val checkoutTemp = Checkout()
        checkoutTemp.setKeyID("RAZORPAY_KEY_ID_PLACEHOLDER")
        checkoutTemp.setImage(R.drawable.new_logo_small_2)

        try {

            // The remote config value serves two purposes: it fills in the email when the user has
            // none, and it decides whether the email field is read-only.
            val premiumEmail = FirebaseRemoteConfigManager.getString(
                "premium_email"
            )

            val options = JSONObject()
            options.put("name", premiumItem.title)
            options.put("theme.color", "#0E1223")
            options.put("currency", "INR")
            options.put("order_id", response.razorpayOrderId)

            // Each prefill field is added only when the user's value is non-empty, so Checkout
            // does not show blank fields.
            if (CommonUtil.textIsNotEmpty(user?.name))
                options.put("prefill.name", user?.name)

            if (CommonUtil.textIsNotEmpty(user?.email))
                options.put("prefill.email", user?.email)
            else if (premiumEmail.isNotBlank())
                options.put("prefill.email", premiumEmail)

            if (CommonUtil.textIsNotEmpty(user?.phone))
                options.put("prefill.contact", user?.phone)

            // The plan's discounted price is passed unchanged, or 0 when it is missing.
            options.put("amount", premiumItem.discountedPrice ?: 0)

            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            // Retry stays enabled within Checkout, up to the count of 4 set here.
            retryObj.put("max_count", 4)
            options.put("retry", retryObj)

            val prefillObj = JSONObject()
            // The email is read-only only when the remote config email is non-empty; the contact
            // is always read-only.
            prefillObj.put("email", CommonUtil.textIsNotEmpty(premiumEmail))
            prefillObj.put("contact", true)
            options.put("readonly", prefillObj)

            // The server can send extra Checkout settings as a JSON string, which is parsed and
            // added under "config".
            if (CommonUtil.textIsNotEmpty(response.razorpayOptions))
                options.put("config", JSONObject(response.razorpayOptions))

            // Opens Checkout for this activity. Its result comes back to onPaymentSuccess or
            // onPaymentError on this same activity.
            checkoutTemp.open(activity, options)

            EventsManager
                .setEventName("premium_actions")
                .addProperty(
                    "status", "razorpay-screen-viewed")
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("source_screen", sourceScreen)
                .sendToWebEngageAsWell()
                .send()
        } catch (e: Exception) {
            EventsManager
                .setEventName("premium_actions")
                .addProperty(
                    "status",
                    "razorpay-screen-failed-loading"
                )
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .addProperty("source_screen", sourceScreen)
                .sendToWebEngageAsWell()
                .send()

            showToast("Error in payment: " + e.message, Toast.LENGTH_LONG)
            e.printStackTrace()
        }
    }

    /**
     * Shows the preloader while the payment is verified. The request pairs the app's order and
     * payment ids, stored in onInitiatePaymentSuccess, with Razorpay's payment id, order id and
     * signature, and marks the payment as successful with true.
     */
    fun onPaymentDone(p0: String?, p1: PaymentData?) {
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.VISIBLE

        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_razorpay_payment_success"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("premium_item_razorpay_order_id", p1?.orderId)
            .addProperty("premium_item_razorpay_payment_id", p1?.paymentId)
            .sendToWebEngageAsWell()
            .send()

        viewModel?.verifyPayment(
            VerifyPaymentRequestBody(
                initiatePaymentResponse?.elsatorOrderId,
                initiatePaymentResponse?.elsatorPaymentId,
                "razorpay",
                true,
                p1?.paymentId,
                p1?.orderId,
                p1?.signature
            )
        )
    }

    /**
     * Hides the preloader and still calls verifyPayment, with false and without any Razorpay ids,
     * to report the failed payment. The error code and description are not used.
     */
    fun onPaymentFailed(p0: Int, p1: String?, p2: PaymentData?) {
        findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE

        EventsManager
            .setEventName("premium_actions")
            .addProperty(
                "status",
                "daily_target_completed_razorpay_payment_failed"
            )
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("premium_item_razorpay_order_id", p2?.orderId)
            .addProperty("premium_item_razorpay_payment_id", p2?.paymentId)
            .sendToWebEngageAsWell()
            .send()

        viewModel?.verifyPayment(
            VerifyPaymentRequestBody(
                initiatePaymentResponse?.elsatorOrderId,
                initiatePaymentResponse?.elsatorPaymentId,
                "razorpay",
                false
            )
        )
    }

    /**
     * Razorpay SDK callback; all handling is in onPaymentDone.
     */
    override fun onPaymentSuccess(p0: String?, p1: PaymentData?) {
        onPaymentDone(p0, p1)
    }

    /**
     * Razorpay SDK callback; all handling is in onPaymentFailed.
     */
    override fun onPaymentError(p0: Int, p1: String?, p2: PaymentData?) {
        onPaymentFailed(p0, p1, p2)
    }

    companion object {
        /**
         * Always sets both extras that onCreate reads. Because putExtra returns the same Intent,
         * the run block's result is the configured intent.
         */
        fun startActivity(context: Context, series: Series, sourceScreen: String) {
            val intent = Intent(
                context,
                PremiumSeriesDailyGoalCompleteActivity::class.java
            ).run {
                putExtra("series", series)
                putExtra("source_screen", sourceScreen)
            }
            context.startActivity(intent)
        }
    }

}
