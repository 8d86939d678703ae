/*
 * Wraps four remote calls for the New and Hot screen, and each one reports back through Listener
 * callbacks instead of returning a value. Each method first checks connectivity, then runs its
 * request on the IO scheduler and delivers the result on the Android main thread. Each
 * subscription is added to the inherited mAppDisposable. Being offline, getting a missing body or
 * getting a network error all become failure callbacks that carry an HTTPStatus code and message.
 * mLanguage is force-unwrapped in three of the four methods, so a null language throws before any
 * request is made.
 */
package com.elsator.android.views.newAndHot

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.TabsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class NewAndHotModule(val listener: Listener) : BaseModule() {

    /**
     * Every callback has an empty default body, so an implementer overrides only the ones for the
     * calls it uses, and any result without an override is dropped without notice.
     */
    interface Listener {
        fun onNewAndHotAPIFailure(code: Int, message: String) {}
        fun onNewAndHotAPISuccess(response: CategorySeriesApiResponse) {}
        fun onTabsAPIFailure(code: Int, message: String) {}
        fun onTabsAPISuccess(response: TabsApiResponse) {}
        fun onSaveUnsaveSuccess(action: String, message: String) {}
        fun onSaveUnsaveFailure(code: Int, message: String, action: String) {}
    }

    /**
     * The slug picks the endpoint. A non-empty slug is added as category_slug and sent to V1_1,
     * while a null or empty slug goes to V1 without it. For example, pageNo 2 with a null slug
     * sends lang and page="2" to V1. Both endpoints get an empty list as their second argument.
     */
    fun fetchCategorySeries(pageNo: Int, categorySlug: String?) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!
            params["page"] = pageNo.toString()
            val apiCall = if (!categorySlug.isNullOrEmpty()) {
                params["category_slug"] = categorySlug
                mApiService.fetchNewAndHotSeriesV1_1(params, emptyList())
            } else {
                mApiService.fetchNewAndHotSeriesV1(params, emptyList())
            }
            // Both endpoints share this subscriber, so the listener cannot tell which one
            // answered.
            mAppDisposable.add(apiCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                            CallbackWrapper<Response<CategorySeriesApiResponse>>() {
                        override fun onSuccess(t: Response<CategorySeriesApiResponse>) {
                            // Retrofit's body() is null for non-2xx responses as well as for empty
                            // ones, so either case reaches the listener as NO_CONTENT rather than
                            // its real status.
                            if (t.body() != null) {
                                listener.onNewAndHotAPISuccess(t.body()!!)
                            } else {
                                listener.onNewAndHotAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onNewAndHotAPIFailure(code, message)
                        }
                    })
            )
        } else {
            // No request is made here, and the failure is delivered synchronously on the caller's
            // thread instead of on the main-thread scheduler.
            listener.onNewAndHotAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Follows the same flow as fetchCategorySeries, but it always uses the V2 endpoint and never
     * sends a category parameter.
     */
    fun fetchCategorySeriesV2(pageNo: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!
            params["page"] = pageNo.toString()

            mAppDisposable.add(mApiService.fetchNewAndHotSeriesV2(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                            CallbackWrapper<Response<CategorySeriesApiResponse>>() {
                        override fun onSuccess(t: Response<CategorySeriesApiResponse>) {
                            if (t.body() != null) {
                                listener.onNewAndHotAPISuccess(t.body()!!)
                            } else {
                                listener.onNewAndHotAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onNewAndHotAPIFailure(code, message)
                        }
                    })
            )
        } else {
            listener.onNewAndHotAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Sends an empty parameter map, so neither language nor page is attached, and results go only
     * to the tab callbacks.
     */
    fun fetchNewAndHotTabs() {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.fetchNewAndHotTabs(HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                            CallbackWrapper<Response<TabsApiResponse>>(){
                        override fun onSuccess(t: Response<TabsApiResponse>) {
                            if (t.body() != null) {
                                listener.onTabsAPISuccess(t.body()!!)
                            } else {
                                listener.onTabsAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onTabsAPIFailure(code, message)
                        }

                    })
            )
        } else {
            listener.onTabsAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * The action string is passed back in every success and failure callback, so the listener
     * knows which toggle finished.
     */
    fun saveUnSaveSeries(seriesId: Int, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)){
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!

            mAppDisposable.add(mApiService.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(seriesId, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                            CallbackWrapper<Response<BasicResponse>>(){
                        override fun onSuccess(t: Response<BasicResponse>) {
                            // This checks isSuccessful rather than whether a body is present. A
                            // 2xx response with no body still counts as success, with an empty
                            // message. Any non-2xx response is reported as NO_CONTENT, not with
                            // its actual status code.
                            if (t.isSuccessful){
                                listener.onSaveUnsaveSuccess(action, t.body()?.message ?: "")
                            } else {
                                listener.onSaveUnsaveFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message, action)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSaveUnsaveFailure(code, message, action)
                        }

                    })
            )

        } else {
            // When offline, the failure is reported at once with CONNECTION_OFF and the original
            // action, and no request is sent.
            listener.onSaveUnsaveFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message, action)
        }

    }
}
