/*
 * Presents a bottom sheet where the user pays for a plan, either through Google Play Billing or by
 * moving to a separate payment screen. A server order is created first. When that order carries a
 * Play product id, the app-wide billing helper is attached to this fragment and its LiveData
 * streams are observed. Tapping the Play option starts a payment on the server. The view model's
 * buyEvent then launches the Play purchase flow, and each purchase update is sent back for
 * verification. A verified order marks the user premium, fetches config and restarts the main
 * activity; other outcomes reset the click guard, hide the loader or show a failure panel, and
 * nearly every step logs a "payment_funnel" analytics event.
 */
package com.elsator.android.views

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PlayBillingDialogModel
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.databinding.BsDialogGooglePlayBillingBinding
import com.elsator.android.enums.PaymentGatewayEnum
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.BillingClientLifecycle
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payments.PlayBillingModule
import com.elsator.android.views.payments.PlayBillingViewModel

import org.json.JSONObject

/**
 * The view model reports back through the PlayBillingModule.Listener callbacks below. Create
 * order, initiate payment, verify payment and get config each report success or failure, and each
 * callback starts the next step of the flow.
 */
class PlayBillingBottomSheetDialog  : BottomSheetBaseFragment(), PlayBillingModule.Listener {
    private lateinit var binding: BsDialogGooglePlayBillingBinding
    var sourceScreen : String? = null
    var sourceSection : String? = null
    var screen : String? = null
    var series : Series? = null
    var toast: Toast? = null
    var viewModel: PlayBillingViewModel? = null
    /**
     * Plan passed in through newInstance. Its id, coupon code, discounted price and autopay flag
     * feed the order request, the analytics events and the checkout event.
     */
    private var selectedPlan: PremiumItemPlan? = null
    /**
     * Guards against repeat taps on the Play option. It is set just before initiatePayment. It is
     * cleared when products are missing, when the Play dialog is cancelled, errors or fails to
     * launch, when initiation fails, and when verification returns. A successful dialog launch
     * leaves it true, so taps are ignored while the dialog is open.
     */
    private var playDialogClicked = false
    /**
     * Billing helper shared across the app, taken from ElsatorApplication in onCreateOrderSuccess.
     * It stays null until an order arrives with a Play product id, so every later use goes through
     * a safe call.
     */
    private var billingClientLifecycle: BillingClientLifecycle? = null
    /**
     * Server order stored by onCreateOrderSuccess. onPlayOptionClick requires it to be non-null.
     */
    private var createOrderResponse: CreateOrderResponse? = null
    /**
     * Set by onInitiatePaymentSuccess. Every verifyPayment request sends its order id and payment
     * id, and most later analytics events include them, so all of these see null before initiation
     * succeeds.
     */
    private var initiatePaymentResponse: InitiatePaymentResponse? = null
    private var purchasePrice : Int = 0
    private var appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager? = null
    /**
     * paymentMode and paymentMethod are reset to empty strings on the Play tap. They are passed
     * unchanged to initiatePayment and to the analytics events.
     */
    private var paymentMode = ""
    private var paymentMethod = ""
    /**
     * Only written, to false, by the two verification callbacks.
     */
    private var isPaymentVerifiedCalled = false
    private var paymentPackageName = ""
    /**
     * Server value of the chosen gateway. The Play tap sets it to the GOOGLE_PLAY value, and
     * onActivityResult compares it with the PHONEPE value.
     */
    private var paymentGateway = ""
    /**
     * Request code that onActivityResult matches before it starts verification on the PHONEPE
     * gateway.
     */
    private val B2B_PG_REQUEST_CODE = 777


    companion object {

        val TAG = "PlayBillingBottomSheetDialog"

        /**
         * Stores only the non-null arguments in the Bundle, each under a fixed key.
         * onActivityCreated reads a key back only if it is present, so an omitted argument leaves
         * its field at null. For example, newInstance(plan = p) stores just "plan", and series,
         * screen and the sources stay null. Keeping these values in arguments rather than in
         * fields lets them survive when the system recreates the fragment.
         */
        fun newInstance(
            plan: PremiumItemPlan? = null,
            series: Series? = null,
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            category: Category? = null
        ): PlayBillingBottomSheetDialog {
            val bundle = Bundle()
            val playBillingBottomSheetDialog = PlayBillingBottomSheetDialog()
            sourceScreen?.let {
                bundle.putString("source_screen", it)
            }

            sourceSection?.let {
                bundle.putString("source_section", it)
            }
            screen?.let {
                bundle.putString("screen", it)
            }
            plan?.let {
                bundle.putParcelable("plan", plan)
            }
            series?.let {
                bundle.putParcelable("series", it)
            }
            category?.let {
                bundle.putParcelable("category", it)
            }

            playBillingBottomSheetDialog.arguments = bundle
            return playBillingBottomSheetDialog
        }

        const val REQUEST_CODE_FLEXIBLE_UPDATE = 17363

    }

