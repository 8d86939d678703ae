/*
 * Issues the show-related API calls and reports their outcome to a single Listener. Each call
 * first checks connectivity. The two fetch calls send a lang and page map, run the request on the
 * io scheduler, deliver the result on the Android main thread, and keep the subscription in
 * mAppDisposable from BaseModule. A null body and being offline are both turned into
 * onShowApiFailure with an HTTPStatus code, so the listener sees exactly one of its two callbacks
 * per fetch. followUnfollowShow fires its request without telling the listener anything.
 */
package com.elsator.android.views.shows

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.HashMap

class ShowModule(val listener: Listener) : BaseModule() {
    /**
     * Both methods have empty default bodies, so an implementer may override only the one it
     * needs.
     */
    interface Listener {
        fun onShowApiSuccess(response: ShowApiResponse) {}
        fun onShowApiFailure(code: Int, message: String) {}
    }

    fun fetchAllShows(page: Int) {
        // When offline, no request is made, and the failure is delivered synchronously on the
        // caller's thread.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val paramsMap = HashMap<String, String>()
            // mLanguage must be set before any fetch, or the non-null assertion throws.
            paramsMap["lang"] = mLanguage!!
            paramsMap["page"] = page.toString()

            mAppDisposable.add(
                mApiService.fetchAllShows(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ShowApiResponse>>() {
                        override fun onSuccess(response: Response<ShowApiResponse>) {
                            // A response without a body is reported as a NO_CONTENT failure, so
                            // onShowApiSuccess never receives null.
                            response.body()?.let {
                                listener.onShowApiSuccess(it)
                            } ?: listener.onShowApiFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onShowApiFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onShowApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * This fetches one show by slug, with the same parameters, threading and callbacks as
     * fetchAllShows. The listener cannot tell which of the two calls produced a result.
     */
    fun fetchShow(slug: String, page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val paramsMap = HashMap<String, String>()
            paramsMap["lang"] = mLanguage!!
            paramsMap["page"] = page.toString()

            mAppDisposable.add(
                mApiService.fetchShow(slug, paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ShowApiResponse>>() {
                        override fun onSuccess(response: Response<ShowApiResponse>) {
                            response.body()?.let {
                                listener.onShowApiSuccess(it)
                            } ?: listener.onShowApiFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onShowApiFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onShowApiFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * This sends only the slug and action with no parameter map. It does nothing when offline, and
     * both result callbacks are empty, so success and failure are not reported.
     */
    fun followUnfollowShow(slug: String, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.followUnfollowShow(slug, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<Show>>() {
                        override fun onSuccess(response: Response<Show>) {
                        }

                        override fun onFailure(code: Int, message: String) {
                        }
                    })
            )
        }
    }
}
