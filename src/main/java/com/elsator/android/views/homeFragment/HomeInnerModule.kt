/*
 * Runs the home screen's network calls. Each public method first checks connectivity, then sends a
 * request on the IO scheduler and handles the result on the main thread. Each subscription is
 * added to mAppDisposable from BaseModule. For the category, home and save calls, results go to
 * the Listener given at construction. Being offline, getting a null body or getting an
 * unsuccessful save response each becomes a failure callback with an HTTPStatus code and message,
 * so callers handle them the same way as a request error.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.Show
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class HomeInnerModule(val listener: Listener) : BaseModule() {

    /**
     * Requests one page of a category, passing category to mApiService apart from the lang and
     * page entries of the params map.
     */
    fun fetchHomeCategory(
        page: Int,
        category: String
    ) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>().apply {
                // mLanguage must be set before calling, or the !! throws a NullPointerException.
                this["lang"] = mLanguage!!
                this["page"] = page.toString()
            }

            // subscribeOn(Schedulers.io()) keeps the request off the main thread, and observeOn
            // sends both callbacks back to the main thread so the listener can update views.
            mAppDisposable.add(mApiService.fetchHomeCategory(category, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<HomeAllResponse>>() {
                    override fun onSuccess(t: Response<HomeAllResponse>) {
                        // A response can arrive with no body; that case is reported as a
                        // NO_CONTENT failure rather than passing null to the listener.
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
                }))
        } else {
            // When offline, no request is made and the failure is delivered synchronously, before
            // this method returns.
            listener.onHomeCategoryAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * refresh is nullable and sent through toString, so null becomes the string "null"; for
     * example, page 2 with refresh true gives page="2" and refresh="true".
     */
    fun fetchHomeData(page: Int, refresh: Boolean? = false) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>().apply {
                this["lang"] = mLanguage!!
                this["page"] = page.toString()
                this["refresh"] = refresh.toString()
            }

            mAppDisposable.add(mApiService.fetchHomeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<HomeAllResponse>>() {
                    override fun onSuccess(t: Response<HomeAllResponse>) {
                        if (t.body() != null) {
                            listener.onHomeAllAPISuccess(t.body()!!)
                        } else {
                            listener.onHomeAllAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onHomeAllAPIFailure(code, message)
                    }
                }))
        } else {
            listener.onHomeAllAPIFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends the follow or unfollow action for slug; the listener gets no callback for this call in
     * either outcome.
     */
    fun followUnfollowShow(slug: String, action: String) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.followUnfollowShow(
                slug, action
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<Show>>() {
                    override fun onSuccess(t: Response<Show>) {
                    }

                    override fun onFailure(code: Int, message: String) {
                    }
                })
            )
        }
    }

    /**
     * Sends seriesSlug and action in a SeriesSaveUnSaveRequestBody; action is passed back in every
     * callback so the caller can tell which request a result belongs to.
     */
    fun saveUnSaveSeries(seriesSlug: Int, action: String) {
        if(ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>().apply {
                this["lang"] = mLanguage!!
            }

            mAppDisposable.add(mApiService.saveUnSaveSeries(
                SeriesSaveUnSaveRequestBody(seriesSlug, action)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                    override fun onSuccess(t: Response<BasicResponse>) {
                        // A Response given to onSuccess can still carry a non-2xx status, so
                        // isSuccessful decides; any such status is reported with the NO_CONTENT
                        // code and message.
                        if (t.isSuccessful) {
                            listener.onSaveUnsaveSuccess(action)
                        }
                        else {
                            listener.onSaveUnsaveFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message,
                                action
                            )
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onSaveUnsaveFailure(code, message, action)
                    }
                }))
        } else {
            listener.onSaveUnsaveFailure(
                HTTPStatus.CONNECTION_OFF.code,
                HTTPStatus.CONNECTION_OFF.message,
                action
            )
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface Listener {
        fun onHomeAllAPISuccess(response: HomeAllResponse){}
        fun onHomeAllAPIFailure(code: Int, message: String){}
        fun onHomeCategoryAPISuccess(response: HomeAllResponse){}
        fun onHomeCategoryAPIFailure(code: Int, message: String){}
        fun onSaveUnsaveSuccess(action: String) {}
        fun onSaveUnsaveFailure(code: Int, message: String, action: String) {}
    }
}
