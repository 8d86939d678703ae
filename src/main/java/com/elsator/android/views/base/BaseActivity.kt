package com.elsator.android.views.base

import nugget.sdk.NuggetSdkManager
import app.zalvozo.ChatSdkInit
import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.attribution.AttributionLib
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.api.IAPIService
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PlayBillingDialogModel
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.ShortLinkAPIResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.databinding.BsDialogGooglePlayBillingInfoBinding
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.databinding.BsDialogPlayBillingErrorBinding
import com.elsator.android.enums.PaymentGatewayEnum
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.BillingClientLifecycle
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ShareManager
import analytics4.SingleLiveEvent
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.ContextWrapper
import com.elsator.android.utils.DexterUtil
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.dialogs.NotificationPermissionBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.elsator.android.views.widgets.UIComponentEmptyStates
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import retrofit2.Response

/**
 * Open so each screen can extend it. A subclass gets the purchase flow only if it sets
 * billingClientLifecycle and buyEvent, calls initBillingObservers, and passes a progress view to
 * setBillingPreloader. The last one matters because openPlayBillingOrPaymentScreen does nothing at
 * all while mBillingProgressBar is null.
 */
@SuppressLint("SetTextI18n")
open class BaseActivity : AppCompatActivity() {
    /**
     * Source of product details, purchase updates, external tokens and failed dialog responses. It
     * is set to null after dialog codes 1, 5 and 7, so every later ?. call on it in this activity
     * does nothing until a new instance is assigned.
     */
    internal var billingClientLifecycle: BillingClientLifecycle? = null

    /**
     * Carries the built purchase parameters from startPlayBilling to the observer registered in
     * initBillingObservers, which launches the billing flow; while this is null, startPlayBilling
     * posts nothing and no flow starts.
     */
    var buyEvent: SingleLiveEvent<BillingFlowParams>? = null

    /**
     * Category confirmed with Done in the category dialog; tempCategory, by contrast, only
     * preselects an item when the dialog opens.
     */
    var category: Category? = null
    /**
     * Kept so the Done and Cancel handlers can dismiss the sheet that showCategoryDialog built;
     * each call to showCategoryDialog replaces it.
     */
    var categoryBottomSheet: BottomSheetDialog? = null
    var croppedImagePath: String? = null
    var floatingBottomSheetDialog: FloatingBottomSheetDialog? = null
    var imageFromGallery = false
    /**
     * Content URI of the file the camera writes into, set by takePhotoFromCamera just before the
     * capture intent starts, because the captured image is written to this file rather than handed
     * back directly.
     */
    var imageUri: Uri? = null
    /**
     * Set in onCreate from the stored user; false when no user is stored or its flag is null.
     */
    var isAdmin = false
    /**
     * Progress view that also acts as a gate: openPlayBillingOrPaymentScreen runs only when it is
     * set and not showing progress, so a second tap while an order is in flight is ignored.
     */
    var mBillingProgressBar: UIComponentEmptyStates? = null
    /**
     * Loaded from SharedPreferenceManager in onCreate; verifyPayment marks it premium and stores
     * it back after a verified order.
     */
    var selfUser: User? = null

    /**
     * Kotlin already generates getSelfUser() for the selfUser property, so this function gets
     * another JVM name to avoid a signature clash. Unlike the plain getter it falls back to the
     * stored user whenever the field is null, for example before onCreate has run.
     */
    @JvmName("getSelfUserOrStored")
    fun getSelfUser(): User? = selfUser ?: SharedPreferenceManager.getUser()

    /** Pads the view's top by the status-bar inset, so its content starts below the bar. */
    fun applyTopBarInsets(view: View) = applyBarInsets(view, 1)

    /** Pads the view's bottom by the navigation-bar inset, so its content ends above the bar. */
    fun applyBottomBarInsets(view: View) = applyBarInsets(view, 2)

    // Sides already asked for per view (1 top, 2 bottom): a view given both keeps both paddings.
    private val barInsetSides = java.util.WeakHashMap<View, Int>()

