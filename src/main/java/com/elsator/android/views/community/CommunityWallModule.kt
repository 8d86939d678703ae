/*
 * Fetches one page of the community wall's communities. The request carries the module's language
 * and the page number as text (page 2 is sent as "2"). It is subscribed on the IO scheduler, its
 * result is observed on the main thread, and its subscription is added to mAppDisposable. The
 * listener hears the outcome only through its two methods, success or failure with a status code
 * and message.
 */
package com.elsator.android.views.community

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import java.util.HashMap
import retrofit2.Response

/**
 * Loads the communities of the wall's tabs. Ends in exactly one listener callback: CONNECTION_OFF
 * at once when offline, NO_CONTENT for a response without a body.
 */
class CommunityWallModule(val listener: Listener) : BaseModule() {

    fun fetchElsatorCommunities(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // The !! throws if the module has no language, before any request is made.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            mAppDisposable.add(mApiService.fetchElsatorCommunities(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>() {
                        override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                            // A response with no body becomes a failure, so the success method is
                            // only ever handed a body that was not null.
                            if (t.body() != null) {
                                listener.onElsatorCommunitiesPostAPISuccess(t.body()!!)
                            } else {
                                listener.onElsatorCommunitiesPostAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        // The code and message come from CallbackWrapper and are passed on
                        // unchanged.
                        override fun onFailure(code: Int, message: String) {
                            listener.onElsatorCommunitiesPostAPIFailure(code, message)
                        }
                    }))
        } else {
            // Offline, no request is made and the failure is reported at once, on the caller's
            // thread, inside this call.
            listener.onElsatorCommunitiesPostAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * CommunityWallViewModel implements this and passes both calls on to its fragment.
     */
    interface Listener {
        fun onElsatorCommunitiesPostAPISuccess(communityPostApiResponse: CommunityPostApiResponse)
        fun onElsatorCommunitiesPostAPIFailure(statusCode: Int, message: String)
    }
}
