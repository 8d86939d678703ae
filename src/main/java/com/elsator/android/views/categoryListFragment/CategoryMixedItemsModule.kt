/*
 * Fetches a mixed-item category payload for the current language and reports it to a listener,
 * either as a HomeDataItem or as an error code and message. The request runs on an IO thread, and
 * its results are delivered on the main thread. The offline case, an empty body and failures
 * reported by the wrapper all go through the same failure callback.
 */
package com.elsator.android.views.categoryListFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class CategoryMixedItemsModule(val listener: Listener) : BaseModule() {
    /**
     * Both callbacks have empty default bodies, so an implementer may override only the ones it
     * needs.
     */
    interface Listener {
        fun onCategoryMixedItemsAPISuccess(response: HomeDataItem) {

        }

        fun onCategoryMixedItemsFailure(errorCode: Int, message: String) {

        }
    }

    fun fetchCategoryMixedItems() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // mLanguage must be set before this call, because a null value throws here before any
            // request is made.
            map["lang"] = mLanguage!!

            // The subscription is kept in mAppDisposable, the container inherited from BaseModule.
            mAppDisposable.add(
                mApiService.fetchCategoryMixedItems(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<HomeDataItem>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onCategoryMixedItemsFailure(code, message)
                        }

                        override fun onSuccess(t: Response<HomeDataItem>) {
                            // A successful response with no body is reported as a NO_CONTENT
                            // failure, not as a success.
                            if (t.body() != null) {
                                listener.onCategoryMixedItemsAPISuccess(t.body()!!)
                            } else {
                                listener.onCategoryMixedItemsFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }
                    }))
        } else {
            // When offline, no request is made and the listener gets CONNECTION_OFF at once, on
            // the calling thread.
            listener.onCategoryMixedItemsFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

}
