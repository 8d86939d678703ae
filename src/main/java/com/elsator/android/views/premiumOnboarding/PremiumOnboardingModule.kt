/*
 * Issues three API requests for the onboarding screen: loading tabs, loading the questions, and
 * submitting one answer. Each reports its result to the single listener passed in. Every request
 * checks connectivity first and reports CONNECTION_OFF straight away, without a network call, when
 * offline. Otherwise the call is subscribed on the io scheduler, delivered on the Android main
 * thread, and its subscription is added to mAppDisposable. A response whose body is null is turned
 * into a NO_CONTENT failure, so success callbacks always receive a non-null body.
 */
package com.elsator.android.views.premiumOnboarding

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.PremiumOnboardingRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.HashMap

class PremiumOnboardingModule(val listener: Listener) : BaseModule() {

    /**
     * Every method has an empty default body, so an implementer overrides only the outcomes it
     * handles. A call with no override is silently dropped.
     */
    interface Listener {
        fun onFetchTabsApiFailure(code: Int, message: String) {}
        fun onFetchTabsApiSuccess(body: HomeAllResponse) {}
        fun onPremiumOnboardingApiResponseFailure(code: Int, message: String) {}
        fun onPremiumOnboardingApiResponseSuccess(response: PremiumOnboardingApiResponse) {}
        fun onSubmitPremiumOnboardingFailure(code: Int, message: String) {}
        fun onSubmitPremiumOnboardingSuccess(response: BasicResponse) {}
    }

    /**
     * Requests the home tabs with the current language as the lang parameter. The listener gets
     * either onFetchTabsApiSuccess or onFetchTabsApiFailure.
     */
    fun fetchTabs() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params: HashMap<String, String> = HashMap()
            // mLanguage must be set before this call, or the !! throws before any request is made.
            params["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.fetchTabsV1_4(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<HomeAllResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onFetchTabsApiFailure(code, message)
                        }

                        override fun onSuccess(t: Response<HomeAllResponse>) {
                            // A successful response with no body still ends in the failure
                            // callback, carrying the NO_CONTENT code and message.
                            if (t.body() != null) {
                                listener.onFetchTabsApiSuccess(t.body()!!)
                            } else {
                                listener.onFetchTabsApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }
                    })
            )
        } else {
            // When offline, the failure callback fires synchronously, inside the caller's own
            // call.
            listener.onFetchTabsApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Loads the questionnaire in the current language. It reports through the
     * PremiumOnboardingApiResponse callbacks with the same offline and empty-body handling as
     * fetchTabs.
     */
    fun premiumOnBoarding() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params: HashMap<String, String> = HashMap()
            params["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.premiumOnBoarding(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<PremiumOnboardingApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onPremiumOnboardingApiResponseFailure(code, message)
                        }

                        override fun onSuccess(t: Response<PremiumOnboardingApiResponse>) {
                            if (t.body() != null) {
                                listener.onPremiumOnboardingApiResponseSuccess(t.body()!!)
                            } else {
                                listener.onPremiumOnboardingApiResponseFailure(
                                    HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }
                    })
            )
        } else {
            listener.onPremiumOnboardingApiResponseFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Sends the given body unchanged, with no lang parameter. It reports through the submit
     * callbacks and applies the same offline and empty-body rules.
     */
    fun submitPremiumOnBoarding(body: PremiumOnboardingRequestBody) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.submitPremiumOnBoarding(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSubmitPremiumOnboardingFailure(code, message)
                        }

                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onSubmitPremiumOnboardingSuccess(t.body()!!)
                            } else {
                                listener.onSubmitPremiumOnboardingFailure(
                                    HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }
                    })
            )
        } else {
            listener.onSubmitPremiumOnboardingFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }
}
