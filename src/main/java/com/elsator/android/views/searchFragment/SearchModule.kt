/*
 * Wraps the search screen's network calls: explore feed, search, item sharing, notification
 * sending and a subscription-details request. Every public method first checks connectivity, then
 * builds its request, runs it on the IO scheduler with results observed on the main thread, and
 * registers the subscription in mAppDisposable. Apart from fetchSubscriptionDetails, each method
 * reports to the single Listener given at construction. An empty response body and an offline
 * device both go to the matching failure callback with HTTPStatus codes instead of being thrown.
 */
package com.elsator.android.views.searchFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.ShareRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class SearchModule(val listener: Listener) : BaseModule() {
    /**
     * Default empty bodies let a screen implement only the callbacks for the calls it makes; each
     * success/failure pair belongs to one method below.
     */
    interface Listener {
        fun onSearchAPISuccess(response: HomeAllResponse) {}
        fun onSearchAPIFailure(code: Int, message: String) {}
        fun onExploreAPISuccess(response: ExploreApiResponse) {}
        fun onExploreAPIFailure(code: Int, message: String) {}
        fun onItemShareSuccess() {}
        fun onItemShareFailure(code: Int, message: String) {}
        fun onSendNotificationSuccess(response: BasicResponse) {}
        fun onSendNotificationFailure(code: Int, message: String) {}
    }

    /**
     * Loads one page of the explore tab; only the page number is sent, with no lang parameter,
     * unlike search.
     */
    fun fetchExploreTabV1(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["page"] = page.toString()

            val seriesSubscription = mApiService.fetchExploreTabV1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<ExploreApiResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        listener.onExploreAPIFailure(code, message)
                    }

                    override fun onSuccess(response: Response<ExploreApiResponse>) {
                        // A null body is reported as NO_CONTENT, so onExploreAPISuccess always
                        // receives a non-null response.
                        if (response.body() != null) {
                            listener.onExploreAPISuccess(response.body()!!)
                        } else {
                            listener.onExploreAPIFailure(
                                HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }
                })
            // Kept in mAppDisposable so the pending request can be disposed with the module's
            // other subscriptions.
            mAppDisposable.add(seriesSubscription)
        } else {
            listener.onExploreAPIFailure(
                HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    fun fetchSubscriptionDetails() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // Needs mLanguage to be set; the !! throws otherwise.
            params["lang"] = mLanguage!!

            val seriesSubscription = mApiService.fetchSubscriptionDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    CallbackWrapper<Response<SubscriptionDetailApiResponse>>() {
                    override fun onSuccess(response: Response<SubscriptionDetailApiResponse>) {
                        response.body()
                    }

                    override fun onFailure(code: Int, message: String) {
                    }
                })
            mAppDisposable.add(seriesSubscription)
        }
    }

    /**
     * Reports a share of one item; the body's contents are never read, and only whether a body is
     * present decides between onItemShareSuccess and a NO_CONTENT failure.
     */
    fun itemShare(itemId: Int, itemType: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val seriesSubscription = mApiService.itemShare(ShareRequestBody(itemId, itemType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    // Errors surfaced by CallbackWrapper arrive here and are passed on with their
                    // code and message unchanged.
                    override fun onFailure(code: Int, message: String) {
                        listener.onItemShareFailure(code, message)
                    }

                    override fun onSuccess(response: Response<BasicResponse>) {
                        if (response.body() != null) {
                            listener.onItemShareSuccess()
                        } else {
                            listener.onItemShareFailure(
                                HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }
                })
            mAppDisposable.add(seriesSubscription)
        } else {
            listener.onItemShareFailure(
                HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Builds the query map. For example, a query of "drama" on page 2 with no type or category
     * sends lang, page="2", q="drama" and category_slug="". The type key is added only when
     * CommonUtil.textIsNotEmpty accepts the given type.
     */
    fun search(query: String, page: Int, type: String? = null, categorySlug: String? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!
            params["page"] = page.toString()
            params["q"] = query
            // category_slug is always present and falls back to an empty string when no slug is
            // given, whereas an unaccepted type leaves its key out entirely.
            params["category_slug"] = categorySlug ?: ""
            if (CommonUtil.textIsNotEmpty(type)) params["type"] = type!!

            val seriesSubscription = mApiService.search(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<HomeAllResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        listener.onSearchAPIFailure(code, message)
                    }

                    override fun onSuccess(response: Response<HomeAllResponse>) {
                        if (response.body() != null) {
                            listener.onSearchAPISuccess(response.body()!!)
                        } else {
                            listener.onSearchAPIFailure(
                                HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }
                })
            mAppDisposable.add(seriesSubscription)
        } else {
            listener.onSearchAPIFailure(
                HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends a notification built from a series' fields. A null series ends with a NO_CONTENT
     * failure before any request is made, but only after connectivity is confirmed, so offline
     * callers get CONNECTION_OFF instead.
     */
    fun sendNotification(series: Series? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            if (series == null) {
                listener.onSendNotificationFailure(
                    HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                )
                return
            }
            // actualDisplayTitle must be non-null or the !! throws. A missing description falls
            // back to a fixed text, user?.id may pass null, and a new random UUID is generated on
            // every call, so no two requests share that value.
            val seriesSubscription = mApiService.sendNotification(
                    series?.actualDisplayTitle!!,
                    series.description ?: "New episode abhi dekhien",
                    "title_image_play",
                    user?.id,
                    series.slug.toString(),
                    UUID.randomUUID().toString(),
                    18
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        listener.onSendNotificationFailure(code, message)
                    }

                    // On success the parsed BasicResponse goes to the listener; a null body is
                    // reported as NO_CONTENT.
                    override fun onSuccess(response: Response<BasicResponse>) {
                        if (response.body() != null) {
                            listener.onSendNotificationSuccess(response.body()!!)
                        } else {
                            listener.onSendNotificationFailure(
                                HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }
                })
            mAppDisposable.add(seriesSubscription)
        } else {
            listener.onSendNotificationFailure(
                HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
}
