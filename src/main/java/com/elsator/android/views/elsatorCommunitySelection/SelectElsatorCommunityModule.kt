/*
 * Runs the two network calls behind community selection and reports each outcome to a Listener.
 * Both methods check connectivity first; when offline they report a CONNECTION_OFF failure right
 * away without calling the API. When online, each request carries the current language, runs on
 * the IO scheduler, delivers its result on the main thread, and adds its subscription to
 * mAppDisposable. A response with a null body is reported as a NO_CONTENT failure, so listeners
 * never receive a null response.
 */
package com.elsator.android.views.elsatorCommunitySelection

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.UpdateCommunitiesRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import java.util.ArrayList
import java.util.HashMap

class SelectElsatorCommunityModule(val listener: Listener) : BaseModule() {

    /**
     * Each method has an empty default body, so an implementer only overrides the callbacks it
     * needs.
     */
    interface Listener {
        fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {}
        fun onElsatorCommunitiesPostAPIFailure(code: Int, message: String) {}
        fun onElsatorCommunitiesUpdatedAPISuccess(response: BasicResponse) {}
        fun onElsatorCommunitiesUpdatedAPIFailure(code: Int, message: String) {}
    }

    fun fetchElsatorCommunities(page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // If mLanguage is null, the !! throws before any request is made.
            params["lang"] = mLanguage!!
            // The page number is sent as a string query value; for example, page 1 becomes "1".
            params["page"] = page.toString()
            // The main-thread observeOn is what lets listeners update views directly in their
            // callbacks.
            mAppDisposable.add(mApiService.fetchElsatorCommunities(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>() {
                    override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                        if (t.body() != null) {
                            listener.onElsatorCommunitiesPostAPISuccess(t.body()!!)
                        } else listener.onElsatorCommunitiesPostAPIFailure(
                            HTTPStatus.NO_CONTENT.code,
                            HTTPStatus.NO_CONTENT.message
                        )
                    }

                    override fun onFailure(code: Int, message: String) {
                        listener.onElsatorCommunitiesPostAPIFailure(code, message)
                    }
                }))
        } else listener.onElsatorCommunitiesPostAPIFailure(
            HTTPStatus.CONNECTION_OFF.code,
            HTTPStatus.CONNECTION_OFF.message
        )
    }

    /**
     * The selected ids go in the request body and only "lang" is sent as a query parameter. An
     * empty list is not rejected here; the fragment blocks that case before calling this method.
     */
    fun updateUserElsatorCommunities(items: ArrayList<Int>) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params = HashMap<String, String>()
            params["lang"] = mLanguage!!

            val body = UpdateCommunitiesRequestBody(items)

            mAppDisposable.add(
                mApiService.updateUserElsatorCommunities(body, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onSuccess(t: Response<BasicResponse>) {
                            // As with the fetch, a null body becomes a NO_CONTENT failure, so the
                            // success callback always receives a non-null BasicResponse.
                            if (t.body() != null) {
                                listener.onElsatorCommunitiesUpdatedAPISuccess(t.body()!!)
                            } else listener.onElsatorCommunitiesUpdatedAPIFailure(
                                HTTPStatus.NO_CONTENT.code,
                                HTTPStatus.NO_CONTENT.message
                            )
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onElsatorCommunitiesUpdatedAPIFailure(
                                code,
                                message
                            )
                        }
                    })
            )
        } else listener.onElsatorCommunitiesUpdatedAPIFailure(
            HTTPStatus.CONNECTION_OFF.code,
            HTTPStatus.CONNECTION_OFF.message
        )
    }
}
