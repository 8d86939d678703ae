/*
 * Wraps the category-screen network calls and reports each result to a Listener. Every call that
 * has a listener callback first checks ConnectivityReceiver. When offline it reports
 * CONNECTION_OFF at once and sends no request. Otherwise it builds a query map, runs the service
 * call on the io scheduler and delivers the result on the Android main thread. The subscription is
 * added to the inherited mAppDisposable. A response with a body goes to the matching success
 * callback, a response without one becomes a NO_CONTENT failure, and CallbackWrapper failures pass
 * through with their code and message. mLanguage must be set before any call that builds a query
 * map.
 */
package com.elsator.android.views.categoryItemsFragment

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.VideoContentUnitsV1ApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import java.util.HashMap
import retrofit2.Response

/**
 * The constructor parameter overrides the base listener with the narrower Listener type, so
 * methods here can call the category callbacks while BasePaymentModule still receives it as a
 * PaymentListener.
 */
class CategoryItemsModule(override val listener: Listener) : BasePaymentModule(listener) {

    /**
     * Every callback has an empty default body, so an implementer overrides only the pairs it
     * needs; results for callbacks it leaves alone are dropped without notice.
     */
    interface Listener: PaymentListener {
        fun onCategoryCUAPISuccess(response: VideoContentUnitsApiResponse) {}
        fun onCategoryCUAPIFailure(code: Int, message: String) {}
        fun onCategorySeriesAPISuccess(response: CategorySeriesApiResponse) {}
        fun onCategorySeriesAPIFailure(code: Int, message: String) {}
        fun onBulkDeleteAPISuccess(response: BasicResponse) {}
        fun onBulkDeleteAPIFailure(code: Int, message: String) {}

        fun onCategoryVideosAPISuccess(response: VideoContentUnitsV1ApiResponse) {}
        fun onCategoryVideosAPIFailure(code: Int, message: String) {}

        /**
         * fetchCategoryItems and fetchCategoryV2 both use this pair, so page and type are passed
         * back from the request arguments to let the receiver match a response to its request.
         */
        fun onCategoryItemsAPISuccess(page: Int, response: CategoryItemsResponse, type: String? = null) {}
        fun onCategoryItemsAPIFailure(code: Int, message: String) {}
    }

    /**
     * Fetches a page of series for a type and category; the result goes to the CategorySeries
     * callbacks.
     */
    fun fetchCategorySeries(type: String, category: String, pageNo: Int, premiumContent: Boolean) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategorySeriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        // The force unwrap throws on the caller's thread before any request is made if mLanguage
        // is still null.
        queryMap["lang"] = mLanguage!!
        queryMap["page"] = pageNo.toString()
        // The premium key is sent only when premiumContent is true, and then its value is the
        // string "true"; with false the key is left out rather than sent as "false".
        if (premiumContent) {
            queryMap["premium"] = "$premiumContent"
        }
        // The subscription is kept in mAppDisposable so the base class can cancel it; the network
        // work runs on the io scheduler and the callbacks below run on the main thread.
        mAppDisposable.add(mApiService.fetchCategorySeries(type, category, queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CategorySeriesApiResponse>>() {
                    override fun onSuccess(t: Response<CategorySeriesApiResponse>) {
                        // A response without a body is turned into a NO_CONTENT failure, so the
                        // success callback is only ever given a non-null body.
                        if (t.body() != null) {
                            listener.onCategorySeriesAPISuccess(t.body()!!)
                        } else {
                            listener.onCategorySeriesAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCategorySeriesAPIFailure(code, message)
                    }

                }))
    }

