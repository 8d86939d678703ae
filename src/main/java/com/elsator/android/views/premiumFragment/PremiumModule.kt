/*
 * Fetches the premium home page and the premium series list one page at a time and reports each
 * result to a Listener. Each fetch checks connectivity, builds a query map of language and page,
 * runs the call on the RxJava io scheduler and delivers the outcome on the Android main thread.
 * The listener gets a parsed body, a code and message from the wrapper, or a substituted status
 * for an empty body or no connection.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CoinsApiResponse
import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import retrofit2.Response

class PremiumModule (override val listener: Listener) : BasePaymentModule (listener) {

    //* Listeners/Callbacks */
    interface Listener : PaymentListener {

        //# Success Callbacks
        fun onPremiumHomeItemsAPISuccess(response: PremiumHomeApiResponse) {}
        fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {}
        fun onPlanDetailsAPISuccess(response: CoinsApiResponse) {}


        //# Failure Callbacks
        fun onPremiumHomeItemsAPIFailure(code: Int, message: String) {}
        fun onSimilarSeriesAPIFailure(code: Int, message: String) {}
        fun onPlanDetailsAPIFailure(code: Int, message: String) {}
    }

    //* API Calls *//
    fun fetchPremiumHomeItems(page: Int) {
        // When offline, the API is never called and CONNECTION_OFF is reported at once, on the
        // caller's thread.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // The !! throws if the inherited language is null, so a language must be set before
            // any fetch.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()

            // The subscription is added to mAppDisposable, so it can be disposed with the module's
            // other calls; observeOn makes the callbacks below run on the main thread.
            mAppDisposable.add(mApiService.fetchPremiumHomeItems(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<PremiumHomeApiResponse>>() {
                    override fun onSuccess(response: Response<PremiumHomeApiResponse>) {
                        // A successful response with no body becomes a NO_CONTENT failure instead
                        // of a success carrying null.
                        if (response.body() != null) {
                            listener.onPremiumHomeItemsAPISuccess(response.body()!!)
                        } else {
                            listener.onPremiumHomeItemsAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    // Code and message come from CallbackWrapper and are passed on unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onPremiumHomeItemsAPIFailure(code, message)
                    }
                })
            )
        } else {
            listener.onPremiumHomeItemsAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Same flow as fetchPremiumHomeItems, but it uses the premium series endpoint and reports
     * through the similar-series callbacks; page 2 sends lang and page="2".
     */
    fun fetchSimilarSeries(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            map["page"] = page.toString()

            mAppDisposable.add(mApiService.fetchPremiumSeries(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onSuccess(response: Response<SeriesApiResponse>) {
                        if (response.body() != null) {
                            listener.onSimilarSeriesAPISuccess(response.body()!!)
                        } else {
                            listener.onSimilarSeriesAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSimilarSeriesAPIFailure(code, message)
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

}
