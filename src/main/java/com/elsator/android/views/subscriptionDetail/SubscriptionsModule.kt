/*
 * Runs the subscription-detail screen's network calls and reports each outcome through one
 * Listener. Each method builds an RxJava request from mApiService, runs it on the io scheduler and
 * delivers the result on the main thread. It also adds the subscription to mAppDisposable so it
 * can be disposed with the module's other calls. getConfig chains into getMe, so the config and
 * user are stored in SharedPreferenceManager before the listener hears anything. The fetch and
 * cancel methods check connectivity first and report offline state synchronously without starting
 * a request.
 */
package com.elsator.android.views.subscriptionDetail

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.UserResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseModule
import com.elsator.android.views.base.PaymentListener

import java.util.HashMap

import retrofit2.Response

// io.reactivex.schedulers.Schedulers.io() is the background (io) scheduler, io.reactivex.android.schedulers.AndroidSchedulers.mainThread() the main-thread scheduler.
class SubscriptionsModule(val listener : Listener) : BaseModule() {

    /**
     * Loads the remote config and then calls getMe whether the config call succeeds or fails, so a
     * config failure is never reported to the listener on its own.
     */
    fun getConfig(){
        mAppDisposable.add(mApiService.getAndroidConfig(HashMap())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<Config>>() {
                override fun onSuccess(t: Response<Config>) {
                    // A config is stored only for a 2xx reply with a body; otherwise nothing is
                    // stored and the chain still continues.
                    if (t.isSuccessful && t.body() != null) {
                        SharedPreferenceManager.setConfig(t.body()!!)
                    }
                    getMe()
                }
                override fun onFailure(code: Int, message: String) {
                    getMe()
                }
            }))
    }

    /**
     * Refreshes the stored user and ends the getConfig chain; called alone, it still reports
     * through the onGetConfigSuccess/onGetConfigFailure pair.
     */
    fun getMe() {
        mAppDisposable.add(mApiService.getMe(HashMap())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<UserResponse>>() {
                override fun onSuccess(t: Response<UserResponse>) {
                    // The user is saved only when the reply is successful and both the body and
                    // its user are non-null.
                    if (t.isSuccessful && t.body() != null && t.body()?.user != null) {
                        SharedPreferenceManager.setUser(t.body()!!.user!!)
                    }
                    // Success is reported even when nothing was saved; a 2xx reply whose body has
                    // a null user still ends in onGetConfigSuccess.
                    listener.onGetConfigSuccess()
                }

                override fun onFailure(code: Int, message: String) {
                    // Only a failure of this user call reaches onGetConfigFailure, whatever
                    // happened to the config call before it.
                    listener.onGetConfigFailure()
                }
            }))
    }


    fun fetchSubscriptionDetails(){
        // When offline, no request is made and the listener is told synchronously on the calling
        // thread with the CONNECTION_OFF code and message.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val queryMap = HashMap<String, String>()
            // The request carries a single lang query parameter; mLanguage must be non-null here
            // or the !! throws before any request starts.
            queryMap["lang"] = mLanguage!!
            mAppDisposable.add(mApiService.fetchSubscriptionDetails(queryMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SubscriptionDetailApiResponse>>() {
                    override fun onSuccess(t: Response<SubscriptionDetailApiResponse>) {
                        // Only the presence of a body is tested, not isSuccessful; Retrofit leaves
                        // body() null for non-2xx replies, so such a reply reaching this point is
                        // reported with the NO_CONTENT code and message.
                        if (t.body() != null) listener.onSubscriptionDetailAPISuccess(t.body()!!)
                        else listener.onSubscriptionDetailAPIFailure(
                            HTTPStatus.NO_CONTENT.code,
                            HTTPStatus.NO_CONTENT.message!!
                        )
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSubscriptionDetailAPIFailure(code, message)
                    }
                })!!)
        } else {
            listener.onSubscriptionDetailAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * Fetches the cancel-flow states with the same lang parameter and reports through the same
     * onSubscriptionDetailAPISuccess/Failure callbacks as fetchSubscriptionDetails, so the
     * callback alone does not tell the listener which of the two calls produced it.
     */
    fun fetchFlowStates(){
        if (ConnectivityReceiver.isConnected(mContext)) {
            val queryMap = HashMap<String, String>()
            queryMap["lang"] = mLanguage!!
            mAppDisposable.add(mApiService.fetchCancelFlowStates(queryMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SubscriptionDetailApiResponse>>() {
                    override fun onSuccess(t: Response<SubscriptionDetailApiResponse>) {
                        if (t.body() != null) listener.onSubscriptionDetailAPISuccess(t.body()!!)
                        else listener.onSubscriptionDetailAPIFailure(
                            HTTPStatus.NO_CONTENT.code,
                            HTTPStatus.NO_CONTENT.message!!
                        )
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSubscriptionDetailAPIFailure(code, message)
                    }
                })!!)
        } else {
            listener.onSubscriptionDetailAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * Asks the server to cancel autopay, wrapping source in a SubscriptionCancelRequestBody; a
     * null source is passed into that body as null.
     */
    fun cancelAutopay(source: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.cancelAutopay(SubscriptionCancelRequestBody(source))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            // A reply without a body becomes an autopay-cancel failure with
                            // NO_CONTENT, the same rule the fetch methods use.
                            if (t.body() != null) {
                                listener.onSubscriptionAutopayCancelAPISuccess(t.body()!!)

                            } else {
                                listener.onSubscriptionAutopayCancelAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message!!
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSubscriptionAutopayCancelAPIFailure(
                                code,
                                message
                            )
                        }
                    })
            )
        } else {
            listener.onSubscriptionAutopayCancelAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message!!
            )
        }
    }

    /**
     * Same cancel flow as cancelAutopay, but it sends a body built by the caller to the
     * cancelAutopayV1 endpoint and reports through the same autopay-cancel callbacks.
     */
    fun cancelAutopayV1(requestBody: SubscriptionCancelRequestBody? = null){
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.cancelAutopayV1(requestBody!!)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onSubscriptionAutopayCancelAPISuccess(t.body()!!)

                            } else {
                                listener.onSubscriptionAutopayCancelAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message!!
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSubscriptionAutopayCancelAPIFailure(
                                code,
                                message
                            )
                        }
                    })
            )
        } else {
            listener.onSubscriptionAutopayCancelAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message!!
            )
        }

    }


    /**
     * Every callback has an empty default body, so an implementer overrides only the outcomes it
     * handles and the rest are dropped.
     */
    interface Listener : PaymentListener {
        fun onSubscriptionDetailAPISuccess(response : SubscriptionDetailApiResponse) {}
        fun onSubscriptionDetailAPIFailure(code: Int, message: String) {}
        fun onSubscriptionAutopayCancelAPISuccess(response : BasicResponse) {}
        fun onSubscriptionAutopayCancelAPIFailure(code: Int, message: String) {}
        fun onGetConfigSuccess() {}
        fun onGetConfigFailure() {}

    }


}
