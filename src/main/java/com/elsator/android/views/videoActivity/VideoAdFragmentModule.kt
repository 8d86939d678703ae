/*
 * Loads series similar to a given one, page by page, and reports the outcome to its Listener.
 * Without connectivity it fails at once with CONNECTION_OFF and sends no request. Otherwise the
 * request runs on an IO thread and its result arrives on the main thread. The subscription is kept
 * in the inherited disposable container.
 */
package com.elsator.android.views.videoActivity

import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import retrofit2.Response

class VideoAdFragmentModule(val listener: Listener) : BaseModule() {


    /**
     * A slug is required: passing null, including the default, throws at seriesSlug!! before any
     * request is made.
     */
    fun fetchSimilarSeries(page: Int, seriesSlug: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map: HashMap<String, String> = HashMap()
            // mLanguage must already be set, or this throws.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            // Adding the subscription to mAppDisposable lets it be disposed together with the
            // module's other calls.
            mAppDisposable.add(
                mApiService.fetchSimilarSeries(seriesSlug!!, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(responseCode: Int, message: String) {
                            listener.onSimilarSeriesAPIFailure(
                                responseCode,
                                message
                            )
                        }

                        // A successful response with no body is reported as a NO_CONTENT failure,
                        // so the success callback always receives a non-null response.
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onSimilarSeriesAPISuccess(t.body()!!)
                            } else {
                                listener.onSimilarSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }
                    })
            )
        } else {
            listener.onSimilarSeriesAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Both callbacks default to doing nothing, so an implementer may override only the one it
     * needs.
     */
    interface Listener {
        fun onSimilarSeriesAPIFailure(responseCode: Int, message: String) {}
        fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {}
    }
}
