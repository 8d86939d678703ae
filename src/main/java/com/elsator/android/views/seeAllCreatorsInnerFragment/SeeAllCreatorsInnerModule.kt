/*
 * Fetches pages of creators, optionally filtered by category, and sends a quality rating for a
 * user, reporting each result through the Listener given to the constructor. Both methods take the
 * same path. A connectivity check reports CONNECTION_OFF at once when offline. Otherwise the API
 * call runs on the io scheduler and is observed on the Android main thread, with the subscription
 * kept in mAppDisposable. A response without a body becomes a NO_CONTENT failure. Each method has
 * its own pair of success and failure callbacks.
 */
package com.elsator.android.views.seeAllCreatorsInnerFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class SeeAllCreatorsInnerModule(val listener: Listener): BaseModule() {

    /**
     * Every callback defaults to doing nothing, so a listener that uses only one of the two calls
     * need not implement the other pair.
     */
    interface Listener {
        fun onSeeAllCreatorsAPISuccess(response: SeeAllCreatorsResponse) = Unit
        fun onSeeAllCreatorsAPIFailure(code: Int, message: String) = Unit

        fun onUserQualityRatedAPISuccess(response: User) = Unit
        fun onUserQualityRatedAPIFailure(code: Int, message: String) = Unit
    }

    fun fetchAllCreators(
        category: String?,
        page: Int
    ) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // The !! throws if mLanguage is null.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            // A null or "all" category leaves the key out, so the request is unfiltered; for
            // category "music" and page 1 the map holds lang, page=1 and category=music.
            if (category != null && category != "all") map["category"] = category

            mAppDisposable.add(
                mApiService.fetchAllCreators(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeeAllCreatorsResponse>>() {
                        override fun onSuccess(t: Response<SeeAllCreatorsResponse>) {
                            if (t.body() != null) {
                                listener.onSeeAllCreatorsAPISuccess(t.body()!!)
                            } else listener.onSeeAllCreatorsAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onSeeAllCreatorsAPIFailure(code, message)
                        }
                    })
            )
        } else listener.onSeeAllCreatorsAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
    }

    /**
     * Sends the rating body for the user with the given id; the User in the response body is
     * passed to onUserQualityRatedAPISuccess.
     */
    fun qualityRateUser(id: Int, body: QualityRateBody) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.qualityRateUser(id, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<User>>() {
                        override fun onSuccess(t: Response<User>) {
                            if (t.body() != null) {
                                listener.onUserQualityRatedAPISuccess(t.body()!!)
                            } else listener.onUserQualityRatedAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onUserQualityRatedAPIFailure(code, message)
                        }
                    })
            )
        } else listener.onUserQualityRatedAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
    }
}
