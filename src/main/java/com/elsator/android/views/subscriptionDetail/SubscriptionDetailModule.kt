/*
 * Sends the two subscription-detail requests, fetching details and cancelling autopay, through the
 * API service inherited from BaseModule and reports each outcome to the Listener passed in. Each
 * public method first checks connectivity. It then runs the call on the IO scheduler, delivers
 * callbacks on the Android main thread and adds the subscription to the shared mAppDisposable.
 * Offline state and empty bodies are turned into failure callbacks carrying HTTPStatus codes, so
 * callers handle a single failure path.
 */
package com.elsator.android.views.subscriptionDetail

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import com.elsator.android.views.base.PaymentListener

import java.util.HashMap

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Response

class SubscriptionDetailModule(val listener: Listener) : BaseModule() {

    fun fetchSubscriptionDetails() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val hashMap = HashMap<String, String>()
            // The language goes into the request map under "lang". mLanguage must be non-null
            // here, or the !! throws before any request is made.
            hashMap["lang"] = mLanguage!!

            mAppDisposable.add(mApiService.fetchSubscriptionDetails(hashMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SubscriptionDetailApiResponse>>() {
                    override fun onSuccess(response: Response<SubscriptionDetailApiResponse>) {
                        // A successful response with an empty body is reported as a NO_CONTENT
                        // failure instead, so the success callback never receives a null response.
                        if (response.body() != null) {
                            listener.onSubscriptionDetailAPISuccess(response.body()!!)
                        } else {
                            listener.onSubscriptionDetailAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    // The code and message come from CallbackWrapper and are forwarded unchanged.
                    override fun onFailure(errorCode: Int, message: String) {
                        listener.onSubscriptionDetailAPIFailure(errorCode, message)
                    }
                })
            )
        } else {
            // When offline, no request is sent and the failure fires at once on the calling thread
            // with CONNECTION_OFF.
            listener.onSubscriptionDetailAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * cancellationReason defaults to null and is wrapped as given in
     * SubscriptionCancelRequestBody. Connectivity and empty-body handling match
     * fetchSubscriptionDetails.
     */
    fun cancelAutopay(cancellationReason: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.cancelAutopay(SubscriptionCancelRequestBody(cancellationReason))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(response: Response<BasicResponse>) {
                        if (response.body() != null) {
                            listener.onSubscriptionAutopayCancelAPISuccess(response.body()!!)
                        } else {
                            listener.onSubscriptionAutopayCancelAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        listener.onSubscriptionAutopayCancelAPIFailure(errorCode, message)
                    }
                })
            )
        } else {
            listener.onSubscriptionAutopayCancelAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones it
     * needs; it also inherits PaymentListener.
     */
    interface Listener : PaymentListener {
        fun onSubscriptionDetailAPISuccess(response: SubscriptionDetailApiResponse) {}
        fun onSubscriptionDetailAPIFailure(code: Int, message: String) {}
        fun onSubscriptionAutopayCancelAPISuccess(response: BasicResponse) {}
        fun onSubscriptionAutopayCancelAPIFailure(code: Int, message: String) {}
    }
}
