/*
 * Fetches stories from the API service and reports the result to a Listener, and separately
 * records a watched story without reporting anything. Both requests run on the io scheduler,
 * deliver their callbacks on the Android main thread, and are added to mAppDisposable from the
 * base module. fetchStories reads mLanguage, so that value must be set before the call. A fetch
 * ends in exactly one listener callback: success with the body or failure with a code and message.
 */
package com.elsator.android.views.stories

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.PostWatchedStoryRequestBody
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class StoriesModule(override val listener: Listener) :
        BasePaymentModule(listener) {

    interface Listener : PaymentListener {
        fun onStoriesApiSuccess(response: StoriesApiResponse) {}
        fun onStoriesApiFailure(code: Int, message: String) {}
    }

    fun fetchStories(tab: ElsatorTab? = null) {
        val params = HashMap<String, String>()
        // A null mLanguage makes the !! throw NullPointerException here, before any request is
        // made.
        params["lang"] = mLanguage!!
        // A null tab sends an empty slug instead of a tab slug.
        mAppDisposable.add(
                mApiService.fetchStories(tab?.slug ?: "", params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<StoriesApiResponse>>() {

                            override fun onSuccess(result: Response<StoriesApiResponse>) {
                                // Success needs a 2xx response with a non-empty items list; for
                                // example a 200 whose items list is empty goes to the failure
                                // callback with code 200 and the generic message.
                                if (result.isSuccessful && result.body()?.items != null &&
                                        result.body()?.items?.isNotEmpty() == true) {
                                    listener.onStoriesApiSuccess(result.body()!!)
                                } else {
                                    listener.onStoriesApiFailure(
                                            result.code(),
                                            HTTPStatus.ENCOUNTERED_A_SITUATION.message
                                    )
                                }
                            }

                            // Errors reported by CallbackWrapper pass their code and message
                            // through unchanged.
                            override fun onFailure(code: Int, message: String) {
                                listener.onStoriesApiFailure(code, message)
                            }

                        })

        )
    }

    fun postWatchedStories(storyId: Int) {
        // Fire-and-forget: the response is not used.
        mAppDisposable.add(
                mApiService.postWatchedStories(PostWatchedStoryRequestBody(storyId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<StoriesApiResponse>>() {
                            // Both callbacks are empty, so errors from this request are dropped as
                            // well.
                            override fun onSuccess(result: Response<StoriesApiResponse>) {

                            }

                            override fun onFailure(code: Int, message: String) {

                            }
                        })
        )
    }
}
