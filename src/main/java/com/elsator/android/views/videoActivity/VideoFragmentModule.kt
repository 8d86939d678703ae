/*
 * Runs the video screen's network calls for similar series, premium onboarding and series
 * feedback. Each call first checks ConnectivityReceiver, then sends the request on the io
 * scheduler, delivers the result on the Android main thread and registers the subscription in
 * mAppDisposable. Results reach the owner through Listener. An offline call reports CONNECTION_OFF
 * at once, and a successful reply without a body reports NO_CONTENT. Other failures pass on the
 * status and message from CallbackWrapper. Onboarding reports nothing either way.
 */
package com.elsator.android.views.videoActivity

import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.FeedbackApiResponse
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesFeedbackRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response

class VideoFragmentModule(val listener: Listener) : BaseModule() {

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs and the rest are dropped.
     */
    interface Listener {
        fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {}
        fun onSimilarSeriesAPIFailure(statusCode: Int, message: String) {}

        fun onSeriesFeedbackAPISuccess(user: User?) {}
        fun onSeriesFeedbackAPIFailure(statusCode: Int, message: String) {}
    }

    //fetches similar series data
    fun fetchSimilarSeries(pageNumber: Int, id: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // The query parameters are the current language and the page number as text, so page 2
            // is sent as "2".
            val param = HashMap<String, String>()
            param["lang"] = mLanguage!!
            param["page"] = pageNumber.toString()

            // Registered in mAppDisposable so the subscription is held with the module's others
            // rather than left untracked.
            mAppDisposable.add(
                mApiService.fetchSimilarSeries(id!!, param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            // A successful response with an empty body is still treated as a
                            // failure and reported as NO_CONTENT.
                            if (t.body() != null) {
                                listener.onSimilarSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onSimilarSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(statusCode: Int, message: String) {
                            listener.onSimilarSeriesAPIFailure(statusCode, message)
                        }
                    })
            )
        } else {
            // When offline, no request is made and the failure is reported synchronously, on the
            // caller's thread.
            listener.onSimilarSeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends the transaction id and the onboarded flag. Nothing is sent when offline, and the
     * outcome never reaches the listener, so callers get no confirmation.
     */
    fun postPremiumUserOnboarding(trx_id: Int? = null, isUserOnboarded: Boolean? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.postPremiumUserOnboarding(
                    PostPremiumUserOnboardRequestBody(
                        trx_id,
                        isUserOnboarded
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            t.isSuccessful
                        }

                        override fun onFailure(statusCode: Int, message: String) {}
                    })
            )
        }
    }

    //posts feedback for a series item
    fun seriesFeedback(
        episodeId: Int?,
        action: String? = null,
        feedback: String? = null,
        details: String? = null,
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // Any of the four fields may be null; they go into the request body as given.
            mAppDisposable.add(
                mApiService.seriesFeedback(
                    SeriesFeedbackRequestBody(
                        episodeId,
                        action,
                        feedback,
                        details
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<FeedbackApiResponse>>() {
                        override fun onSuccess(t: Response<FeedbackApiResponse>) {
                            if (t.body() != null) {
                                // The body's user is passed on as it is, so the listener may
                                // receive null when the reply has no user.
                                listener.onSeriesFeedbackAPISuccess(t.body()?.user)
                            } else {
                                listener.onSeriesFeedbackAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(statusCode: Int, message: String) {
                            listener.onSeriesFeedbackAPIFailure(statusCode, message)
                        }
                    })
            )
        } else {
            // Offline handling matches fetchSimilarSeries: CONNECTION_OFF is reported without a
            // request.
            listener.onSeriesFeedbackAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
}
