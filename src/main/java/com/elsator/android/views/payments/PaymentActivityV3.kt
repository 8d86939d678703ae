/*
 * Runs a premium checkout screen: it reads a plan and its context from the launching intent, turns
 * the plan into an order, lists UPI apps, wallets and net-banking banks, and carries one payment
 * through either the PHONEPE or the RAZORPAY gateway value. Requests go to the presenter, and its
 * answers come back through the PaymentModuleListener callbacks, while Razorpay reports checkout
 * results through onPaymentSuccess and onPaymentError. Fields such as createOrderResponse,
 * initiatePaymentResponse, paymentGateway and paymentHandled carry state between these callbacks,
 * so an order must exist before an app is tapped and initiation must come before verification. A
 * verified order leads to a config fetch, MainActivity and a RESTART_APP event.
 */
package com.elsator.android.views.payments

import app.payment.PaymentClickListener
import app.adapters.NetBankingAdapter
import app.adapters.UpiAppAdapter
import app.adapters.WalletAdapter
import analytics4.AnalyticsLogger
import analytics4.PaymentPayloads
import analytics4.RemoteConfigHelper
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.expertschat.ExpertInfo
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mainActivity.NotificationDialogFragment
import app.model4.AppEvent.RESTART_APP
import app.model4.PaymentGateway
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import app.container.PremiumPaymentPresenter
import app.shows.AppDispatchers
import com.elsator.android.databinding.BsUpiCollectBinding
import com.elsator.android.databinding.ActivityPaymentV3Binding
import app.viewbinding.VideoLoadingDialogBinding
import events2.Event
import events2.EventBus
import auth.ApiClient
import kotlinx.coroutines.launch
import app.payment.ActivityCancelListener
import app.payment.ActivityDismissListener
import app.payment.CardNumberRefresher
import app.payment.VideoPlayerListener
import org.json.JSONException
import org.json.JSONObject
import app.preferences.AppPrefs
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil

/**
 * Some callbacks check isFinishing() first, so answers that arrive after finish() leave the views
 * alone; the rest, such as onFetchError or onListLoaded, update views whenever they are called.
 */
