/*
 * Runs one UPI payment for a plan chosen elsewhere. onCreate reads the order, the plan and the
 * chosen UPI app from the launching intent and picks a gateway, then either asks the presenter to
 * start the payment or to validate a Razorpay UPI payload. When onPaymentInitiated arrives, the
 * PHONEPE route opens the returned URL in the chosen app and verifies the payment in
 * onActivityResult, while other gateways submit a payload to Razorpay inside the web view and
 * verify from onPaymentSuccess or onPaymentError. onOrderLoaded handles the verification answer; a
 * verified order marks the user premium and requests config, whose callbacks restart the main
 * screen. Shared state lives in the activity's fields: the selected gateway, mode, method and
 * package, the stored initiate response, and the paymentHandled flag that lets only the first
 * Razorpay result through.
 */
package com.elsator.android.views.payments

import analytics4.AnalyticsLogger
import analytics4.PaymentPayloads
import app.preferences.AppPrefs
import com.elsator.android.utils.StatusBarUtil
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.container.BasePaymentActivity
import billing.PaymentLogger
import app.container.ActivityViewModelFactory
import app.container.PremiumPaymentPresenter
import androidx.lifecycle.ViewModelProvider
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.views.mainActivity.MainActivity
import auth.ApiClient
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import com.elsator.android.databinding.PaymentBinding
import events2.EventBus
import events2.Event as RestartEvent
import com.elsator.android.views.payments.PaymentModule.PaymentModuleListener
import app.model4.PaymentGateway
import app.model4.AppEvent

/**
 * Activity that receives both presenter callbacks, through PaymentModuleListener, and Razorpay
 * checkout results, through PaymentResultWithDataListener, and keeps the state that links them.
 */
