/*
 * Wraps the payment backend calls (plan lookup, coupon check, order creation, payment initiation,
 * autopay restart and payment verification) and reports each outcome to the injected
 * PaymentListener through a matching success/failure pair. Every method first checks connectivity,
 * then runs a Retrofit call on the IO scheduler and delivers the result on the main thread.
 * Offline is reported as CONNECTION_OFF, a missing body as NO_CONTENT, and other errors arrive
 * through CallbackWrapper.onFailure. initiatePayment needs the CreateOrderResponse from
 * createOrder's success callback, so an order must be created before payment starts. The shared
 * state is isCheckoutRequested, which createOrder raises and several failure paths lower.
 */
package com.elsator.android.views.base

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

/**
 * Open so screens can extend it; mContext, mLanguage, mApiService, mAppDisposable and config are
 * used here but not declared in this class.
 */
open class BasePaymentModule(
    open val listener: PaymentListener,
) : BaseModule() {

    /**
     * Set true when createOrder starts; cleared by createOrder's onFailure and by the empty-body
     * and offline paths of restartAutopay and verifyPayment. It is public and mutable, so callers
     * can also reset it.
     */
    var isCheckoutRequested = false

    /**
     * Re-fetches the plan list with the coupon applied and lets the response decide whether it
     * worked: a non-empty plans list is success, while a null body or an empty list is reported as
     * a NO_CONTENT failure.
     */
    fun applyCouponCode(source: String, couponCode: String, premiumPlan: Int? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val queryMap = HashMap<String, String>().apply {
                // mLanguage must be set before calling; the !! throws NullPointerException if it
                // is null.
                put("lang", mLanguage!!)
                put("coupon_code", couponCode)
                // The plan number is sent as a string via the template, so 3 becomes "3"; a null
                // premiumPlan leaves the key out.
                premiumPlan?.let { put("premium_plan", "$it") }
                put("source", source)
            }
            // The request runs on the IO scheduler and results are observed on the main thread, so
            // listener callbacks can touch views; the subscription is kept in mAppDisposable.
            mAppDisposable.add(
                mApiService.getPremiumPlansV6(queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<PremiumPlansResponse>>() {
                        override fun onSuccess(t: Response<PremiumPlansResponse>) {
                            // A null body makes plans null, so isNullOrEmpty covers both a missing
                            // body and an empty list; for example, plans = [] is reported as a
                            // failure.
                            if (t.body()?.plans.isNullOrEmpty().not()) {
                                // The !! here follows from the check above: a non-empty plans list
                                // implies a non-null body.
                                listener.onCouponCodeAppliedSuccess(t.body()!!)
                            } else {
                                listener.onCouponCodeAppliedFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onCouponCodeAppliedFailure(code, message)
                        }

                    })
            )
        } else {
            // Offline is reported synchronously through the same failure callback, so callers
            // handle a single failure path.
            listener.onCouponCodeAppliedFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Builds the order request from the chosen plan and posts it. The price field is picked by
     * precedence: trialPrice beats purchasePriceData.purchasePrice, which beats discountedPrice. A
     * null plan sends a body with a null plan id, price and coupon.
     */
    fun createOrder(plan: PremiumItemPlan? = null) {
        Log.d("createOrderPlan", APIService.gson.toJson(plan))
        // Raised before the connectivity check, so every call sets it, including offline ones.
        isCheckoutRequested = true
        if (ConnectivityReceiver.isConnected(mContext)) {
            val couponCode =
                if (plan?.isCouponValid == true) plan.appliedCouponCode else null
            var requestBody =
                CreateOrderRequestBody(premiumPlanId = plan?.id, dealPrice = plan?.discountedPrice, couponCode = couponCode)
            // A trial plan replaces the body: dealPrice becomes null and trialPrice carries the
            // amount. For example, trialPrice 1 with discountedPrice 99 sends dealPrice null and
            // trialPrice 1.
            if (plan?.trialPrice != null) {
                requestBody = CreateOrderRequestBody(premiumPlanId = plan.id, dealPrice = null, couponCode = couponCode).apply {
                    trialPrice = plan.trialPrice
                }
            } else if (plan?.purchasePriceData?.purchasePrice != null) {
                requestBody =
                    CreateOrderRequestBody(
                        premiumPlanId = plan.id,
                        dealPrice = plan.purchasePriceData?.purchasePrice,
                        couponCode = couponCode
                    )
            }
            // These fields are set after the branches so they apply to whichever body was built;
            // phonepeVersionCode is null when the package is not installed.
            requestBody.phonepeVersionCode = getPhonePeVersionCode()
            requestBody.planUpdate = plan?.allowPlanUpdate
            requestBody.orderSource = "android"
            val headers = HashMap<String, String>().apply {
                put("version_code", "240011216")
            }
            mAppDisposable.add(
                mApiService.createOrder(requestBody, headers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CreateOrderResponse>>() {
                        override fun onSuccess(t: Response<CreateOrderResponse>) {
                            // A null body is reported as NO_CONTENT; on this path
                            // isCheckoutRequested keeps its value, while onFailure lowers it.
                            t.body()?.let {
                                listener.onCreateOrderSuccess(it)
                            } ?: kotlin.run {
                                listener.onCreateOrderFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            // Lowered before notifying, so the listener already sees the flag
                            // cleared.
                            isCheckoutRequested = false
                            listener.onCreateOrderFailure(code, message)
                        }

                    })
            )
        } else {
            listener.onCreateOrderFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Returns the installed version of the queried package, or null when it is not installed;
     * createOrder and initiatePayment both send this value.
     */
    fun getPhonePeVersionCode(): Long? {
        return try {
            val info: PackageInfo = mContext.packageManager.getPackageInfo("com.phonepe.app", 0x1)
            // longVersionCode exists from API level P; older releases only expose the int
            // versionCode, which is widened to Long here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                info.versionCode.toLong()
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Log.e(
                "getPhonePeVersionCode", String.format(
                    "failed to get package info for package name = {%s}, exception message = {%s}",
                    "com.phonepe.app",
                    ex.message
                )
            )
            null
        }
    }

    /**
     * Fetches the plan list with optional filters, leaving out the query key for each null
     * argument. Unlike applyCouponCode, any non-null body counts as success, even one with no
     * plans.
     */
    fun getPremiumPlans(
        source: String? = null,
        useDefaultCoupon: Boolean = false,
        couponCode: String? = null,
        premiumPlan: Int? = null,
        seriesSlug: String? = null,
        showId: Int? = null
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val queryMap = HashMap<String, String>().apply {
                put("lang", mLanguage!!)
                source?.let { put("source", it) }
                seriesSlug?.let { put("series_slug", it) }
                // useDefaultCoupon takes precedence, and when it is true couponCode is ignored.
                // With a null or blank default no coupon is sent, so useDefaultCoupon true, a
                // blank default and couponCode "X" sends no coupon_code.
                if (useDefaultCoupon) {
                    config?.defaultCouponCode?.let {
                        if (it.isNotBlank()) {
                            put("coupon_code", it)
                        }
                    }
                } else if (!couponCode.isNullOrBlank()) {
                    put("coupon_code", couponCode)
                }
                premiumPlan?.let {
                    put("premium_plan", it.toString())
                }
                showId?.let {
                    put("show_id", it.toString())
                }
            }
            mAppDisposable.add(
                mApiService.getPremiumPlansV6(queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<PremiumPlansResponse>>() {
                        override fun onSuccess(t: Response<PremiumPlansResponse>) {
                            if (t.body() != null) {
                                listener.onPremiumPlanAPISuccess(t.body()!!)
                            } else {
                                listener.onPremiumPlanAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPremiumPlanAPIFailure(code, message)
                        }

                    })
            )
        } else {
            listener.onPremiumPlanAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Starts payment for an order returned by createOrder, copying the order id, deal price,
     * package name and autopay flags from that response. Arguments are positional, so they must
     * follow the InitiatePaymentRequestBody constructor order.
     */
    fun initiatePayment(
        createOrderResponse: CreateOrderResponse,
        paymentGateway: String = "",
        paymentMethod: String = ""
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val headers = HashMap<String, String>().apply {
                put("version_code", "240011216")
            }
            // The package version and CommonUtil's external transaction token are read fresh at
            // this point rather than taken from the order.
            mAppDisposable.add(
                mApiService.initiatePayment(
                    InitiatePaymentRequestBody(
                        createOrderResponse.elsatorOrderId,
                        paymentGateway,
                        createOrderResponse.dealPrice,
                        createOrderResponse.packageName,
                        getPhonePeVersionCode(),
                        createOrderResponse.isAutopay,
                        paymentMethod,
                        CommonUtil.getExternalTransactionToken(),
                        createOrderResponse.disableAutopay
                    ), headers
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<InitiatePaymentResponse>>() {
                        override fun onSuccess(t: Response<InitiatePaymentResponse>) {
                            if (t.body() != null) {
                                listener.onInitiatePaymentSuccess(t.body()!!)
                            } else {
                                listener.onInitiatePaymentFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onInitiatePaymentFailure(code, message)
                        }

                    })
            )
        } else {
            listener.onInitiatePaymentFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Posts the subscription detail to restart autopay. The flag is lowered on the empty-body and
     * offline paths, while onFailure passes the error on without touching it.
     */
    fun restartAutopay(body: SubscriptionDetail) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.restartAutopay(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SubscriptionDetailApiResponse>>() {
                        override fun onSuccess(t: Response<SubscriptionDetailApiResponse>) {
                            if (t.body() != null) {
                                listener.onRestartAutopayApiSuccess(t.body()!!)
                            } else {
                                isCheckoutRequested = false
                                listener.onRestartAutopayApiFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onRestartAutopayApiFailure(code, message)
                        }

                    })
            )
        } else {
            isCheckoutRequested = false
            listener.onRestartAutopayApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends payment verification, and on success hands the returned Order to the listener. Flag
     * handling matches restartAutopay: cleared on an empty body or offline, left as is in
     * onFailure.
     */
    fun verifyPayment(body: VerifyPaymentRequestBody) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.verifyPayment(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<Order>>() {
                        override fun onSuccess(t: Response<Order>) {
                            if (t.body() != null) {
                                listener.onVerifyPaymentSuccess(t.body()!!)
                            } else {
                                isCheckoutRequested = false
                                listener.onVerifyPaymentFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onVerifyPaymentFailure(code, message)
                        }

                    })
            )
        } else {
            isCheckoutRequested = false
            listener.onVerifyPaymentFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
}