    /**
     * Same flow as fetchCategorySeries but with no premium flag; results go to the CategoryCU
     * callbacks.
     */
    fun fetchCategoryContentUnits(category: String, pageNo: Int) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategoryCUAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        queryMap["lang"] = mLanguage!!
        queryMap["page"] = pageNo.toString()
        mAppDisposable.add(mApiService.fetchCategoryContentUnits(category, queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                    override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
                        if (t.body() != null) {
                            listener.onCategoryCUAPISuccess(t.body()!!)
                        } else {
                            listener.onCategoryCUAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCategoryCUAPIFailure(code, message)
                    }

                }))
    }

    /**
     * Calls the service's V1_1 endpoint, and its results go to the CategoryVideos callbacks rather
     * than the CategoryCU ones used by fetchCategoryContentUnits.
     */
    fun fetchCategoryContentUnitsV1_1(category: String, pageNo: Int) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategoryVideosAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        queryMap["lang"] = mLanguage!!
        queryMap["page"] = pageNo.toString()
        mAppDisposable.add(mApiService.fetchCategoryContentUnitsV1_1(category, queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<VideoContentUnitsV1ApiResponse>>() {
                    override fun onSuccess(t: Response<VideoContentUnitsV1ApiResponse>) {
                        if (t.body() != null) {
                            listener.onCategoryVideosAPISuccess(t.body()!!)
                        } else {
                            listener.onCategoryVideosAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCategoryVideosAPIFailure(code, message)
                    }

                }))
    }

    /**
     * Sends a follow or unfollow action for a show slug; when offline it returns with no callback
     * at all.
     */
    fun followUnfollowShow(slug: String, action: String) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            return
        }
        mAppDisposable.add(mApiService.followUnfollowShow(slug, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<Show>>() {
                    // The returned Show is discarded, and the failure handler below does nothing,
                    // so the caller is never told the outcome.
                    override fun onSuccess(t: Response<Show>) {
                    }

                    override fun onFailure(code: Int, message: String) {
                    }

                }))
    }

    /**
     * Unlike fetchCategoryV2, this passes both a type slug and a category string to the service.
     */
    fun fetchCategoryItems(typeSlug: String, category: String, pageNo: Int, type: String? = null) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategoryItemsAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        queryMap["lang"] = mLanguage!!
        queryMap["page"] = pageNo.toString()
        // type is added to the query only when it is non-null.
        type?.let { queryMap["type"] = it }
        mAppDisposable.add(mApiService.fetchCategoryItems(typeSlug, category, queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CategoryItemsResponse>>() {
                    override fun onSuccess(t: Response<CategoryItemsResponse>) {
                        if (t.body() != null) {
                            // pageNo and type are captured from the call's arguments. For example,
                            // fetchCategoryItems("a", "b", 2, "x") reports
                            // onCategoryItemsAPISuccess(2, body, "x") once the response arrives.
                            listener.onCategoryItemsAPISuccess(pageNo, t.body()!!, type)
                        } else {
                            listener.onCategoryItemsAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onCategoryItemsAPIFailure(code, message)
                    }

                }))
    }

    /**
     * Passes the request object to the service with no query map and no language, so this is the
     * one method here that does not need mLanguage set.
     */
    fun bulkDelete(ids: BulkDeleteRequest) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onBulkDeleteAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        mAppDisposable.add(mApiService.bulkDelete(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(t: Response<BasicResponse>) {
                        if (t.body() != null) {
                            // A body is required here as in the fetches; a response without one is
                            // reported through onBulkDeleteAPIFailure as NO_CONTENT.
                            listener.onBulkDeleteAPISuccess(t.body()!!)
                        } else {
                            listener.onBulkDeleteAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onBulkDeleteAPIFailure(code, message)
                    }

                }))
    }

    /**
     * This method reports to the same CategoryItems callbacks as fetchCategoryItems, so a listener
     * that uses both can tell them apart only by the echoed page and type.
     */
    fun fetchCategoryV2(category: Category? = null, pageNo: Int, type: String? = null) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategoryItemsAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        queryMap["lang"] = mLanguage!!
        queryMap["page"] = pageNo.toString()
        type?.let { queryMap["type"] = it }

        // A null category is sent as an empty slug and is not rejected locally.
        mAppDisposable.add(mApiService.fetchCategoryV2(category?.slug ?: "", queryMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<CategoryItemsResponse>>() {
                override fun onSuccess(t: Response<CategoryItemsResponse>) {
                    if (t.body() != null) {
                        // The echoed page and type come from this call's arguments, not from the
                        // response body.
                        listener.onCategoryItemsAPISuccess(pageNo, t.body()!!, type)
                    } else {
                        listener.onCategoryItemsAPIFailure(
                            HTTPStatus.NO_CONTENT.code,
                            HTTPStatus.NO_CONTENT.message
                        )
                    }
                }

                override fun onFailure(code: Int, message: String) {
                    listener.onCategoryItemsAPIFailure(code, message)
                }

            }))
    }

}
