/*
 * Requests a page of the explore tab from the API and reports the outcome to a Listener. Each
 * fetch method checks connectivity first; when offline it reports CONNECTION_OFF at once and sends
 * no request. When online it sends the page number as a query parameter, runs the call on the io
 * scheduler and delivers the result on the main thread. The subscription is kept in mAppDisposable
 * from BaseModule. A response without a body is reported as NO_CONTENT, and CallbackWrapper
 * failures pass their code and message straight through.
 */
package com.elsator.android.views.explore

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import retrofit2.Response

class ExploreModule(val listener: Listener) : BaseModule() {
    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface Listener {
        fun onExploreAPISuccess(response: ExploreApiResponse) {}
        fun onExploreAPIFailure(code: Int, message: String) {}
    }

    fun fetchExploreShows(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // Query map sent with the request, e.g. page 2 becomes page=2.
            val params = HashMap<String, String>()
            params["page"] = page.toString()

            // Adding the subscription to mAppDisposable puts it under the module's shared
            // disposable container rather than leaving it untracked.
            mAppDisposable.add(
                mApiService.fetchExploreTabV1(queryMap = params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ExploreApiResponse>>() {
                        override fun onSuccess(t: Response<ExploreApiResponse>) {
                            // A successful call with a null body is turned into a NO_CONTENT
                            // failure, so the listener never receives a null response.
                            if (t.body() != null) {
                                listener.onExploreAPISuccess(t.body()!!)
                            } else {
                                listener.onExploreAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(errorCode: Int, message: String) {
                            listener.onExploreAPIFailure(errorCode, message)
                        }
                    })
            )
        } else {
            // Reported synchronously on the calling thread, since no request is made.
            listener.onExploreAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    fun fetchExploreTabV1(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // Same query map as above: the page number is sent under the page key.
            val params = HashMap<String, String>()
            params["page"] = page.toString()

            mAppDisposable.add(
                mApiService.fetchExploreTabV1(queryMap = params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ExploreApiResponse>>() {
                        override fun onSuccess(t: Response<ExploreApiResponse>) {
                            // A null body is reported as NO_CONTENT rather than passed on as a
                            // success.
                            if (t.body() != null) {
                                listener.onExploreAPISuccess(t.body()!!)
                            } else {
                                listener.onExploreAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(errorCode: Int, message: String) {
                            listener.onExploreAPIFailure(errorCode, message)
                        }
                    })
            )
        } else {
            // Offline path: the listener hears CONNECTION_OFF right away, which the fragment shows
            // as the no-network state.
            listener.onExploreAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
}
