/*
 * Runs the payment flow's server calls for one PaymentListener. Each public method builds a query
 * map or body, sends it through mApiService on the IO scheduler, observes on the main thread, and
 * hands the result to an observer class that picks the listener callback. Every subscription is
 * added to the inherited mAppDisposable, so destroy() ends them together. initiatePayment needs
 * the CreateOrderResponse that createOrder delivers through onOrderCreated, and only
 * initiatePayment checks connectivity before sending.
 */
package app.container

import app.analytics2.AppUtils2
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.VerifyPaymentRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils

open class PaymentController(open val listener: PaymentListener) : BaseViewModel() {

    /**
     * Starts the payment for an order from createOrder. When offline, nothing is sent and
     * onPaymentError2 gets CONNECTION_OFF; otherwise the result reaches onPaymentInitiated or
     * onPaymentError2 through InitiatePaymentObserver.
     */
    fun initiatePayment(
        createOrderResponse: CreateOrderResponse,
        paymentGateway: String,
        paymentMethod: String,
        paymentApp: String,
        mVpa: String?,
    ) {
        if (NetworkUtils.isConnected(mContext)) {
            // Despite the name, this map is sent as queryParams. It carries the same fixed
            // version_code literal that createOrder sends, plus lang set to mLanguage.
            val headers = hashMapOf("version_code" to "260011329")
            headers["lang"] = mLanguage

            // Only the one simulator name, compared case-insensitively, is renamed to its short
            // form. Any other app name passes through unchanged and is lowercased in the request
            // body; for example, "My UPI" becomes "my upi".
            val modelName = paymentApp.lowercase()
            val model = when (modelName) {
                "phonepe simulator" -> "phonepe"
                else -> paymentApp
            }

            // The order's packageName picks the payment app whose installed version code is sent
            // with the request.
            val mPackages = createOrderResponse.packageName ?: ""
            // Version code of the installed payment app, or null when it is not installed
            val packageVersionCode: Long? = try {
                val packageInfo = mContext.packageManager.getPackageInfo(mPackages, PackageManager.GET_ACTIVITIES)
                // From API 28 the full Long version code is read; older releases only have the int
                // versionCode, which is widened here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(
                    "getPhonePeVersionCode",
                    String.format(
                        "failed to get package info for package name = {%s}, exception message = {%s}",
                        mPackages,
                        e.message
                    )
                )
                null
            }

            // The arguments are positional, so their order must follow
            // InitiatePaymentRequestBody's constructor. packageVersionCode may be null, and the
            // app name is sent lowercased.
            mAppDisposable.add(
                mApiService.initiatePayment(
                    body = InitiatePaymentRequestBody(
                        createOrderResponse.elsatorOrderId,
                        paymentGateway,
                        createOrderResponse.dealPrice,
                        createOrderResponse.packageName,
                        packageVersionCode,
                        createOrderResponse.isAutopay,
                        paymentMethod,
                        AppUtils2.userToken,
                        createOrderResponse.disableAutopay,
                        model.lowercase(),
                        mVpa
                    ),
                    queryParams = headers
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(InitiatePaymentObserver(this))
            )
        } else {
            listener.onPaymentError2(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads the Android config. landing_on_category_page is sent as "true" or "false" and left out
     * when null; ConfigObserver stores the result in AppPrefs and calls onConfigLoaded or
     * onConfigError.
     */
    fun getConfig(landingOnCategoryPage: Boolean?) {
        val queryMap = hashMapOf("lang" to mLanguage)
        landingOnCategoryPage?.let { queryMap["landing_on_category_page"] = it.toString() }
        mAppDisposable.add(
            mApiService.getAndroidConfig(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConfigObserver(this))
        )
    }

    /**
     * The query the plan endpoints share: a pre-applied coupon takes the config's default code,
     * else the given code; absent values are left out.
     */
    private fun planQuery(
        source: String?, preAppliedCoupon: Boolean, couponCode: String?, shortNumber: Int?,
        seriesSlug: String?, seriesId: Int?, placement: String?, rowType: String?, index: Int?,
    ): HashMap<String, String> = hashMapOf("lang" to mLanguage).apply {
        source?.let { put("source", it) }
        // A pre-applied coupon always takes the config default, even when couponCode is given. For
        // example, preAppliedCoupon=false with couponCode="  " adds no coupon_code, because blank
        // values are dropped.
        val coupon = if (preAppliedCoupon) config?.defaultCouponCode else couponCode
        if (!coupon.isNullOrBlank()) put("coupon_code", coupon)
        // shortNumber and seriesId go out under the keys premium_plan and show_id, not under their
        // own names.
        shortNumber?.let { put("premium_plan", it.toString()) }
        seriesSlug?.let { put("series_slug", it) }
        seriesId?.let { put("show_id", it.toString()) }
        placement?.let { put("placement", it) }
        rowType?.let { put("row_type", it) }
        index?.let { put("index", it.toString()) }
    }

    /**
     * The result reaches onPlansRefreshed or onPlansError through PremiumPlanObserver, which
     * accepts an empty plan list. applyCoupon calls the same endpoint but rejects empty lists.
     */
    fun getPremiumPlans(
        source: String?, preAppliedCoupon: Boolean, couponCode: String?, shortNumber: Int?,
        seriesSlug: String?, seriesId: Int?, placement: String?, rowType: String?, index: Int?,
    ) {
        mAppDisposable.add(
            mApiService.getPremiumPlans(
                planQuery(source, preAppliedCoupon, couponCode, shortNumber, seriesSlug, seriesId, placement, rowType, index)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PremiumPlanObserver(this))
        )
    }

    /**
     * Trial plan request. The result reaches onTrialPlanLoaded, or onOrderError when the body is
     * missing or the request fails.
     */
    fun getTrialPremiumPlan(
        source: String?, preAppliedCoupon: Boolean, couponCode: String?, shortNumber: Int?,
        seriesSlug: String?, seriesId: Int?, placement: String?, rowType: String?, index: Int?,
    ) {
        mAppDisposable.add(
            mApiService.getTrialPremiumPlan(
                planQuery(source, preAppliedCoupon, couponCode, shortNumber, seriesSlug, seriesId, placement, rowType, index)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TrialPremiumPlanObserver(this))
        )
    }

    /**
     * Uses the same query and the same listener callbacks as getTrialPremiumPlan, but against the
     * V2 endpoint and through TrialPremiumPlanRetryObserver, which handles the response the same
     * way.
     */
    fun getTrialPremiumPlanV2(
        source: String?, preAppliedCoupon: Boolean, couponCode: String?, shortNumber: Int?,
        seriesSlug: String?, seriesId: Int?, placement: String?, rowType: String?, index: Int?,
    ) {
        mAppDisposable.add(
            mApiService.getTrialPremiumPlanV2(
                planQuery(source, preAppliedCoupon, couponCode, shortNumber, seriesSlug, seriesId, placement, rowType, index)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TrialPremiumPlanRetryObserver(this))
        )
    }

    /** Re-fetches the plans with the coupon; the result reaches onPremiumPlansLoaded (no plans: onRefundError). */
    fun applyCoupon(planId: Int?, source: String, couponCode: String) {
        // Unlike planQuery, this sends the coupon as given, even when blank, and never uses the
        // config default; a null planId leaves premium_plan out.
        val queryMap = hashMapOf("lang" to mLanguage, "coupon_code" to couponCode, "source" to source)
        planId?.let { queryMap["premium_plan"] = it.toString() }
        mAppDisposable.add(
            mApiService.getPremiumPlans(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PremiumPlansObserver(this))
        )
    }

    /** A coupon goes with the order only when the plan marks it valid. */
    fun createOrder(item: PremiumItemPlan?) {
        // With a null item every body field is null. When isCouponValid is false or null, the plan
        // id and price are sent without couponCode.
        val couponCode = if (item?.isCouponValid == true) item.appliedCouponCode else null
        val body = CreateOrderRequestBody(premiumPlanId = item?.id, dealPrice = item?.discountedPrice, couponCode = couponCode)
        // Sends the same fixed version_code as initiatePayment, here as the map argument of the
        // request.
        mAppDisposable.add(
            mApiService.createOrder(body, hashMapOf("version_code" to "260011329"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CreateOrderObserver(this))
        )
    }

    /** Restarts the stopped autopay subscription; the result reaches onSubscriptionDetailLoaded/onSubscriptionError. */
    fun restartSubscription(body: SubscriptionDetail) {
        mAppDisposable.add(
            mApiService.restartAutopay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SubscriptionDetailObserver(this))
        )
    }

    /**
     * The result reaches onOrderLoaded, or onTrialError when the body is missing or the request
     * fails, through OrderObserver; no connectivity check runs first.
     */
    fun verifyPayment(body: VerifyPaymentRequestBody) {
        mAppDisposable.add(
            mApiService.verifyPayment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OrderObserver(this))
        )
    }
}
