/*
 * Sends the home screen's network requests and reports each outcome through a Listener. Each
 * public method first checks connectivity, and most report CONNECTION_OFF straight to the listener
 * without making a request when offline. Online, the request runs on the RxJava io scheduler, its
 * result arrives on the Android main thread, and the subscription is added to mAppDisposable. A
 * response with no body becomes a NO_CONTENT failure, so the listener gets either a non-null body
 * or a code and message.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.HashMap

/**
 * Holds the listener that receives the callbacks, while the context, language, API service and
 * disposable container it uses come from BaseModule.
 */
class HomeModule(val listener: Listener) : BaseModule() {

    /**
     * Loads one page of home data, sending page and refresh as strings. For example, page 2 with
     * the default refresh sends page="2" and refresh="false", and an explicit null refresh sends
     * "null".
     */
    fun fetchHomeData(page: Int, refresh: Boolean? = false) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // mLanguage must be set before this is called, or the !! throws before any request or
            // callback happens.
            params["lang"] = mLanguage!!
            params["page"] = page.toString()
            params["refresh"] = refresh.toString()

            // Keeping the subscription in mAppDisposable lets it be disposed together with the
            // module's other requests.
            mAppDisposable.add(
                mApiService.fetchHomeData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<HomeAllResponse>>() {
                        override fun onSuccess(t: Response<HomeAllResponse>) {
                            // A call can reach onSuccess with no body, and that case is reported
                            // as NO_CONTENT instead of passing null on.
                            if (t.body() != null) {
                                listener.onHomeAllAPISuccess(t.body()!!)
                            } else {
                                listener.onHomeAllAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        // The code and message come from CallbackWrapper and are forwarded
                        // unchanged.
                        override fun onFailure(code: Int, message: String) {
                            listener.onHomeAllAPIFailure(code, message)
                        }
                    })
            )
        } else {
            // When offline, the failure is delivered synchronously on the caller's thread, before
            // this method returns.
            listener.onHomeAllAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    //home tabs api
    fun fetchTabs() {
        // Follows the same flow as fetchHomeData, but sends only the language and reports through
        // the tab callbacks.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!

            mAppDisposable.add(
                mApiService.fetchTabsV1_4(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<HomeAllResponse>>() {
                        override fun onSuccess(t: Response<HomeAllResponse>) {
                            if (t.body() != null) {
                                listener.onHomeTabsAPISuccess(t.body()!!)
                            } else {
                                listener.onHomeTabsAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onHomeTabsAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onHomeTabsAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Posts the onboarding choice, a coupon id or the never-saw-coupons flag, both null by
     * default. Unlike the other requests it has no offline branch and calls nothing on the
     * listener.
     */
    fun postPremiumUserOnboarding(coupon_id: Int? =null, neverSawCoupons: Boolean? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val requestBody = PostPremiumUserOnboardRequestBody(coupon_id, neverSawCoupons)

            mAppDisposable.add(
                mApiService.postPremiumUserOnboarding(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.isSuccessful) {

                            }
                        }

                        override fun onFailure(code: Int, message: String) {

                        }
                    })
            )
        }
    }

    /**
     * Deletes the items described by ids in a single request, sending the request object as given.
     */
    fun bulkDelete(ids: BulkDeleteRequest) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.bulkDelete(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        // Applies the same body check as the home request, so an empty body
                        // becomes a NO_CONTENT bulk-delete failure.
                        override fun onSuccess(t: Response<BasicResponse>) {
                            if (t.body() != null) {
                                listener.onBulkDeleteAPISuccess(t.body()!!)
                            } else {
                                listener.onBulkDeleteAPIFailure(
                                    HTTPStatus.NO_CONTENT.code,
                                    HTTPStatus.NO_CONTENT.message
                                )
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onBulkDeleteAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onBulkDeleteAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }


    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs. The requests in this module call only the HomeAll, HomeTabs and BulkDelete pairs.
     */
    interface Listener {
        fun onHomeAllAPISuccess(response: HomeAllResponse) {}
        fun onHomeAllAPIFailure(code: Int, message: String) {}

        fun onHomeTabsAPISuccess(response: HomeAllResponse) {}
        fun onHomeTabsAPIFailure(code: Int, message: String) {}

        fun onCategoriesAPISuccess(response: CategoriesApiResponse) {}
        fun onCategoriesAPIFailure(code: Int, message: String) {}

        fun onUserFollowUnfollowSuccess(response: User) {}
        fun onUserFollowUnfollowFailure(code: Int, message: String) {}

        fun onBulkDeleteAPISuccess(response: BasicResponse) {}
        fun onBulkDeleteAPIFailure(code: Int, message: String) {}
    }

    /**
     * What a home tab page hears from HomePresenter: home-page and category-tab results, their
     * failures, and the outcome of a save (action names the request).
     */
    interface HomeViewListener {
        fun onHomeDataLoaded(response: HomeAllResponse)
        fun onTabDataLoaded(response: HomeAllResponse)
        fun onTabDataFailure(code: Int, message: String)
        fun onLanguageError(code: Int, message: String)
        fun onError(code: Int, message: String, action: String)
        fun onMessage(action: String)
    }
}
