/*
 * Fetches one page of liked videos from the API service and reports the result to the listener
 * given at construction. The request runs on the io scheduler, its result is delivered on the main
 * thread, and the subscription is kept in the inherited disposable set. Success is reported only
 * when the response body is non-null. A missing body or a missing connection is reported as a
 * failure carrying an HTTPStatus code and message.
 */
package com.elsator.android.views.favouriteFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import retrofit2.Response

import io.reactivex.schedulers.Schedulers

class FavouritesModule(val listener: Listener) : BaseModule() {

    fun fetchLikedVideos(page: Int, refresh: Boolean? = false) {
        // When offline, no request is made and the listener gets CONNECTION_OFF at once, on the
        // calling thread.
        if (ConnectivityReceiver.isConnected(this.mContext)) {
            val params: HashMap<String, String> = HashMap()
            // The !! throws NullPointerException before any request is made if the inherited
            // language is unset.
            params["lang"] = mLanguage!!
            params["page"] = page.toString()
            // refresh is nullable, so a null argument is sent as "null" and the default is sent as
            // "false".
            params["refresh"] = refresh.toString()

            mAppDisposable.add(
                mApiService.likedVideos(
                    params
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                        override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
                            // A response with no body, such as a 204, becomes a NO_CONTENT failure
                            // instead of a success.
                            if (t.body() != null) {
                                listener.onLikedVideosAPISuccess(t.body()!!)
                            } else {
                                val status = HTTPStatus.NO_CONTENT
                                listener.onLikedVideosAPIFailure(status.code, status.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onLikedVideosAPIFailure(code, message)
                        }
                    })
            )
        } else {
            val status = HTTPStatus.CONNECTION_OFF
            listener.onLikedVideosAPIFailure(status.code, status.message)
        }
    }

    interface Listener {
        /**
         * Both callbacks have empty default bodies, so an implementer may override only one.
         */
        fun onLikedVideosAPISuccess(response: VideoContentUnitsApiResponse) {}
        fun onLikedVideosAPIFailure(code: Int, message: String) {}
    }
}