class PaymentActivityV3 : BasePaymentActivity(),
    PaymentModule.PaymentModuleListener,
    PaymentResultWithDataListener {
    /**
     * Assigned in onCreate before any view work; reading it before that throws
     * UninitializedPropertyAccessException, so no callback may run before onCreate has bound the
     * layout.
     */
    lateinit var binding: ActivityPaymentV3Binding
    /**
     * Assigned only in onListLoaded, from the presenter. onItemsLoaded and onRecommendationsLoaded
     * pass it with !!, so their lists need onListLoaded to have run first, while onActivityResult
     * and onPaymentInitiated skip their Razorpay calls when it is null.
     */
    var razorpay: Razorpay? = null
    /**
     * Obtained from ViewModelProvider in onCreate; every call goes through ?., so a null presenter
     * turns each request into a silent no-op.
     */
    var premiumPresenter: PremiumPaymentPresenter? = null


    /**
     * Read from the launch extra of the same name; when true, the coupon request in onCreate sends
     * an empty coupon instead of userConfig's defaultCouponCode.
     */
    private var couponCodeRemovedByUser = false
    var premiumPlan: PremiumItemPlan? = null
    var series: Series? = null
    private var show: Show? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var screen: String? = null
    /**
     * paymentMode and paymentMethod start empty and are filled when a UPI app is picked (mode
     * "upi", method the app's name); wallet and bank taps overwrite paymentMethod. Most funnel
     * events carry both, so events sent before a pick carry empty strings.
     */
    var paymentMode = ""
    var paymentMethod = ""
    /**
     * Package of the picked UPI app; onPaymentInitiated pins its PHONEPE intents to this package,
     * and the Razorpay branch there passes it to the UPI payload builder when it is not empty.
     */
    var upiPackageName = ""
    /**
     * Holds a PaymentGateway serverValue once a UPI app is picked and may be replaced by the
     * server's preferred gateway in onPaymentInitiated. onActivityResult compares it with PHONEPE
     * to choose between verifying through the presenter and forwarding to Razorpay, so it must
     * still hold the gateway that started the payment when the result returns.
     */
    var paymentGateway = ""

    /**
     * Guards onPaymentSuccess and onPaymentError so that only the first Razorpay result triggers
     * verification; later callbacks are dropped until onOrderLoaded or onTrialError sets it back
     * to false.
     */
    private var paymentHandled = false
    /**
     * Set in onPaymentInitiated and read by all three verifyPayment requests for its order and
     * payment ids; until it is set, those ids are null.
     */
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    var createOrderResponse: CreateOrderResponse? = null
    /**
     * The three empty flags are only ever set to true in this class. Each list callback that comes
     * back empty sets its own flag and then checks all three, so the blank-screen event fires on
     * whichever empty answer arrives last, in any order.
     */
    private var noUpiAppsFound = false
    private var walletEmpty = false
    private var netBankingEmpty = false

    /**
     * Amount shown in the UPI collect dialog and reported to the purchase and subscribe analytics
     * calls. onCreate sets it from the plan's prices, and onOrderCreated replaces it with the
     * order's dealPrice truncated to an Int, keeping the old value when dealPrice is null.
     */
    var planAmount: Int = 0
    /**
     * The non-cancelable sheet shown during the failure video, kept as a field so the video
     * listener can cancel it when playback completes under user control.
     */
    var paymentFailureSheet: BottomSheetDialog? = null
    /**
     * Package names that may use the PHONEPE gateway for monthly plans or autopay orders; assigned
     * in onCreate, so onUpiAppSelected must not run before it.
     */
    lateinit var phonePeSupportedApps: List<String>
    private var subscriptionBreakdown: SubscriptionBreakdown? = null
    /**
     * Read from the cancel_popup extra; when present together with a subscription breakdown,
     * tvTnCDesc gets a PaymentClickListener.
     */
    var cancelCta: PremiumCta? = null
    /** The banks of the last net-banking list, all of them for the "more banks" dialog. */
    var netBankingBanks = ArrayList<RazorPayNetBankingBank>()

    private val pendingItems = arrayListOf<Any>()
    /**
     * Request code for the UPI app intents started in onPaymentInitiated; onActivityResult checks
     * it to tell a returning UPI app from any other result.
     */
    private val upiRequestCode = 777

    /**
     * Handles a validation error from the payment module: hides the empty state and any open
     * checkout web view, logs the error text with the current plan and gateway, and shows a
     * generic toast instead of the raw error.
     */
    override fun onGeneralError(error: String) {
        binding.states.hideEmptyState()
        binding.paymentsWebView.isVisible = false
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_razorpay_validation_error")
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("error_message", error)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
    }

    /**
     * Prepares the Razorpay payload and hands the order to the presenter's PHONEPE flow with the
     * web view. It runs once per order, from onOrderCreated or from onCreate when a pending order
     * is reused, and expects createOrderResponse to be set; with no order the amount becomes 0 and
     * the presenter receives null.
     */
    private fun setupCheckout() {
        var email = RemoteConfigHelper.getString3("premium_email")
        var phone = RemoteConfigHelper.getString3("premium_support_phone")

        userConfig?.run {
            if (!userPreferredBilling) {
                createOrderResponse?.googlePlayProductId
            }
        }
        binding.paymentFailedLayout.isVisible = false

        // Shows the order's autopay message when there is one; the ?: branch runs only for a null
        // message, because the run block itself returns Unit.
        createOrderResponse?.upiAutopayMessage?.run {
            binding.tvAutoPayDesc.text = this
            binding.tvAutoPayDesc.isVisible = true
        } ?: run {
            binding.tvAutoPayDesc.isVisible = false
        }
        // The signed-in user's contact details override the remote-config defaults. Email must be
        // non-blank but phone only non-empty, so an email of spaces keeps the default while a
        // phone of spaces replaces it.
        if (selfUser?.email != null && selfUser?.email?.isNotBlank() == true) email =
            selfUser?.email.orEmpty()
        if (selfUser?.phone != null && selfUser?.phone?.isNotEmpty() == true) phone =
            selfUser?.phone.orEmpty()
        // Appends two zeros to the whole deal price, which equals multiplying by 100: dealPrice
        // 499.9 becomes 499, then "49900", then 49900; a missing price gives "000", which parses
        // to 0.
        val amount = "${createOrderResponse?.dealPrice?.toInt() ?: 0}00".toInt()
        PaymentPayloads.updatePayload(amount, email, phone)

        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_create_order_success")
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("order_id", createOrderResponse?.elsatorOrderId)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        premiumPresenter?.startPhonePePayment(
            this,
            binding.paymentsWebView,
            createOrderResponse
        )

        // The pay-by-UPI-ID card is hidden once checkout is set up; onListLoaded still assigns its
        // click listener.
        binding.payUpiIdCv.isVisible = false
    }

    /**
     * Sends the attribution add-payment-info event with the plan's applied coupon code, discounted
     * price and id, any of which may be null when no plan is loaded. onUpiAppSelected calls it on
     * every app tap, so repeated taps send repeated events.
     */
    fun trackAddPaymentInfo() {
        getAttributionLib().logEvent(
            "af_add_payment_info",
            mapOf(
                "af_payment_info_available" to premiumPlan?.appliedCouponCode,
                "af_price" to premiumPlan?.discountedPrice,
                "af_content_list" to premiumPlan?.id,
            )
        )
    }

    /**
     * Handles a tap on a real UPI app; the "Any" entry goes to showUpiCollectDialog instead. It
     * records mode, method and package, logs two events, then picks the gateway: monthly plans and
     * autopay orders use PHONEPE only for packages in phonePeSupportedApps and otherwise go to
     * Razorpay validation, while every other order uses PHONEPE for any app. The PHONEPE paths
     * dereference createOrderResponse with !!, so an app tap before an order exists throws.
     */
    fun onUpiAppSelected(upiApp: UPIAppDetail) {
        paymentMode = "upi"
        paymentMethod = upiApp.name ?: ""
        upiPackageName = upiApp.packageName ?: ""
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_mode_selected")
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("order_id", createOrderResponse?.elsatorOrderId)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()

        AnalyticsLogger.createEvent("payment_mode_selected").apply {
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("order_id", createOrderResponse?.elsatorOrderId)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        trackAddPaymentInfo()
        // Writes the chosen package onto the shared order object, so later presenter calls that
        // take createOrderResponse see the last app picked.
        createOrderResponse?.packageName = upiApp.packageName
        val packageName = upiApp.packageName ?: ""
        // Case-insensitive, unlike the planType == "monthly" checks in onCreate and
        // onPremiumPlansLoaded: a planType of "Monthly" routes here but does not show headerCont.
        // A null plan or planType compares false.
        if (premiumPlan?.planType.equals("monthly", true)) {
            // For a monthly plan, a listed package starts a PHONEPE payment with the loader shown;
            // any other package goes to Razorpay validation, which shows its own loader only if
            // none is already showing.
            if (phonePeSupportedApps.contains(packageName)) {
                paymentGateway = PaymentGateway.PHONEPE.serverValue
                binding.states.showLoading()
                premiumPresenter?.startPayment(
                    createOrderResponse!!,
                    paymentGateway,
                    paymentMode,
                    upiApp.name.toString()
                )
            } else {
                paymentGateway = PaymentGateway.RAZORPAY.serverValue
                val payload = PaymentPayloads.upiPayload(upiApp.packageName ?: "")
                validateUpiPayment(upiApp.name.toString(), payload)
            }
            // Returns so a monthly plan never reaches the autopay check below, even when the order
            // is also autopay.
            return
        }
        if (createOrderResponse?.isAutopay == true) {
            if (phonePeSupportedApps.contains(packageName)) {
                paymentGateway = PaymentGateway.PHONEPE.serverValue
                binding.states.showLoading()
                premiumPresenter?.startPayment(
                    createOrderResponse!!,
                    paymentGateway,
                    paymentMode,
                    upiApp.name.toString()
                )
            } else {
                paymentGateway = PaymentGateway.RAZORPAY.serverValue
                val payload = PaymentPayloads.upiPayload(upiApp.packageName ?: "")
                validateUpiPayment(upiApp.name.toString(), payload)
            }
        } else {
            // Neither monthly nor autopay: PHONEPE is used for every package, including those
            // outside phonePeSupportedApps.
            paymentGateway = PaymentGateway.PHONEPE.serverValue
            binding.states.showLoading()
            premiumPresenter?.startPayment(
                createOrderResponse!!,
                paymentGateway,
                paymentMode,
                upiApp.name.toString()
            )
        }
    }

    /**
     * Shows the failure video from the order's paymentFailureData and does nothing when there is
     * no URL. A non-cancelable bottom sheet with the loading layout goes up first, only while the
     * activity is not finishing, and any exception while building it is swallowed; the player is
     * set up either way. It is called from onTrialError and from the unverified branch of
     * onOrderLoaded.
     */
    private fun showPaymentFailureVideo() {
        val videoPath = createOrderResponse?.paymentFailureData?.videoUrl
        if (videoPath != null) {
            val videoUri = createOrderResponse?.paymentFailureData?.videoUrl?.let { Uri.parse(it) }
            if (videoUri != null) {
                if (!isFinishing()) {
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "payment_failure_video_dialog_viewed")
                        putParam("screen", screen)
                        putParam("payment_mode", paymentMode)
                        putParam("payment_method", paymentMethod)
                        putParam("payment_gateway", paymentGateway)
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("series_id", series?.id)
                        putParam("order_id", createOrderResponse?.elsatorOrderId)
                        putParam("plan_id", premiumPlan?.id)
                        putParam("is_curated_series", series?.isCuratedSeries)
                    }.send()
                    try {
                        paymentFailureSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
                        val loadingDialogBinding = VideoLoadingDialogBinding.inflate(layoutInflater)
                        paymentFailureSheet?.setContentView(loadingDialogBinding.root)
                        paymentFailureSheet?.show()
                        paymentFailureSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        paymentFailureSheet?.setOnDismissListener { }
                        // In this class the sheet closes only through cancel() in
                        // onVideoCompleted, because setCancelable(false) stops back presses and
                        // outside taps from dismissing it.
                        paymentFailureSheet?.setCancelable(false)
                    } catch (_: Exception) {

                    }
                }
                // onOrderLoaded writes its pending or failed text into this view before calling
                // this method, so when a video exists its title replaces that text.
                binding.paymentSuccessfulDescTv.text = createOrderResponse?.paymentFailureData?.title
                binding.player.setupVideo(videoUri, 0L, "")

                // Starts playback only if the player has not already been asked to play; onResume
                // and onVideoPlayAgain use the same guard.
                if (!binding.player.playRequested) {
                    binding.player.player?.playWhenReady = true
                }
                binding.player.visibility = View.VISIBLE
                binding.player.setVideoListener(object : VideoPlayerListener(this@PaymentActivityV3) {
                    override fun onVideoCompleted(userControl: Boolean) {
                        // The sheet is cancelled only when playback finished under user control;
                        // with the flag false the sheet stays up.
                        if (!isFinishing() && userControl) {
                            AnalyticsLogger.createEvent("payment_funnel").apply {
                                putParam("status", "payment_failure_video_complete")
                                putParam("screen", screen)
                                putParam("payment_mode", paymentMode)
                                putParam("payment_method", paymentMethod)
                                putParam("payment_gateway", paymentGateway)
                                putParam("source_screen", sourceScreen)
                                putParam("source_section", sourceSection)
                                putParam("series_id", series?.id)
                                putParam("order_id", createOrderResponse?.elsatorOrderId)
                                putParam("plan_id", premiumPlan?.id)
                                putParam("is_curated_series", series?.isCuratedSeries)
                            }.send()
                            paymentFailureSheet?.cancel()
                        }
                    }

                    override fun onVideoPlayAgain() {
                        if (!binding.player.playRequested)
                            binding.player.player?.playWhenReady = true
                    }
                })
            }
        }
    }

    /**
     * Sends a Razorpay UPI validation to the presenter unless a loader is already showing, in
     * which case nothing is sent, so a second tap while loading does nothing. The failure panel is
     * hidden and the loader shown before the request, which uses the current createOrderResponse
     * and paymentGateway.
     */
    fun validateUpiPayment(paymentApp: String, payload: JSONObject) {
        if (!binding.states.isProgressVisible()) {
            binding.paymentFailedLayout.isVisible = false
            binding.states.showLoading()
            premiumPresenter?.validateUpiPayment(
                this,
                createOrderResponse,
                paymentGateway,
                paymentMode,
                payload,
                paymentApp,
            )
        }
    }

    /**
     * Opens a bottom-aligned dialog in which the user types a UPI ID to pay the shown planAmount;
     * the "Any" entry of the UPI list opens it. Its dismiss and cancel listeners are
     * ActivityDismissListener and ActivityCancelListener, both with code 0.
     */
    fun showUpiCollectDialog() {
        val dialog = Dialog(this)

        val view = LayoutInflater.from(this).inflate(R.layout.bs_upi_collect, null, false)
        val dialogBinding = BsUpiCollectBinding.bind(view)
        val dialogCard = dialogBinding.downArrow
        val planTv = dialogBinding.planTv
        val submitBtn = dialogBinding.submitBtn
        val vpaCard = dialogBinding.vpaTv

        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
        // Together with the focus requests, this keeps the keyboard open from the start so the ID
        // field is ready for typing.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        vpaCard.mInputEt?.requestFocus()
        vpaCard.mInputEt?.isFocusable = true

        vpaCard.setTextChangeListener(CardNumberRefresher(vpaCard))
        planTv.text = "₹ $planAmount"
        dialogCard.setOnClickListener {
            dialog.dismiss()
        }

        submitBtn.setOnClickListener {
            // The trimmed text serves both as the label passed to validateUpiPayment and as the
            // argument of PaymentPayloads.upiPayload; an empty field sends an empty string. The
            // dialog closes right after the request.
            val vpa = vpaCard.getText().trim()
            val upiPayload = PaymentPayloads.upiPayload(vpa)
            validateUpiPayment(vpa, upiPayload)
            dialog.dismiss()
        }

        if (!vpaCard.hasFocus()) vpaCard.requestFocus()
        dialog.setOnDismissListener(ActivityDismissListener(this, 0))
        dialog.setOnCancelListener(ActivityCancelListener(this, 0))
        dialog.show()
    }

    /**
     * Stores the new order and starts checkout at once, so every order that reaches this callback
     * triggers setupCheckout. The plan's disableAutopay is copied onto the order object before
     * setupCheckout runs.
     */
    override fun onOrderCreated(response: CreateOrderResponse) {
        createOrderResponse = response
        // The card and UPI forms show the amount of this order, whichever branch created it.
        planAmount = response.dealPrice?.toInt() ?: planAmount
        createOrderResponse?.disableAutopay = premiumPlan?.disableAutopay
        setupCheckout()
    }

    /**
     * Logs a fetch failure and clears the loader. The error text becomes the empty-state title
     * only while the UPI list has no adapter, which in this class only onListLoaded sets, and only
     * for a non-empty list; once apps are showing, the error is logged but not displayed.
     */
    override fun onFetchError(error: String) {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "razorpay_error")
            putParam("screen", screen)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("payment_gateway", paymentGateway)
            putParam("series_id", series?.id)
            putParam("plan_id", premiumPlan?.id)
            putParam("error_message", error)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        binding.states.hideProgress()
        if (binding.rcvUPI.adapter == null)
            binding.states.setEmptyStateTitleV2(error)
    }

    /**
     * A coupon or order failure ends the screen: after the toast, the log and the empty-state
     * title, finish() closes the activity.
     */
    override fun onCouponError(code: Int, message: String) {
        binding.states.hideProgress()
        showToast(message, Toast.LENGTH_SHORT)
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_create_order_failed")
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("error_message", message)
            putParam("status_code", code)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        binding.states.setEmptyStateTitleV2(message)
        finish()
    }

    /**
     * Handles a verification failure reported with a code. Resetting paymentHandled lets the
     * Razorpay result of a new attempt be processed. The failure panel is scrolled into view, a
     * matching silent notification is shown, and the failure video starts.
     */
    override fun onTrialError(code: Int, message: String) {
        if (!isFinishing()) {
            binding.states.hideProgress()
            paymentHandled = false
            binding.tvDebug.text = "Verified failed"
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "native_payment_razorpay_verified_failed")
                putParam("screen", screen)
                putParam("payment_mode", paymentMode)
                putParam("payment_method", paymentMethod)
                putParam("payment_gateway", paymentGateway)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("deal_price", premiumPlan?.dealPrice)
                putParam("error_message", message)
                putParam("status_code", code)
                putParam("plan_id", premiumPlan?.id)
                putParam("is_curated_series", series?.isCuratedSeries)
            }.send()
            binding.paymentMethodsNsv.scrollTo(0, 0)
            binding.paymentFailedLayout.isVisible = true
            val notificationData: NotificationCentre? = AppPrefs.silentNotification
            // The notification dialog appears only when the stored URI's path segments include
            // both "user" and "restart", in any position: a path of /user/restart matches,
            // /user/profile does not. Any exception while showing it is swallowed so the failure
            // video still starts.
            if (notificationData?.uri != null) {
                val uri = Uri.parse(notificationData.uri)
                if (uri.pathSegments != null && (uri.pathSegments?.contains("user") == true) && (uri.pathSegments?.contains(
                        "restart"
                    ) == true)
                ) {
                    try {
                        NotificationDialogFragment.NotificationDialogFactory.create(
                            notificationData
                        )
                            .show(supportFragmentManager, "a")
                    } catch (_: Exception) {
                    }
                }
            }
            showPaymentFailureVideo()
        }
    }


    /**
     * Takes the plan from the response, falling back to the first entry of its plans list, asks
     * the presenter for an order and restyles the plan card. A response with no plan and an empty
     * plans list throws on get(0); with both null the presenter receives a null plan.
     */
    override fun onPremiumPlansLoaded(response: PremiumPlansResponse) {
        if (!isFinishing()) {
            premiumPlan = response.plan ?: response.plans?.get(0)
            premiumPresenter?.createOrder(premiumPlan)
            premiumPlan?.run {
                if (planType == "monthly") {
                    binding.headerCont.isVisible = true
                }
            }
            // Same card styling as the direct-order branch of onCreate.
            binding.playLayout.planTopLayout.setBackgroundResource(R.drawable.plan_gradient_bg)
            binding.playLayout.innerLayout.setBackgroundResource(R.drawable.plan_dark_bg)
            binding.playLayout.vSubtitleSeperatorTop.setBackgroundColor(
                Color.parseColor(
                    "#26FFFFFF"
                )
            )
            binding.playLayout.vSubtitleSeperator.setBackgroundColor(
                Color.parseColor(
                    "#26FFFFFF"
                )
            )
            binding.playLayout.tvPlanTitle.setTextColor(Color.parseColor("#FFFFFF"))
            binding.playLayout.tvSubtitle.setTextColor(Color.parseColor("#FFFFFF"))
            binding.playLayout.ivBottomStroke.imageTintList =
                ContextCompat.getColorStateList(this, R.color.white)
            // Label built from the plan's originalPrice through the amount1 string resource; a
            // missing price passes null to the format.
            binding.tvCards1.text =
                "Google Play Store(Pay ${getString(R.string.amount1, premiumPlan?.originalPrice?.toString())})"
        }
    }

    /**
     * Ends a successful purchase once config is available: clears the loader, toasts success,
     * starts MainActivity and posts RESTART_APP, which the subscription made in onCreate turns
     * into finish() for this screen. onConfigError takes the same steps without the config's
     * landing category.
     */
    override fun onConfigLoaded(config: Config) {
        if (!isFinishing()) {
            binding.states.hideProgress()
            showToast(getString(R.string.payment_successful), Toast.LENGTH_SHORT)
            Log.d("sourceScreen", "1---------$sourceScreen")

            MainActivity.start(this, sourceScreen)
            // A screen value containing "renewal", such as "plan_renewal", gives the tag
            // "renewal"; any other or null screen gives "show_bottom_rating_bar".
            val restartTag =
                if (screen?.contains("renewal") == true) "renewal" else "show_bottom_rating_bar"
            // From a signup source the event is posted only when the section contains aichat, and
            // then with no payload; any other signup section posts nothing, so this screen is not
            // finished by the event.
            if (sourceScreen?.contains("signup") == true) {
                if (sourceSection?.contains("aichat") == true) {
                    EventBus.post(Event(RESTART_APP, restartTag))
                }
            } else {
                // Payload priority is series, then category, then show; the first non-null one is
                // sent.
                if (series != null) {
                    EventBus.post(Event(RESTART_APP, restartTag, series!!))
                } else if (category != null) {
                    EventBus.post(Event(RESTART_APP, restartTag, category!!))
                } else if (show != null) {
                    EventBus.post(Event(RESTART_APP, restartTag, show!!))
                } else {
                    // A tab source with a landing category in the config sends that category;
                    // otherwise the source screen string is sent, or an empty string when it is
                    // null.
                    if (sourceScreen?.contains("tab") == true && config.postPaymentLandingPageData?.category != null) {
                        val category: Category? = config.postPaymentLandingPageData?.category
                        EventBus.post(Event(RESTART_APP, restartTag, category!!))
                    } else {
                        EventBus.post(Event(RESTART_APP, restartTag, sourceScreen ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Treated like success for the user, since in this class getConfig is requested only after a
     * verified order: same toast, navigation and RESTART_APP event, but the last fallback is
     * always the source screen string.
     */
    override fun onConfigError(code: Int, message: String) {
        if (!isFinishing()) {
            binding.states.hideProgress()
            showToast(getString(R.string.payment_successful), Toast.LENGTH_SHORT)
            MainActivity.start(this, sourceScreen)
            val restartTag =
                if (screen?.contains("renewal") == true) "renewal" else "show_bottom_rating_bar"
            if (sourceScreen?.contains("signup") == true) {
                if (sourceSection?.contains("aichat") == true) {
                    EventBus.post(Event(RESTART_APP, restartTag))
                }
            } else {
                if (series != null) {
                    EventBus.post(Event(RESTART_APP, restartTag, series!!))
                } else if (category != null) {
                    EventBus.post(Event(RESTART_APP, restartTag, category!!))
                } else if (show != null) {
                    EventBus.post(Event(RESTART_APP, restartTag, show!!))
                } else {
                    EventBus.post(Event(RESTART_APP, restartTag, sourceScreen ?: ""))
                }
            }
        }
    }

    /**
     * Applies the server's answer about an order, and both branches reset paymentHandled. A
     * verified order hides the player, logs purchase and subscribe analytics with planAmount,
     * marks the user premium, clears the silent notification and cached home tabs, then asks for
     * config; navigation happens in onConfigLoaded or onConfigError. An unverified order shows the
     * pending or failed panel, the matching notification and the failure video.
     */
    override fun onOrderLoaded(response: Order) {
        if (!isFinishing()) {
            paymentHandled = false
            if (response.isVerified == true) {
                binding.player.isVisible = false
                binding.tvDebug.text = "Verified success"
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "payment_verified_success")
                    putParam("screen", screen)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("deal_price", premiumPlan?.dealPrice)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
                AnalyticsLogger.logEventWithPlan(
                    "payment_verified_success",
                    sourceScreen ?: "",
                    series,
                    premiumPlan
                )
                AnalyticsLogger.logPurchase(planAmount, series?.slug ?: "", sourceScreen ?: "")

                AppPrefs.homeTabsApiData = null
                // The premium flag is set on the in-memory user and persisted only when a user
                // object exists.
                selfUser?.isPremium = true
                if (selfUser != null) {
                    AppPrefs.saveUser(selfUser!!)
                }
                getAttributionLib().eventSubscribe(
                    premiumPlan?.id,
                    planAmount
                )

                AppPrefs.setSilentNotification(null)
                // True when the source screen contains signup or tab, such as "tab_home"; this
                // flag is the only argument passed to getConfig.
                val isForeignAppBased =
                    (sourceScreen?.contains("signup") == true) || (sourceScreen?.contains("tab") == true)
                premiumPresenter?.getConfig(isForeignAppBased)

                lifecycleScope.launch(AppDispatchers.io) {
                }
            } else {
                // Both the verified_failed and verified_pending funnel events are sent for every
                // unverified order, before isPending picks which panel to show.
                AppPrefs.homeTabsApiData = null
                binding.states.hideProgress()
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("status", "native_payment_razorpay_verified_failed")
                    putParam("deal_price", premiumPlan?.dealPrice)
                    putParam("series_id", series?.id)
                    putParam("source_screen", sourceScreen)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_razorpay_verified_pending")
                    putParam("screen", screen)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("series_id", series?.id)
                    putParam("deal_price", premiumPlan?.dealPrice)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()

                // isPending true shows the pending copy with a clock icon; false or null shows the
                // failed copy with a cross icon. In both cases the failure panel becomes visible
                // below.
                if (response.isPending == true) {
                    binding.tvDebug.text = "Verified Pending"


                    binding.paymentMethodsNsv.scrollTo(0, 0)
                    showToast(getString(R.string.payment_pending), Toast.LENGTH_SHORT)
                    binding.paymentSuccessfulTv.text = "Payment pending hai"
                    binding.paymentSuccessfulDescTv.text =
                        "Payment bank ki taraf se pending hai. 5 min wait karein, agar fir bhi ${getString(R.string.home_title)} plus nahi mila toh deducted amount refund ho jayega"
                    binding.paymentSuccessfulTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_time,
                        0,
                        0,
                        0,
                    )
                } else {
                    binding.tvDebug.text = "Verified failed"

                    binding.paymentMethodsNsv.scrollTo(0, 0)
                    binding.paymentSuccessfulTv.text = getString(R.string.transaction_failed)
                    binding.paymentSuccessfulDescTv.text = getString(R.string.payment_fail_message1)
                    binding.paymentSuccessfulTv.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_cross_small,
                        0,
                        0,
                        0,
                    )
                }
                binding.paymentFailedLayout.isVisible = true
                val notificationData: NotificationCentre? = AppPrefs.silentNotification
                if (notificationData?.uri != null) {
                    val uri = Uri.parse(notificationData.uri)
                    if (uri.pathSegments != null && (uri.pathSegments?.contains("user") == true) && (uri.pathSegments?.contains(
                            "restart"
                        ) == true)
                    ) {
                        try {
                            NotificationDialogFragment.NotificationDialogFactory.create(
                                notificationData
                            )
                                .show(supportFragmentManager, "a")
                        } catch (_: Exception) {
                        }
                    }
                }
                showPaymentFailureVideo()
            }
        }
    }

    /**
     * Fills the wallet list; the unchecked cast assumes the items are strings. Tapping a wallet
     * only records it in paymentMethod. An empty answer sets walletEmpty and may log the
     * blank-screen event.
     */
    override fun onItemsLoaded(items: ArrayList<*>) {
        binding.states.hideProgress()
        if (items.isNotEmpty()) {
            binding.paymentMethodsNsv.isVisible = true
            // Needs razorpay already set by onListLoaded; a null here throws from !!.
            val adapter = WalletAdapter(this, razorpay!!, items as ArrayList<String>) { wallet ->
                paymentMethod = wallet.toString()
            }
            binding.clWallet.isVisible = true
            binding.rcvWallet.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rcvWallet.adapter = adapter
        } else {
            walletEmpty = true
            if (noUpiAppsFound && walletEmpty && netBankingEmpty) {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_blank_screen_viewed")
                    putParam("screen", screen)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("payment_gateway", paymentGateway)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
            }
            // An empty list never gets an adapter, so the flags tell whether both other lists
            // came back empty.
            if (noUpiAppsFound && netBankingEmpty) {
                binding.states.setEmptyStateTitleV2(getString(R.string.opps_we_are_facing_some_issue))
            }
        }
    }

    /**
     * Routes activity results by the current gateway. For PHONEPE, a result with upiRequestCode
     * starts server verification with the ids from initiatePaymentResponse; resultCode is not
     * read, so a cancelled UPI app also leads to a verifyPayment call. Any other request code
     * hides the loader and shows an error. For every other gateway the result goes to Razorpay.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (paymentGateway == PaymentGateway.PHONEPE.serverValue) {
            if (requestCode == upiRequestCode) {
                binding.states.showLoading()
                premiumPresenter?.verifyPayment(
                    VerifyPaymentRequestBody(
                        elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                        elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                        paymentGateway = paymentGateway,
                    )
                )
            } else {
                binding.states.hideProgress()
                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
            }
        } else {
            razorpay?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * While a loader is showing, back does nothing, so a request in flight cannot be abandoned
     * from here. With the checkout web view open, back goes to Razorpay and the web view is
     * hidden, keeping the user on this screen; otherwise the close is logged and the activity
     * closes.
     */
    override fun onBackPressed() {
        if (binding.states.isProgressVisible()) {
            return
        }
        if (binding.paymentsWebView.isVisible) {
            razorpay?.onBackPressed()
            binding.paymentsWebView.isVisible = false
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "native_payment_close_clicked")
                putParam("screen", screen)
                putParam("razor_pay_checkout_screen_visible", true)
                putParam("payment_mode", paymentMode)
                putParam("payment_method", paymentMethod)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("payment_gateway", paymentGateway)
                putParam("series_id", series?.id)
                putParam("plan_id", premiumPlan?.id)
                putParam("is_curated_series", series?.isCuratedSeries)
            }.send()
            return
        }
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_close_clicked")
            putParam("screen", screen)
            putParam("razor_pay_checkout_screen_visible", false)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        super.onBackPressed()
    }

    /**
     * Builds the screen from the intent extras and, when a plan is passed, starts either a coupon
     * request or an order; without premium_item it starts neither. It also sets up click
     * listeners, the RESTART_APP subscription that finishes this activity, and the subscription
     * breakdown text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val v = layoutInflater.inflate(R.layout.activity_payment_v3, null, false)
        binding = ActivityPaymentV3Binding.bind(v)

        setContentView(binding.root)
        applyTopBarInsets(binding.root)
        premiumPresenter = ViewModelProvider(this,
            ActivityViewModelFactory(this)).get(PaymentListener::class.java)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.statusBarColor2))
        // Each extra is read only if present, so missing extras leave the fields at their
        // defaults; the keys match the ones start() writes.
        if (intent.hasExtra("series")) series = intent.getParcelableExtra("series")
        if (intent.hasExtra("cancel_popup")) cancelCta = intent.getParcelableExtra("cancel_popup")
        if (intent.hasExtra("show")) show = intent.getParcelableExtra("show")
        if (intent.hasExtra("source_screen")) sourceScreen = intent.getStringExtra("source_screen")
        if (intent.hasExtra("screen")) screen = intent.getStringExtra("screen")
        if (intent.hasExtra("source_section")) sourceSection =
            intent.getStringExtra("source_section")
        if (intent.hasExtra("category")) category = intent.getParcelableExtra("category")
        if (intent.hasExtra("coupon_code_removed_by_user")) couponCodeRemovedByUser =
            intent.getBooleanExtra("coupon_code_removed_by_user", false)
        if (intent.hasExtra("subscription_breakdown")) subscriptionBreakdown =
            intent.getParcelableExtra("subscription_breakdown")

        if (sourceScreen?.contains("signup") == true) {
            AppPrefs.fbAppLink
        }
        // Assigned before any app can be tapped, since onUpiAppSelected reads this lateinit list.
        phonePeSupportedApps = listOf(
            "com.phonepe.app",
            "com.phonepe.simulator",
            "com.google.android.apps.nbu.paisa.user",
            "net.one97.paytm",
            "in.org.npci.upiapp"
        )
        // An already-premium user is only logged as an invalid entry; the screen still loads and
        // payment can go ahead.
        if (selfUser?.isPremium == true) {
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "invalid_payment_screen")
                putParam("screen", screen)
                putParam("payment_gateway", paymentGateway)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("is_locked", series?.isLocked)
                putParam("plan_id", premiumPlan?.id)
            }.send()
        }
        AppPrefs.campaignUri
        binding.paymentFailedLayout.isVisible = false
        if (intent.hasExtra("premium_item")) {
            premiumPlan = intent.getParcelableExtra("premium_item")
            binding.states.showLoading()
            // couponCode holds userConfig only when the plan has no applied coupon. A coupon
            // request is made only when that config says showTrialPlanPaywall is false; a plan
            // that already has a coupon, a missing config, or a flag that is true or null all take
            // the direct-order branch.
            val couponCode = if (premiumPlan?.appliedCouponCode == null) userConfig else null
            if (couponCode?.showTrialPlanPaywall == false) {
                // The user's removal wins over the default coupon and sends an empty string; a
                // missing default also sends an empty string.
                val coupon = if (couponCodeRemovedByUser) "" else {
                    userConfig?.defaultCouponCode ?: ""
                }
                premiumPresenter?.applyCoupon(premiumPlan?.id, "payment", coupon)
            } else {
                planAmount =
                    if ("com.elsator.android".contains("seekhoai")) premiumPlan?.trialPrice
                        ?: 0 else premiumPlan?.discountedPrice ?: 0
                binding.tvCards1.text =
                    "Google Play Store(Pay ${getString(R.string.amount1, premiumPlan?.originalPrice?.toString())})"

                // A pending order from AppUtils2 is reused without a new request and goes straight
                // to setupCheckout; onOrderCreated does not run then, so planAmount keeps the plan
                // price set above.
                val order = AppUtils2.pendingOrder
                if (order == null) {
                    premiumPresenter?.createOrder(premiumPlan)
                } else {
                    createOrderResponse = order
                    setupCheckout()
                }
                premiumPlan?.run {
                    if (planType == "monthly") {
                        binding.headerCont.isVisible = true
                    }
                }
                binding.playLayout.planTopLayout.setBackgroundResource(R.drawable.plan_gradient_bg)
                binding.playLayout.innerLayout.setBackgroundResource(R.drawable.plan_dark_bg)
                binding.playLayout.vSubtitleSeperatorTop.setBackgroundColor(
                    Color.parseColor(
                        "#26FFFFFF"
                    )
                )
                binding.playLayout.vSubtitleSeperator.setBackgroundColor(
                    Color.parseColor(
                        "#26FFFFFF"
                    )
                )
                binding.playLayout.tvPlanTitle.setTextColor(Color.parseColor("#FFFFFF"))
                binding.playLayout.tvSubtitle.setTextColor(Color.parseColor("#FFFFFF"))
                binding.playLayout.ivBottomStroke.imageTintList =
                    ContextCompat.getColorStateList(this, R.color.white)
            }
        }
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_screen_viewed")
            putParam("screen", screen)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
            putParam("plan_id", premiumPlan?.id)
        }.send()

        // Back and the card container use PaymentClickListener with codes 2 and 3; the plan info
        // view closes the screen directly.
        binding.ivBack.setOnClickListener(PaymentClickListener(this@PaymentActivityV3, 2))
        binding.cardCont.setOnClickListener(PaymentClickListener(this@PaymentActivityV3, 3))
        binding.premiumPlanInfo.setOnClickListener {
            finish()
        }
        // Any RESTART_APP event, including the ones this screen posts after a purchase, finishes
        // this activity. When rxDisposable is null, the whole expression, the subscription
        // included, is skipped.
        rxDisposable?.add(
            EventBus.observe(Event::class.java)
                .subscribe { event ->
                    if ((event as Event).type == RESTART_APP) {
                        finish()
                    }
                }
        )
        // Builds the breakdown title and subtitle. The title's titleYellowSubstring is tinted
        // yellow at its first occurrence: title "Get 7 days free" with "7 days" spans indices 4 to
        // 10. A substring that is not found gives -1 and leaves the text plain. The ?: branch
        // below runs only when there is no breakdown.
        subscriptionBreakdown?.run {
            val title = subscriptionBreakdown?.title
            val colored = subscriptionBreakdown?.titleYellowSubstring
            val span = SpannableString(title)
            // colored is dereferenced only when the title is non-null, so a breakdown with a title
            // needs a non-null titleYellowSubstring.
            val startIndex = title?.indexOf(colored!!)
            if (startIndex != null && startIndex >= 0) {
                val clr = ForegroundColorSpan(Color.parseColor("#FFCC11"))
                span.setSpan(
                    clr,
                    startIndex,
                    startIndex + colored!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.payNowTitle.text = span

            val subtile = subscriptionBreakdown?.subTitle
            val subtileBoldColor1 = subscriptionBreakdown?.subTitleBoldSubstring1
            val subtileBoldColor2 = subscriptionBreakdown?.subTitleBoldSubstring2
            val span2 = SpannableString(subtile)
            // The first bold substring gets white and bold spans over the same range; it must be
            // non-null whenever the subtitle is.
            val startIndex2 = subtile?.indexOf(subtileBoldColor1!!)

            if (startIndex2 != null && startIndex2 >= 0) {
                val white2 = ForegroundColorSpan(Color.WHITE)
                span2.setSpan(
                    white2,
                    startIndex2,
                    startIndex2 + subtileBoldColor1!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val bold2 = StyleSpan(Typeface.BOLD)
                span2.setSpan(
                    bold2,
                    startIndex2,
                    startIndex2 + subtileBoldColor1.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Unlike the lines above, this uses !! on both values, so any breakdown must carry a
            // subtitle and a second bold substring.
            val startIndex3 = subtile!!.indexOf(subtileBoldColor2!!)
            if (startIndex3 >= 0) {
                val white3 = ForegroundColorSpan(Color.WHITE)
                span2.setSpan(
                    white3,
                    startIndex3,
                    startIndex3 + subtileBoldColor2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val bold3 = StyleSpan(Typeface.BOLD)
                span2.setSpan(
                    bold3,
                    startIndex3,
                    startIndex3 + subtileBoldColor2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.payNowSubtitle.text = span2
            // The terms text becomes clickable only when both a breakdown and a cancel CTA are
            // present.
            if (cancelCta != null) {
                binding.tvTnCDesc.setOnClickListener(PaymentClickListener(this@PaymentActivityV3, 5))
            }
        } ?: run {
            binding.bottomInfo.isVisible = false
        }
    }

    /**
     * Resumes playback only when the player has not already been asked to play, the same guard
     * used when the failure video starts; a null player is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (!binding.player.playRequested)
            binding.player.player?.playWhenReady = true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Release the player when the view is destroyed
        binding.player.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pause the player when paused
        binding.player.player?.playWhenReady = false
    }

    /**
     * Razorpay's failure callback. The first call per attempt hides the web view, logs the parsed
     * error when a response body exists, shows the loader and asks the presenter to verify with
     * paymentStatus false and empty Razorpay ids. The verification is sent even when the response
     * is null.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        if (!paymentHandled) {
            binding.paymentsWebView.isVisible = false
            paymentHandled = true
            if (response != null) {
                var error: JSONObject? = null
                var description = ""
                var reason = ""

                // Parsing stops at the first missing piece: a body with error.description but no
                // reason keeps that description and leaves reason empty, while a body that is not
                // JSON leaves both empty and error null.
                try {
                    val data = JSONObject(response)
                    error = data.getJSONObject("error")
                    description = error?.getString("description") ?: ""
                    reason = error?.getString("reason") ?: ""
                    Log.d("onPaymentError", data.toString())
                } catch (e: Exception) {
                    // keep whatever was parsed before the failure
                }
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_razorpay_failed")
                    putParam("screen", screen)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("error_message", error)
                    putParam("description", description)
                    putParam("failure_reason", reason)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
            }
            binding.states.showLoading()
            premiumPresenter?.verifyPayment(
                VerifyPaymentRequestBody(
                    elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                    elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                    paymentGateway = paymentGateway,
                    paymentStatus = false,
                    razorpayPaymentId = "",
                    razorpayOrderId = "",
                    razorpaySignature = "",
                )
            )
        }
    }

    /**
     * Razorpay's success callback. The first call per attempt hides the web view, shows the
     * loader, logs the event and sends verification with paymentStatus true plus the payment id,
     * order id and signature taken from paymentData; the razorpayPaymentId argument is only
     * logged.
     */
    @Throws(JSONException::class)
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        if (!paymentHandled) {
            binding.paymentsWebView.isVisible = false
            binding.states.showLoading()
            paymentHandled = true
            Log.d("onPaymentSuccess", razorpayPaymentId.toString())
            Log.d("onPaymentSuccess", ApiClient.getGson().toJson(paymentData))

            val data = paymentData?.data
            var recurringSubId: String? = null

            if (data != null) {
                // When the data lacks the razorpay_subscription_id key, recurringSubId stays null
                // and the request carries no subscription id.
                recurringSubId = if (data.has("razorpay_subscription_id")) {
                    data.getString("razorpay_subscription_id")
                } else {
                    null
                }
            }
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "razorpay_verified_success")
                putParam("screen", screen)
                putParam("payment_mode", paymentMode)
                putParam("payment_method", paymentMethod)
                putParam("payment_gateway", paymentGateway)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("plan_id", premiumPlan?.id)
                putParam("is_curated_series", series?.isCuratedSeries)
            }.send()

            premiumPresenter?.verifyPayment(
                VerifyPaymentRequestBody(
                    elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                    elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                    paymentGateway = paymentGateway,
                    paymentStatus = true,
                    razorpayPaymentId = paymentData?.paymentId,
                    razorpayOrderId = paymentData?.orderId,
                    razorpaySignature = paymentData?.signature,
                    razorpaySubscriptionId = recurringSubId
                )
            )
        }
    }

    /**
     * Handles a failed payment initiation: clears the loader and any open web view, logs the code
     * and message, and shows the message itself as the toast. paymentHandled is left as it is.
     */
    override fun onPaymentError2(code: Int, message: String) {
        Log.d(TAG, "------3")
        binding.states.hideProgress()
        binding.paymentsWebView.isVisible = false
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_initiate_failed")
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("error_message", message)
            putParam("status_code", code)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Fills the horizontal net-banking list and keeps the full list in netBankingBanks for the
     * listener with code 1. Tapping a bank only records it in paymentMethod. An empty answer sets
     * netBankingEmpty and may log the blank-screen event.
     */
    override fun onRecommendationsLoaded(items: ArrayList<*>) {
        binding.states.hideProgress()
        if (items.isNotEmpty()) {
            binding.paymentMethodsNsv.isVisible = true
            binding.clNetBanking.isVisible = true
            val adapter = NetBankingAdapter(this, razorpay!!, items as ArrayList<RazorPayNetBankingBank>, 0) { bank ->
                paymentMethod = bank.toString()
            }
            binding.rcvNetBanking.isVisible = true
            binding.rcvNetBanking.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Adds the spacing decoration only once, so repeated loads do not stack extra spacing
            // between items.
            if (binding.rcvNetBanking.itemDecorationCount == 0) {
                binding.rcvNetBanking.addItemDecoration(
                    NetBankingAdapter.SpacingDecoration(
                        resources
                    )
                )
            }
            binding.rcvNetBanking.adapter = adapter
            netBankingBanks = items as ArrayList<RazorPayNetBankingBank>
            binding.tvMoreBanks.setOnClickListener(PaymentClickListener(this@PaymentActivityV3, 1))
        } else {
            netBankingEmpty = true
            if (noUpiAppsFound && walletEmpty && netBankingEmpty) {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_blank_screen_viewed")
                    putParam("screen", screen)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("payment_gateway", paymentGateway)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
            }
            // Same rule as in onItemsLoaded: the message shows when both other lists came back
            // empty.
            if (noUpiAppsFound && walletEmpty) {
                binding.states.setEmptyStateTitleV2(getString(R.string.opps_we_are_facing_some_issue))
            }
        }
    }

    /**
     * Takes the initiation answer and launches the payment. The response is stored first because
     * later verification reads its ids. For PHONEPE, the redirect URL is opened in the picked UPI
     * app, else the instrument's intent URL, else the server's message is shown. For any other
     * gateway, the Razorpay payload gets order or subscription keys and is submitted in the
     * checkout web view.
     */
    override fun onPaymentInitiated(response: InitiatePaymentResponse) {
        binding.states.hideProgress()

        initiatePaymentResponse = response
        val preferredPaymentGateway = response.preferredAppPaymentGateway
        // If the app picked RAZORPAY but the server prefers the PHONEPE value, the PHONEPE branch
        // runs and onActivityResult later verifies through the presenter instead of forwarding to
        // Razorpay.
        if (preferredPaymentGateway != null && preferredPaymentGateway != paymentGateway) {
            paymentGateway = preferredPaymentGateway
        }
        AnalyticsLogger.createEvent("payment_initiate_success").send()
        if (paymentGateway == PaymentGateway.PHONEPE.serverValue) {
            if (initiatePaymentResponse?.data?.redirectUrl != null) {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_initiate_success")
                    putParam("screen", screen)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // Pinning the package sends the link only to the picked UPI app; if no
                    // activity there handles it, startActivityForResult throws
                    // ActivityNotFoundException, which the catch below logs as an initiation
                    // failure.
                    intent.`package` = upiPackageName
                    val intentCall = initiatePaymentResponse?.data?.redirectUrl
                    intent.data = Uri.parse(intentCall)
                    startActivityForResult(intent, upiRequestCode)
                } catch (e: Exception) {
                    Log.d(TAG, "------9")
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "native_payment_initiate_failed")
                        putParam("screen", screen)
                        putParam("payment_mode", paymentMode)
                        putParam("payment_method", paymentMethod)
                        putParam("payment_gateway", paymentGateway)
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("error_message", initiatePaymentResponse?.message)
                        putParam("series_id", series?.id)
                        putParam("plan_id", premiumPlan?.id)
                        putParam("is_curated_series", series?.isCuratedSeries)
                    }.send()
                    showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                }
            } else if (initiatePaymentResponse?.data?.instrumentResponse?.intentUrlData != null) {
                // Reached only when there is no redirect URL; opens the instrument response's
                // intent URL the same way, with the same request code.
                try {
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "native_payment_initiate_success")
                        putParam("screen", screen)
                        putParam("payment_mode", paymentMode)
                        putParam("payment_method", paymentMethod)
                        putParam("payment_gateway", paymentGateway)
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("series_id", series?.id)
                        putParam("plan_id", premiumPlan?.id)
                        putParam("is_curated_series", series?.isCuratedSeries)
                    }.send()
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.`package` = upiPackageName
                    val intentCall = initiatePaymentResponse?.data?.instrumentResponse?.intentUrlData
                    intent.data = Uri.parse(intentCall)
                    startActivityForResult(intent, upiRequestCode)
                } catch (e: Exception) {
                    AnalyticsLogger.createEvent("payment_funnel").apply {
                        putParam("status", "native_payment_initiate_failed")
                        putParam("screen", screen)
                        putParam("payment_mode", paymentMode)
                        putParam("payment_method", paymentMethod)
                        putParam("payment_gateway", paymentGateway)
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("series_id", series?.id)
                        putParam("plan_id", premiumPlan?.id)
                        putParam("is_curated_series", series?.isCuratedSeries)
                    }.send()
                    showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                }

            } else {
                // Neither URL is present: the server's message, or the generic text when it is
                // null, is toasted and no app is opened.
                Log.d(TAG, "------2")
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_initiate_failed")
                    putParam("screen", screen)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("error_message", initiatePaymentResponse?.message)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
                showToast(
                    initiatePaymentResponse?.message ?: getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                )
            }
        } else {
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "native_payment_initiate_success")
                putParam("screen", screen)
                putParam("payment_mode", paymentMode)
                putParam("payment_method", paymentMethod)
                putParam("payment_gateway", paymentGateway)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("plan_id", premiumPlan?.id)
                putParam("is_curated_series", series?.isCuratedSeries)
            }.send()
            if (upiPackageName.isNotEmpty()) {
                PaymentPayloads.upiPayload(upiPackageName)
            }
            binding.states.hideProgress()
            try {
                binding.paymentsWebView.isVisible = true
                val options: JSONObject = PaymentPayloads.payload
                // A subscription id sets recurring to "1" and adds subscription_id without an
                // order_id; otherwise order_id is added, as an empty string when the order id is
                // missing.
                if (initiatePaymentResponse?.subscriptionId != null) {
                    val subsId = initiatePaymentResponse?.subscriptionId!!
                    options.put("recurring", "1")
                    options.put("subscription_id", subsId)
                } else {
                    options.put("order_id", initiatePaymentResponse?.razorpayOrderId ?: "")
                }

                // Put the customer id
                if (initiatePaymentResponse?.razorPayCustomerId != null) {
                    options.put("customer_id", initiatePaymentResponse?.razorPayCustomerId)
                }
                // A recurring value from the server is written last, so it overrides the "1" set
                // for subscriptions.
                if (initiatePaymentResponse?.recurring != null) {
                    options.put("recurring", initiatePaymentResponse?.recurring)
                }
                Log.d("Razorpay Payload", ApiClient.getGson().toJson(PaymentPayloads.payload))

                razorpay?.submit(PaymentPayloads.payload, this)
            } catch (e: java.lang.Exception) {
                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                Log.d("ErrorMessage", e.message.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the installed UPI apps and takes the Razorpay instance from the presenter, which the
     * wallet and net-banking callbacks rely on. With apps present it logs their names, adds an
     * "Any" entry when the order allows paying with any UPI, and builds the list. With none, the
     * pay-by-UPI-ID card closes the screen and the empty flags are checked.
     */
    override fun onListLoaded(list: ArrayList<*>) {
        val items = list as ArrayList<UPIAppDetail>
        binding.states.hideProgress()
        razorpay = premiumPresenter?.razorpay
        binding.paymentMethodsNsv.isVisible = true
        Log.d("onGetUpiDetails", "${items.size} ----1")

        if (items.isNotEmpty()) {
            // Create a string containing names of all UPI apps
            val upiAppNames = StringBuilder()
            // Names are joined with a trailing comma, so apps A and B give "A,B,"; the string is
            // built before "Any" is inserted, so that entry never appears in the logged names.
            for (item in items) {
                upiAppNames.append(item.name + ",")
            }

            if (createOrderResponse?.showPayWithAnyUpi == true) {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "any_upi_cta_viewed")
                    putParam("upi_apps", upiAppNames.toString())
                    putParam("screen", screen)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("payment_gateway", paymentGateway)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("series_id", series?.id)
                    putParam("order_id", createOrderResponse?.elsatorOrderId)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
                // The entry goes into the list object that was passed in, at position 0 so it sits
                // first; its package "any" is what the click handler below matches to open the
                // collect dialog.
                items.add(0, UPIAppDetail("Any", "any"))
            }


            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "native_payment_upi_apps_loaded")
                putParam("upi_apps", upiAppNames.toString())
                putParam("screen", screen)
                putParam("payment_mode", paymentMode)
                putParam("payment_method", paymentMethod)
                putParam("payment_gateway", paymentGateway)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("series_id", series?.id)
                putParam("order_id", createOrderResponse?.elsatorOrderId)
                putParam("plan_id", premiumPlan?.id)
                putParam("is_curated_series", series?.isCuratedSeries)
            }.send()


            binding.payUpiIdCv.setOnClickListener(PaymentClickListener(this@PaymentActivityV3, 4))
            // Clicks split on package name: "any" opens showUpiCollectDialog and everything else
            // goes to onUpiAppSelected; a null package counts as empty and so goes to
            // onUpiAppSelected.
            val adapter = UpiAppAdapter(this, items, createOrderResponse?.preferredPaymentMethod) { upiApp ->
                when (upiApp.packageName.orEmpty()) {
                    "any" -> showUpiCollectDialog()
                    else -> onUpiAppSelected(upiApp)
                }
            }

            binding.rcvUPI.isVisible = true
            binding.rcvUPI.layoutManager = LinearLayoutManager(this)
            // Same once-only decoration guard as the net-banking list.
            if (binding.rcvUPI.itemDecorationCount == 0) {
                binding.rcvUPI.addItemDecoration(UpiAppAdapter.SpacingDecoration(resources))
            }
            binding.rcvUPI.adapter = adapter
        } else {
            // With no UPI apps, tapping the pay-by-UPI-ID card logs a close and finishes the
            // activity instead of collecting an ID.
            binding.payUpiIdCv.setOnClickListener {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    this.putParam("status", "native_payment_close_clicked")
                    putParam("screen", screen)
                    putParam("razor_pay_checkout_screen_visible", true)
                    putParam("payment_mode", paymentMode)
                    putParam("payment_method", paymentMethod)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("payment_gateway", paymentGateway)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
                finish()
            }
            noUpiAppsFound = true

            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "no_upi_apps_found")
                putParam("screen", screen)
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("payment_gateway", paymentGateway)
                putParam("series_id", series?.id)
                putParam("plan_id", premiumPlan?.id)
                putParam("is_curated_series", series?.isCuratedSeries)
            }.send()
            if (noUpiAppsFound && walletEmpty && netBankingEmpty) {
                AnalyticsLogger.createEvent("payment_funnel").apply {
                    putParam("status", "native_payment_blank_screen_viewed")
                    putParam("screen", screen)
                    putParam("source_screen", sourceScreen)
                    putParam("source_section", sourceSection)
                    putParam("payment_gateway", paymentGateway)
                    putParam("series_id", series?.id)
                    putParam("plan_id", premiumPlan?.id)
                    putParam("is_curated_series", series?.isCuratedSeries)
                }.send()
            }
        }
    }

    /**
     * Refund failures only toast their message, and only while the activity is not finishing.
     */
    override fun onRefundError(code: Int, message: String) {
        if (!isFinishing()) {
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Only logs validation success; the method argument is not read, and the event carries the
     * mode, method and gateway fields already held.
     */
    override fun onPaymentMethodSelected(method: String) {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "native_payment_razorpay_validation_success")
            putParam("screen", screen)
            putParam("payment_mode", paymentMode)
            putParam("payment_method", paymentMethod)
            putParam("payment_gateway", paymentGateway)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("series_id", series?.id)
            putParam("plan_id", premiumPlan?.id)
            putParam("is_curated_series", series?.isCuratedSeries)
        }.send()

    }

    companion object {
        private val TAG = PaymentActivityV3::class.simpleName

        /**
         * Starts this screen from the given context. Each nullable argument becomes an extra only
         * when non-null, under the keys onCreate reads, while coupon_code_removed_by_user is
         * always written. Without a plan, onCreate starts no coupon or order request.
         */
        fun start(
            context: Context,
            plan: PremiumItemPlan? = null,
            series: Series? = null,
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            category: Category? = null,
            show: Show? = null,
            couponCodeRemovedByUser: Boolean = false,
            expertInfo: ExpertInfo? = null,
            subscriptionBreakdown: SubscriptionBreakdown? = null,
            cancelCta: PremiumCta? = null,
        ) {
            val intent = Intent(context, PaymentActivityV3::class.java).apply {
                putExtra("coupon_code_removed_by_user", couponCodeRemovedByUser)
                if (subscriptionBreakdown != null)
                    putExtra("subscription_breakdown", subscriptionBreakdown)
                if (cancelCta != null)
                    putExtra("cancel_popup", cancelCta)
                if (plan != null)
                    putExtra("premium_item", plan)

                if (series != null)
                    putExtra("series", series)
                if (screen != null)
                    putExtra("screen", screen)
                if (sourceScreen != null)
                    putExtra("source_screen", sourceScreen)
                if (sourceSection != null)
                    putExtra("source_section", sourceSection)
                if (category != null)
                    putExtra("category", category)
                if (show != null)
                    putExtra("show", show)
                if (expertInfo != null)
                    putExtra("expert_info", expertInfo)
            }
            context.startActivity(intent)
        }
    }
}
