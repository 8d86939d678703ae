/*
 * Requests category tabs with an empty parameter map and forwards the result to a listener.
 * Connectivity is checked first, and the call runs on an IO thread with its results observed on
 * the main thread. When offline, nothing is reported. A response is passed on only when its status
 * is 200 and its body is present.
 */
package com.elsator.android.views.categoryPageV4

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CategoryTabsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class CategoryHomeModule(val listener: Listener) : BaseModule() {
    interface Listener {
        /**
         * Default empty bodies make both callbacks optional for implementers.
         */
        fun onCategoryTabsAPIFailure(errorCode: Int, message: String) {

        }

        fun onCategoryTabsAPISuccess(response: CategoryTabsApiResponse) {

        }
    }

    fun fetchCategoryTabs() {
        // There is no else branch, so when offline neither callback fires and a caller waiting on
        // one gets nothing.
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.fetchCategoryTabs(HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CategoryTabsApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onCategoryTabsAPIFailure(code, message)
                        }

                        override fun onSuccess(t: Response<CategoryTabsApiResponse>) {
                            // Any other success outcome, such as status 204 or a 200 with a null
                            // body, is dropped without calling either listener method.
                            if (t.code() == 200 && t.body() != null)
                                listener.onCategoryTabsAPISuccess(t.body()!!)
                        }
                    }))
        }
    }

}
