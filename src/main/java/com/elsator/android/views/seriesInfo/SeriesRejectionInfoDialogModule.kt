/*
 * Fetches the latest rejection reasons for a series and reports the outcome through its Listener.
 * The request runs on the IO scheduler and its result is delivered on the main thread, so listener
 * methods can touch views directly. Success is reported only for a non-empty list; offline, empty
 * and error results go to the failure callback with a status code and message.
 */
package com.elsator.android.views.seriesInfo

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Rejection
import com.elsator.android.data.model.SeriesRejectionApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule

import retrofit2.Response

class SeriesRejectionInfoDialogModule(val listener: Listener) : BaseModule() {

    interface Listener {
        /**
         * Default empty bodies let an implementer override only the callbacks it needs.
         */
        fun onFetchSeriesRejectionsFailure(code: Int, message: String) {}
        fun onFetchSeriesRejectionsSuccess(reasons: List<Rejection>){}
    }

    fun fetchSeriesRejections(slug: String) {
        // The connectivity check comes first, so no request is made without a connection.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val hashMap = HashMap<String, String>()
            // The !! throws if the module has no language set.
            hashMap["lang"] = mLanguage!!
            hashMap["latest"] = "true"

            mAppDisposable.add(
                mApiService.fetchSeriesRejections(slug, hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        CallbackWrapper<Response<SeriesRejectionApiResponse>>() {
                        override fun onSuccess(t: Response<SeriesRejectionApiResponse>) {
                            // A missing body, a null list or an empty list is reported as a
                            // NO_CONTENT failure rather than an empty success.
                            if (t.body()?.reasons != null && t.body()?.reasons?.isNotEmpty() == true) {
                                listener.onFetchSeriesRejectionsSuccess(t.body()?.reasons!!)
                            } else {
                                listener.onFetchSeriesRejectionsFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onFetchSeriesRejectionsFailure(code, message)
                        }
                    })
            )

        } else {
            listener.onFetchSeriesRejectionsFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }


}
