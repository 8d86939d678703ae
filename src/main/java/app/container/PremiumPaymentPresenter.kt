/*
 * Connects a payment screen to PaymentController. The public request methods pass their arguments
 * straight to the controller. Every PaymentListener callback this class implements is passed on
 * unchanged to the screen, which is cast from the constructor argument. UPI checkout runs through
 * the Razorpay SDK held in razorpay. startPhonePePayment creates it and publishes the list of UPI
 * apps, and validateUpiPayment reuses it, or creates one, to check a payload before payment
 * starts.
 */
package app.container

import android.app.Activity
import android.webkit.WebView
import com.razorpay.BaseRazorpay
import com.razorpay.Razorpay
import com.elsator.android.data.model.UPIAppDetail
import org.json.JSONObject
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.VerifyPaymentRequestBody
import crypto.Decryptor


abstract class PremiumPaymentPresenter(reference: Any) : PingViewModel(), PaymentListener
{
   override fun onGeneralError(error: String)
    {
        view.onGeneralError(error)
    }
    fun restartSubscription(detail: SubscriptionDetail) {
        repository.restartSubscription(detail)
    }

    // The flag is nullable and defaults to false. Whatever value arrives, null included, goes to
    // the controller as given.
    fun getConfig(landingOnCategoryPage: Boolean? = false) {
        repository.getConfig(landingOnCategoryPage)
    }

    // The first six parameters have defaults, but placement, rowType and index do not, so every
    // caller must pass them, even if only as null. All nine are forwarded in the same order.
    fun getPremiumPlans(
        source: String? = null,
        preAppliedCoupon: Boolean = false,
        couponCode: String? = null,
        shortNumber: Int? = null,
        seriesSlug: String? = null,
        seriesId: Int? = null,
        placement: String?,
        rowType: String?,
        index: Int?,
    )
    {
        repository.getPremiumPlans(
            source, preAppliedCoupon, couponCode, shortNumber, seriesSlug, seriesId, placement,
            rowType, index
        )
    }

    // Takes the same nine arguments as getPremiumPlans, in the same order, but sends them to the
    // controller's trial-plan request instead.
    fun getTrialPremiumPlan(
        source: String? = null,
        preAppliedCoupon: Boolean = false,
        couponCode: String? = null,
        shortNumber: Int? = null,
        seriesSlug: String? = null,
        seriesId: Int? = null,
        placement: String?,
        rowType: String?,
        index: Int?,
    )
    {
        repository.getTrialPremiumPlan(
            source, preAppliedCoupon, couponCode, shortNumber, seriesSlug, seriesId, placement,
            rowType, index
        )
    }

    // Has the same signature as getTrialPremiumPlan and differs only in the controller method it
    // calls.
    fun getTrialPremiumPlanV2(
        source: String? = null,
        preAppliedCoupon: Boolean = false,
        couponCode: String? = null,
        shortNumber: Int? = null,
        seriesSlug: String? = null,
        seriesId: Int? = null,
        placement: String?,
        rowType: String?,
        index: Int?,
    )
    {
        repository.getTrialPremiumPlanV2(
            source, preAppliedCoupon, couponCode, shortNumber, seriesSlug, seriesId, placement,
            rowType, index
        )
    }

    override fun onConfigLoaded(config: Config)
    {
        view.onConfigLoaded(config)
    }

    override fun onConfigError(errorCode: Int, message: String)
    {
        view.onConfigError(errorCode, message)
    }

    // Property initializers and init blocks run in declaration order, so this controller is
    // constructed with the presenter before the closing init block assigns view.
    private val repository: PaymentController = PaymentController(
        this
    )
    // Has no initializer and is assigned only once, in the init block, from the constructor's
    // reference argument.
    private val view: PaymentListener
    override fun onPlansError(errorCode: Int, message: String)
    {
        view.onPlansError(errorCode, message)
    }

    override fun onCouponError(errorCode: Int, message: String)
    {
        view.onCouponError(errorCode, message)
    }

    override fun onOrderError(errorCode: Int, message: String)
    {
        view.onOrderError(errorCode, message)
    }

    override fun onRefundError(errorCode: Int, message: String)
    {
        view.onRefundError(errorCode, message)
    }