class PaymentActivityForUPIIntent : BasePaymentActivity(),
    PaymentModuleListener, PaymentResultWithDataListener {
    /**
     * Presenter created in onCreate through ActivityViewModelFactory; every start, validate,
     * verify and config request goes through it.
     */
    private lateinit var viewModel: PremiumPaymentPresenter
    private lateinit var binding: PaymentBinding

    /**
     * Razorpay checkout instance taken from the presenter in onCreate; it stays null when no UPI
     * app was passed, and the ?. calls on it then do nothing.
     */
    private var razorpay: Razorpay? = null

    /**
     * Series from the launch extras; it fills analytics fields, is preferred over category as the
     * RestartEvent payload, and its slug goes to logPurchase.
     */
    private var series: Series? = null
    /**
     * Order passed in by the launcher; its packageName is overwritten with the chosen app before a
     * PHONEPE start, and it is unwrapped with !! there, so that route needs the extra to be
     * present.
     */
    private var create_order_response: CreateOrderResponse? = null
    private var action_source: String? = null
    /**
     * Screen name; any value containing renewal makes the config callbacks post the renewal
     * restart tag instead of show_bottom_rating_bar.
     */
    private var action_screen_name: String? = null
    private var source_section: String? = null
    /**
     * The UPI app the user picked; without it onCreate closes the screen at once.
     */
    private var upi_app_detail: UPIAppDetail? = null
    /**
     * Plan from the launch extras; its planType picks the route in onCreate and its id is sent
     * with the analytics and attribution events.
     */
    private var premiumItem: PremiumItemPlan? = null

    /**
     * Set when the first Razorpay success or error callback is processed, so a repeated callback
     * does not send a second verification; reset in onOrderLoaded and onTrialError once the
     * verification answer comes back.
     */
    private var paymentHandled = false

    /**
     * Stored in onPaymentInitiated; every verification request reads the order and payment ids
     * from it, so those ids are null if verification runs before it is set.
     */
    private var initiatePaymentResponse: InitiatePaymentResponse? = null

    /**
     * These four strings start empty and are filled in onCreate once the app is known; analytics
     * events sent before that carry the empty values.
     */
    private var payment_mode_selected = ""
    private var payment_method_selected = ""
    /**
     * Request code for the view intent opened on the PHONEPE route; onActivityResult verifies only
     * when the returned code matches it.
     */
    private val UPI_REQUEST_CODE = 777
    /**
     * Package of the chosen UPI app, passed to setPackage in onPaymentInitiated so the returned
     * URL opens in that app only.
     */
    private var package_name_selected = ""
    /**
     * Holds a PaymentGateway serverValue once onCreate picks a route; onPaymentInitiated and
     * onActivityResult branch on it, so it has to be set before the presenter answers.
     */
    private var payment_gateway_selected = ""

    /**
     * Sets up the view and presenter, reads the launch extras, logs the screen view and starts the
     * payment with the app from the upi_app_detail extra; the gateway chosen here drives every
     * later callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(
            this, ActivityViewModelFactory(this)
        )[PremiumPaymentPresenter::class.java]


        StatusBarUtil.setStatusBarColor(
            this,
            this.resources.getColor(R.color.window_background_color)
        )

        // Each extra is read only when present, so a missing key leaves its field null; the keys
        // match the ones PaymentLauncher.launch writes.
        intent.apply {
            if (this.hasExtra("series"))
                series = getParcelableExtra<Series>("series")
            if (this.hasExtra("show"))
                getParcelableExtra<Show>("show")
            if (this.hasExtra("source_screen")) action_source = getStringExtra(
                "source_screen"
            )
            if (this.hasExtra("screen")) action_screen_name = getStringExtra(
                "screen"
            )
            if (this.hasExtra("source_section")) source_section = getStringExtra(
                "source_section"
            )
            if (this.hasExtra("create_order_response")) create_order_response =
                getParcelableExtra<CreateOrderResponse>("create_order_response")
            if (this.hasExtra("upi_app_detail")) upi_app_detail =
                getParcelableExtra<UPIAppDetail>("upi_app_detail")
            if (this.hasExtra("category")) category =
                getParcelableExtra<Category>("category")

            if (action_source != null && action_source!!.contains("signup")) {
                AppPrefs.fbAppLink
            }
            AppPrefs.campaignUri

            if (this.hasExtra("premium_item")) premiumItem =
                getParcelableExtra<PremiumItemPlan>("premium_item")

            // Logged before the gateway is chosen, so payment_gateway is still the empty string in
            // this event.
            AnalyticsLogger.event("payment_funnel")
                .put("status", "native_payment_screen_viewed")
                .put("screen", action_screen_name)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("expert_id", null)
                .put("series_id", series?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .put("plan_id", premiumItem?.id)
                .send()
        }

        // With no UPI app extra the let block is skipped and run shows an error and closes; with
        // one, the mode is fixed to upi and the app's name and package are kept for the later
        // steps.
        upi_app_detail?.let { item ->
            viewModel.apply {
                // The presenter gets this activity, the web view and the order before razorpay is
                // read from it below.
                this.startPhonePePayment(this@PaymentActivityForUPIIntent, binding.webView, create_order_response)
            }
            payment_mode_selected = "upi"
            payment_method_selected = item.name ?: ""
            package_name_selected = item.packageName ?: ""
            // Read after startPhonePePayment, so it holds whatever instance the presenter has at
            // that point; onPaymentInitiated submits to it, and onBackPressed and onActivityResult
            // forward to it.
            razorpay = viewModel.razorpay

            AnalyticsLogger.event("payment_funnel")
                .put("status", "native_payment_mode_selected")
                .put("screen", action_screen_name)
                .put("payment_mode", payment_mode_selected)
                .put("payment_method", payment_method_selected)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("series_id", series?.id)
                .put("expert_id", null)
                .put("order_id", create_order_response?.elsatorOrderId)
                .put("plan_id", premiumItem?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .send()

            AnalyticsLogger.event("payment_mode_selected")
                .put("screen", action_screen_name)
                .put("payment_mode", payment_mode_selected)
                .put("payment_method", payment_method_selected)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("series_id", series?.id)
                .put("expert_id", null)
                .put("order_id", create_order_response?.elsatorOrderId)
                .put("plan_id", premiumItem?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .send()

            // Attribution event with the plan's coupon code, discounted price and id; each is null
            // when no premium_item extra was passed.
            getAttributionLib().logEvent(
                "af_add_payment_info",
                mapOf(
                    "af_payment_info_available" to premiumItem?.appliedCouponCode,
                    "af_price" to premiumItem?.discountedPrice,
                    "af_content_list" to premiumItem?.id
                )
            )

            // Route choice below: a plan type equal to monthly, ignoring case, or an autopay order
            // sends the four listed packages to PHONEPE and any other package to RAZORPAY, and
            // every other order goes to PHONEPE whatever the app. For example, a Monthly plan with
            // an app outside the list ends in startUpiPayment, while a non-monthly, non-autopay
            // order with that same app ends in startPayment.
            Log.d("onUpiAppSelected", "---1")

            // PhonePe, Paytm and BHIM go through PhonePe; any other UPI app goes through Razorpay
            if (premiumItem?.planType != null && premiumItem?.planType.equals("monthly", true)) {
                // The package check is exact and case-sensitive, so any package string other than
                // these four takes the RAZORPAY branch.
                if (item.packageName.equals("com.phonepe.simulator") ||
                    item.packageName.equals("com.phonepe.app") ||
                    item.packageName.equals("net.one97.paytm") ||
                    item.packageName.equals("in.org.npci.upiapp")
                ) {
                    // Loading is shown and the chosen package is copied onto the order before the
                    // start request, so the request carries the app's package along with the
                    // order.
                    payment_gateway_selected = PaymentGateway.PHONEPE.serverValue
                    binding.emptyStates.showLoading()

                    create_order_response?.packageName = item.packageName
                    viewModel.apply {
                        // The PHONEPE flow continues when onPaymentInitiated receives the initiate
                        // response and opens its URL in the chosen app.
                        this.startPayment(
                            createOrderResponse = create_order_response!!,
                            paymentGateway = payment_gateway_selected,
                            paymentMethod = payment_mode_selected,
                            paymentApp = item.name ?: ""
                        )
                    }
                    Log.d("onUpiAppSelected", "---2")
                } else {
                    // The gateway is set before startUpiPayment because that method passes
                    // payment_gateway_selected on to the presenter.
                    payment_gateway_selected = PaymentGateway.RAZORPAY.serverValue
                    startUpiPayment(
                        item.name ?: "",
                        PaymentPayloads.upiPayload(item.packageName ?: "")
                    )
                    Log.d("onUpiAppSelected", "---3")
                }
            } else if (create_order_response?.isAutopay == true) {
                if (item.packageName.equals("com.phonepe.simulator") ||
                    item.packageName.equals("com.phonepe.app") ||
                    item.packageName.equals("net.one97.paytm") ||
                    item.packageName.equals("in.org.npci.upiapp")
                ) {
                    payment_gateway_selected = PaymentGateway.PHONEPE.serverValue
                    binding.emptyStates.showLoading()

                    create_order_response?.packageName = item.packageName
                    viewModel.apply {
                        this.startPayment(
                            createOrderResponse = create_order_response!!,
                            paymentGateway = payment_gateway_selected,
                            paymentMethod = payment_mode_selected,
                            paymentApp = item.name ?: ""
                        )
                    }
                    Log.d("onUpiAppSelected", "---4")
                } else {
                    payment_gateway_selected = PaymentGateway.RAZORPAY.serverValue
                    startUpiPayment(
                        item.name ?: "",
                        PaymentPayloads.upiPayload(item.packageName ?: "")
                    )
                    Log.d("onUpiAppSelected", "---5")
                }
            } else {
                // Orders that are neither monthly nor autopay always use PHONEPE; unlike the other
                // two branches, paymentApp here is the package name, not the app name.
                payment_gateway_selected = PaymentGateway.PHONEPE.serverValue
                binding.emptyStates.showLoading()

                create_order_response?.packageName = item.packageName
                viewModel.apply {
                    this.startPayment(
                        createOrderResponse = create_order_response!!,
                        paymentGateway = payment_gateway_selected,
                        paymentMethod = payment_mode_selected,
                        paymentApp = item.packageName ?: ""
                    )
                }
                Log.d("onUpiAppSelected", "---6")
            }
        } ?: run {
            // Reached only when the upi_app_detail extra is missing; the screen closes without
            // starting any payment.
            showToastAndClose(
                Toast.LENGTH_SHORT,
                "Something went wrong"
            )
            finish()
        }
    }

    /**
     * Handles a fetch failure by logging a razorpay_error funnel event with the message, hiding
     * the loader and closing the screen with that message shown.
     */
    override fun onFetchError(error: String) {
        Log.d("onUpiAppSelected", "---7")

        AnalyticsLogger.event("payment_funnel")
            .put("status", "razorpay_error")
            .put("screen", action_screen_name)
            .put("source_screen", action_source)
            .put("source_section", source_section)
            .put("payment_gateway", payment_gateway_selected)
            .put("series_id", series?.id)
            .put("expert_id", null)
            .put("plan_id", premiumItem?.id)
            .put("error_message", error)
            .put("is_curated_series", series?.isCuratedSeries)
            .send()

        binding.emptyStates.hide()
        showToastAndClose(
            Toast.LENGTH_SHORT,
            error
        )
        finish()
    }

    /**
     * Runs after a verified order has requested config; shows the processed message and sends the
     * user to MainActivity with a RestartEvent. The isFinishing guard skips all of this once the
     * screen is already closing. showToastAndClose calls finish first, but finish does not stop
     * this method, so the start and post below still run.
     */
    override fun onConfigLoaded(config: Config) {
        if (!isFinishing) {
            binding.emptyStates.hide()
            showToastAndClose(
                Toast.LENGTH_SHORT,
                getString(R.string.your_payment_details_has_been_processed)
            )
            // The tag depends on the screen name: a name containing renewal posts renewal, any
            // other posts show_bottom_rating_bar. The event carries the series if present, else
            // the category, else nothing; screen plan_renewal with no series and a category posts
            // RestartEvent(RESTART_APP, "renewal", category).
            if (action_screen_name != null && action_screen_name!!.contains("renewal")) {
                MainActivity.startActivity(this)
                if (series != null) {
                    EventBus.post(
                        RestartEvent(
                            AppEvent.RESTART_APP,
                            "renewal",
                            series!!
                        )
                    )
                } else if (category != null) {
                    EventBus.post(
                        RestartEvent(
                            AppEvent.RESTART_APP,
                            "renewal",
                            category!!
                        )
                    )
                } else {
                    EventBus.post(
                        RestartEvent(
                            AppEvent.RESTART_APP,
                            "renewal"
                        )
                    )
                }
            } else {
                MainActivity.startActivity(this)
                if (series != null) {
                    EventBus.post(
                        RestartEvent(
                            AppEvent.RESTART_APP,
                            "show_bottom_rating_bar",
                            series!!
                        )
                    )
                } else if (category != null) {
                    EventBus.post(
                        RestartEvent(
                            AppEvent.RESTART_APP,
                            "show_bottom_rating_bar",
                            category!!
                        )
                    )
                } else {
                    EventBus.post(
                        RestartEvent(
                            AppEvent.RESTART_APP,
                            "show_bottom_rating_bar"
                        )
                    )
                }
            }
        }
    }

        /**
         * Applies the same message and navigation as onConfigLoaded, so a config failure after a
         * verified payment still shows the processed message and restarts the main screen.
         */
        override fun onConfigError(code: Int, message: String) {
            if (!isFinishing) {
                binding.emptyStates.hide()
                showToastAndClose(
                    Toast.LENGTH_SHORT,
                    getString(R.string.your_payment_details_has_been_processed)
                )
                if (action_screen_name != null && action_screen_name!!.contains("renewal")) {
                    MainActivity.startActivity(this)
                    if (series != null) {
                        EventBus.post(
                            RestartEvent(
                                AppEvent.RESTART_APP,
                                "renewal",
                                series!!
                            )
                        )
                    } else if (category != null) {
                        EventBus.post(
                            RestartEvent(
                                AppEvent.RESTART_APP,
                                "renewal",
                                category!!
                            )
                        )
                    } else {
                        EventBus.post(
                            RestartEvent(
                                AppEvent.RESTART_APP,
                                "renewal"
                            )
                        )
                    }
                } else {
                    MainActivity.startActivity(this)
                    if (series != null) {
                        EventBus.post(
                            RestartEvent(
                                AppEvent.RESTART_APP,
                                "show_bottom_rating_bar",
                                series!!
                            )
                        )
                    } else if (category != null) {
                        EventBus.post(
                            RestartEvent(
                                AppEvent.RESTART_APP,
                                "show_bottom_rating_bar",
                                category!!
                            )
                        )
                    } else {
                        EventBus.post(
                            RestartEvent(
                                AppEvent.RESTART_APP,
                                "show_bottom_rating_bar"
                            )
                        )
                    }
                }
            }
        }

        /**
         * The plan, subscription and order callbacks only pass the response to
         * PaymentLogger.Defaults; this screen does nothing else with them.
         */
        override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse) {
            PaymentLogger.Defaults.logTrial(response)
        }

        override fun onPremiumPlansLoaded(response: PremiumPlansResponse) {
            PaymentLogger.Defaults.logPremiumPlans(response)
        }

        override fun onPlansRefreshed(response: PremiumPlansResponse) {
            PaymentLogger.Defaults.logPlans(response)
        }

        override fun onSubscriptionDetailLoaded(response: SubscriptionDetailApiResponse) {
            PaymentLogger.Defaults.logSubscription(response)
        }

        override fun onOrderCreated(response: CreateOrderResponse) {
            PaymentLogger.Defaults.logOrder(response)
        }

        /**
         * Runs once the payment has been initiated: the response is stored for later verification,
         * two success events are logged, and the next step follows the gateway chosen in onCreate.
         * PHONEPE opens a URL in the chosen app; any gateway other than GOOGLE_PLAY submits a
         * payload to Razorpay; GOOGLE_PLAY does nothing more here.
         */
        override fun onPaymentInitiated(response: InitiatePaymentResponse) {
            binding.emptyStates.hide()
            initiatePaymentResponse = response

            AnalyticsLogger.event("payment_funnel")
                .put("status", "native_payment_initiate_success")
                .put("screen", action_screen_name)
                .put("payment_mode", payment_mode_selected)
                .put("payment_method", payment_method_selected)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("expert_id", null)
                .put("series_id", series?.id)
                .put("plan_id", premiumItem?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .send()

            AnalyticsLogger.event("payment_initiate_success")
                .send()

            if (payment_gateway_selected == PaymentGateway.PHONEPE.serverValue) {

                // redirectUrl wins over instrumentResponse.intentUrl when both are present; with
                // neither, the response message, or a generic one when that is null, is shown and
                // the screen closes.
                if (initiatePaymentResponse?.data?.redirectUrl != null) {
                    try {
                        // setPackage limits the view intent to the chosen app; if that app cannot
                        // take the URL, startActivityForResult throws ActivityNotFoundException,
                        // which the catch turns into an error toast and a close.
                        val paymentIntent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            setPackage(package_name_selected)
                            data =
                                Uri.parse(initiatePaymentResponse?.data?.redirectUrl)
                        }
                        // The result comes back to onActivityResult with UPI_REQUEST_CODE, where
                        // verification starts.
                        startActivityForResult(paymentIntent, UPI_REQUEST_CODE)
                    } catch (e: Exception) {
                        showToastAndClose(
                            Toast.LENGTH_SHORT,
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else if (initiatePaymentResponse?.data?.instrumentResponse?.intentUrl != null) {
                    try {
                        val paymentIntent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            setPackage(package_name_selected)
                            data =
                                Uri.parse(initiatePaymentResponse?.data?.instrumentResponse?.intentUrl)
                        }
                        startActivityForResult(paymentIntent, UPI_REQUEST_CODE)
                    } catch (e: Exception) {
                        showToastAndClose(
                            Toast.LENGTH_SHORT,
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    showToastAndClose(
                        Toast.LENGTH_SHORT,
                        initiatePaymentResponse?.message ?: getString(R.string.something_went_wrong)
                    )
                    finish()
                }
            } else if (payment_gateway_selected != PaymentGateway.GOOGLE_PLAY.serverValue) {
                // Non-PHONEPE route: the web view is shown before submit so the Razorpay checkout
                // has a visible surface, and onBackPressed later reads that visibility to tell
                // whether checkout is open.
                binding.emptyStates.hide()
                try {
                    binding.webView.visibility = View.VISIBLE

                    // A subscription id marks a recurring payment and is sent as subscription_id
                    // with recurring 1; without one, the Razorpay order id is sent as order_id, or
                    // an empty string when it is null.
                    if (initiatePaymentResponse?.subscriptionId != null) {
                        // PaymentPayloads.payload is a single shared object, so these keys go into
                        // the same payload that populate and submit read next.
                        PaymentPayloads.apply {

                            payload.put("recurring", "1")
                            payload.put(
                                "subscription_id",
                                initiatePaymentResponse?.subscriptionId!!
                            )
                        }
                    } else {
                        PaymentPayloads.apply {
                            payload.put("order_id", initiatePaymentResponse?.razorpayOrderId ?: "")
                        }
                    }


                    // populate adds fields from the initiate response to the same payload after
                    // the keys above are in place.
                    PaymentPayloads.populate(
                        initiatePaymentResponse
                    )
                    Log.d("Razorpay Payload", ApiClient.getGson().toJson(PaymentPayloads.payload))

                    // Passing this as the listener makes the checkout report back through
                    // onPaymentSuccess or onPaymentError.
                    razorpay?.submit(PaymentPayloads.payload, this)
                } catch (e: Exception) {
                    // Any exception while building or submitting the payload shows a generic error
                    // and closes the screen.
                    showToastAndClose(
                        Toast.LENGTH_SHORT,
                        getString(R.string.something_went_wrong)
                    )
                    Log.d("ErrorMessage", "${e.message}")
                    e.printStackTrace()
                }
            }
        }

        /**
         * Called when the payment cannot be started; hides the loader and web view, logs
         * initiate_failed with the code and message, and closes with the message shown.
         */
        override fun onPaymentError2(code: Int, message: String) {
            binding.emptyStates.hide()
            binding.webView.visibility = View.GONE

            AnalyticsLogger.event("payment_funnel")
                .put("status", "native_payment_initiate_failed")
                .put("screen", action_screen_name)
                .put("payment_mode", payment_mode_selected)
                .put("payment_method", payment_method_selected)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("series_id", series?.id)
                .put("error_message", message)
                .put("status_code", code)
                .put("expert_id", null)
                .put("plan_id", premiumItem?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .send()

            showToastAndClose(Toast.LENGTH_SHORT, message)
            finish()
        }

        /**
         * Treated as a failed verification: the guard flag is reset, a verified_failed event with
         * the code and message is logged and the screen closes, unless it is already closing.
         */
        override fun onTrialError(code: Int, message: String) {
            if (!isFinishing) {
                binding.emptyStates.hide()
                paymentHandled = false

                AnalyticsLogger.event("payment_funnel")
                    .put("status", "native_payment_razorpay_verified_failed")
                    .put("screen", action_screen_name)
                    .put("payment_mode", payment_mode_selected)
                    .put("payment_method", payment_method_selected)
                    .put("payment_gateway", payment_gateway_selected)
                    .put("source_screen", action_source)
                    .put("source_section", source_section)
                    .put("series_id", series?.id)
                    .put("error_message", message)
                    .put("status_code", code)
                    .put("plan_id", premiumItem?.id)
                    .put("expert_id", null)
                    .put("is_curated_series", series?.isCuratedSeries)
                    .send()

                showToastAndClose(Toast.LENGTH_SHORT, "Payment verification Failed")
                finish()
            }
        }

        /**
         * List callbacks belong to the listener but have no use on this screen.
         */
        override fun onItemsLoaded(items: ArrayList<*>) {
        }

        override fun onListLoaded(items: ArrayList<*>) {
        }

        override fun onRecommendationsLoaded(items: ArrayList<*>) {
        }

        /**
         * These log methods are not overrides; each forwards only the message to
         * PaymentLogger.Defaults and ignores the code.
         */
        fun onLogInfoMessage(code: Int, message: String) {
            PaymentLogger.Defaults.logInfo(message)
        }

        fun onLogVerboseMessage(code: Int, message: String) {
            PaymentLogger.Defaults.logVerbose(message)
        }

        fun onLogWarningMessage(code: Int, message: String) {
            PaymentLogger.Defaults.logWarning(message)
        }

        fun onLogDebugMessage(code: Int, message: String) {
            PaymentLogger.Defaults.logDebug(message)
        }

        fun onErrorLogged(code: Int, message: String) {
            PaymentLogger.Defaults.logError(message)
        }


        /**
         * On the PHONEPE route any result with UPI_REQUEST_CODE starts verification whatever the
         * resultCode, since the outcome comes from verifyPayment rather than from the returned
         * intent; another request code shows an error and closes. On other routes every result
         * goes to the Razorpay instance, and nothing happens when razorpay is null.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (payment_gateway_selected == PaymentGateway.PHONEPE.serverValue) {
                if (requestCode == UPI_REQUEST_CODE) {
                    binding.emptyStates.showLoading()

                    viewModel.apply {
                        // The ids come from the stored initiate response; paymentStatus and the
                        // Razorpay fields are not passed here, so the constructor's defaults
                        // apply.
                        val verifyPaymentRequestBody =
                            VerifyPaymentRequestBody(
                                elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                                elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                                paymentGateway =  payment_gateway_selected
                            )
                        this.verifyPayment(
                            verifyPaymentRequestBody
                        )
                    }
                } else {
                    binding.emptyStates.hide()
                    showToastAndClose(
                        Toast.LENGTH_SHORT,
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                razorpay?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }

        /**
         * Receives the verification outcome. paymentHandled is reset first, so a later Razorpay
         * callback can be processed again. A verified order logs success and purchase, marks and
         * saves the user as premium and requests config, keeping the loader up until
         * onConfigLoaded or onConfigError closes the screen.
         */
        override fun onOrderLoaded(response: Order) {
            if (!isFinishing) {
                paymentHandled = false

                if (response.isVerified == true) {
                    AnalyticsLogger.event("payment_funnel")
                        .put("status", "payment_verified_success")
                        .put("screen", action_screen_name)
                        .put("payment_mode", payment_mode_selected)
                        .put("payment_method", payment_method_selected)
                        .put("payment_gateway", payment_gateway_selected)
                        .put("source_screen", action_source)
                        .put("source_section", source_section)
                        .put("series_id", series?.id)
                        .put("plan_id", premiumItem?.id)
                        .put("expert_id", null)
                        .put("is_curated_series", series?.isCuratedSeries)
                        .send()
                    // logPurchase gets 0 as its first argument and the series slug, which is empty
                    // when there is no series.
                    AnalyticsLogger.logEventWithPlan(
                        "payment_verified_success",
                        action_source ?: "",
                        series,
                        premiumItem
                    )
                    AnalyticsLogger.logPurchase(
                        0,
                        series?.slug ?: "",
                        action_source ?: ""
                    )
                    // The cached home tabs data is cleared on both outcomes, and the saved user is
                    // updated only when selfUser is not null.
                    AppPrefs.homeTabsApiData = null
                    selfUser?.isPremium = true
                    selfUser?.let {
                        AppPrefs.saveUser(it)
                    }
                    getAttributionLib().eventSubscribe(premiumItem?.id, 0)
                    AppPrefs.setSilentNotification(null)
                    // The screen stays open with the loader until a config callback runs.
                    viewModel.getConfig()
                } else {
                    // Unverified: both a verified_failed and a verified_pending event are sent
                    // before the message is chosen; isPending true shows the pending text, and
                    // anything else, null included, shows the failure text.
                    AppPrefs.homeTabsApiData = null
                    binding.emptyStates.hide()

                    AnalyticsLogger.event("payment_funnel")
                        .put("payment_mode", payment_mode_selected)
                        .put("payment_method", payment_method_selected)
                        .put("payment_gateway", payment_gateway_selected)
                        .put("status", "native_payment_razorpay_verified_failed")
                        .put("series_id", series?.id)
                        .put("source_screen", action_source)
                        .put("plan_id", premiumItem?.id)
                        .put("expert_id", null)
                        .put("is_curated_series", series?.isCuratedSeries)
                        .send()

                    AnalyticsLogger.event("payment_funnel")
                        .put("status", "native_payment_razorpay_verified_pending")
                        .put("screen", action_screen_name)
                        .put("payment_mode", payment_mode_selected)
                        .put("payment_method", payment_method_selected)
                        .put("payment_gateway", payment_gateway_selected)
                        .put("source_screen", action_source)
                        .put("source_section", source_section)
                        .put("series_id", series?.id)
                        .put("plan_id", premiumItem?.id)
                        .put("expert_id", null)
                        .put("is_curated_series", series?.isCuratedSeries)
                        .send()

                    if (response.isPending == true) {
                        showToastAndClose(
                            Toast.LENGTH_SHORT,
                            getString(R.string.payment_pending)
                        )
                    } else {
                        showToastAndClose(Toast.LENGTH_SHORT, "Payment verification Failed")
                    }
                    finish()
                }
            }
        }

        /**
         * Back is ignored while the loader is visible, so the screen cannot be left during a
         * request. With the Razorpay web view open, back goes to the checkout and the view is
         * hidden but the screen stays; otherwise the close is logged and the default back runs.
         */
        override fun onBackPressed() {
            if (binding.emptyStates.isProgressVisible()) {
                return
            }
            if (binding.webView?.visibility == View.VISIBLE) {
                razorpay?.onBackPressed()
                binding.webView?.visibility = View.GONE
                // The two close events differ only in razor_pay_checkout_screen_visible, true here
                // and false below.
                AnalyticsLogger.event("payment_funnel")
                    .put("status", "native_payment_close_clicked")
                    .put("screen", action_screen_name)
                    .put("razor_pay_checkout_screen_visible", true)
                    .put("payment_mode", payment_mode_selected)
                    .put("payment_method", payment_method_selected)
                    .put("source_screen", action_source)
                    .put("source_section", source_section)
                    .put("payment_gateway", payment_gateway_selected)
                    .put("series_id", series?.id)
                    .put("expert_id", null)
                    .put("plan_id", premiumItem?.id)
                    .put("is_curated_series", series?.isCuratedSeries)
                    .send()
            } else {
                AnalyticsLogger.event("payment_funnel")
                    .put("status", "native_payment_close_clicked")
                    .put("screen", action_screen_name)
                    .put("razor_pay_checkout_screen_visible", false)
                    .put("payment_mode", payment_mode_selected)
                    .put("payment_method", payment_method_selected)
                    .put("payment_gateway", payment_gateway_selected)
                    .put("source_screen", action_source)
                    .put("source_section", source_section)
                    .put("series_id", series?.id)
                    .put("expert_id", null)
                    .put("plan_id", premiumItem?.id)
                    .put("is_curated_series", series?.isCuratedSeries)
                    .send()
                super.onBackPressed()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
        }

        /**
         * Logs a validation success event built from the stored fields; the method argument is not
         * included.
         */
        override fun onPaymentMethodSelected(method: String) {
            AnalyticsLogger.event("payment_funnel")
                .put("status", "native_payment_razorpay_validation_success")
                .put("screen", action_screen_name)
                .put("payment_mode", payment_mode_selected)
                .put("payment_method", payment_method_selected)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("series_id", series?.id)
                .put("expert_id", null)
                .put("plan_id", premiumItem?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .send()
        }

        /**
         * Validation failure: hides the empty state and the web view, logs the error text and
         * closes with a generic message.
         */
        override fun onGeneralError(error: String) {
            binding.emptyStates.hideEmptyState()
            binding.webView.visibility = View.GONE

            AnalyticsLogger.event("payment_funnel")
                .put("status", "native_payment_razorpay_validation_error")
                .put("screen", action_screen_name)
                .put("payment_mode", payment_mode_selected)
                .put("payment_method", payment_method_selected)
                .put("payment_gateway", payment_gateway_selected)
                .put("source_screen", action_source)
                .put("source_section", source_section)
                .put("series_id", series?.id)
                .put("error_message", error)
                .put("expert_id", null)
                .put("plan_id", premiumItem?.id)
                .put("is_curated_series", series?.isCuratedSeries)
                .send()
            showToastAndClose(
                Toast.LENGTH_SHORT,
                getString(R.string.something_went_wrong)
            )
            finish()
        }

        /**
         * Handles a failed Razorpay checkout once, guarded by paymentHandled. The response is
         * parsed as JSON with an error object holding description and reason;
         * {"error":{"description":"x"}} sets description to x, then getString("reason") throws, so
         * reason stays empty while errorObj stays set. The funnel event is sent only when response
         * is not null.
         */
        override fun onPaymentError(code: Int, response: String?, data: PaymentData?) {
            if (!paymentHandled) {
                binding.webView?.visibility = View.GONE
                paymentHandled = true
                var description = ""
                var reason = ""
                response?.let {
                    var errorObj: JSONObject? = null
                    try {
                        val responseObj = JSONObject(response)
                        errorObj = responseObj.getJSONObject("error")
                        description = errorObj?.getString("description") ?: ""
                        reason = errorObj?.getString("reason") ?: ""
                        Log.d("onPaymentError", responseObj.toString())
                    } catch (e: Exception) {
                    }

                    AnalyticsLogger.event("payment_funnel")
                        .put("status", "native_payment_razorpay_failed")
                        .put("screen", action_screen_name)
                        .put("payment_mode", payment_mode_selected)
                        .put("payment_method", payment_method_selected)
                        .put("payment_gateway", payment_gateway_selected)
                        .put("error_message", errorObj)
                        .put("description", description)
                        .put("failure_reason", reason)
                        .put("source_screen", action_source)
                        .put("source_section", source_section)
                        .put("expert_id", null)
                        .put("series_id", series?.id)
                        .put("plan_id", premiumItem?.id)
                        .put("is_curated_series", series?.isCuratedSeries)
                        .send()
                }

                // Verification still runs after a failure, with paymentStatus false and empty
                // Razorpay ids, so onOrderLoaded decides what the user sees.
                binding.emptyStates.showLoading()
                viewModel.apply {
                    val verifyPaymentRequestBody =
                        VerifyPaymentRequestBody(
                            elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                            elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId?: null,
                            paymentGateway = payment_gateway_selected,
                            paymentStatus = false,
                            razorpayOrderId = "",
                            razorpayPaymentId = "",
                            razorpaySignature = ""
                        )
                    this.verifyPayment(
                        verifyPaymentRequestBody
                    )
                }
            }
        }

        /**
         * Handles a successful Razorpay checkout once, guarded by paymentHandled: hides the web
         * view, shows the loader, logs success and sends verifyPayment with paymentStatus true and
         * the order id, payment id and signature from PaymentData.
         */
        @Throws(JSONException::class)
        override fun onPaymentSuccess(razorpayPaymentId: String?, data: PaymentData?) {
            if (!paymentHandled) {
                binding.webView?.visibility = View.GONE
                binding.emptyStates.showLoading()
                paymentHandled = true
                Log.d("onPaymentSuccess", "$razorpayPaymentId")
                Log.d("onPaymentSuccess", ApiClient.getGson().toJson(data))

                var razorpay_subscription_id: String? = null
                // has is checked first because JSONObject.getString throws on a missing key;
                // without the key the subscription id is sent as null.
                if (data?.data != null && data.data.has("razorpay_subscription_id")) {
                    razorpay_subscription_id =
                        data.data.getString("razorpay_subscription_id")
                }

                AnalyticsLogger.event("payment_funnel")
                    .put("status", "razorpay_verified_success")
                    .put("screen", action_screen_name)
                    .put("payment_mode", payment_mode_selected)
                    .put("payment_method", payment_method_selected)
                    .put("payment_gateway", payment_gateway_selected)
                    .put("source_screen", action_source)
                    .put("source_section", source_section)
                    .put("series_id", series?.id)
                    .put("plan_id", premiumItem?.id)
                    .put("expert_id", null)
                    .put("is_curated_series", series?.isCuratedSeries)
                    .send()

                viewModel.apply {
                    val verifyPaymentRequestBody =
                        VerifyPaymentRequestBody(
                            elsatorOrderId = initiatePaymentResponse?.elsatorOrderId,
                            elsatorPaymentId = initiatePaymentResponse?.elsatorPaymentId,
                            paymentGateway = payment_gateway_selected,
                            paymentStatus = true,
                            razorpayOrderId = data?.orderId,
                            razorpayPaymentId = data?.paymentId,
                            razorpaySignature = data?.signature ?: null,
                            razorpaySubscriptionId = razorpay_subscription_id
                        )
                    this.verifyPayment(
                        verifyPaymentRequestBody
                    )
                }
            }
        }

        /** Shows the message, then closes this screen. */
        private fun showToastAndClose(length: Int, message: String) {
            // A caller that calls finish again after this only repeats a close already requested;
            // finish does not end the caller's method, so code after it still runs.
            showToast(message, length)
            finish()
        }

        companion object {

            private val TAG = PaymentActivityForUPIIntent::class.java.simpleName
        }


        /**
         * Builds the launch intent: each non-null argument is stored under the key onCreate reads,
         * and null ones are left out. The screen closes at once without upi_app_detail, and the
         * PHONEPE route unwraps create_order_response with !!.
         */
        object PaymentLauncher {
            fun launch(
                context: Context,
                premiumItem: PremiumItemPlan?,
                series: Series?,
                action_screen_name: String?,
                action_source: String?,
                source_section: String?,
                category: Category?,
                show: Show?,
                create_order_response: CreateOrderResponse?,
                upi_app_detail: UPIAppDetail?,
            ) {
                val intent = Intent(context, PaymentActivityForUPIIntent::class.java)

                premiumItem?.let {
                    intent.putExtra("premium_item", it)
                }

                series?.let {
                    intent.putExtra("series", it)
                }

                action_screen_name?.let {
                    intent.putExtra("screen", it)
                }
                action_source?.let {
                    intent.putExtra("source_screen", it)
                }
                source_section?.let {
                    intent.putExtra("source_section", it)
                }

                category?.let {
                    intent.putExtra("category", it)
                }
                show?.let {
                    intent.putExtra("show", it)
                }
                upi_app_detail?.let {
                    intent.putExtra("upi_app_detail", it)
                }

                create_order_response?.let {
                    intent.putExtra("create_order_response", it)
                }

                context.startActivity(intent)
            }
        }

        /**
         * Razorpay route entry: shows the loader and asks the presenter to validate the UPI
         * payment with the stored order, gateway and mode, the payload built from the app package
         * and the app name. The caller has to set payment_gateway_selected first; a null payload
         * is replaced with an empty JSONObject and a null name with an empty string.
         */
        fun startUpiPayment(
            applicationName: String?,
            payload: JSONObject?,
        ) {
            Log.d("onUpiAppSelected", "---8")
            binding.emptyStates.showLoading()
            viewModel.validateUpiPayment(
                this,
                create_order_response,
                payment_gateway_selected,
                payment_mode_selected,
                payload ?: JSONObject(),
                applicationName ?: "",
                )
        }

}
