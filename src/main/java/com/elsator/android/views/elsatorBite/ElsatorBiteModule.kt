/*
 * Both fetch methods build a query map that starts with the current language. Each runs its API
 * call on the IO scheduler and delivers the result on the main thread. The subscription is added
 * to mAppDisposable, which the base module holds. Every outcome reaches exactly one Listener
 * callback: success with the body, or failure with a code and a message. The home-category path
 * checks connectivity before sending the request; the elsator-bite path sends its request without
 * that check.
 */
package com.elsator.android.views.elsatorBite

import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.ElsatorBiteAPIResponse
import com.elsator.android.data.model.Series
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response

/**
 * Runs the home-category and elsator-bite requests and reports every result only through listener.
 */
class ElsatorBiteModule(
    override val listener: Listener
) : BasePaymentModule(listener) {

    /**
     * Every callback has an empty default body, so implementers override only the ones they need.
     */
    interface Listener : PaymentListener {

        fun onHomeCategoryAPISuccess(response: HomeAllResponse) {}
        fun onHomeCategoryAPIFailure(code: Int, message: String) {}

        fun onElsatorBiteApiSuccess(response: ElsatorBiteAPIResponse) {}
        fun onElsatorBiteApiFailure(code: Int, message: String) {}
    }

    fun fetchHomeCategory(page: Int, category: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // mLanguage must be set before this call, or the !! throws before any request is made.
            params["lang"] = mLanguage!!
            params["page"] = "$page"
            mAppDisposable.add(
                mApiService.fetchHomeCategory(category, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<HomeAllResponse>>() {
                        // Any response with a body counts as success here, whatever its HTTP
                        // status. Only a null body becomes a NO_CONTENT failure.
                        override fun onSuccess(t: Response<HomeAllResponse>) {
                            if (t.body() != null) {
                                listener.onHomeCategoryAPISuccess(t.body()!!)
                            } else {
                                listener.onHomeCategoryAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onHomeCategoryAPIFailure(code, message)
                        }
                    })
            )
        } else {
            // When offline, no request is sent, and the failure is reported at once on the calling
            // thread.
            listener.onHomeCategoryAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    fun fetchElsatorBites(series: Series, categoryId: Int? = null) {
        val params = HashMap<String, String>()
        params["lang"] = mLanguage!!
        // A series id of 42 is sent as "42". A null id is still sent, as an empty series_id value,
        // rather than left out.
        params["series_id"] = series.id?.toString() ?: ""
        // category_id is added only when a value is given. For example, 7 becomes "7", and null
        // leaves the key out.
        categoryId?.toString()?.let { params["category_id"] = it }
        mAppDisposable.add(
            mApiService.fetchElsatorBites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<ElsatorBiteAPIResponse>>() {
                    override fun onSuccess(t: Response<ElsatorBiteAPIResponse>) {
                        // Here an error status counts as failure even if it has a body. A 404, for
                        // example, is reported as code 404 with the fixed message "empty body".
                        if (t.isSuccessful && t.body() != null) {
                            listener.onElsatorBiteApiSuccess(t.body()!!)
                        } else {
                            listener.onElsatorBiteApiFailure(t.code(), "empty body")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onElsatorBiteApiFailure(code, message)
                    }
                })
        )
    }
}