    /**
     * Builds the view model through BottomSheetDialogFragmentFactory(this), restores the
     * arguments, logs that the options were viewed, fills the texts from remote config and
     * requests an order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(
            this,
            BottomSheetDialogFragmentFactory(this)
        )[PlayBillingViewModel::class.java]

        // Each key is copied only when it is present, so a missing key never overwrites a value
        // already held in the field.
        arguments?.let {
            if(it.containsKey("source_screen")){
                sourceScreen = it.getString("source_screen")
            }
        }
        arguments?.let {
            if(it.containsKey("source_section")){
                sourceSection = it.getString("source_section")
            }
        }
        arguments?.let {
            if(it.containsKey("screen")){
                screen = it.getString("screen")
            }
        }

        arguments?.let {
            if(it.containsKey("plan")){
                selectedPlan = it.getParcelable("plan")
            }
        }

        arguments?.let {
            if(it.containsKey("series")){
                series = it.getParcelable("series")
            }
        }

        arguments?.let {
            if(it.containsKey("category")){
                // category is not declared in this class. It is assigned here from the "category"
                // argument and is read by the analytics events and the restart payloads.
                category = it.getParcelable("category")
            }
        }


        // The debug label is hidden, but the observers below still write status strings such as
        // "Products found" into it.
        binding.tvDebug?.visibility = View.GONE


        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_options_viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("category_id", category?.id)
            .sendToWebEngageAsWell()
            .send()

        // Any exception while parsing or binding is swallowed by the empty catch. In that case the
        // texts set before the exception stay, and the rest keep their layout values.
        try {
            // The dialog text comes from a JSON remote-config string, parsed with Gson into
            // PlayBillingDialogModel. An empty string gives a null model, so every text below is
            // set to null.
            val playBillingOptionsModelString = FirebaseRemoteConfigManager.getString("play_billing_dialog_data")

            val model: PlayBillingDialogModel? = if(CommonUtil.textIsEmpty(playBillingOptionsModelString)){
                null
            } else{
                // The anonymous TypeToken subclass gives Gson the full target type.
                Gson().fromJson<PlayBillingDialogModel>(
                    playBillingOptionsModelString,
                    object : TypeToken<PlayBillingDialogModel>() {}.type
                )
            }

            binding.tvTitle.text = model?.playBillingOptionsDialog?.title
            binding.subtextTv.text = model?.playBillingOptionsDialog?.description


            // HTML treats raw newlines as spaces, so each "\n" becomes "<br>" first. API 24 and
            // later use the flags overload in compact mode; older devices use the single-argument
            // overload. The result replaces the plain description set just above.
            val formattedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    model?.playBillingOptionsDialog?.description?.replace("\n", "<br>")
                        , Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(
                    model?.playBillingOptionsDialog?.description?.replace("\n", "<br>"))
            }

            binding.subtextTv.text = formattedText

            binding.tvElsatorTitle.text = model?.playBillingOptionsDialog?.upiTitle

            binding.tvPlayTitle.text = model?.playBillingOptionsDialog?.googlePlayTitle

        } catch (e : java.lang.Exception){

        }

        // Logs the selected plan as JSON before the order request.
        Log.d("selectedPlan", Gson().toJson(selectedPlan))
        viewModel?.createOrder(selectedPlan)
    }

    /**
     * Acts only when paymentGateway holds the PHONEPE server value. Request code 777 shows the
     * loader and verifies, using the stored initiate-payment ids and the gateway. resultCode is
     * not consulted, so the verify callbacks decide what the user sees. Any other request code
     * hides the loader and shows a generic error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(paymentGateway == PaymentGatewayEnum.PHONEPE.serverValue){
            if(requestCode == B2B_PG_REQUEST_CODE){
                binding.loadingCont.visibility = View.VISIBLE
                viewModel?.verifyPayment(VerifyPaymentRequestBody(
                    initiatePaymentResponse?.elsatorOrderId,
                    initiatePaymentResponse?.elsatorPaymentId,
                    paymentGateway
                ))
            } else {
                binding.loadingCont.visibility = View.GONE
                val errorMessage =  getString(R.string.something_went_wrong)
                showToast(errorMessage, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Runs only while the fragment is attached. It shows the loader, hides the options, toasts the
     * server message, logs the failure with its status code and message, and then dismisses the
     * sheet.
     */
    override fun onCreateOrderFailure(statusCode: Int, message: String) {
        if (isAdded) {
            binding.loadingCont?.visibility = View.VISIBLE
            binding.mainCont?.visibility = View.INVISIBLE
            showToast(message, Toast.LENGTH_SHORT)
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "play_billing_popup_create_order_failed")
                .addProperty("screen", screen)
                .addProperty("payment_mode", paymentMode)
                .addProperty("payment_method", paymentMethod)
                .addProperty("payment_gateway", paymentGateway)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("error_message", message)
                .addProperty("status_code", statusCode)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .sendToWebEngageAsWell()
                .send()
            dismiss()
        }
    }

    /**
     * Returns early when there is no host activity or it is finishing. The null check comes first
     * because requireActivity throws when activity is null.
     */
    override fun onCreateOrderSuccess(orderData: CreateOrderResponse) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        if (isAdded) {
            // Swaps the loader for the options, which onViewCreated had hidden while the order was
            // pending.
            binding.loadingCont?.visibility = View.GONE
            binding.mainCont?.visibility = View.VISIBLE
            createOrderResponse = orderData
            // Copies the plan's disableAutopay flag onto the order. This order object is the one
            // later passed to initiatePayment.
            createOrderResponse?.run {
                disableAutopay = selectedPlan?.disableAutopay
            }

            val premiumEmail = FirebaseRemoteConfigManager.getString("premium_email")
            
            val premiumPhoneNumber = FirebaseRemoteConfigManager.getString("premium_support_phone")
            

            // Billing setup runs only for orders that carry a Play product id. The product id and
            // offer id are stored in static fields on CommonUtil rather than passed along. Without
            // a product id, no observers are registered, so the Play path gets no buyEvent
            // observer and no purchase updates.
            if(createOrderResponse?.googlePlayProductId != null){
                CommonUtil.playBillingProductId = createOrderResponse?.googlePlayProductId

                CommonUtil.playBillingOfferId = createOrderResponse?.googlePlayOfferId

                val application = requireActivity().application as ElsatorApplication
                billingClientLifecycle = application.billingLifeCycleInstance

                // Adding the helper as an observer ties its lifecycle callbacks to this fragment's
                // lifecycle. The !! relies on the assignment just above.
                lifecycle.addObserver(billingClientLifecycle!!)

                // Must run after billingClientLifecycle is set. Each observer starts with a safe
                // call on it and would be skipped silently while it is null.
                initBillingObservers()

            }

            // The remote-config support contacts are the defaults. The user's email replaces the
            // default only when it is not blank. The phone replaces it whenever it is non-empty,
            // so a phone of only spaces still wins. Example: email "" and phone "98" give the
            // remote-config email and "98".
            var emailTo: String? = premiumEmail
            var number: String? = premiumPhoneNumber
            if(getSelfUser()?.email != null){
                if(getSelfUser()?.email?.isNotBlank() == true){
                    emailTo = getSelfUser()?.email
                }
            }

            if(getSelfUser()?.phone != null){
                if(getSelfUser()?.phone?.isNotEmpty() == true) {
                    number = getSelfUser()?.phone
                }
            }

            // Logs the order success with the server's order id. Unlike the earlier events, this
            // one is not sent to WebEngage.
            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "play_billing_popup_create_order_success")
                .addProperty("screen", screen)
                .addProperty("payment_mode", paymentMode)
                .addProperty("payment_method", paymentMethod)
                .addProperty("payment_gateway", paymentGateway)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("order_id", orderData.elsatorOrderId)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .send()
        }
    }


    /**
     * Inflates the binding that every other method uses, so it must run before any callback
     * touches binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BsDialogGooglePlayBillingBinding.inflate(inflater, container, false)

        dialog?.apply {
            // SOFT_INPUT_ADJUST_RESIZE shrinks the window above the keyboard instead of covering
            // its content.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // The bottom-sheet container exists only once the dialog is shown, so its behavior is
            // set up in the show listener. The !! throws if the dialog has no view with id
            // design_bottom_sheet.
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet as FrameLayout).apply {
                    // The sheet opens half expanded. skipCollapsed makes a downward drag hide the
                    // sheet instead of stopping at the collapsed state. The callback added below
                    // has empty bodies and reacts to nothing.
                    state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    skipCollapsed = true
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                        }
                    })
                }
            }
        }
        return binding.root
    }

    /**
     * Opens a Google Play help article with ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no installed app can handle the link. onViewCreated wires this
     * to the description text.
     */
    private fun onSupportLinkClick(view: View) {
        val openGooglePlayHelpIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/11174377?hl=en")
        )
        startActivity(openGooglePlayHelpIntent)
    }

    /**
     * Starts the Play payment. After the guard check it logs the tap, clears mode and method,
     * hides the failure panel and fixes the gateway to GOOGLE_PLAY. It then logs two events and
     * the checkout event, raises the guard, shows the loader and calls initiatePayment.
     * Precondition: onCreateOrderSuccess must already have stored createOrderResponse, or the !!
     * at the end throws NullPointerException.
     */
    private fun onPlayOptionClick(v: View) {

        if(playDialogClicked){
            return
        }

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_options_play_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("category_id", category?.id)
            .sendToWebEngageAsWell()
            .send()

        paymentMode = ""
        paymentMethod = ""

        // Hides the failure panel so a retry after a failed or pending verification starts from
        // the plain options.
        binding.paymentFailedLayout.visibility = View.GONE

        paymentGateway = PaymentGatewayEnum.GOOGLE_PLAY.serverValue

        // Both events take the freshly set gateway. The ids from initiatePaymentResponse are null
        // on the first attempt and hold the previous attempt's values on a retry.
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "native_payment_mode_selected")
            .addProperty("screen", screen)
            .addProperty("payment_mode", paymentMode)
            .addProperty("payment_method", paymentMethod)
            .addProperty("payment_gateway", paymentGateway)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("order_id", createOrderResponse?.elsatorOrderId)
            .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
            .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .sendToWebEngageAsWell()
            .send()

        EventsManager.setEventName("payment_mode_selected")
            .addProperty("screen", screen)
            .addProperty("payment_mode", paymentMode)
            .addProperty("payment_method", paymentMethod)
            .addProperty("payment_gateway", paymentGateway)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("order_id", createOrderResponse?.elsatorOrderId)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .sendToWebEngageAsWell()
            .send()

        // Builds checkout attributes for the attribution SDK. org.json's put with a null value
        // removes the key, so a plan without a coupon code sends no payment-info attribute, and a
        // null discounted price drops the price. Quantity is always 1.
        val jsonObject = JSONObject()

        jsonObject.put(
            com.singular.sdk.Attributes.sngAttrPaymentInfoAvailable.toString(),
            selectedPlan?.appliedCouponCode
        )
        jsonObject.put(
            com.singular.sdk.Attributes.sngAttrContentList.toString(),
            selectedPlan?.id
        )
        jsonObject.put(
            com.singular.sdk.Attributes.sngAttrQuantity.toString(),
            1
        )

        jsonObject.put(
            com.singular.sdk.Attributes.sngAttrItemPrice.toString(),
            selectedPlan?.discountedPrice
        )

        com.singular.sdk.Singular.eventJSON(com.singular.sdk.Events.sngCheckoutInitiated.toString(), jsonObject)

        // The guard and loader are set before the request goes out, so a second tap that arrives
        // while the request is in flight returns at the check above.
        playDialogClicked = true
        binding.loadingCont.visibility = View.VISIBLE
        viewModel?.initiatePayment(createOrderResponse!!, paymentGateway, paymentMode)
    }


    /**
     * Passes the same plan, series, screen, sources and category to PaymentActivityV3 and closes
     * this sheet. dismissAllowingStateLoss avoids the IllegalStateException that dismiss raises
     * once state has been saved.
     */
    private fun onUpiOptionClick(v: View) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_options_upi_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("category_id", category?.id)
            .sendToWebEngageAsWell()
            .send()

        PaymentActivityV3.start(requireContext(), selectedPlan, series, screen, sourceScreen, sourceSection, category)
        dismissAllowingStateLoss()
    }

    /**
     * Registers observers with this fragment as lifecycle owner. They deliver only while it is at
     * least started, and they are removed when it is destroyed. A non-null purchase list goes to
     * registerPurchases; a null list is ignored.
     */
    private fun initBillingObservers() {
        billingClientLifecycle?.getPurchaseUpdateEvent()
            ?.observe(this) { purchases -> purchases?.let {
                binding.tvDebug?.text = "purchaseUpdateEvent"
                registerPurchases(it) } }

        // An empty product-details list resets the guard so the user can tap again, and hides the
        // loader. A non-empty list only hides the loader and logs that products were found.
        billingClientLifecycle?.getProductsWithProductDetails()?.observe(this) { productsWithProductDetails ->
            if(productsWithProductDetails.isEmpty()){
                binding.tvDebug?.text = "Products not found"
                playDialogClicked = false

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_products_not_found")
                    .addProperty("screen", screen)
                    .addProperty("payment_mode", paymentMode)
                    .addProperty("payment_method", paymentMethod)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("series_id", series?.id)
                    .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                    .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .send()
                binding.loadingCont.visibility = View.GONE
            } else{
                binding.tvDebug?.text = "Products found"

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_products_found")
                    .addProperty("screen", screen)
                    .addProperty("payment_mode", paymentMode)
                    .addProperty("payment_method", paymentMethod)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("series_id", series?.id)
                    .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                    .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .send()

                binding.loadingCont.visibility = View.GONE
            }
        }

        // Play Billing response codes of the purchase dialog
        billingClientLifecycle?.getDialogResponse()?.observe(this) { dialogExitErrorCode ->
            if(dialogExitErrorCode != null && dialogExitErrorCode == BillingClient.BillingResponseCode.USER_CANCELED){
                // This branch and the next two handle USER_CANCELED, DEVELOPER_ERROR and
                // ITEM_ALREADY_OWNED. Each resets the guard, hides the loader and logs its own
                // status. Any other code, including OK, does nothing in this observer; a completed
                // purchase arrives through the purchase-update stream instead.
                binding.tvDebug?.text = "Play dialog canceled"
                playDialogClicked = false
                binding.loadingCont.visibility = View.GONE
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_dialog_dismissed")
                    .addProperty("screen", screen)
                    .addProperty("payment_mode", paymentMode)
                    .addProperty("payment_method", paymentMethod)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("series_id", series?.id)
                    .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                    .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .send()

            } else if(dialogExitErrorCode != null && dialogExitErrorCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR){
                binding.tvDebug?.text = "Play dialog developer error"
                playDialogClicked = false
                binding.loadingCont.visibility = View.GONE

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_developer_error")
                    .addProperty("screen", screen)
                    .addProperty("payment_mode", paymentMode)
                    .addProperty("payment_method", paymentMethod)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("series_id", series?.id)
                    .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                    .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .send()
            } else if(dialogExitErrorCode != null && dialogExitErrorCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                binding.tvDebug?.text = "Play dialog already owned"
                playDialogClicked = false
                binding.loadingCont.visibility = View.GONE

                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_already_owned")
                    .addProperty("screen", screen)
                    .addProperty("payment_mode", paymentMode)
                    .addProperty("payment_method", paymentMethod)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("series_id", series?.id)
                    .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                    .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .send()
            }
        }
        // buyEvent is emitted after onInitiatePaymentSuccess calls buyPremium. launchBillingFlow
        // needs the current activity to show the Play dialog, hence requireActivity.
        viewModel?.buyEvent?.observe(this) {
            if (it != null) {
                val responseCode = billingClientLifecycle?.launchBillingFlow(requireActivity(), it)

                // 0 is BillingResponseCode.OK. A null code, which happens when no helper is
                // attached, falls into the else branch. That branch resets the guard and hides the
                // loader so the option can be tapped again.
                if(responseCode == 0){
                    binding.tvDebug?.text = "Play dialog launched"
                    binding.loadingCont.visibility = View.GONE

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_dialog_viewed")
                        .addProperty("screen", screen)
                        .addProperty("payment_mode", paymentMode)
                        .addProperty("payment_method", paymentMethod)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("payment_gateway", paymentGateway)
                        .addProperty("series_id", series?.id)
                        .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                        .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .send()
                }
                else{
                    binding.tvDebug?.text = "Play dialog launched failed"
                    playDialogClicked = false

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_dialog_failed")
                        .addProperty("screen", screen)
                        .addProperty("payment_mode", paymentMode)
                        .addProperty("payment_method", paymentMethod)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("payment_gateway", paymentGateway)
                        .addProperty("series_id", series?.id)
                        .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                        .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .sendToWebEngageAsWell()
                        .send()
                    binding.loadingCont.visibility = View.GONE
                }
            }
        }


    }

    /**
     * Every purchase in the update is sent for verification on its own. A PURCHASED entry passes
     * true as the fourth field. A PENDING entry and any other state pass false. Only the
     * other-state branch sends null as the last field instead of purchase.purchaseToken.
     */
    private fun registerPurchases(purchaseList: List<Purchase>) {
        for(purchase in purchaseList){
            // A purchase whose orderId is null is skipped entirely, so no verification is sent for
            // it.
            if(purchase.orderId != null){
                if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                    // The loader stays up during server verification. onVerifyPaymentSuccess or
                    // onVerifyPaymentFailure takes it down.
                    binding.loadingCont.visibility = View.VISIBLE
                    binding.tvDebug?.text = "Play billing purchased"

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_purchased")
                        .addProperty("screen", screen)
                        .addProperty("payment_mode", paymentMode)
                        .addProperty("payment_method", paymentMethod)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("payment_gateway", paymentGateway)
                        .addProperty("series_id", series?.id)
                        .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                        .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .send()

                    // The ids come from initiatePaymentResponse. A purchase delivered before
                    // onInitiatePaymentSuccess has run therefore sends null order and payment ids
                    // alongside its token.
                    viewModel?.verifyPayment(
                        VerifyPaymentRequestBody(
                            initiatePaymentResponse?.elsatorOrderId,
                            initiatePaymentResponse?.elsatorPaymentId,
                            paymentGateway,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null,
                            purchase.purchaseToken
                        )
                    )
                }else if (purchase.purchaseState == Purchase.PurchaseState.PENDING){
                    // A pending purchase shows a toast and the loader and still asks the server to
                    // verify it with its token. The server's isPending flag then chooses the
                    // pending copy in onVerifyPaymentSuccess.
                    showToast("Payment is Pending", Toast.LENGTH_SHORT)
                    binding.tvDebug?.text = "Play billing purchase pending"

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_purchase_pending")
                        .addProperty("screen", screen)
                        .addProperty("payment_mode", paymentMode)
                        .addProperty("payment_method", paymentMethod)
                        .addProperty("payment_gateway", paymentGateway)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("payment_gateway", paymentGateway)
                        .addProperty("series_id", series?.id)
                        .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                        .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .send()

                    binding.loadingCont.visibility = View.VISIBLE

                    viewModel?.verifyPayment(
                        VerifyPaymentRequestBody(
                            initiatePaymentResponse?.elsatorOrderId,
                            initiatePaymentResponse?.elsatorPaymentId,
                            paymentGateway,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            purchase.purchaseToken
                        )
                    )
                }
                else {
                    // Any other purchase state still shows the loader and sends a verification
                    // request, without a token.
                    binding.tvDebug?.text = "Play billing purchase failed"


                    binding.loadingCont.visibility = View.VISIBLE

                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_purchase_failed")
                        .addProperty("screen", screen)
                        .addProperty("payment_mode", paymentMode)
                        .addProperty("payment_method", paymentMethod)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("payment_gateway", paymentGateway)
                        .addProperty("series_id", series?.id)
                        .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                        .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("is_curated_series", series?.isCuratedSeries)
                        .send()

                    viewModel?.verifyPayment(
                        VerifyPaymentRequestBody(
                            initiatePaymentResponse?.elsatorOrderId,
                            initiatePaymentResponse?.elsatorPaymentId,
                            paymentGateway,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * In this class, getConfig is requested only from the verified branch of
     * onVerifyPaymentSuccess, so the payment is already confirmed here. This failure callback runs
     * the same steps as onGetConfigSuccess: success toast, cleared back stack, restart event and
     * dismiss.
     */
    override fun onGetConfigFailure() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding.loadingCont.visibility = View.GONE

        val successMessage =  getString(R.string.payment_successful)
        showToast(successMessage, Toast.LENGTH_SHORT)

        // The payload's first element is "renewal" when the screen name contains that substring,
        // case-sensitively, and "show_bottom_rating_bar" otherwise. Series is preferred over
        // category as the second element. Example: screen "plan_renewal", series null, category c
        // gives ["renewal", c].
        if(screen?.contains("renewal") == true){
            MainActivity.clearStackStartActivity(requireActivity())
            if(series != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("renewal", series!!)))
            } else if(category != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("renewal", category!!)))
            }
            else {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("renewal")))
            }
        } else {
            MainActivity.clearStackStartActivity(requireActivity())

            if(series != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("show_bottom_rating_bar", series!!)))
            }
            else if(category != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("show_bottom_rating_bar", category!!)))
            }
            else {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("show_bottom_rating_bar")))
            }
        }
        dismiss()
    }


    /**
     * Hides the loader, toasts success, starts MainActivity on a cleared stack, publishes a
     * RESTART_APP event and dismisses the sheet.
     */
    override fun onGetConfigSuccess() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding.loadingCont.visibility = View.GONE

        val successMessage =  getString(R.string.payment_successful)
        showToast(successMessage, Toast.LENGTH_SHORT)

        // Same payload rule as the failure path. Screen "home" with series s gives
        // ["show_bottom_rating_bar", s]; with no series and no category the array holds only the
        // tag.
        if(screen?.contains("renewal") == true){
            MainActivity.clearStackStartActivity(requireActivity())
            if(series != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("renewal", series!!)))
            } else if(category != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("renewal", category!!)))
            }
            else {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("renewal")))
            }
        } else {
            MainActivity.clearStackStartActivity(requireActivity())

            if(series != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("show_bottom_rating_bar", series!!)))
            }
            else if(category != null){
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("show_bottom_rating_bar", category!!)))
            }
            else {
                RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP, arrayOf("show_bottom_rating_bar")))
            }
        }
        dismiss()
    }

    /**
     * Resets the guard and hides the loader, logs the status code and message, toasts the message
     * and dismisses. This path does not check whether the activity is still present.
     */
    override fun onInitiatePaymentFailure(statusCode: Int, message: String) {
        playDialogClicked = false
        binding.loadingCont.visibility = View.GONE

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_initiate_failed")
            .addProperty("screen", screen)
            .addProperty("payment_mode", paymentMode)
            .addProperty("payment_method", paymentMethod)
            .addProperty("payment_gateway", paymentGateway)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("error_message", message)
            .addProperty("status_code", statusCode)
            .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
            .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .send()
        showToast(message, Toast.LENGTH_SHORT)
        dismiss()
    }

    /**
     * Stores the response before anything else, so the events below and every later verifyPayment
     * call carry its ids. buyPremium then makes the view model emit buyEvent, which launches the
     * Play dialog.
     */
    override fun onInitiatePaymentSuccess(orderData: InitiatePaymentResponse) {
        binding.loadingCont.visibility = View.GONE
        initiatePaymentResponse = orderData

        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_initiate_success")
            .addProperty("screen", screen)
            .addProperty("payment_mode", paymentMode)
            .addProperty("payment_method", paymentMethod)
            .addProperty("payment_gateway", paymentGateway)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
            .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .sendToWebEngageAsWell()
            .send()

        EventsManager.setEventName("payment_initiate_success").send()

        viewModel?.buyPremium()

    }

    /**
     * Clears the guard and shows the failure panel, logs the error, toasts "Payment Failed" and
     * dismisses. The dismiss means the panel is shown only briefly.
     */
    override fun onVerifyPaymentFailure(statusCode: Int, message: String) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding.tvDebug?.text = "Verified failed"
        playDialogClicked = false
        binding.loadingCont.visibility = View.GONE
        isPaymentVerifiedCalled = false
        binding.paymentFailedLayout?.visibility = View.VISIBLE


        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_razorpay_verified_failed")
            .addProperty("screen", screen)
            .addProperty("payment_mode", paymentMode)
            .addProperty("payment_method", paymentMethod)
            .addProperty("payment_gateway", paymentGateway)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("error_message", message)
            .addProperty("status_code", statusCode)
            .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
            .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("is_curated_series", series?.isCuratedSeries)
            .send()

        showToast("Payment Failed", Toast.LENGTH_SHORT)
        dismiss()
    }

    /**
     * Clears the guard for both outcomes. isVerified == true continues to premium activation; any
     * other value, including null, shows the pending or failed copy instead.
     */
    override fun onVerifyPaymentSuccess(orderData: Order) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        playDialogClicked = false

        isPaymentVerifiedCalled = false


        binding.tvDebug?.text = "Verified success"


        // Cached home-tab data is cleared for both outcomes, before isVerified is checked.
        SharedPreferenceManager.setHomeTabsApiData(null)
        if (orderData.isVerified == true) {
            // Marks the in-memory user premium and saves it, so readers of SharedPreferenceManager
            // see the new state.
            getSelfUser()?.isPremium = true

            getSelfUser()?.let { SharedPreferenceManager.setUser(it) }
            val userConfig = this.userConfig

            // The trial event fires only when either trial-style paywall flag is true in the user
            // config.
            if(userConfig?.showPremiumPlansV10 == true || userConfig?.showYoutubeLikeTrialPaywall == true){
                EventsManager.setEventName("trial_payment_verified_success")
                    .addProperty("screen", screen)
                    .addProperty("payment_mode", paymentMode)
                    .addProperty("payment_method", paymentMethod)
                    .addProperty("payment_gateway", paymentGateway)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                    .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                    .addProperty("plan_id", selectedPlan?.id)
                    .addProperty("is_curated_series", series?.isCuratedSeries)
                    .send()
            }

            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "play_billing_popup_payment_verified_success")
                .addProperty("screen", screen)
                .addProperty("payment_mode", paymentMode)
                .addProperty("payment_method", paymentMethod)
                .addProperty("payment_gateway", paymentGateway)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .send()

            EventsManager.fbPaymentEvent("payment_verified_success", sourceScreen ?: "", series, selectedPlan)

            // Sends purchasePrice together with the series slug, or "" when no series is set.
            EventsManager.fbPurchaseEvent(purchasePrice, series?.slug?: "", sourceScreen ?: "")

            val jsonObject = JSONObject()

            jsonObject.put(
                com.singular.sdk.Attributes.sngAttrSubscriptionId.toString(),
                selectedPlan?.id
            )

            com.singular.sdk.Singular.eventJSON(com.singular.sdk.Events.sngSubscribe.toString(), jsonObject)


            SharedPreferenceManager.setSilentNotification(null)

            // getConfig continues the flow. Its two callbacks above finish the purchase, so this
            // branch leaves the loader visible.
            viewModel?.getConfig()


        }
        else {
            // Both the "verified_failed" and "verified_pending" statuses are logged before
            // isPending is checked. The check then picks only the text, icon and toast that are
            // shown.
            binding.loadingCont.visibility = View.GONE
            EventsManager.setEventName("payment_funnel")
                .addProperty("payment_mode", paymentMode)
                .addProperty("payment_method", paymentMethod)
                .addProperty("payment_gateway", paymentGateway)
                .addProperty("status", "play_billing_popup_razorpay_verified_failed")
                .addProperty("series_id", series?.id)
                .addProperty("source_screen", sourceScreen)
                .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .send()



            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "play_billing_popup_razorpay_verified_pending")
                .addProperty("screen", screen)
                .addProperty("payment_mode", paymentMode)
                .addProperty("payment_method", paymentMethod)
                .addProperty("payment_gateway", paymentGateway)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("premium_item_razorpay_order_id", initiatePaymentResponse?.razorpayOrderId)
                .addProperty("premium_item_elsator_payment_id", initiatePaymentResponse?.elsatorPaymentId)
                .addProperty("plan_id", selectedPlan?.id)
                .addProperty("is_curated_series", series?.isCuratedSeries)
                .sendToWebEngageAsWell()
                .send()

            if(orderData.isPending == true){
                binding.tvDebug?.text = "Verified Pending"
                binding.paymentFailedLayout?.visibility = View.VISIBLE
                val message =  getString(R.string.payment_pending)
                showToast(message, Toast.LENGTH_SHORT)
                binding.paymentSuccessfulTv?.text = "Payment pending hai"
                binding.paymentSuccessfulDescTv?.text = "Payment bank ki taraf se pending hai. 5 min wait karein, agar fir bhi Acme Pro nahi mila toh deducted amount refund ho jayega"
                binding.paymentSuccessfulTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0) ;
            } else {
                binding.tvDebug?.text = "Verified failed"
                binding.paymentFailedLayout?.visibility = View.VISIBLE
                binding.paymentSuccessfulTv?.text = getString(R.string.transaction_failed)
                binding.paymentSuccessfulDescTv?.text = getString(R.string.payment_fail_message1)
                binding.paymentSuccessfulTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cross_small, 0, 0, 0) ;
            }
            binding.paymentFailedLayout?.visibility = View.VISIBLE

        }
    }

    /**
     * Wires the three taps: description to the help link, UPI to the payment screen and Play to
     * the billing flow. It shows the loader over the hidden options until onCreateOrderSuccess
     * reveals them or onCreateOrderFailure dismisses the sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtextTv.setOnClickListener { onSupportLinkClick(it) }
        binding.upiCont.setOnClickListener { onUpiOptionClick(it) }
        binding.gPlayCont.setOnClickListener { onPlayOptionClick(it) }

        binding.loadingCont.visibility = View.VISIBLE
        binding.mainCont.visibility = View.INVISIBLE
        viewModel?.createOrder(selectedPlan)
    }

    /**
     * Adds nothing to the base class behavior.
     */
    override fun onResume() {
        super.onResume()
    }

}
