/*
 * Loads the series feedback options and submits series feedback through the inherited API service,
 * reporting results to a Listener. Both calls run on the IO scheduler, deliver results on the main
 * thread and are added to mAppDisposable. Unlike the subscription module, nothing is reported when
 * the device is offline, and only HTTP 200 responses reach the success callbacks.
 */
package com.elsator.android.views.videoActivity

import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.SubmitFeedbackRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.views.base.BaseModule

import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Response

/**
 * listener is a var, so it can be replaced after construction. Callbacks go to whichever listener
 * is set when a response arrives.
 */
class SeriesFeedbackModule(var listener: Listener) : BaseModule() {

    fun getFeedbackOptions() {
        // When offline, the method returns without any callback, so the caller gets no signal.
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.getSeriesFeedbackOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesRatingAPIResponse>>() {
                    override fun onSuccess(response: Response<SeriesRatingAPIResponse>) {
                        // A response that reaches onSuccess with any other status code, or a 200
                        // with an empty body, produces no callback at all.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                listener.onGetFeedbackOptionsSuccess(response.body()!!)
                            }
                        }
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        listener.onGetFeedbackOptionsFailure(errorCode, message)
                    }
                })
            )
        }
    }

    /**
     * series may be null, in which case the body carries a null id. The body's second and third
     * fields are fixed to "series" and "feedback".
     */
    fun submitSeriesFeedback(series: Series? , text: String?, rating: Int? , options:ArrayList<String>? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.submitSeriesFeedbackV1(
                SubmitFeedbackRequestBody(
                    series?.id,
                    "series",
                    "feedback",
                    text,
                    rating,
                    options
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(response: Response<BasicResponse>) {
                        if (response.code() == 200) {
                            listener.onFeedbackSubmittedSuccess()
                        }
                    }

                    override fun onFailure(errorCode: Int, message: String) {
                        listener.onFeedbackSubmittedFailure(errorCode, message)
                    }
                })
            )
        }
    }

    /**
     * All four methods are abstract, so every listener must implement each one.
     */
    interface Listener {
        fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse)
        fun onGetFeedbackOptionsFailure(code: Int, message: String)
        fun onFeedbackSubmittedSuccess()
        fun onFeedbackSubmittedFailure(code: Int, message: String)
    }
}
