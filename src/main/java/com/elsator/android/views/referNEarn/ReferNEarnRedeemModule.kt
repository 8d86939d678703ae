/*
 * Starts a refer-and-earn payout and checks a payout's status, reporting each result to a
 * Listener. Both calls follow the same steps: check connectivity and report
 * HTTPStatus.CONNECTION_OFF if offline. Otherwise they run the request on the io scheduler,
 * deliver on the main thread, and add the subscription to mAppDisposable. A response without a
 * body becomes a NO_CONTENT failure. Each call has its own success and failure pair on the
 * Listener.
 */
package com.elsator.android.views.referNEarn

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.InitiatePayoutRequestBody
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import retrofit2.Response

class ReferNEarnRedeemModule(val listener: Listener): BaseModule() {
    /**
     * The amount is passed as given, a string, inside InitiatePayoutRequestBody; no parsing or
     * range check happens here.
     */
    fun initiatePayout(amount: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val disposable = mApiService
                .initiatePayout(
                    InitiatePayoutRequestBody(
                        amount
                    )
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<ReferAndEarnPayout>>() {
                    override fun onSuccess(t: Response<ReferAndEarnPayout>) {
                        // An empty body is reported as a NO_CONTENT failure, so
                        // onInitiatePayoutApiSuccess always receives a non-null payout.
                        if (t.body() != null) {
                            listener.onInitiatePayoutApiSuccess(t.body()!!)
                        } else {
                            HTTPStatus.NO_CONTENT.let {
                                listener.onInitiatePayoutApiFailure(it.code, it.message)
                            }
                        }
                    }

                    // Codes and messages already mapped by CallbackWrapper are forwarded
                    // unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onInitiatePayoutApiFailure(code, message)
                    }
                })
            // The subscription is held in the module's shared mAppDisposable container rather than
            // left unreferenced.
            mAppDisposable.add(disposable)
        } else {
            HTTPStatus.CONNECTION_OFF.let {
                listener.onInitiatePayoutApiFailure(it.code, it.message)
            }
        }
    }

    /**
     * Uses the same request and response mapping as ReferNEarnModule.checkPayoutStatus, but
     * results go to this module's Listener; the id is sent as its decimal string, so 7 becomes
     * "7".
     */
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
     * Default empty bodies let the implementer override just the callbacks it needs.
     */
    interface Listener {
        fun onReferNEarnPayoutStatusApiSuccess(response: ReferAndEarnPayout) {}
        fun onReferNEarnPayoutStatusApiFailure(errorCode: Int, message: String) {}

        fun onInitiatePayoutApiSuccess(response: ReferAndEarnPayout) {}
        fun onInitiatePayoutApiFailure(code: Int, message: String) {}
    }
}
