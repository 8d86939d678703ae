/*
 * Loads one page of a user's video content units from the API and reports the result through its
 * Listener. The request runs on an IO thread, and callbacks come back on the main thread. Its
 * disposable is held in mAppDisposable.
 */
package com.elsator.android.views.pickVideos

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class PickVideosModule(
    val listener: Listener,
) : BaseModule() {

    /**
     * Both methods have empty default bodies, so an implementer can override only the one it
     * needs.
     */
    interface Listener {
        fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {}

        fun onUserVideoContentUnitsAPIFailure(code: Int, message: String) {}
    }

    fun fetchUserVideoContentUnits(userId: Int, page: Int) {
        // When offline, no request is made and the failure is reported at once with
        // CONNECTION_OFF.
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // mLanguage must be set before this call; the !! throws if it is null.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            mAppDisposable.add(
                mApiService.fetchUserVideoContentUnits(userId, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        object : CallbackWrapper<Response<VideoContentUnitsApiResponse>>() {
                            override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
                                // A successful response with a null body is reported as a
                                // NO_CONTENT failure, so callers always get exactly one callback
                                // per request.
                                t.body()?.let {
                                    listener.onUserVideoContentUnitsAPISuccess(it)
                                } ?: listener.onUserVideoContentUnitsAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }

                            override fun onFailure(code: Int, message: String) {
                                listener.onUserVideoContentUnitsAPIFailure(code, message)
                            }
                        },
                    ),
            )
        } else {
            listener.onUserVideoContentUnitsAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }
}
