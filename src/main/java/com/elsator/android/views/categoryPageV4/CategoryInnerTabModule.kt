/*
 * Requests one page of a category's items and hands the outcome to a Listener. The request runs on
 * the IO scheduler, its result comes back on the main thread, and its subscription is added to
 * mAppDisposable from BaseModule. Only an HTTP 200 with a body reaches onCategoryAPISuccess.
 * Failures reported by CallbackWrapper go to onCategoryAPIFailure.
 */
package com.elsator.android.views.categoryPageV4

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import retrofit2.Response
import java.util.HashMap

class CategoryInnerTabModule(val listener: Listener) : BaseModule() {

    /**
     * Both callbacks have empty default bodies, so an implementer can override just one of them.
     */
    interface Listener {
        fun onCategoryAPISuccess(response : CategoryItemsResponse) {}
        fun onCategoryAPIFailure(code: Int, message: String) {}
    }


   fun fetchCategoryItemsV4(category: Category, page: Int) {
        // Without a connection this reports a failure to the listener and returns before any
        // request.
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategoryAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryParams = HashMap<String, String>()
        // mLanguage must be set before this call, or the !! throws.
        queryParams["lang"] = mLanguage!!
        queryParams["page"] = page.toString()
        // The category's slug must not be null. The page number travels as a query string, so page
        // 3 becomes page=3.
        mAppDisposable.add(mApiService.fetchCategoryItemsV4("categories", category.slug!!, queryParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<CategoryItemsResponse>>() {
                override fun onSuccess(t: Response<CategoryItemsResponse>) {
                    // Any other status that reaches onSuccess, and a 200 with a null body, call
                    // neither listener method.
                    when (t.code()) {
                        200 -> {
                             if (t.body() != null) {
                                 listener.onCategoryAPISuccess(t.body()!!)
                             }
                        }
                    }
                }
                override fun onFailure(code: Int, message: String) {
                    listener.onCategoryAPIFailure(code, message)
                }
            })
        )
    }

}
