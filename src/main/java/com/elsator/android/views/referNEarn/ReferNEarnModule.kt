/*
 * Runs the refer-and-earn network calls and reports each outcome to a Listener. Each public method
 * first checks connectivity. When offline it reports HTTPStatus.CONNECTION_OFF right away without
 * calling the API. Otherwise it subscribes on the io scheduler, delivers results on the Android
 * main thread, and adds the subscription to mAppDisposable from BaseModule. Each request has its
 * own success and failure callback pair on the Listener, so one call's result never arrives
 * through another call's callbacks.
 */
package com.elsator.android.views.referNEarn

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import retrofit2.Response

/**
 * The listener is fixed at construction and receives every callback of this module; in this
 * package it is ReferNEarnViewModel, which forwards to its fragment.
 */
class ReferNEarnModule(val listener: Listener): BaseModule() {
    fun fetchReferNEarn() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // The !! throws NullPointerException if mLanguage is still null, before any request is
            // made or any listener callback fires.
            params["lang"] = mLanguage!!

            val disposable = mApiService
                .fetchReferNEarn(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<ReferAndEarnAPIResponse>>() {
                    override fun onSuccess(t: Response<ReferAndEarnAPIResponse>) {
                        // A successful wrapper call can still carry an empty body, for example
                        // with an HTTP 204. That case is turned into a NO_CONTENT failure, so
                        // onReferNEarnApiSuccess always gets a non-null response.
                        if (t.body() != null) {
                            listener.onReferNEarnApiSuccess(t.body()!!)
                        } else {
                            HTTPStatus.NO_CONTENT.let {
                                listener.onReferNEarnApiFailure(it.code, it.message)
                            }
                        }
                    }

                    // Errors that CallbackWrapper has already mapped arrive here as a code and
                    // message and are passed through unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onReferNEarnApiFailure(code, message)
                    }
                })
            // Registering the subscription in mAppDisposable keeps it in the module's shared
            // disposable container instead of leaving it unreferenced.
            mAppDisposable.add(disposable)
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onReferNEarnApiFailure(it.code, it.message)
            }
        }
    }

    fun checkPayoutStatus(payoutId: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val disposable = mApiService
                .checkPayoutStatus(payoutId.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<ReferAndEarnPayout>>() {
                    override fun onSuccess(t: Response<ReferAndEarnPayout>) {
                        if (t.body() != null) {
                            listener.onReferNEarnPayoutStatusApiSuccess(t.body()!!)
                        } else {
                            HTTPStatus.NO_CONTENT.let {
                                listener.onReferNEarnPayoutStatusApiFailure(it.code, it.message)
                            }
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onReferNEarnPayoutStatusApiFailure(code, message)
                    }
                })
            mAppDisposable.add(disposable)
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onReferNEarnPayoutStatusApiFailure(it.code, it.message)
            }
        }
    }

    /**
     * Both parameters default to null, so callers set only the field they mean;
     * ReferNEarnViewModel passes only isYesClicked = true, leaving isOnboarded null in the request
     * body.
     */
    fun postPremiumUserOnboarding(isOnboarded : Int? = null, isYesClicked: Boolean? = null ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val disposable = mApiService
                .postPremiumUserOnboarding(
                    PostPremiumUserOnboardRequestBody(
                        isOnboarded,
                        isYesClicked
                    )
                ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(t: Response<BasicResponse>) {
                        // Unlike the other two calls, this checks the HTTP status and never reads
                        // the body. Any non-2xx response is reported with the NO_CONTENT code and
                        // message instead of its own status.
                        if (t.isSuccessful)
                            listener.onCtaClickedApiSuccess()
                        else {
                            HTTPStatus.NO_CONTENT.let {
                                listener.onCtaClickedApiFailure(it.code, it.message)
                            }
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCtaClickedApiFailure(code, message)
                    }
                })
            mAppDisposable.add(disposable)
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onCtaClickedApiFailure(it.code, it.message)
            }
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks for
     * the calls it actually makes.
     */
    interface Listener {
        fun onReferNEarnApiSuccess(response: ReferAndEarnAPIResponse) {}
        fun onReferNEarnApiFailure(errorCode: Int, message: String) {}

        fun onReferNEarnPayoutStatusApiSuccess(response: ReferAndEarnPayout) {}
        fun onReferNEarnPayoutStatusApiFailure(errorCode: Int, message: String) {}
        fun onCtaClickedApiSuccess() {}
        fun onCtaClickedApiFailure(code: Int, message: String) {}
    }
}