    /**
     * Sides combine as bit flags. A view given 1 (top) and later 2 (bottom) stores 1 or 2 = 3, and
     * the listener set by the second call, which replaces the first on that view, pads both edges.
     * The WeakHashMap holds its keys weakly, so views are not kept alive by it.
     */
    private fun applyBarInsets(view: View, side: Int) {
        val sides = (barInsetSides[view] ?: 0) or side
        barInsetSides[view] = sides
        // The listener runs on every inset dispatch, so padding is recomputed whenever new insets
        // arrive; it captures sides from this call, which is why the map must hold the union of
        // all calls.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top
            val bottom = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom
            // Sides not requested keep the view's current padding. A requested side is replaced by
            // the inset, not added to it, so padding given in the layout on that side does not
            // survive.
            v.setPadding(
                v.paddingLeft,
                if (sides and 1 != 0) top else v.paddingTop,
                v.paddingRight,
                if (sides and 2 != 0) bottom else v.paddingBottom
            )
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
    /**
     * Progress sheet for a share in progress; it is nulled on cancel, done or task completion, so
     * the next share builds a fresh one.
     */
    internal var shareDialog: CustomBottomSheetDialog? = null
    /**
     * Last ShareManager built by createShareManager; the cancel handler of the progress sheet asks
     * it for the object being shared.
     */
    internal var shareManager: ShareManager? = null
    // Screen and source of the share waiting on getShortLink, passed on when its reply arrives.
    private var pendingShareScreen: String? = null
    private var pendingShareSourceScreen: String? = null
    private var pendingShareSourceSection: String? = null
    /**
     * Preselected item for the next showCategoryDialog; it survives between dialogs until Done
     * confirms a choice.
     */
    var tempCategory: Category? = null
    /**
     * Cached config loaded in onCreate; userPreferredBilling picks the billing path and
     * freshchatBotTag the chat filter.
     */
    var userConfig: Config? = null

    /**
     * Holds every network subscription started from this activity.
     */
    var rxDisposable = AppDisposable()
    @get:JvmName("attributionLibField")
    private val attributionLib: AttributionLib by lazy { ElsatorApplication.getInstance().attributionLib }
    /**
     * Copied from the application in onCreate; stays false when that read throws.
     */
    var userNewCreationFlow = false
    /**
     * Throws when no language is stored, since the stored value is asserted non-null.
     */
    private fun getDefaultAppLanguage(): String {
        return SharedPreferenceManager.getAppLanguage()!!
    }

    /**
     * Runs before onCreate and before resources are loaded, so the locale wrapper chosen here
     * decides which language resources the whole activity uses.
     */
    override fun attachBaseContext(newBase: Context?) {
        var context = newBase
        val selectedLang = getDefaultAppLanguage()
        // An empty stored language leaves the context, and so the system locale, unchanged.
        if (CommonUtil.textIsNotEmpty(selectedLang) && context != null) {
            context = ContextWrapper.wrap(context, Locale(selectedLang))
        }
        if (context != null) {
            super.attachBaseContext(context)
            try {
                // Applies the wrapped context's configuration as an override; an exception here is
                // only printed, leaving the wrapped base context as the locale source.
                applyOverrideConfiguration(Configuration(context.resources.configuration))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must run after billingClientLifecycle and buyEvent are set, since each observer is
     * registered only through a non-null reference. All five observers use this activity as
     * lifecycle owner, and together they carry the flow from launch through purchase results and
     * failures.
     */
    fun initBillingObservers() {
        // Every batch of purchases reported by the billing lifecycle goes to registerPurchases for
        // server verification.
        billingClientLifecycle?.getPurchaseUpdateEvent()?.observe(this@BaseActivity) { list: List<Purchase> ->
            registerPurchases(list)
        }
        // An empty product map hides the progress view, shows a toast and logs products_not_found;
        // a later startPlayBilling then finds no product and stops. A non-empty map only hides the
        // progress and logs products_found.
        billingClientLifecycle?.getProductsWithProductDetails()?.observe(this@BaseActivity) { map ->
            if (map.isEmpty()) {
                mBillingProgressBar?.hideViewItself()
                Log.d("BillingLifecycle", "Billing products not found")
                showToast("Billing products not found", Toast.LENGTH_SHORT)
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_products_not_found")
                    .addProperty("screen", CommonUtil.screen)
                    .addProperty("payment_mode", "")
                    .addProperty("payment_method", "")
                    .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                    .addProperty("source_screen", CommonUtil.sourceScreen)
                    .addProperty("source_section", CommonUtil.sourceSection)
                    .addProperty("series_id", CommonUtil.paymentSeries?.id)
                    .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                    .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                    .send()
            } else {
                mBillingProgressBar?.hideViewItself()
                Log.d("BillingLifecycle", "Billing products found successfully")
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "play_billing_popup_products_found")
                    .addProperty("screen", CommonUtil.screen)
                    .addProperty("payment_mode", "")
                    .addProperty("payment_method", "")
                    .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                    .addProperty("source_screen", CommonUtil.sourceScreen)
                    .addProperty("source_section", CommonUtil.sourceSection)
                    .addProperty("series_id", CommonUtil.paymentSeries?.id)
                    .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                    .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                    .send()
            }
        }
        // A non-blank external transaction token switches the purchase to the payment screen,
        // built from the context already saved in CommonUtil. openPlayBillingOrPaymentScreen
        // clears the stored token at the start of the next purchase.
        billingClientLifecycle?.getExternalToken()?.observe(this@BaseActivity) { externalTransactionToken: String? ->
            if (externalTransactionToken?.isBlank() == false) {
                val screen = CommonUtil.screen
                val sourceScreen = CommonUtil.sourceScreen
                val sourceSection = CommonUtil.sourceSection

                // Stored in CommonUtil before the payment screen opens; it is not passed as an
                // intent extra.
                CommonUtil.externalTransactionToken = externalTransactionToken

                // false is passed as couponCodeRemovedByUser.
                startPaymentScreen(
                    CommonUtil.premiumItemPlan,
                    CommonUtil.paymentSeries,
                    screen,
                    sourceScreen,
                    sourceSection,
                    CommonUtil.category,
                    false
                )
            }
        }
        //only for unsuccessful events
        billingClientLifecycle?.getDialogResponse()?.observe(this@BaseActivity) { responseCode: Int? ->
            when (responseCode) {
                // developer error
                5 -> {
                    // Both the application's shared lifecycle and this field are dropped, so no
                    // further billing calls happen here until a new lifecycle is assigned.
                    ElsatorApplication.getInstance().clearBillingLifeCycleInstance()
                    billingClientLifecycle = null
                    Log.d("BillingLifecycle", "Billing product developer error")
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_developer_error")
                        .addProperty("screen", CommonUtil.screen)
                        .addProperty("payment_mode", "")
                        .addProperty("payment_method", "")
                        .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                        .addProperty("source_screen", CommonUtil.sourceScreen)
                        .addProperty("source_section", CommonUtil.sourceSection)
                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                        .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                        .send()
                    mBillingProgressBar?.hideViewItself()
                }

                // item already owned
                7 -> {
                    // Same teardown as code 5; only the event is sent, with no toast.
                    ElsatorApplication.getInstance().clearBillingLifeCycleInstance()
                    billingClientLifecycle = null
                    mBillingProgressBar?.hideViewItself()
                    Log.d("BillingLifecycle", "Billing product already owned")
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_already_owned")
                        .addProperty("screen", CommonUtil.screen)
                        .addProperty("payment_mode", "")
                        .addProperty("payment_method", "")
                        .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                        .addProperty("source_screen", CommonUtil.sourceScreen)
                        .addProperty("source_section", CommonUtil.sourceSection)
                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                        .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                        .send()
                }

                // user cancelled the billing dialog
                1 -> {
                    // Same teardown again; a cancelled dialog only hides the progress and logs the
                    // dismissal.
                    ElsatorApplication.getInstance().clearBillingLifeCycleInstance()
                    billingClientLifecycle = null
                    Log.d("BillingLifecycle", "Billing dialog cancelled by user")
                    mBillingProgressBar?.hideViewItself()
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_dialog_dismissed")
                        .addProperty("screen", CommonUtil.screen)
                        .addProperty("payment_mode", "")
                        .addProperty("payment_method", "")
                        .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                        .addProperty("source_screen", CommonUtil.sourceScreen)
                        .addProperty("source_section", CommonUtil.sourceSection)
                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                        .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                        .send()
                }
            }
        }
        // Fires when startPlayBilling posts parameters. A result of 0 from launchBillingFlow is
        // logged as the dialog shown; any other value, including null when billingClientLifecycle
        // is null, counts as a failure with a toast.
        buyEvent?.observe(this@BaseActivity) { premiumPurchase: BillingFlowParams ->
            when (billingClientLifecycle?.launchBillingFlow(this@BaseActivity, premiumPurchase)) {
                0 -> {
                    mBillingProgressBar?.hideViewItself()
                    Log.d("BillingLifecycle", "Billing dialog viewed")
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_dialog_viewed")
                        .addProperty("screen", CommonUtil.screen)
                        .addProperty("payment_mode", "")
                        .addProperty("payment_method", "")
                        .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                        .addProperty("source_screen", CommonUtil.sourceScreen)
                        .addProperty("source_section", CommonUtil.sourceSection)
                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                        .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                        .send()
                }

                else -> {
                    Log.d("BillingLifecycle", "Billing dialog failed to display")
                    mBillingProgressBar?.hideViewItself()
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_dialog_failed")
                        .addProperty("screen", CommonUtil.screen)
                        .addProperty("payment_mode", "")
                        .addProperty("payment_method", "")
                        .addProperty("payment_gateway", PaymentGatewayEnum.GOOGLE_PLAY.serverValue)
                        .addProperty("source_screen", CommonUtil.sourceScreen)
                        .addProperty("source_section", CommonUtil.sourceSection)
                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                        .addProperty("is_curated_series", CommonUtil.paymentSeries?.isCuratedSeries)
                        .send()
                    showToast("Billing popup failed to display", Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Shown when ShareManager reports its task started; onUpdateSharePercentage advances it and
     * completion dismisses it. Nothing is shown while the activity is finishing.
     */
    internal fun shareTaskProgressDialog() {
        if (!isFinishing) {
            val title: String = this.getString(R.string.preparing_to_share)
            val inflater = layoutInflater
            shareDialog = CustomBottomSheetDialog(
                R.layout.bs_dialog_share_alert,
                title,
                "",
                false,
                inflater,
                this@BaseActivity,
                false,
                false,
                "",
                "",
                object : CustomBottomSheetDialog.Listener {
                    override fun onCancel(dialog: CustomBottomSheetDialog) {
                        // Cancels the running share task and gets back the object being shared, so
                        // the dismissal event can name it; for a null result or any type other
                        // than the four below, the event carries no item properties.
                        val any = shareManager?.cancelShareTaskReturnAnyType()
                        dialog.dismiss()
                        EventsManager.setEventName("share_loading_popup_dismissed").apply {
                            when (any) {
                                is Series -> {
                                    addProperty("series_id", any.id)
                                    addProperty("series_slug", any.slug)
                                    addProperty("series_title", any.title)
                                }

                                is VideoContentUnit -> {
                                    addProperty("video_id", any.id)
                                    addProperty("video_slug", any.slug)
                                    addProperty("video_title", any.title)
                                }

                                is User -> {
                                    addProperty("other_user_id", any.id)
                                    addProperty("user_name", any.name)
                                }

                                is Category -> {
                                    addProperty("category_id", any.id)
                                    addProperty("category_slug", any.slug)
                                    addProperty("category_title", any.title)
                                }
                            }
                        }.send()
                        shareDialog = null
                    }

                    override fun onDone(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                        shareDialog = null
                    }
                })
            shareDialog?.show()
        }
    }

    /**
     * Starts the camera writing into a new file exposed through FileProvider. A file creation
     * error, a null file or no camera app ends with a toast and no intent.
     */
    internal fun takePhotoFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                CommonUtil.createImageFile(this)
            } catch (e: IOException) {
                showToast("Error occurred while creating camera file", Toast.LENGTH_SHORT)
                return
            }
            if (photoFile != null) {
                // The authority must match a provider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                imageUri = FileProvider.getUriForFile(this, "com.elsator.android.provider", photoFile)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                // The result returns to onActivityResult under request code 124; gallery picks use
                // 123.
                startActivityForResult(cameraIntent, 124)
            } else {
                showToast("Camera picture not available", Toast.LENGTH_SHORT)
            }
        } else {
            showToast("Camera picture not available", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Opens the image picker under request code 123. If no app handles ACTION_PICK, a chooser over
     * ACTION_GET_CONTENT opens instead, with the pick intent offered as an extra initial option,
     * under the same code.
     */
    fun choosePhotoFromGallery() {
        val photoPickerIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        photoPickerIntent.type = "image/*"
        try {
            startActivityForResult(photoPickerIntent, 123)
        } catch (unused: ActivityNotFoundException) {
            val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
            getContentIntent.type = "image/*"
            startActivityForResult(
                Intent.createChooser(getContentIntent, "Select Image").apply {
                    putExtra(
                        android.content.Intent.EXTRA_INITIAL_INTENTS,
                        arrayOf(photoPickerIntent)
                    )
                }, 123
            )
        }
    }

    /**
     * An empty message copies nothing and shows no toast; the clip label is always link.
     */
    fun copyToClipboard(toastMessage: String, message: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        if (CommonUtil.textIsNotEmpty(message)) {
            val clip = ClipData.newPlainText("link", message)
            clipboard?.setPrimaryClip(clip)
            showToast(toastMessage, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Asks the server for an order for CommonUtil.premiumItemPlan before the billing flow. On a
     * 200 reply it saves the response and calls startPlayBilling; the progress shown here is
     * hidden by the failure paths or by later billing steps.
     */
    fun createOrder() {
        mBillingProgressBar?.showProgress()
        // The coupon code is sent only when the plan reports it valid; otherwise the field is
        // null.
        val couponCode =
            if (CommonUtil.premiumItemPlan is PremiumItemPlan && CommonUtil.premiumItemPlan?.isCouponValid == true && CommonUtil.premiumItemPlan != null) CommonUtil.premiumItemPlan?.appliedCouponCode else null
        // dealPrice priority: a trial price sends dealPrice null with trialPrice set; else a
        // purchase price replaces the deal price; else the discounted price stays. A plan with
        // discountedPrice 99 and purchasePrice 149 sends 149; adding trialPrice 1 sends null and
        // trialPrice 1.
        var createOrderRequestBody =
            CreateOrderRequestBody(premiumPlanId = CommonUtil.premiumItemPlan?.id, dealPrice = CommonUtil.premiumItemPlan?.discountedPrice, couponCode = couponCode)
        // pass trial price if its not null
        if (CommonUtil.premiumItemPlan?.trialPrice != null) {
            createOrderRequestBody =
                CreateOrderRequestBody(premiumPlanId = CommonUtil.premiumItemPlan?.id, dealPrice = null, couponCode = couponCode)
            createOrderRequestBody.trialPrice = CommonUtil.premiumItemPlan?.trialPrice
        } else if (CommonUtil.premiumItemPlan?.purchasePriceData?.purchasePrice != null) {
            createOrderRequestBody = CreateOrderRequestBody(
                premiumPlanId = CommonUtil.premiumItemPlan?.id,
                dealPrice = CommonUtil.premiumItemPlan?.purchasePriceData?.purchasePrice,
                couponCode = couponCode
            )
        }
        // Null when that package is not installed, and sent as null.
        createOrderRequestBody.phonepeVersionCode = getPhonePeVersionCode()
        // planUpdate follows the plan's allowPlanUpdate flag, and orderSource always marks the
        // request as android.
        createOrderRequestBody.planUpdate = CommonUtil.premiumItemPlan?.allowPlanUpdate
        createOrderRequestBody.orderSource = "android"

        val extra: HashMap<String, String> = HashMap()
        extra["version_code"] = "240011216"

        rxDisposable.add(
            ElsatorApplication.getInstance().apiService.createOrder(createOrderRequestBody, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    CallbackWrapper<Response<CreateOrderResponse>>() {
                    override fun onSuccess(apiResponse: Response<CreateOrderResponse>) {
                        // Only a successful reply with a body and status 200 proceeds; a
                        // successful reply with a body and any other status is handled as a
                        // failure.
                        if (!isFinishing) {
                            if (apiResponse.isSuccessful && apiResponse.body() != null) {
                                val createOrderResponseBody = apiResponse.body()
                                if (apiResponse.code() == 200) {
                                    // Saved before startPlayBilling because registerPurchases
                                    // reads elsatorOrderId from this response once the purchase
                                    // returns.
                                    CommonUtil.createOrderResponse = createOrderResponseBody
                                    startPlayBilling()
                                    EventsManager.setEventName("payment_funnel")
                                        .addProperty("status", "play_billing_popup_create_order_success")
                                        .addProperty("screen", CommonUtil.screen)
                                        .addProperty("payment_mode", "")
                                        .addProperty("payment_method", "")
                                        .addProperty(
                                            "payment_gateway",
                                            PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                        )
                                        .addProperty("source_screen", CommonUtil.sourceScreen)
                                        .addProperty("source_section", CommonUtil.sourceSection)
                                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                        .addProperty(
                                            "is_curated_series",
                                            CommonUtil.paymentSeries?.isCuratedSeries
                                        )
                                        .send()
                                } else {
                                    // Progress is hidden so the user can try again;
                                    // openPlayBillingOrPaymentScreen refuses to start while it
                                    // shows.
                                    mBillingProgressBar?.hideViewItself()
                                    Log.d("BillingLifecycle", "Create order failed")
                                    EventsManager.setEventName("payment_funnel")
                                        .addProperty("status", "play_billing_popup_create_order_failed")
                                        .addProperty("screen", CommonUtil.screen)
                                        .addProperty("payment_mode", "")
                                        .addProperty("payment_method", "")
                                        .addProperty(
                                            "payment_gateway",
                                            PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                        )
                                        .addProperty("source_screen", CommonUtil.sourceScreen)
                                        .addProperty("source_section", CommonUtil.sourceSection)
                                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                        .addProperty(
                                            "is_curated_series",
                                            CommonUtil.paymentSeries?.isCuratedSeries
                                        )
                                        .send()
                                }
                            }
                        }
                    }

                    // Network or server failure: the progress is hidden and a failure event sent,
                    // with no message to the user.
                    override fun onFailure(code: Int, message: String) {
                        if (!isFinishing) {
                            mBillingProgressBar?.hideViewItself()
                            Log.d("BillingLifecycle", "Create order failed")
                            EventsManager.setEventName("payment_funnel")
                                .addProperty("status", "play_billing_popup_create_order_failed")
                                .addProperty("screen", CommonUtil.screen)
                                .addProperty("payment_mode", "")
                                .addProperty("payment_method", "")
                                .addProperty(
                                    "payment_gateway",
                                    PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                )
                                .addProperty("source_screen", CommonUtil.sourceScreen)
                                .addProperty("source_section", CommonUtil.sourceSection)
                                .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                .addProperty(
                                    "is_curated_series",
                                    CommonUtil.paymentSeries?.isCuratedSeries
                                )
                                .send()
                        }
                    }
                })
        )
    }

    /**
     * Builds the ShareManager for a shareable object once its short link is known. Draft series
     * are refused with a toast before any event or request.
     */
    fun createShareManager(
        any: Any,
        packageName: String,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,

        ) {
        // The status check ignores case, so DRAFT is refused as well; a null status passes.
        if (any is Series) {
            val seriesStatus = any.status
            if (seriesStatus != null && seriesStatus.equals("draft", ignoreCase = true)) {
                val msg = getString(R.string.you_can_only_share_published_series)
                showToast(msg, Toast.LENGTH_SHORT)
                return
            }
        }

        // The share event with status storage_permission_granted is sent only for Category, User,
        // Series, CommunityPost and ReferAndEarnAPIResponse, and it is sent a second time when the
        // method re-enters after getShortLink.
        val shortLink = when (any) {
            is VideoContentUnit -> {
                any.shortLink ?: ""
            }

            is Category -> {
                EventsManager.setEventName("share")
                    .addProperty("status", "storage_permission_granted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("category_slug", any.slug)
                    .addProperty("category_title", any.title)
                    .send()
                any.shortLink ?: ""
            }

            is User -> {
                EventsManager.setEventName("share")
                    .addProperty("status", "storage_permission_granted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()
                any.shortLink ?: ""
            }

            is VideoContentUnitActivity -> {
                // Activity items share the link of their series.
                any.seriesShortLink ?: ""
            }

            is Series -> {
                EventsManager.setEventName("share")
                    .addProperty("status", "storage_permission_granted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", any.id)
                    .addProperty("series_title", any.title)
                    .addProperty("series_slug", any.slug)
                    .send()
                any.shortLink ?: ""
            }

            is CommunityPost -> {
                EventsManager.setEventName("share")
                    .addProperty("status", "storage_permission_granted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("community_post_id", any.id)
                    .send()
                any.shortLink ?: ""
            }

            is Answer -> {
                any.shortLink ?: ""
            }

            is ReferAndEarnAPIResponse -> {
                EventsManager.setEventName("share")
                    .addProperty("status", "storage_permission_granted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()
                any.profileCouponLink ?: ""
            }

            else -> {
                ""
            }
        }

        // A non-empty link builds the ShareManager at once. An empty one asks getShortLink, which
        // stores the link on the same object and calls this method again when the reply has one. ReferAndEarnAPIResponse
        // and else-branch types have no request key there, so an empty link for them ends with
        // nothing shown.
        if (CommonUtil.textIsNotEmpty(shortLink)) {
            // ShareManager reports through this listener: the start opens the progress sheet, each
            // percentage update moves it, and completion dismisses it.
            shareManager = ShareManager(
                this@BaseActivity,
                any,
                object : ShareManager.ShareListener {
                    override fun onShareTaskCompleted(isForceShareDialog: Boolean?) {
                        if (!isFinishing) {
                            shareDialog?.dismiss()
                            shareDialog = null
                        }
                    }

                    // shareTaskProgressDialog replaces shareDialog with a new sheet each time a
                    // task begins.
                    override fun onShareTaskInitiated() {
                        shareTaskProgressDialog()
                    }

                    override fun onUpdateSharePercentage(
                        percentage: Int,
                        downloadPercentage: Int
                    ) {
                        if (!isFinishing) {
                            shareDialog?.updateProgress(percentage)
                        }
                    }
                },
                packageName,
                screen,
                sourceScreen
            )
        } else {
            // Parked so the getShortLink reply can pass the same screen names back here; a second
            // share started before the reply overwrites them.
            pendingShareScreen = screen
            pendingShareSourceScreen = sourceScreen
            pendingShareSourceSection = sourceSection
            getShortLink(any, packageName)
        }
    }

    /**
     * Public accessor for the application's attribution library, resolved lazily on first use.
     */
    fun getAttributionLib(): AttributionLib {
        return attributionLib
    }

    /**
     * Used only after a verified payment. The reply is not read: success and failure both call
     * restartAppAfterPayment, so the restart does not depend on whether this request succeeds.
     */
    fun getConfig() {
        rxDisposable.add(
            ElsatorApplication.getInstance().apiService.getAndroidConfig(HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<Config>>() {
                    override fun onSuccess(apiResponse: Response<Config>) {
                        if (!isFinishing) {
                            restartAppAfterPayment()
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        if (!isFinishing) {
                            restartAppAfterPayment()
                        }
                    }
                })
        )
    }

    /**
     * Builds the conversation filter from a single tag: userConfig.freshchatBotTag when present,
     * otherwise CommonUtil.freshChatBotTag.
     */
    fun getFreshChatBotTags(): ConversationOptions {
        val botTags: MutableList<String?> = ArrayList()

        val conversationalAiBotTag =
            if (userConfig?.freshchatBotTag != null) userConfig?.freshchatBotTag!! else CommonUtil.freshChatBotTag

        botTags.add(conversationalAiBotTag)

        val conversationOptions = ConversationOptions()
        conversationOptions.filterByTags(botTags, "Freshchat App Conversations")
        return conversationOptions
    }

    /** The same filter for a given tag; a null tag falls back to CommonUtil.freshChatBotTag. */
    fun getFreshChatBotTags(tag: String?): ConversationOptions {
        val conversationOptions = ConversationOptions()
        conversationOptions.filterByTags(listOf(tag ?: CommonUtil.freshChatBotTag), "Freshchat App Conversations")
        return conversationOptions
    }

    /**
     * Reads the installed version of the package with that id. API 28 and above use
     * longVersionCode because the int versionCode is deprecated there. A package that is not
     * installed gives null, which createOrder sends as it is.
     */
    fun getPhonePeVersionCode(): Long? {
        return try {
            val pInfo: PackageInfo =
                packageManager.getPackageInfo("com.phonepe.app", PackageManager.GET_ACTIVITIES)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                pInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(
                "getPhonePeVersionCode",
                String.format(
                    "failed to get package info for package name = {%s}, exception message = {%s}",
                    "com.phonepe.app", e.message
                )
            )
            null
        }
    }

    /**
     * Resolves a series short link by slug and hands it to the listener; the listener is not
     * called at all once the activity is finishing.
     */
    @SuppressLint("CheckResult")
    fun getSeriesShortLink(slug: String, listener: (shortLink: String?) -> Unit) {
        val api: IAPIService = ElsatorApplication.getInstance().apiService
        val extras: HashMap<String, String> = HashMap<String, String>().apply {
            put("series", slug)
        }

        rxDisposable.add(api.getShortLink(extras)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<ShortLinkAPIResponse>() {
                // Failures give the listener an empty string, never null.
                override fun onFailure(code: Int, message: String) {
                    if (!isFinishing) {
                        listener.invoke("")
                    }
                }

                override fun onSuccess(apiResponse: ShortLinkAPIResponse) {
                    if (!isFinishing) {
                        // Takes the first non-null field in the order series, category,
                        // contentUnit. A series field that is present but empty still wins, and
                        // all three null gives an empty string.
                        val shortLink = if (apiResponse.series != null) {
                            apiResponse.series
                        } else if (apiResponse.category != null) {
                            apiResponse.category
                        } else if (apiResponse.contentUnit != null) {
                            apiResponse.contentUnit
                        } else {
                            ""
                        }
                        listener.invoke(shortLink)
                    }
                }
            }))
    }

    /**
     * Requests the short link with one key per type; a null slug throws before any request. Types
     * without a key leave extras empty, and then nothing is sent.
     */
    fun getShortLink(type: Any, packageName: String) {
        val api: IAPIService = ElsatorApplication.getInstance().apiService
        val extras: HashMap<String, String> = HashMap()
        if (type is VideoContentUnit)
            extras["content_unit"] = type.slug!!
        else if (type is Category)
            extras["category"] = type.slug!!
        else if (type is Series)
            extras["series"] = type.slug!!
        else if (type is VideoContentUnitActivity)
            extras["series"] = type.seriesSlug!!
        else if (type is User)
            extras["profile"] = type.id.toString()
        else if (type is CommunityPost)
            extras["post"] = type.id.toString()
        else if (type is Answer)
            extras["answer"] = type.id.toString()

        if (extras.isNotEmpty())
            rxDisposable.add(api.getShortLink(extras)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<ShortLinkAPIResponse?>() {
                    // An error shows the server message as a toast and ends the share; the pending
                    // screen names stay until the next share replaces them.
                    override fun onFailure(code: Int, message: String) {
                        if (!isFinishing)
                            showToast(message, Toast.LENGTH_SHORT)
                    }

                    // An empty field in the reply is stored as "" and no share follows. The link is
                    // written even while the activity is finishing; only the follow-up
                    // createShareManager is skipped.
                    override fun onSuccess(apiResponse: ShortLinkAPIResponse?) {
                        // A null reply body does nothing.
                        if (apiResponse != null) {
                            if (type is VideoContentUnit)
                                type.shortLink = if (CommonUtil.textIsEmpty(apiResponse.contentUnit))
                                    "" else apiResponse.contentUnit

                            if (type is Category)
                                type.shortLink = if (CommonUtil.textIsEmpty(apiResponse.category))
                                    "" else apiResponse.category

                            if (type is Series)
                                type.shortLink = if (CommonUtil.textIsEmpty(apiResponse.series))
                                    "" else apiResponse.series

                            if (type is VideoContentUnitActivity)
                                type.seriesShortLink = if (CommonUtil.textIsEmpty(apiResponse.series))
                                    "" else apiResponse.series

                            if (type is User)
                                type.shortLink = if (CommonUtil.textIsEmpty(apiResponse.user))
                                    "" else apiResponse.user

                            if (type is CommunityPost)
                                type.shortLink = if (CommonUtil.textIsEmpty(apiResponse.post))
                                    "" else apiResponse.post

                            if (type is Answer)
                                type.shortLink = if (CommonUtil.textIsEmpty(apiResponse.answer))
                                    "" else apiResponse.answer

                            // The raw reply field, not the stored value, decides whether the share
                            // goes on, so an empty field stops here.
                            val link = when (type) {
                                is VideoContentUnit -> apiResponse.contentUnit
                                is Category -> apiResponse.category
                                is User -> apiResponse.user
                                is VideoContentUnitActivity -> apiResponse.series
                                is Series -> apiResponse.series
                                is CommunityPost -> apiResponse.post
                                is Answer -> apiResponse.answer
                                else -> null
                            }
                            // Re-enters createShareManager, which now finds the stored link and
                            // builds the ShareManager.
                            if (!isFinishing && !CommonUtil.textIsEmpty(link))
                                createShareManager(
                                    type,
                                    packageName,
                                    pendingShareScreen,
                                    pendingShareSourceScreen,
                                    pendingShareSourceSection
                                )
                        }
                    }
                }))
    }

    /**
     * Opens the store listing through the market scheme; if no app handles it, the same listing
     * opens as a web page. NO_HISTORY drops the store activity from the back stack once the user
     * leaves it.
     */
    fun launchRateAppIntent() {
        val uri: Uri = ("market://details?id=" + packageName).toUri()
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
        }
    }

    /**
     * Loads the cached config and user before subclasses use them, and passes the user id to
     * attribution when a user is stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userConfig = SharedPreferenceManager.getConfig()
        selfUser = SharedPreferenceManager.getUser()
        // The id is passed as text.
        selfUser?.id?.let {
            ElsatorApplication.getInstance().attributionLib.setUserId(it.toString())
        }
        //let check if User is admin or Not.
        isAdmin = selfUser?.isAdmin ?: false
        // Any exception from the application read is swallowed and the flag stays false.
        try {
            userNewCreationFlow = ElsatorApplication.getInstance().userNewCreationFlow
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the chat SDK manager's result for initialising with this activity; showNuggetSDKChat
     * opens chat only when it is true.
     */
    fun initializeNuggetSDK(): Boolean = NuggetSdkManager.initialize(this)

    /**
     * Opens the support chat once the chat SDK is initialised; nothing opens when that fails. The
     * chat screen closes at once without a conversation or payload, so it gets the support flow's
     * payload as ChatSDKDeeplinkRouter builds it for a link without parameters.
     */
    fun showNuggetSDKChat() {
        if (initializeNuggetSDK()) {
            val payload = hashMapOf("flowType" to "support", "omniTicketingFlow" to "false")
            startActivity(with(ChatSdkInit) { createIntent(payloadApiVars = payload) })
        }
    }

    /**
     * Entry point for a purchase. It does nothing while finishing, while mBillingProgressBar is
     * null, or while that view already shows progress. With userPreferredBilling set, the first
     * call ever shows an info sheet whose Continue starts createOrder, and later calls start
     * createOrder directly; otherwise the payment screen opens.
     */
    fun openPlayBillingOrPaymentScreen(
        premiumItemPlan: PremiumItemPlan? = null,
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        category: Category? = null,
        isRenew: Boolean = false,
        subscriptionBreakdown: SubscriptionBreakdown? = null,
        cancelPopup: PremiumCta? = null
    ) {
        if (!isFinishing && mBillingProgressBar?.isProgressShown == false) {
            // Clears leftovers of an earlier purchase, so registerPurchases and the token observer
            // cannot pick them up.
            CommonUtil.createOrderResponse = null
            CommonUtil.externalTransactionToken = null
            if (userConfig?.userPreferredBilling == true) {
                if (!SharedPreferenceManager.isPlayBillingDialogShown()) {
                    val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
                    val binding = BsDialogGooglePlayBillingInfoBinding.inflate(layoutInflater)
                    // Marked before the sheet shows, so it is offered only once even if dismissed
                    // without Continue; such a dismissal starts no order.
                    SharedPreferenceManager.setPlayBillingDialogShown()

                    try {
                        val remoteConfigJsonSting =
                            FirebaseRemoteConfigManager.getString("play_billing_dialog_data")
                        // Sheet texts come from a remote JSON string; an empty string sets every
                        // text to null. A parse error, or fewer than three bullet points, throws
                        // into the empty catch, keeping the texts set before the failure and the
                        // layout's own text for the rest.
                        val xx = if (CommonUtil.textIsEmpty(remoteConfigJsonSting)) null
                        else {
                            val adapter =
                                APIService.moshi.adapter(PlayBillingDialogModel::class.java)
                            adapter.fromJson(remoteConfigJsonSting)
                        }

                        binding.tvTitle.text = xx?.playBillingInfoDialog?.title
                        binding.subtextTv.text = xx?.playBillingInfoDialog?.description
                        binding.tvPoint1.text =
                            xx?.playBillingInfoDialog?.bulletPoints?.get(0)
                        binding.tvPoint2.text =
                            xx?.playBillingInfoDialog?.bulletPoints?.get(1)
                        binding.tvPoint3.text =
                            xx?.playBillingInfoDialog?.bulletPoints?.get(2)
                        binding.tvDisclaimer.text = xx?.playBillingInfoDialog?.disclaimer
                        binding.btnLearnMore.text = xx?.playBillingInfoDialog?.secondaryCta
                        binding.btnCta.text = xx?.playBillingInfoDialog?.primaryCta
                    } catch (_: Exception) {
                    }
                    // Both buttons route to private handlers that get the purchase context
                    // captured here, since nothing is in CommonUtil yet.
                    binding.btnCta.setOnClickListener { view: View ->
                        onPlayBillingInfoContinueClicked(
                            screen, sourceScreen, sourceSection,
                            series, premiumItemPlan, category, bottomSheetDialog, this, view
                        )
                    }
                    binding.btnLearnMore.setOnClickListener { view: View ->
                        onPlayBillingInfoLearnMoreClicked(
                            screen, sourceScreen, sourceSection,
                            series, premiumItemPlan, category, this, view
                        )
                    }
                    // Logged before the sheet is shown.
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "play_billing_popup_info_viewed")
                        .addProperty("screen", screen)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("plan_id", premiumItemPlan?.id)
                        .addProperty("category_id", category?.id)
                        .send()
                    bottomSheetDialog.setContentView(binding.root)
                    bottomSheetDialog.show()
                    bottomSheetDialog.window
                        ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    // The empty dismiss listener means closing the sheet starts nothing.
                    bottomSheetDialog.setOnDismissListener { }
                } else {
                    // Copies the arguments into CommonUtil because createOrder and every later
                    // billing step read them from there.
                    CommonUtil.premiumItemPlan = premiumItemPlan
                    CommonUtil.paymentSeries = series
                    CommonUtil.screen = screen
                    CommonUtil.sourceScreen = sourceScreen
                    CommonUtil.sourceSection = sourceSection
                    CommonUtil.category = category
                    createOrder()
                }
            } else {
                // Without preferred billing the arguments travel as intent extras, not through
                // CommonUtil.
                startPaymentScreen(
                    premiumItemPlan,
                    series,
                    screen,
                    sourceScreen,
                    sourceSection,
                    category,
                    isRenew,
                    subscriptionBreakdown,
                    cancelPopup
                )
            }
        }
    }

    /**
     * Ends a verified purchase: hides the progress, shows a toast, restarts MainActivity on a
     * cleared stack and publishes RESTART_APP. A screen name containing renewal, such as
     * plan_renewal, tags the event renewal, any other show_bottom_rating_bar. The payload is the
     * payment series if set, else the category, else none.
     */
    fun restartAppAfterPayment() {
        if (!isFinishing) {
            mBillingProgressBar?.visibility = View.GONE
            val message = getString(R.string.payment_successful)
            showToast(message, Toast.LENGTH_SHORT)
            val screen = CommonUtil.screen
            if (screen != null && screen.contains("renewal")) {
                MainActivity.clearStackStartActivity(this)
                if (CommonUtil.paymentSeries != null) {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.RESTART_APP,
                            "renewal",
                            CommonUtil.paymentSeries!!
                        )
                    )
                } else if (CommonUtil.category != null) {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.RESTART_APP,
                            "renewal",
                            CommonUtil.category!!
                        )
                    )
                } else {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.RESTART_APP,
                            "renewal"
                        )
                    )
                }
            } else {
                MainActivity.clearStackStartActivity(this)
                if (CommonUtil.paymentSeries != null) {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.RESTART_APP,
                            "show_bottom_rating_bar",
                            CommonUtil.paymentSeries!!
                        )
                    )
                } else if (CommonUtil.category != null) {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.RESTART_APP,
                            "show_bottom_rating_bar",
                            CommonUtil.category!!
                        )
                    )
                } else {
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.RESTART_APP,
                            "show_bottom_rating_bar"
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the auth token, a fixed app version string and the premium flag as chat user
     * properties. With no stored token that key is left out, and a null user sends the text null
     * for cf_is_premium.
     */
    fun setTokenForFreshChat() {
        val accessToken = SharedPreferenceManager.getAuthTokens()?.accessToken
        val userProperties: MutableMap<String, String> = HashMap()
        if (accessToken != null) {
            userProperties["cf_authorization_token"] = accessToken
        }
        userProperties["cf_app_version"] = "1.12.16"
        userProperties["cf_is_premium"] = selfUser?.isPremium.toString()
        Freshchat.getInstance(this).setUserProperties(userProperties)
    }

    /**
     * Registers the view that openPlayBillingOrPaymentScreen checks and that the billing steps
     * show and hide; without it no purchase starts.
     */
    fun setBillingPreloader(states: UIComponentEmptyStates) {
        mBillingProgressBar = states
    }

    /**
     * Shows the stored categories and reports the choice through listener, with tag selected, or
     * null with tag dismiss on Cancel. A null tempCategory argument keeps the preselection from an
     * earlier call. Closing the sheet any other way, such as with back, calls no listener.
     */
    fun showCategoryDialog(
        tempCategory: Category? = null,
        listener: ((category: Category?, tag: String) -> Unit)
    ) {
        if (!isFinishing) {
            tempCategory?.let {
                this@BaseActivity.tempCategory = tempCategory
            }

            // Categories come from local storage, not from the network.
            val list = SharedPreferenceManager.getCategories()
            categoryBottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
            val binding = BsDialogItemsBinding.inflate(layoutInflater)

            binding.title?.text = getString(R.string.select_series_category)
            binding.done?.text = getString(R.string.done)

            val categoryAdapter = VideoCategoryAdapter(
                this,
                list,
                this@BaseActivity.tempCategory,
                // Any item click selects it and enables Done. Which item is kept comes from
                // categoryAdapter.getSelectedItem() when Done is pressed.
                { item, position ->
                    (binding.reportRcv.adapter as VideoCategoryAdapter).selectDeselect(item, position)
                    binding.done.alpha = 1F
                    binding.done.isClickable = true
                })

            binding.done.setOnClickListener { view ->
                onCategoryDoneClicked(
                    this, categoryAdapter, listener, binding, view
                )
            }
            binding.cancel.mRootLyt?.setOnClickListener { view ->
                onCategoryCancelClicked(
                    this, listener, view
                )
            }

            // FlexboxLayoutManager wraps items onto new lines, and setHasFixedSize(false) lets the
            // list size change with the number of rows.
            binding.reportRcv.layoutManager = FlexboxLayoutManager(binding.reportRcv.context)
            binding.reportRcv.setHasFixedSize(false)
            binding.reportRcv.adapter = categoryAdapter
            categoryBottomSheet?.setContentView(binding.root)
            categoryBottomSheet?.show()
            categoryBottomSheet?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            categoryBottomSheet?.setOnDismissListener { }
        }
    }

    /**
     * Acts only on API 33 and above, where posting notifications needs a runtime permission. A
     * denial shows the explanation sheet only when isNotificationPopShownDateSame is false and the
     * stored pop-up count is below 2, so a count of 2 shows nothing.
     */
    fun showNotificationPermissionRequiredDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val dexterUtil = DexterUtil.with(this, Manifest.permission.POST_NOTIFICATIONS)
            dexterUtil.setListener(object : DexterUtil.DexterUtilListener {
                override fun permissionDenied(token: PermissionToken?) {
                    if (!isFinishing) {
                        EventsManager.setEventName("notification").addProperty("status", "denied").send()
                        val showNotificationPopUpCount =
                            SharedPreferenceManager.getShowNotificationPopUpCount()
                        if (!SharedPreferenceManager.isNotificationPopShownDateSame()
                            && showNotificationPopUpCount < 2
                        ) {
                            val dialog = NotificationPermissionBottomSheetDialog.newInstance()
                            dialog.show(supportFragmentManager, NotificationPermissionBottomSheetDialog.TAG)
                        }
                    }
                }

                // A grant only logs; no dialog follows.
                override fun permissionGranted() {
                    EventsManager.setEventName("notification").addProperty("status", "granted").send()
                }
            }).check()
        }
    }

    /**
     * Alert whose OK opens this app's settings page, where the permission can be granted; cancel
     * only dismisses.
     */
    fun showPermissionRequiredDialog(title: String) {
        if (!isFinishing) {
            val inflater = layoutInflater
            CustomBottomSheetDialog(
                R.layout.bs_dialog_alert,
                title,
                "",
                true,
                inflater,
                this@BaseActivity,
                true,
                false,
                getString(android.R.string.ok),
                "",
                object : CustomBottomSheetDialog.Listener {
                    override fun onCancel(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun onDone(dialog: CustomBottomSheetDialog) {
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI opens this app's
                        // own details page.
                        val i = Intent()
                        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        i.data = Uri.fromParts("package", packageName, null)
                        startActivity(i)
                        dialog.dismiss()
                    }
                }
            ).show()

        }
    }

    /**
     * Gallery at position 0 opens with no permission check; camera at position 1 first asks for
     * CAMERA and does nothing if it is denied. The listener runs after the picker or camera intent
     * has started, with the item's text form and its position.
     */
    fun showPictureChooser(listener: ((step: String, source: Int) -> Unit)) {
        val items = arrayListOf(
            FloatingBottomDialogItem(
                text = getString(R.string.gallery)
            ), FloatingBottomDialogItem(
                text = getString(R.string.camera)
            )
        )
        val inflater = layoutInflater
        floatingBottomSheetDialog =
            FloatingBottomSheetDialog(
                R.layout.bs_dialog_media,
                items,
                inflater,
                this, { item, position ->
                    when (position) {
                        0 -> {
                            choosePhotoFromGallery()
                            listener.invoke(item.toString(), position)
                        }

                        1 -> {
                            // The listener is called only on a grant, after takePhotoFromCamera
                            // has run.
                            DexterUtil.with(this, Manifest.permission.CAMERA)
                                .setListener(object : DexterUtil.DexterUtilListener {
                                    override fun permissionGranted() {
                                        takePhotoFromCamera()
                                        listener.invoke(item.toString(), position)
                                    }

                                    override fun permissionDenied(token: PermissionToken?) {
                                    }
                                })
                                .check()
                        }
                    }

                }
            )
        floatingBottomSheetDialog?.show()
    }

    /**
     * Shows a result sheet whose button label depends on the icon, Done for ic_info_new2 and Try
     * Again for any other; in both cases the button only dismisses the sheet.
     */
    fun showPlayBillingErrorDialog(title: String, description: String, iconResourceId: Int) {
        if (!isFinishing) {
            val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            val binding = BsDialogPlayBillingErrorBinding.inflate(layoutInflater)
            binding.tvTitle.text = title
            binding.tvSubtitle.text = description
            binding.ivImage.setImageResource(iconResourceId)
            if (iconResourceId == R.drawable.ic_info_new2) {
                binding.done.text = getString(R.string.done)
            } else {
                binding.done.text = "Try Again"
            }
            binding.done.setOnClickListener { view ->
                onPlayBillingErrorDialogDismissClicked(
                    bottomSheetDialog, view
                )
            }
            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()
            bottomSheetDialog.window
                ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            bottomSheetDialog.setOnDismissListener { }
        }
    }

    /**
     * Logs the click, closes the sheet, then performs the same CommonUtil hand-off and createOrder
     * as the direct path in openPlayBillingOrPaymentScreen.
     */
    private fun onPlayBillingInfoContinueClicked(
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        series: Series?,
        premiumItemPlan: PremiumItemPlan?,
        category: Category?,
        bottomSheetDialog: BottomSheetDialog,
        activity: BaseActivity,
        view: View
    ) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_info_continue_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("category_id", category?.id)
            .send()
        bottomSheetDialog.dismiss()
        CommonUtil.premiumItemPlan = premiumItemPlan
        CommonUtil.paymentSeries = series
        CommonUtil.screen = screen
        CommonUtil.sourceScreen = sourceScreen
        CommonUtil.sourceSection = sourceSection
        CommonUtil.category = category
        activity.createOrder()
    }

    /**
     * Logs the click and opens a help article in a browser; the info sheet stays open, so Continue
     * is still available on return.
     */
    private fun onPlayBillingInfoLearnMoreClicked(
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        series: Series?,
        premiumItemPlan: PremiumItemPlan?,
        category: Category?,
        activity: BaseActivity,
        view: View
    ) {
        EventsManager.setEventName("payment_funnel")
            .addProperty("status", "play_billing_popup_info_learn_more_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("plan_id", premiumItemPlan?.id)
            .addProperty("category_id", category?.id)
            .send()

        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://support.google.com/googleplay/answer/11174377?hl=en".toUri()
            )
        )
    }

    /**
     * Cancel changes neither category nor tempCategory; listener gets null with tag dismiss after
     * the sheet closes.
     */
    @SuppressLint("SetTextI18n")
    private fun onCategoryCancelClicked(
        activity: BaseActivity,
        listener: (category: Category?, tag: String) -> Unit,
        view: View
    ) {
        showCategoryDialogCancelHelper(activity, listener)
    }

    /**
     * Done with nothing selected keeps the sheet open and turns the subtitle into a prompt. A
     * selection is stored in category, clears tempCategory so the next dialog opens without a
     * preselection, closes the sheet and goes to listener.
     */
    private fun onCategoryDoneClicked(
        activity: BaseActivity,
        categoryAdapter: VideoCategoryAdapter,
        listener: (category: Category?, tag: String) -> Unit,
        binding: BsDialogItemsBinding,
        view: View
    ) {
        if (!activity.isFinishing) {
            val selectedCategory: Category? = categoryAdapter.getSelectedItem()
            if (selectedCategory != null) {
                activity.category = selectedCategory
                activity.tempCategory = null
                categoryBottomSheet?.dismiss()
                listener.invoke(selectedCategory, "selected")
            } else {
                binding.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.colorPrimary))
                binding.subtextTv.text = getString(R.string.please_select_from_below_options)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCategoryDialogCancelHelper(
        activity: BaseActivity,
        listener: (category: Category?, tag: String) -> Unit
    ) {
        activity.categoryBottomSheet?.dismiss()
        listener.invoke(null, "dismiss")
    }

    private fun onPlayBillingErrorDialogDismissClicked(
        dialog: BottomSheetDialog?,
        view: View
    ) {
        dialog?.dismiss()
    }

    fun showProgressAlertDialog() {
    }

    /**
     * Each purchase in the list is handled on its own. A list of two purchased entries sends two
     * verifyPayment requests, both carrying the elsatorOrderId from the same
     * CommonUtil.createOrderResponse.
     */
    private fun registerPurchases(purchases: List<Purchase>) {
        // Purchases without an order id are skipped entirely: no event and no verification.
        for (purchase in purchases) {
            val orderId: String? = purchase.orderId.run {
                if (TextUtils.isEmpty(this)) null else this
            }
            orderId?.let {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        Log.d("BillingLifecycle", "Play Billing product purchased")
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "play_billing_popup_purchased")
                            .addProperty("screen", CommonUtil.screen)
                            .addProperty("payment_mode", "")
                            .addProperty("payment_method", "")
                            .addProperty(
                                "payment_gateway",
                                PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                            )
                            .addProperty("source_screen", CommonUtil.sourceScreen)
                            .addProperty("source_section", CommonUtil.sourceSection)
                            .addProperty("series_id", CommonUtil.paymentSeries?.id)
                            .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                            .addProperty(
                                "is_curated_series",
                                CommonUtil.paymentSeries?.isCuratedSeries
                            )
                            .send()

                        // PURCHASED sends true and the purchase token. The order id comes from the
                        // createOrder response saved before the flow began, and is null if no
                        // order succeeded in this purchase.
                        mBillingProgressBar?.showProgress()
                        verifyPayment(
                            VerifyPaymentRequestBody(
                                CommonUtil.createOrderResponse?.elsatorOrderId,
                                null,
                                PaymentGatewayEnum.GOOGLE_PLAY.serverValue,
                                true,
                                null,
                                null,
                                null,
                                null,
                                null,
                                purchase.purchaseToken
                            )
                        )
                    }

                    // PENDING also goes to the server, with false and the purchase token.
                    Purchase.PurchaseState.PENDING -> {
                        Log.d("BillingLifecycle", "Play Billing payment is pending")
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "play_billing_popup_purchase_pending")
                            .addProperty("screen", CommonUtil.screen)
                            .addProperty("payment_mode", "")
                            .addProperty("payment_method", "")
                            .addProperty(
                                "payment_gateway",
                                PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                            )
                            .addProperty("source_screen", CommonUtil.sourceScreen)
                            .addProperty("source_section", CommonUtil.sourceSection)
                            .addProperty("series_id", CommonUtil.paymentSeries?.id)
                            .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                            .addProperty(
                                "is_curated_series",
                                CommonUtil.paymentSeries?.isCuratedSeries
                            )
                            .send()

                        mBillingProgressBar?.showProgress()
                        verifyPayment(
                            VerifyPaymentRequestBody(
                                CommonUtil.createOrderResponse?.elsatorOrderId,
                                null,
                                PaymentGatewayEnum.GOOGLE_PLAY.serverValue,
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

                    else -> {
                        Log.d("BillingLifecycle", "Play billing purchase failed")
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "play_billing_popup_purchase_failed")
                            .addProperty("screen", CommonUtil.screen)
                            .addProperty("payment_mode", "")
                            .addProperty("payment_method", "")
                            .addProperty(
                                "payment_gateway",
                                PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                            )
                            .addProperty("source_screen", CommonUtil.sourceScreen)
                            .addProperty("source_section", CommonUtil.sourceSection)
                            .addProperty("series_id", CommonUtil.paymentSeries?.id)
                            .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                            .addProperty(
                                "is_curated_series",
                                CommonUtil.paymentSeries?.isCuratedSeries
                            )
                            .send()

                        mBillingProgressBar?.showProgress()
                        // Any other state is still reported to the server, but with false and
                        // without the purchase token, unlike the two branches above.
                        verifyPayment(
                            VerifyPaymentRequestBody(
                                CommonUtil.createOrderResponse?.elsatorOrderId,
                                null,
                                PaymentGatewayEnum.GOOGLE_PLAY.serverValue,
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
    }

    /**
     * Opens PaymentActivityV3 with the extras its start() writes (no show, no expert info). It is
     * named by class, so this base of every screen builds without the payment screen's code.
     */
    private fun startPaymentScreen(
        plan: PremiumItemPlan?,
        series: Series?,
        screen: String?,
        sourceScreen: String?,
        sourceSection: String?,
        category: Category?,
        couponCodeRemovedByUser: Boolean,
        subscriptionBreakdown: SubscriptionBreakdown? = null,
        cancelPopup: PremiumCta? = null
    ) {
        // Extras are added only for non-null values, so the payment screen finds a missing key
        // rather than a null value.
        val intent = Intent().setClassName(this, "com.elsator.android.views.payments.PaymentActivityV3")
            .putExtra("coupon_code_removed_by_user", couponCodeRemovedByUser)
        if (plan != null) intent.putExtra("premium_item", plan)
        if (series != null) intent.putExtra("series", series)
        if (screen != null) intent.putExtra("screen", screen)
        if (sourceScreen != null) intent.putExtra("source_screen", sourceScreen)
        if (sourceSection != null) intent.putExtra("source_section", sourceSection)
        if (category != null) intent.putExtra("category", category)
        if (subscriptionBreakdown != null) intent.putExtra("subscription_breakdown", subscriptionBreakdown)
        if (cancelPopup != null) intent.putExtra("cancel_popup", cancelPopup)
        startActivity(intent)
    }

    /**
     * Silently dropped while the activity is finishing.
     */
    fun showToast(message: String, length: Int) {
        if (!isFinishing) {
            Toast.makeText(this, message, length).show()
        }
    }

    /**
     * Looks up the product for CommonUtil.playBillingProductId and the offer whose id equals
     * CommonUtil.playBillingOfferId, then posts the parameters to buyEvent. A missing product
     * hides the progress and stops; no matching offer throws IllegalArgumentException. Account and
     * profile ids are the user id as text, and a null user gives the text null.
     */
    @Suppress("UNCHECKED_CAST")
    fun startPlayBilling() {
        Log.d("BillingLifecycle", "------1")
        Log.d("BillingLifecycle", "server offer id ${CommonUtil.playBillingOfferId}")
        // A null product id looks up the empty-string key.
        var productDetails =
            billingClientLifecycle?.getProductsWithProductDetails()?.value?.get(CommonUtil.playBillingProductId ?: "")
        if (null != productDetails) {
            var offerToken = ""
            val offerDetailsList = productDetails.subscriptionOfferDetails
            if (null != offerDetailsList && offerDetailsList.isNotEmpty()) {
                for (offerDetails in offerDetailsList) {
                    if (offerDetails.offerId != null && offerDetails.offerId == CommonUtil.playBillingOfferId) {
                        Log.d("BillingLifecycle", "offer id ${CommonUtil.playBillingOfferId}")
                        offerToken = offerDetails.offerToken
                        break
                    }
                }
            }
            Log.d("BillingLifecycle", offerDetailsList.toString())
            Log.d("BillingLifecycle", "Offer Token $offerToken")

            productDetails?.let {
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .setOfferToken(offerToken)
                        .build()
                )
                val premiumPurchase = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(selfUser?.id.toString())
                    .setObfuscatedProfileId(selfUser?.id.toString())
                    .setIsOfferPersonalized(offerToken.isNotEmpty())
                    .build()

                // postValue hands the parameters to the main thread, where the buyEvent observer
                // launches the flow; nothing launches if buyEvent is null.
                buyEvent?.postValue(premiumPurchase)
            }
        } else {
            Log.d("BillingLifecycle", "------2")
            mBillingProgressBar?.hideViewItself()
        }
    }

    /**
     * Sends the purchase to the server and acts on the returned order: a verified order marks the
     * user premium, reports analytics and restarts via getConfig, while an unverified or failed
     * one shows a result dialog.
     */
    @SuppressLint("CheckResult")
    fun verifyPayment(body: VerifyPaymentRequestBody) {
        rxDisposable.add(
            ElsatorApplication.getInstance().apiService.verifyPayment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<Order>>() {
                    override fun onSuccess(orderResponse: Response<Order>) {
                        if (!isFinishing) {
                            if (orderResponse.isSuccessful) {
                                val order: Order? = orderResponse.body()
                                // Any successful reply drops the cached home tabs data before the
                                // order is checked, verified or not.
                                SharedPreferenceManager.setHomeTabsApiData(null)
                                if (order != null && order.isVerified == true) {
                                    // The premium flag is saved before the config call, so screens
                                    // created afterwards read the stored user as premium.
                                    selfUser?.isPremium = true
                                    selfUser?.let {
                                        SharedPreferenceManager.setUser(it)
                                    }
                                    // Amount for analytics: purchasePrice when purchasePriceData
                                    // exists, else discountedPrice, with 0 for missing values. A
                                    // plan with purchase price 149 and discountedPrice 99 reports
                                    // 149; purchasePriceData with a null price reports 0 and does
                                    // not fall back.
                                    val amount: Int = if (CommonUtil.premiumItemPlan?.purchasePriceData != null) {
                                        CommonUtil.premiumItemPlan?.purchasePriceData?.purchasePrice ?: 0
                                    } else {
                                        CommonUtil.premiumItemPlan?.discountedPrice
                                            ?: 0
                                    }
                                    EventsManager.setEventName("payment_funnel")
                                        .addProperty(
                                            "status",
                                            "play_billing_popup_payment_verified_success"
                                        )
                                        .addProperty("screen", CommonUtil.screen)
                                        .addProperty("payment_mode", "")
                                        .addProperty("payment_method", "")
                                        .addProperty(
                                            "payment_gateway",
                                            PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                        )
                                        .addProperty("source_screen", CommonUtil.sourceScreen)
                                        .addProperty("source_section", CommonUtil.sourceSection)
                                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                        .addProperty(
                                            "is_curated_series",
                                            CommonUtil.paymentSeries?.isCuratedSeries
                                        )
                                        .send()

                                    EventsManager.fbPaymentEvent(
                                        "payment_verified_success",
                                        CommonUtil.sourceScreen ?: "",
                                        CommonUtil.paymentSeries,
                                        CommonUtil.premiumItemPlan
                                    )

                                    EventsManager.fbPurchaseEvent(
                                        amount,
                                        CommonUtil.paymentSeries?.slug ?: "",
                                        CommonUtil.sourceScreen ?: ""
                                    )
                                    getAttributionLib().eventSubscribe(
                                        CommonUtil.premiumItemPlan?.id, amount
                                    )
                                    SharedPreferenceManager.setSilentNotification(null)
                                    // Ends in restartAppAfterPayment whichever way the config
                                    // request goes.
                                    getConfig()
                                } else {
                                    // An unverified order sends both the failed and the pending
                                    // event, whatever isPending holds; only the dialog below
                                    // differs.
                                    EventsManager.setEventName("payment_funnel")
                                        .addProperty("payment_mode", "")
                                        .addProperty("payment_method", "")
                                        .addProperty(
                                            "payment_gateway",
                                            PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                        )
                                        .addProperty(
                                            "status",
                                            "play_billing_popup_razorpay_verified_failed"
                                        )
                                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                        .addProperty("source_screen", CommonUtil.sourceScreen)
                                        .addProperty("source_section", CommonUtil.sourceSection)
                                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                        .addProperty(
                                            "is_curated_series",
                                            CommonUtil.paymentSeries?.isCuratedSeries
                                        )
                                        .send()

                                    EventsManager.setEventName("payment_funnel")
                                        .addProperty(
                                            "status",
                                            "play_billing_popup_razorpay_verified_pending"
                                        )
                                        .addProperty("screen", CommonUtil.screen)
                                        .addProperty("payment_mode", "")
                                        .addProperty("payment_method", "")
                                        .addProperty(
                                            "payment_gateway",
                                            PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                        )
                                        .addProperty("source_screen", CommonUtil.sourceScreen)
                                        .addProperty("source_section", CommonUtil.sourceSection)
                                        .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                        .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                        .addProperty(
                                            "is_curated_series",
                                            CommonUtil.paymentSeries?.isCuratedSeries
                                        )
                                        .send()

                                    // isPending true shows the pending dialog with the info icon,
                                    // whose button reads Done; false or null shows the failed
                                    // dialog.
                                    if (order?.isPending == true) {
                                        showPlayBillingErrorDialog(
                                            getString(R.string.payment_pending),
                                            "Payment bank ki taraf se pending hai. 5 min wait karein, agar fir bhi Learnova Pro nahi mila toh deducted amount refund ho jayega",
                                            R.drawable.ic_info_new2
                                        )
                                    } else {
                                        showPlayBillingErrorDialog(
                                            getString(R.string.transaction_failed),
                                            getString(R.string.payment_fail_message1),
                                            R.drawable.ic_cross_new1
                                        )
                                    }
                                }
                            } else {
                                // A non-2xx reply shows the failed dialog without sending an
                                // event.
                                showPlayBillingErrorDialog(
                                    getString(R.string.transaction_failed),
                                    getString(R.string.payment_fail_message1),
                                    R.drawable.ic_cross_new1
                                )
                            }
                        }
                    }

                    // Transport or server error: the event carries the status code and message,
                    // then the failed dialog is shown.
                    override fun onFailure(code: Int, message: String) {
                        if (!isFinishing) {
                            EventsManager.setEventName("payment_funnel")
                                .addProperty("status", "play_billing_popup_razorpay_verified_failed")
                                .addProperty("screen", CommonUtil.screen)
                                .addProperty("payment_mode", "")
                                .addProperty("payment_method", "")
                                .addProperty(
                                    "payment_gateway",
                                    PaymentGatewayEnum.GOOGLE_PLAY.serverValue
                                )
                                .addProperty("source_screen", CommonUtil.sourceScreen)
                                .addProperty("source_section", CommonUtil.sourceSection)
                                .addProperty("series_id", CommonUtil.paymentSeries?.id)
                                .addProperty("error_message", message)
                                .addProperty("status_code", code)
                                .addProperty("plan_id", CommonUtil.premiumItemPlan?.id)
                                .addProperty(
                                    "is_curated_series",
                                    CommonUtil.paymentSeries?.isCuratedSeries
                                )
                                .send()

                            showPlayBillingErrorDialog(
                                getString(R.string.transaction_failed),
                                getString(R.string.payment_fail_message1),
                                R.drawable.ic_cross_new1
                            )
                        }
                    }
                })
        )
    }

}