    // The trial-plan and subscription callbacks are final; the trial error stays overridable, as
    // the order-fetch failure reaches screens through it.
    override fun onTrialError(errorCode: Int, message: String)
    {
        view.onTrialError(errorCode, message)
    }

    override fun onPaymentError2(errorCode: Int, message: String)
    {
        view.onPaymentError2(errorCode, message)
    }

    final override fun onTrialPlanLoaded(response: TrialPremiumPlanResponse)
    {
        view.onTrialPlanLoaded(response)
    }

    final override fun onSubscriptionError(errorCode: Int, message: String)
    {
        view.onSubscriptionError(errorCode, message)
    }

    final override fun onSubscriptionDetailLoaded(response: SubscriptionDetailApiResponse)
    {
        view.onSubscriptionDetailLoaded(response)
    }

    override fun onPremiumPlansLoaded(response: PremiumPlansResponse)
    {
        view.onPremiumPlansLoaded(response)
    }

    // startPhonePePayment calls view.onListLoaded directly, so a subclass override of this method
    // does not see the UPI app list.
    override fun onListLoaded(items: java.util.ArrayList<*>)
    {
        view.onListLoaded(items)
    }

    override fun onOrderCreated(response: CreateOrderResponse)
    {
        view.onOrderCreated(response)
    }

    override fun onPaymentInitiated(response: InitiatePaymentResponse)
    {
        view.onPaymentInitiated(response)
    }

    override fun onOrderLoaded(response: Order)
    {
        view.onOrderLoaded(response)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse)
    {
        view.onPlansRefreshed(response)
    }

    override fun onPaymentMethodSelected(paymentMethod: String)
    {
        view.onPaymentMethodSelected(paymentMethod)
    }

    fun startPayment(
        createOrderResponse: CreateOrderResponse,
        paymentGateway: String,
        paymentMethod: String,
        paymentApp: String,
    ) {
        repository.initiatePayment(createOrderResponse, paymentGateway, paymentMethod, paymentApp, null)
    }

    fun verifyPayment(body: VerifyPaymentRequestBody) {
        repository.verifyPayment(body)
    }

    fun applyCoupon(planId: Int?, source: String, couponCode: String) {
        repository.applyCoupon(planId, source, couponCode)
    }

    fun createOrder(item: PremiumItemPlan?) {
        repository.createOrder(item)
    }

    /**
     * Sets up the payment SDK for this checkout and lists the UPI apps that can pay the order: the
     * apps that take UPI autopay mandates for an autopay order, else every UPI app.
     */
    fun startPhonePePayment(activity: Activity, webView: WebView, response: CreateOrderResponse?) {
        // Each call creates a new SDK instance that replaces any earlier one, so a later
        // validateUpiPayment uses the instance bound to this activity.
        razorpay = Razorpay(activity)
        val upiApps = ArrayList<UPIAppDetail>()
        if (response?.isAutopay == true) {
            BaseRazorpay.getAppsWhichSupportAutoPayIntent(activity, UpiAppsCallback(response, upiApps, 0))
        } else {
            BaseRazorpay.getAppsWhichSupportUpi(activity, UpiAppsCallback(response, upiApps, 1))
        }
        // The view receives the same list object that was handed to the SDK callback, not a
        // separate copy.
        view.onListLoaded(upiApps)
    }

    // The SDK checks the payload first; a valid one starts the payment through the controller.
    fun validateUpiPayment(
        activity: Activity,
        response: CreateOrderResponse?,
        paymentGateway: String?,
        paymentMethod: String?,
        payload: JSONObject,
        paymentApp: String,
    ) {
        // Reuses the instance left by startPhonePePayment when that ran first; otherwise it
        // creates one for this activity.
        if (razorpay == null) razorpay = Razorpay(activity)
        razorpay?.validateFields(
            payload,
            RazorpayValidationListener(repository, response, payload, paymentGateway, paymentMethod, paymentApp)
        )
    }

    // a DecryptionUtils instance is created before the decryptor itself
    private val helper = run {
        Decryptor()
        Decryptor()
    }
    var isProcessing = false

    // Stays null until one of the two UPI methods runs, and it is public, so callers may also read
    // or replace it.
    var razorpay: Razorpay? = null

    init {
        // reference must implement PaymentListener; otherwise this cast throws ClassCastException
        // and the presenter cannot be constructed.
        this.view = reference as PaymentListener
    }

}
