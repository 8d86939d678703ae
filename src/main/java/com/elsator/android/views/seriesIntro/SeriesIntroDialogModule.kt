/*
 * Loads a series' intro details and saves or unsaves a series through the API service inherited
 * from BasePaymentModule, and reports every outcome to a Listener. Each public method first checks
 * connectivity. When offline, it calls the matching failure callback at once with CONNECTION_OFF.
 * When online, it adds an RxJava subscription to the shared mAppDisposable, runs the request on
 * the io scheduler and observes the result on the Android main thread. The nested Listener extends
 * PaymentListener and gives every callback an empty default.
 */
package com.elsator.android.views.seriesIntro

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class SeriesIntroDialogModule(override val listener: Listener) : BasePaymentModule(listener) {

    /**
     * Requests series detail for slug with lang, intro=true and a fixed version_code in the query.
     * episodeSlug is sent as unit only when it is non-empty and not the exact text "null"; the
     * match is case-sensitive, so "NULL" is still sent. mLanguage must be non-null here, or the !!
     * throws before any request is made.
     */
    fun fetchSeries(slug: String, episodeSlug: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val queryMap: HashMap<String, String> = HashMap()
            queryMap["lang"] = mLanguage!!
            queryMap["intro"] = true.toString()
            queryMap["version_code"] = "240011216"
            if (CommonUtil.textIsNotEmpty(episodeSlug) && episodeSlug != null && !episodeSlug.equals("null", ignoreCase = false)) {
                queryMap["unit"] = episodeSlug!!
            }
            mAppDisposable.add(
                mApiService.fetchSeriesDetail(slug, queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSeriesAPIFailure(code, message)
                        }

                        // The HTTP status is not checked. Any non-null body is passed on as
                        // success, and a null body is reported as a NO_CONTENT failure.
                        override fun onSuccess(t: Response<SeriesApiResponse>) {
                            if (t.body() != null)
                                listener.onSeriesAPISuccess(t.body()!!)
                            else
                                listener.onSeriesAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                        }
                    })
            )
        } else {
            listener.onSeriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Sends seriesId and action in the request body. action is echoed in every callback, including
     * the offline one, so the caller can tell a save result from an unsave one.
     */
    fun saveUnSaveSeries(seriesId: Int, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val queryMap: MutableMap<String, String?> = HashMap()
            queryMap["lang"] = mLanguage!!
            mAppDisposable.add(
                mApiService.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(seriesId, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSaveUnsaveFailure(code, message, action)
                        }

                        // Only a 2xx response counts as success. Any other status is reported with
                        // the NO_CONTENT code and message, not the server's own status.
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.isSuccessful)
                                listener.onSaveUnsaveSuccess(action)
                            else
                                listener.onSaveUnsaveFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message, action
                                )
                        }
                    })
            )
        } else {
            listener.onSaveUnsaveFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message, action
            )
        }
    }


    /**
     * Every callback has an empty default, so an implementer overrides only the outcomes it
     * handles.
     */
    interface Listener : PaymentListener {
        fun onSeriesAPISuccess(response: SeriesApiResponse) {}
        fun onSeriesAPIFailure(code: Int, message: String) {}
        fun onSaveUnsaveFailure(code: Int, message: String, action: String) {}
        fun onSaveUnsaveSuccess(action: String) {}
    }
}
