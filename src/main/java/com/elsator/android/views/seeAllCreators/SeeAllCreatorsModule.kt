/*
 * Requests one page of categories from the API service and reports the result through the Listener
 * passed to the constructor. When there is no connection, fetchCategories reports CONNECTION_OFF
 * at once and makes no request. Otherwise it builds the query map and runs the call on the io
 * scheduler. It delivers the outcome on the Android main thread and keeps the subscription in
 * mAppDisposable.
 */
package com.elsator.android.views.seeAllCreators

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class SeeAllCreatorsModule(val listener: Listener): BaseModule() {

    /**
     * Both callbacks default to doing nothing, so an implementor overrides only the ones it needs.
     */
    interface Listener {
        fun onCategoriesAPISuccess(response: CategoriesApiResponse) = Unit
        fun onCategoriesAPIFailure(code: Int, message: String) = Unit
    }

    fun fetchCategories(
        page: Int
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // The !! throws if mLanguage is null, before any request is built.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            // Page size is fixed at ten; for page 3 the map holds lang, page=3 and page_size=10.
            map["page_size"] = 10.toString()

            mAppDisposable.add(
                mApiService.fetchCategories(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CategoriesApiResponse>>() {
                        override fun onSuccess(t: Response<CategoriesApiResponse>) {
                            // A response with no body is reported as a NO_CONTENT failure instead
                            // of a success.
                            if (t.body() != null) {
                                listener.onCategoriesAPISuccess(t.body()!!)
                            } else listener.onCategoriesAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onCategoriesAPIFailure(code, message)
                        }
                    })
            )
        } else listener.onCategoriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
    }

}
