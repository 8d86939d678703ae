/*
 * Fetches one page of creation-flow series from the API service on an IO thread and reports the
 * outcome on the main thread to its Listener. In this flow that listener is CreationFlowViewModel.
 * The subscription is added to the inherited mAppDisposable.
 */
package com.elsator.android.fragmentFlow

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class CreationFlowModule(val listener: Listener) : BaseModule() {
    /**
     * Both methods have empty default bodies, so an implementer can override only the one it
     * needs.
     */
    interface Listener {
        fun onCreationFlowAPISuccess(response: SeriesApiResponse) {}
        fun onCreationFlowAPIFailure(code: Int, message: String){}
    }

    /**
     * refresh defaults to false and is sent as its text form, such as "false".
     */
    fun fetchCreationFlowSeries(page: Int, refresh: Boolean? = false) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val hashMap = HashMap<String, String>()
            // mLanguage!! throws if the inherited language is null.
            hashMap["lang"] = mLanguage!!
            hashMap["page"] = page.toString()
            hashMap["refresh"] = refresh.toString()

            mAppDisposable.add(mApiService.getCreationFlowSeries(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                    override fun onFailure(code: Int, message: String) {
                        listener.onCreationFlowAPIFailure(code, message)
                    }

                    override fun onSuccess(t: Response<SeriesApiResponse>) {
                        // A response without a body is reported as a NO_CONTENT failure, so the
                        // success callback only ever receives a non-null response.
                        if(t.body() != null) {
                            listener.onCreationFlowAPISuccess(t.body()!!)
                        } else {
                            listener.onCreationFlowAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                        }
                    }

                }))
        } else {
            // When offline, no request is made and the failure is reported immediately on the
            // calling thread.
            listener.onCreationFlowAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

}
