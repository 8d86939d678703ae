/*
 * Loads the Android config and the user's profile, caching each in SharedPreferenceManager, and
 * loads premium plan details for a popup, reporting every outcome to the Listener. Each request
 * runs on the io scheduler, delivers its result on the main thread, and its subscription is added
 * to mAppDisposable. getConfig always chains into getMe, so onGetConfigSuccess and
 * onGetConfigFailure describe the profile request rather than the config request.
 */
package com.elsator.android.views.payout

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.PaymentListener
import retrofit2.Response

class PaymentRenewalDialogModule(override val listener: Listener) : BasePaymentModule(listener) {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface Listener : PaymentListener {
        fun onGetConfigSuccess() {}
        fun onGetConfigFailure() {}
    }

    // The user profile is refreshed after the config call, whether it succeeded or not.
    fun getConfig() {
        mAppDisposable.add(
            mApiService.getAndroidConfig(HashMap())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<Config>>() {

                    override fun onSuccess(t: Response<Config>) {
                        // A response that reaches onSuccess without being successful or without a
                        // body leaves the cached config unchanged.
                        if (t.isSuccessful && t.body() != null) {
                            SharedPreferenceManager.setConfig(t.body() as Config)
                        }
                        getMe()
                    }

                    override fun onFailure(code: Int, message: String) {
                        getMe()
                    }

                })
        )
    }

    /**
     * The plans of the all-plans sheet (PaywallPlusProBottomSheetDialog): its monthly and annual
     * tabs come back in the response's popup data. Each tab's coupon, the selected duration and
     * plan go along when given; the answer reaches onPremiumPlanAPISuccess/Failure.
     */
    fun getPremiumPlanDetailsForPopup(
        monthlyCouponCode: String?,
        yearlyCouponCode: String?,
        duration: String?,
        planId: Int?,
    ) {
        // Blank coupons are dropped rather than sent, so "  " adds no key. The language is added
        // only when mLanguage is non-null, and a planId of 12 is sent as the string "12" under
        // premium_plan.
        val queryMap = HashMap<String, String>().apply {
            mLanguage?.let { put("lang", it) }
            monthlyCouponCode?.takeIf { it.isNotBlank() }?.let { put("monthly_coupon_code", it) }
            yearlyCouponCode?.takeIf { it.isNotBlank() }?.let { put("yearly_coupon_code", it) }
            duration?.let { put("duration", it) }
            planId?.let { put("premium_plan", "$it") }
        }
        mAppDisposable.add(
            mApiService.getPremiumPlansV6(queryMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<PremiumPlansResponse>>() {

                    override fun onSuccess(t: Response<PremiumPlansResponse>) {
                        val body = t.body()
                        // A null body becomes a failure carrying HTTPStatus.NO_CONTENT's code and
                        // message, so callers handle it on the same path as network errors.
                        if (body != null) {
                            listener.onPremiumPlanAPISuccess(body)
                        } else {
                            listener.onPremiumPlanAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onPremiumPlanAPIFailure(code, message)
                    }
                })
        )
    }

    /**
     * onGetConfigSuccess is called whenever the response reaches onSuccess, even if it was
     * unsuccessful or had no user. Only onFailure leads to onGetConfigFailure.
     */
    fun getMe() {
        mAppDisposable.add(mApiService.getMe(HashMap())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<UserResponse>>() {

                override fun onSuccess(t: Response<UserResponse>) {
                    if (t.isSuccessful && t.body() != null) {
                        // The cached user is replaced only when the body actually contains one, so
                        // a missing user keeps the previous value.
                        if (t.body()?.user != null) {
                            SharedPreferenceManager.setUser(t.body()?.user as User)
                        }
                    }
                    listener.onGetConfigSuccess()
                }

                override fun onFailure(code: Int, message: String) {
                    listener.onGetConfigFailure()
                }
            })
        )
    }
}
